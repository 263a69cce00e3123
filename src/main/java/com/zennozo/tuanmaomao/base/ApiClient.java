package com.zennozo.tuanmaomao.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zennozo.tuanmaomao.model.GuestInfo;
import com.zennozo.tuanmaomao.model.TokenInfo;
import com.zennozo.tuanmaomao.request.LoginRequest;
import com.zennozo.tuanmaomao.request.RefreshTokenRequest;
import com.zennozo.tuanmaomao.response.ResultResponse;
import com.zennozo.tuanmaomao.service.ApiService;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the services on the backend's web root, which the "tuanmaomao.server" setting names. Each
 * call carries the token; a call refused for an expired token (HTTP 401) renews the pair once with
 * the refresh token and is sent again.
 */
public class ApiClient {
    public static String Image_Url;
    public static String token;
    public static String refreshToken;

    private static Context context;
    private static Retrofit retrofit;

    public static void initialize(Context ctx) {
        context = ctx.getApplicationContext();
        Image_Url = System.getProperty("tuanmaomao.server", "http://127.0.0.1:8080");
        token = SharedPreferencesUtils.getString(context, "token", null);
        refreshToken = SharedPreferencesUtils.getString(context, "refreshToken", null);
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(withToken(chain.request())))
                .authenticator(ApiClient::renewToken)
                .build();
        Handler mainHandler = new Handler(Looper.getMainLooper());
        retrofit = new Retrofit.Builder()
                .baseUrl(Image_Url + "/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                // Callbacks run on the main thread, as the screens update views in them.
                .callbackExecutor(mainHandler::post)
                .build();
    }

    public static <S> S createService(Class<S> serviceClass) {
        return retrofit.create(serviceClass);
    }

    public static void login(Context context, LoginRequest request, Callback<ResultResponse<TokenInfo, GuestInfo>> callback) {
        createService(ApiService.class).login(request).enqueue(callback);
    }

    private static Request withToken(Request request) {
        return token == null ? request : request.newBuilder().header("Authorization", "Bearer " + token).build();
    }

    private static synchronized Request renewToken(Route route, Response response) throws IOException {
        if (response.priorResponse() != null || refreshToken == null
                || response.request().url().encodedPath().endsWith("RefreshToken")) {
            return null;
        }
        // Another call may have renewed the pair while this one waited.
        if (!("Bearer " + token).equals(response.request().header("Authorization"))) {
            return withToken(response.request());
        }
        retrofit2.Response<ResultResponse<TokenInfo, Object>> renewed = createService(ApiService.class)
                .refreshToken(new RefreshTokenRequest(refreshToken)).execute();
        if (renewed.body() == null || renewed.body().getCode() < 0) {
            return null;
        }
        TokenInfo tokenInfo = renewed.body().getData();
        token = tokenInfo.getToken();
        refreshToken = tokenInfo.getRefreshToken();
        SharedPreferencesUtils.putString(context, "token", token);
        SharedPreferencesUtils.putString(context, "refreshToken", refreshToken);
        return withToken(response.request());
    }
}
