/*
 * Builds the home screen: an auto-scrolling banner carousel fed by HomeViewModel, a two-column
 * grid of news categories, and an ad banner slot. onCreateView inflates the binding, wires the
 * carousel adapter, observes the ViewModel's banner LiveData and only then asks it to fetch, so a
 * result arriving later still reaches the pager. Categories come from a SharedPreferences cache
 * or, when that is empty, from the API, and createNewsTypeLayouts turns them into rows whose taps
 * open PlayFragment with a typeId argument. The ad loads at once when BaseApplication already
 * holds its config, or from the config-loaded callback, and onDestroy tears it down.
 */
package com.zennozo.tuanmaomao.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.zennozo.tuanmaomao.MainActivity;
import com.zennozo.tuanmaomao.R;
import com.zennozo.tuanmaomao.base.AdProviderType;
import com.zennozo.tuanmaomao.base.ApiClient;
import com.zennozo.tuanmaomao.base.BaseApplication;
import com.zennozo.tuanmaomao.base.SharedPreferencesUtils;
import com.zennozo.tuanmaomao.databinding.FragmentHomeBinding;
import com.zennozo.tuanmaomao.model.Banner;
import com.zennozo.tuanmaomao.model.NewsType;
import com.zennozo.tuanmaomao.response.ResultResponse;
import com.zennozo.tuanmaomao.service.ApiService;
import com.zennozo.tuanmaomao.ui.play.PlayFragment;
import com.google.gson.reflect.TypeToken;
import com.zalbetia.togetherad.core.helper.AdHelperBanner;
import com.zalbetia.togetherad.core.listener.BannerListener;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import java.util.LinkedHashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends Fragment {

    /**
     * Set in onCreateView and cleared in onDestroyView; the asynchronous category callback checks
     * it for null, so a response that arrives after the view is gone does nothing.
     */
    private FragmentHomeBinding binding;
    /**
     * Created once per fragment instance, when it is constructed, and used here only for the
     * category request.
     */
    private ApiService apiService = ApiClient.createService(ApiService.class);
    /**
     * Assigned only inside loadAd, so it stays null if no ad was ever shown, which is why
     * onDestroy tests it before clearing it.
     */
    private ViewGroup adContainer1;

    @Override
    public void onDestroy() {
        super.onDestroy();

        // 广告可能从未加载过
        if (adContainer1 != null) {
            adContainer1.removeAllViews();
        }
        // The ad helper is a shared singleton, so it is destroyed even when this fragment never
        // assigned a container.
        AdHelperBanner.INSTANCE.destroy();
    }


    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Scoped to this fragment, so the same ViewModel and its last banner list survive a
        // configuration change and are replayed to the new view's observer.
        HomeViewModel homeViewModel =
                new ViewModelProvider(this).get(HomeViewModel.class);

        binding = FragmentHomeBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        BannerViewPager<Banner> bannerViewPager = root.findViewById(R.id.banner_view);
        // Each page inflates banner_item and loads its picture with Glide; the bundled default
        // drawable shows while loading and stays if the load fails.
        bannerViewPager.setAdapter(new BaseBannerAdapter<Banner>() {

            @Override
            protected void bindData(BaseViewHolder<Banner> holder, Banner data, int position, int pageSize) {
                // 绑定数据到视图
                Glide
                        .with(holder.itemView.getContext())
                        .load(data.getPic())
                        .placeholder(R.drawable.banner_defalut) // 占位图
                        .error(R.drawable.banner_defalut)  // 错误图
                        .into((ImageView) holder.findViewById(R.id.banner_image));

                // A banner without a URL ignores taps; otherwise the URL is handed to whatever app
                // handles ACTION_VIEW for it.
                holder.itemView.setOnClickListener(view -> {
                    if(data.getUrl()!= null && !data.getUrl().isEmpty()){
                        // 创建意图
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(data.getUrl()));
                        startActivity(intent);
                    }

                });
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.banner_item; // 轮播图视图的布局ID
            }

        });

        // Observing with the view lifecycle owner stops updates once the view is destroyed, and
        // the observer is registered before fetchBanners so the result cannot be missed. A null or
        // empty list leaves the pager as it was.
        homeViewModel.getBanners().observe(getViewLifecycleOwner(), banners -> {
            if (banners != null && !banners.isEmpty()) {
                // Each non-empty list rebuilds the pager with indicators shown, and it then
                // advances every 3000 ms, that is every three seconds.
                bannerViewPager
                        .setIndicatorVisibility(View.VISIBLE)
                        .setAutoPlay(true)
                        .setInterval(3000)
                        .create(banners);
            }
        });

        homeViewModel.fetchBanners();

        // Must run after binding is inflated, because the cached path reads binding.getRoot()
        // straight away.
        this.fetchNewsTypes();

        // 广告配置加载完成后显示广告
        BaseApplication.setOnAdConfigLoadedListener(new BaseApplication.OnAdConfigLoadedListener() {
            @Override
            public void onAdConfigLoaded() {
                // 当广告配置加载完成时，执行这里的代码
                // 广告配置已加载，可以安全地使用 adConfig
                loadAd(root);
            }
        });

        // The listener covers a config that arrives later; this check covers one that was already
        // loaded before the view was created.
        if (BaseApplication.adConfig != null) {
            loadAd(root);
        }


        return root;
    }


    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setStatusBarColor(Color.TRANSPARENT, true);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the view hierarchy be freed while the fragment itself lives
        // on, and tells the pending network callback that the view is gone.
        binding = null;
    }

    /**
     * Fills container with one inflated row per pair of categories, left slot then right slot, in
     * list order. A null or empty list returns before removeAllViews, so any rows already shown
     * stay on screen.
     */
    private void createNewsTypeLayouts(List<NewsType> newsTypes, LinearLayout container) {

        if (newsTypes == null || newsTypes.isEmpty()) {
            return;
        }

        Context context = getContext();  // 获取上下文
        LayoutInflater inflater = LayoutInflater.from(context);
        container.removeAllViews();  // 清除现有的视图

        int numItems = newsTypes.size();
        // Dividing by 2.0 keeps the fraction so ceil rounds up: 5 categories give ceil(2.5) = 3
        // rows, the last holding only index 4.
        int numRows = (int) Math.ceil(numItems / 2.0);  // 每行两个，计算行数

        for (int i = 0; i < numRows; i++) {
            // 使用 inflater 创建行视图
            LinearLayout rowLayout = (LinearLayout) inflater.inflate(R.layout.fragment_home_newsitem, container, false);

            // 第一个 TextView
            int index1 = i * 2;
            ImageView icon1 = rowLayout.findViewById(R.id.news_type_icon1);
            TextView title1 = rowLayout.findViewById(R.id.news_type_title1);

            Glide.with(context)
                    .load(newsTypes.get(index1).getNews_type_pic())  // 加载图片 URL
                    .into(icon1);  // 设置到 ImageView 中

            title1.setText(newsTypes.get(index1).getNews_type_name());

            // 第二个 TextView (如果存在)
            int index2 = i * 2 + 1;
            // With 5 categories the third row has index1 = 4 and index2 = 5; since 5 is not below
            // 5, the right slot keeps whatever the row layout defines and gets no listener.
            if (index2 < numItems) {
                ImageView icon2 = rowLayout.findViewById(R.id.news_type_icon2);
                TextView title2 = rowLayout.findViewById(R.id.news_type_title2);

                Glide.with(context)
                        .load(newsTypes.get(index2).getNews_type_pic())  // 加载图片 URL
                        .into(icon2);  // 设置到 ImageView 中

                title2.setText(newsTypes.get(index2).getNews_type_name());
            }

            LinearLayout nt_item1 = rowLayout.findViewById(R.id.news_type_item1);
            // index1 is fixed for each loop pass, so every row's listener reads its own category.
            // The listener casts getActivity() to MainActivity, so the fragment must be hosted
            // there.
            nt_item1.setOnClickListener(v -> {
                String typeId = newsTypes.get(index1).getId();
                // 创建目标Fragment
                PlayFragment playFragment = new PlayFragment();

                // The category id reaches PlayFragment as the "typeId" string argument.
                Bundle args = new Bundle();
                args.putString("typeId", typeId);
                // After the arguments are set, the switch is posted to the nav view, so it runs on
                // a later UI message. The play tab is selected first so the bottom bar matches,
                // then the transaction puts this PlayFragment, which carries typeId, into the host
                // container with a fade, and addToBackStack lets Back return to the previous
                // screen.
                playFragment.setArguments(args);

                // 清理缓存
                SharedPreferencesUtils.remove(getContext(), "cListArticles");
                // 获取底部导航视图
                ((MainActivity) getActivity()).binding.navView.post(() -> {
                    ((MainActivity) getActivity()).binding.navView.setSelectedItemId(R.id.navigation_play);
                    // 切换到目标Fragment
                    getParentFragmentManager().beginTransaction()
                            .setCustomAnimations(
                                    android.R.anim.fade_in,  // 进入时的淡入效果
                                    android.R.anim.fade_out  // 退出时的淡出效果
                            )
                            .replace(R.id.nav_host_fragment_activity_main, playFragment)
                            .setReorderingAllowed(true)
                            .addToBackStack(null)
                            .commit();

                });
            });

            if (index2 < numItems) {
                LinearLayout nt_item2 = rowLayout.findViewById(R.id.news_type_item2);
                // The right slot's listener follows the same steps with index2's category id, and
                // is attached only when that category exists.
                nt_item2.setOnClickListener(v -> {
                    String typeId2 = newsTypes.get(index2).getId();
                    Log.i("123", typeId2);
                    // 创建目标Fragment
                    PlayFragment playFragment = new PlayFragment();

                    Bundle args = new Bundle();
                    args.putString("typeId", typeId2);
                    playFragment.setArguments(args);

                    // 获取底部导航视图
                    ((MainActivity) getActivity()).binding.navView.post(() -> {
                        ((MainActivity) getActivity()).binding.navView.setSelectedItemId(R.id.navigation_play);
                        // 切换到目标Fragment
                        getParentFragmentManager().beginTransaction()
                                .setCustomAnimations(
                                        android.R.anim.fade_in,  // 进入时的淡入效果
                                        android.R.anim.fade_out  // 退出时的淡出效果
                                )
                                .setReorderingAllowed(true)
                                .replace(R.id.nav_host_fragment_activity_main, playFragment) // 替换目标Fragment
                                .addToBackStack(null)
                                .commit();

                    });
                });
            }

            // 将行视图添加到容器中
            container.addView(rowLayout);
        }
    }


    /**
     * The cache comes first. A non-empty "cListNewsType" list, which PlayFragment keeps, skips the
     * network entirely, and only a null or empty cache triggers the request.
     */
    private void fetchNewsTypes() {
        // 优先从缓存中读取新闻类别列表
        List<NewsType> typeList = SharedPreferencesUtils.getObject(getContext(), "cListNewsType", new TypeToken<List<NewsType>>() {});
        if (typeList != null && !typeList.isEmpty()) {
            // 如果缓存中有新闻类别列表，直接更新UI
            LinearLayout newsTypeContainer = binding.getRoot().findViewById(R.id.news_type_container);
            createNewsTypeLayouts(typeList, newsTypeContainer);
            return;
        }

        Call<ResultResponse<List<NewsType>, Object>> call = apiService.News_Type();
        call.enqueue(new Callback<ResultResponse<List<NewsType>, Object>>() {
            @Override
            public void onResponse(@NonNull Call<ResultResponse<List<NewsType>, Object>> call, @NonNull Response<ResultResponse<List<NewsType>, Object>> response) {
                // 视图可能已在响应返回前销毁
                // A negative code carries no data, and leaves the grid unchanged.
                if (response.isSuccessful() && response.body() != null && response.body().getCode() >= 0 && binding != null) {
                    LinearLayout newsTypeContainer = binding.getRoot().findViewById(R.id.news_type_container);
                    // getData() is passed without a check; createNewsTypeLayouts itself returns
                    // early on a null or empty list.
                    createNewsTypeLayouts(response.body().getData(), newsTypeContainer);
                }
            }

            // A failed request leaves the grid as it was, with nothing logged.
            @Override
            public void onFailure(@NonNull Call<ResultResponse<List<NewsType>, Object>> call, @NonNull Throwable t) {
            }
        });
    }

    private void loadAd(View root) {

        // Stored in the field so onDestroy can clear it later.
        adContainer1 = root.findViewById(R.id.bannerContainer1);

        // LinkedHashMap keeps insertion order; the map handed to the helper holds a single
        // platform type mapped to 1.
        LinkedHashMap<String, Integer> platforms = new LinkedHashMap<>();
        platforms.put(AdProviderType.GDT.getType(),1); // 广点通优先显示

        // requireActivity throws IllegalStateException when the fragment is not attached to an
        // activity, so this call depends on running while attached.
        AdHelperBanner.INSTANCE.show(requireActivity(),
                "home_ad_banner1",
                platforms,
                adContainer1,  new BannerListener() {
                    // Every callback below is empty, so ad requests, loads, failures, exposures,
                    // clicks and closes change nothing on this screen.
                    @Override
                    public void onAdStartRequest(@NonNull String adPlatform) {

                    }

                    @Override
                    public void onAdLoaded(@NonNull String adPlatform) {

                    }

                    @Override
                    public void onAdFailed(@NonNull String adPlatform, String message) {

                    }

                    @Override
                    public void onAdFailedAll(String message) {

                    }

                    @Override
                    public void onAdExpose(@NonNull String adPlatform) {

                    }

                    @Override
                    public void onAdClicked(@NonNull String adPlatform) {

                    }

                    @Override
                    public void onAdClose(@NonNull String adPlatform) {

                    }
                });
    }
}
