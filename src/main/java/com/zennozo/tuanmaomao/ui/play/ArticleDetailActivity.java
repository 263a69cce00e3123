/*
 * Shows one article and its comments, with two banner ad slots. onCreate configures a WebView,
 * reads the article passed in the "article" extra and calls loadContent with its id. The detail
 * response then replaces that object and fills in the title, date, view count, HTML body and
 * comment list. loadAd shows the ads, called at once when BaseApplication.adConfig is already set
 * or later from the config-loaded listener registered here. onDestroy empties both ad containers
 * and destroys the banner helper.
 */
package com.zennozo.tuanmaomao.ui.play;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennozo.tuanmaomao.R;
import com.zennozo.tuanmaomao.base.AdProviderType;
import com.zennozo.tuanmaomao.base.ApiClient;
import com.zennozo.tuanmaomao.base.BaseApplication;
import com.zennozo.tuanmaomao.base.LoadingUtils;
import com.zennozo.tuanmaomao.model.CommentInfo;
import com.zennozo.tuanmaomao.model.NewsInfo;
import com.zennozo.tuanmaomao.response.ResultResponse;
import com.zennozo.tuanmaomao.service.ApiService;
import com.zennozo.tuanmaomao.ui.adapter.CommentAdapter;
import com.zalbetia.togetherad.core.helper.AdHelperBanner;
import com.zalbetia.togetherad.core.listener.BannerListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ArticleDetailActivity extends AppCompatActivity {
    private RecyclerView commentRecyclerView;
    private CommentAdapter commentAdapter;
    /**
     * Starts as the object passed in by the caller and is overwritten by the server's version once
     * loadContent succeeds.
     */
    private NewsInfo article;
    private ApiService apiService;
    private WebView myContent;

    /**
     * The ad containers are looked up only in loadAd, so they stay null if ads were never loaded;
     * onDestroy checks for that.
     */
    private ViewGroup Detail_NativeAd1Id;
    private ViewGroup Detail_NativeAd2Id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 在setContentView之前设置
        Window w = this.getWindow();
        w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // clear the translucent status flag
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // add draws system bar background flag to window
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // transparent status bar color
        w.setStatusBarColor(Color.TRANSPARENT);

        setContentView(R.layout.activity_article_detail);
        apiService = ApiClient.createService(ApiService.class);
        myContent = findViewById(R.id.wv_article_content);
        myContent.setBackgroundColor(Color.TRANSPARENT);
        myContent.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        // Zoom is off, and the viewport meta tag added in loadContent fixes the scale at 1, so the
        // page is laid out to the screen width.
        myContent.getSettings().setSupportZoom(false);
        // 设置WebView的JavaScript支持
        myContent.getSettings().setJavaScriptEnabled(true);
        myContent.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        myContent.getSettings().setLoadWithOverviewMode(true);
        myContent.getSettings().setUseWideViewPort(true);
        myContent.setVerticalScrollBarEnabled(false); // 关闭滚动条
        myContent.setHorizontalScrollBarEnabled(false); // 关闭横向滚动条
        // The caller must put the article under the "article" key as a Serializable. Only its id
        // is read before the request completes.
        article = (NewsInfo) getIntent().getSerializableExtra("article");
        commentRecyclerView = findViewById(R.id.rv_cards);
        commentRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        commentAdapter = new CommentAdapter();
        commentRecyclerView.setAdapter(commentAdapter);
        ImageView imageView = findViewById(R.id.imageView9);
        // 为点击事件添加监听器
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 返回上一个页面
                finish();
            }
        });

        //文章内容
        loadContent(article.getId());

        // The listener covers an ad config that arrives after this screen opens; the check below
        // covers a config that was already loaded.
        BaseApplication.setOnAdConfigLoadedListener(new BaseApplication.OnAdConfigLoadedListener() {
            @Override
            public void onAdConfigLoaded() {
                // 在广告位信息加载完毕后，进行广告位加载和展示
                loadAd();
            }
        });

        // 如果广告位信息已经加载完成，则直接展示广告位
        if (BaseApplication.adConfig != null) {
            loadAd();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (Detail_NativeAd1Id != null) {
            Detail_NativeAd1Id.removeAllViews();
        }
        if (Detail_NativeAd2Id != null) {
            Detail_NativeAd2Id.removeAllViews();
        }
        // Tears down the shared banner helper singleton after the two containers are emptied.
        AdHelperBanner.INSTANCE.destroy();
    }
    private void loadContent(String id) {

        // Both callbacks hide the overlay, so it is dismissed whether the request succeeds, fails
        // on the network or returns an error code.
        LoadingUtils.showLoading(getApplicationContext(), "加载中...");
        Call<ResultResponse<NewsInfo, List<CommentInfo>>>  call = apiService.News_Detail(id);
        call.enqueue(new Callback<ResultResponse<NewsInfo, List<CommentInfo>>>() {
            @Override
            public void onResponse(Call<ResultResponse<NewsInfo, List<CommentInfo>>> call, Response<ResultResponse<NewsInfo, List<CommentInfo>>> response) {
                LoadingUtils.hideLoading();
                // On an HTTP error, a missing body or a negative code, nothing is shown beyond
                // hiding the loading overlay, and the views keep their layout defaults.
                if (response.isSuccessful() && response.body() != null && response.body().getCode() >= 0) {
                    article=response.body().getData();

                    TextView txtArticleTitle = findViewById(R.id.txt_article_title);
                    TextView txtArticleTime = findViewById(R.id.txt_article_time);
                    TextView txtArticleViews = findViewById(R.id.txt_article_views);

                    txtArticleTitle.setText(article.getNews_title());
                    // 创建日期格式化器
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    try{
                        // 将毫秒时间转换为日期对象
                        Date date = new Date(Long.parseLong(article.getNews_addtime()));
                        txtArticleTime.setText(sdf.format(date));
                    }catch (Exception e){
                        txtArticleTime.setText(article.getNews_addtime());
                    }
                    txtArticleViews.setText(article.getNews_look_num() + " 阅读");

                    String str = "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,minimum-scale=1,maximum-scale=1,user-scalable=no,viewport-fit=cover\">";
                    // The viewport tag goes before the article HTML so that the WebView renders
                    // the content at device width without scaling.
                    String resultString = str + article.getNews_content();
                    myContent.loadDataWithBaseURL(null, resultString, "text/html", "UTF-8", null);

                    // The comment list comes from the response's second data slot, getOtherData,
                    // not from the article itself.
                    commentAdapter.setComments(response.body().getOtherData());
                    commentAdapter.notifyDataSetChanged();
                }
            }
            @Override
            public void onFailure(Call<ResultResponse<NewsInfo, List<CommentInfo>>> call, Throwable t) {
                LoadingUtils.hideLoading();
                Log.e("PlayFragment", "Failed to load articles", t);
            }
        });
    }
    private void loadAd() {
        Detail_NativeAd1Id = findViewById(R.id.Detail_NativeAd1Id);
        Detail_NativeAd2Id = findViewById(R.id.Detail_NativeAd2Id);

        // 设定广告展示条件，当第一个广告提供商未成功展示时，展示下一个广告提供商
        LinkedHashMap<String, Integer> providerConditions = new LinkedHashMap<>();
        providerConditions.put(AdProviderType.GDT.getType(), 1); //广点通
        // Each call binds a named slot, "Detail_BannerAd1Id" here, to its container. Every
        // listener callback is empty, so ad outcomes do not change the screen.
        AdHelperBanner.INSTANCE.show(this, "Detail_BannerAd1Id", providerConditions,Detail_NativeAd1Id, new BannerListener() {
            @Override
            public void onAdClose(String s) {

            }

            @Override
            public void onAdClicked(String adPlatform) {
                //广告被点击后的回调
            }

            @Override
            public void onAdLoaded(String adPlatform) {
                //广告请求成功回调
            }

            @Override
            public void onAdFailed(String adPlatform, String msg) {
                //广告请求失败的回调
            }
            @Override
            public void onAdStartRequest(String s) {
                //开始广告请求的回调
            }

            @Override
            public void onAdFailedAll(String s) {
                //所有广告源都请求失败的回调
            }
            @Override
            public void onAdExpose(String s) {
                //广告展示后的回调
            }
        });
        // The second slot uses the same provider map and fills Detail_NativeAd2Id.
        AdHelperBanner.INSTANCE.show(this, "Detail_BannerAd2Id", providerConditions, Detail_NativeAd2Id, new BannerListener() {
            @Override
            public void onAdClose(String s) {

            }

            @Override
            public void onAdClicked(String adPlatform) {
                //广告被点击后的回调
            }

            @Override
            public void onAdLoaded(String adPlatform) {
                //广告请求成功回调
            }

            @Override
            public void onAdFailed(String adPlatform, String msg) {
                //广告请求失败的回调
            }
            @Override
            public void onAdStartRequest(String s) {
                //开始广告请求的回调
            }

            @Override
            public void onAdFailedAll(String s) {
                //所有广告源都请求失败的回调
            }
            @Override
            public void onAdExpose(String s) {
                //广告展示后的回调
            }
        });
    }
}
