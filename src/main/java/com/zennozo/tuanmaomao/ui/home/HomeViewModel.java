/*
 * Holds the home carousel's banner list as LiveData and fills it from the carousel API;
 * HomeFragment observes getBanners and then calls fetchBanners. The value lives as long as the
 * ViewModel, so a recreated view receives the last list at once.
 */
package com.zennozo.tuanmaomao.ui.home;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zennozo.tuanmaomao.base.ApiClient;
import com.zennozo.tuanmaomao.model.Banner;
import com.zennozo.tuanmaomao.response.ListResponse;
import com.zennozo.tuanmaomao.response.ResultResponse;
import com.zennozo.tuanmaomao.service.ApiService;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeViewModel extends ViewModel {

    /**
     * Stays null until the first successful response, so observers see no value before then.
     */
    private MutableLiveData<List<Banner>> banners = new MutableLiveData<>();
    private ApiService apiService = ApiClient.createService(ApiService.class);

    private final MutableLiveData<String> mText;

    public HomeViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("This is home fragment");
    }

    public LiveData<List<Banner>> getBanners() {
        return banners;
    }

    /**
     * Each call issues a fresh request, and the last response to arrive decides the value.
     */
    public void fetchBanners() {

        Call<ResultResponse<ListResponse<List<Banner>>, Object>> call = apiService.Carousel_List();

        call.enqueue(new Callback<ResultResponse<ListResponse<List<Banner>>, Object>>() {
            @Override
            public void onResponse(@NonNull Call<ResultResponse<ListResponse<List<Banner>>, Object>> call, @NonNull Response<ResultResponse<ListResponse<List<Banner>>, Object>> response) {
                if (response.isSuccessful() && response.body() != null && response.body().getCode() >= 0) {
                    // postValue may be called from any thread and delivers to observers on the
                    // main thread; the banner list sits in the data source of the list wrapper.
                    banners.postValue(response.body().getData().getDataSource());
                } else {
                    // On a failed, empty or refused response the previous value stays, and observers
                    // receive nothing new.
                    Log.e("HomeViewModel", "API call failed or empty response");
                }
            }


            @Override
            public void onFailure(@NonNull Call<ResultResponse<ListResponse<List<Banner>>, Object>> call, @NonNull Throwable t) {
                // Network or parsing failures are only logged, and the LiveData keeps its old
                // value.
                Log.e("HomeViewModel", "API call failed", t);
            }
        });
    }


    public LiveData<String> getText() {
        return mText;
    }
}
