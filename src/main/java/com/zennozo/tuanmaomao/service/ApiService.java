/*
 * Retrofit interface declaring the app's HTTP endpoints, grouped into guest account, news, image
 * upload and carousel calls, with paths relative to the Retrofit instance's base URL. Every method
 * returns a Call wrapping ResultResponse, with data and otherData typed per endpoint. Nothing is
 * sent until the caller executes or enqueues the Call.
 */
package com.zennozo.tuanmaomao.service;

import com.zennozo.tuanmaomao.model.AdConfig;
import com.zennozo.tuanmaomao.model.Banner;
import com.zennozo.tuanmaomao.model.CommentInfo;
import com.zennozo.tuanmaomao.model.GuestInfo;
import com.zennozo.tuanmaomao.model.NewsInfo;
import com.zennozo.tuanmaomao.model.NewsType;
import com.zennozo.tuanmaomao.model.TokenInfo;
import com.zennozo.tuanmaomao.request.LoginRequest;
import com.zennozo.tuanmaomao.request.NewsAddRequest;
import com.zennozo.tuanmaomao.request.RefreshTokenRequest;
import com.zennozo.tuanmaomao.response.ImageResponse;
import com.zennozo.tuanmaomao.response.ListResponse;
import com.zennozo.tuanmaomao.response.NewsListResponse;
import com.zennozo.tuanmaomao.response.ResultResponse;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ApiService {

    // User Guest
    @POST("GuestInfo/login")
    Call<ResultResponse<TokenInfo,GuestInfo>> login(@Body LoginRequest request);

    @GET("GuestInfo/UserDetail")
    Call<ResultResponse<GuestInfo,Object>> UserDetail();

    @POST("GuestInfo/RefreshToken")
    Call<ResultResponse<TokenInfo,Object>> refreshToken(@Body RefreshTokenRequest request);

    /**
     * Posts the full GuestInfo, including NewPassword.
     */
    @POST("GuestInfo/UserModify")
    Call<ResultResponse<Object,Object>> UserModify(@Body GuestInfo request);

    //NEWS
    @GET("News/NewsType")
    Call<ResultResponse<List<NewsType>,Object>> News_Type();

    /**
     * type_id is sent as a query string; for example, News_List("3") requests News/List?type_id=3.
     */
    @GET("News/List")
    Call<ResultResponse<NewsListResponse,Object>> News_List(@Query("type_id") String type_id);

    @POST("News/Add")
    Call<ResultResponse<Object,Object>> News_Add(@Body NewsAddRequest request);

    /**
     * Returns the article as data and its comments as otherData, which is the list CommentAdapter
     * displays.
     */
    @GET("News/Detail")
    Call<ResultResponse<NewsInfo,List<CommentInfo>>> News_Detail(@Query("id") String id);

    @POST("News/Add_Comment")
    Call<ResultResponse<Object,Object>> Comment_Add(@Body CommentInfo request);

    /**
     * The Multipart annotation is required for the Part parameter, and the caller builds the
     * MultipartBody.Part, including its form field name and file name.
     */
    @Multipart
    @POST("Common/UploadImages")
    Call<ResultResponse<ImageResponse,Object>> UploadImages(@Part MultipartBody.Part file);

    /**
     * Unlike News_Type, which returns a bare list, this endpoint nests the banners inside a
     * ListResponse wrapper.
     */
    @GET("CarouselInfo/List")
    Call<ResultResponse<ListResponse<List<Banner>>,Object>> Carousel_List();

    @GET("CarouselInfo/AdConfig")
    Call<ResultResponse<AdConfig,Object>> Ad_Config();





}
