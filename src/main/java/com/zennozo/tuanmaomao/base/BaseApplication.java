package com.zennozo.tuanmaomao.base;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;

import com.zennozo.tuanmaomao.model.AdConfig;
import com.zennozo.tuanmaomao.response.ResultResponse;
import com.zennozo.tuanmaomao.service.ApiService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the ad config at start and tells the screen that waits for it.
 */
public class BaseApplication extends Application {
    public static AdConfig adConfig;
    private static OnAdConfigLoadedListener onAdConfigLoadedListener;

    public interface OnAdConfigLoadedListener {
        void onAdConfigLoaded();
    }

    /**
     * Only the last screen that registers is told.
     */
    public static void setOnAdConfigLoadedListener(OnAdConfigLoadedListener listener) {
        onAdConfigLoadedListener = listener;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // No screen of this run waits yet.
        onAdConfigLoadedListener = null;
        ApiClient.initialize(this);
        ApiClient.createService(ApiService.class).Ad_Config().enqueue(new Callback<ResultResponse<AdConfig, Object>>() {
            @Override
            public void onResponse(@NonNull Call<ResultResponse<AdConfig, Object>> call, @NonNull Response<ResultResponse<AdConfig, Object>> response) {
                if (response.isSuccessful() && response.body() != null && response.body().getCode() >= 0) {
                    adConfig = response.body().getData();
                    if (onAdConfigLoadedListener != null) {
                        onAdConfigLoadedListener.onAdConfigLoaded();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResultResponse<AdConfig, Object>> call, @NonNull Throwable t) {
                Log.e("BaseApplication", "Failed to load ad config", t);
            }
        });
    }
}
