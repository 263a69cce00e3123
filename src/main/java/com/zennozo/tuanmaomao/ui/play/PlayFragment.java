/*
 * Shows a news feed with a slide-in category menu. onCreateView reads an optional "typeId"
 * argument, creates the API service and wires the refresh gesture, the menu button, the dimming
 * mask and the add-article buttons, then starts both loads. loadNewsTypes takes the category list
 * from SharedPreferences if it is there and otherwise fetches and caches it; updateMenuItems then
 * builds one clickable row per category. Clicking a row stores its id in sTypeId and calls
 * loadArticles, which fetches that category's list, caches it and binds a fresh adapter. sTypeId
 * is shared by the argument, menu clicks and pull-to-refresh.
 */
package com.zennozo.tuanmaomao.ui.play;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zennozo.tuanmaomao.MainActivity;
import com.zennozo.tuanmaomao.R;
import com.zennozo.tuanmaomao.base.ApiClient;
import com.zennozo.tuanmaomao.base.LoadingUtils;
import com.zennozo.tuanmaomao.base.SharedPreferencesUtils;
import com.zennozo.tuanmaomao.model.NewsType;
import com.zennozo.tuanmaomao.response.NewsListResponse;
import com.zennozo.tuanmaomao.response.ResultResponse;
import com.zennozo.tuanmaomao.service.ApiService;
import com.zennozo.tuanmaomao.ui.adapter.ArticleAdapter;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlayFragment extends Fragment {

    /**
     * Created in onCreateView before either loader runs; both loaders use it, so they must not be
     * called before it is set.
     */
    private ApiService apiService;
    /**
     * The slide-in panel; its visibility is the only state the menu button and mask use to decide
     * between opening and closing.
     */
    private View menuItems;
    private View maskView;
    /**
     * Current category id, null when no argument was given, and passed unchanged to News_List.
     */
    private String sTypeId;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_play, container, false);
        // Without an arguments bundle, sTypeId stays null until a category row is clicked.
        if (getArguments() != null) {
            sTypeId = getArguments().getString("typeId");
        }
        apiService = ApiClient.createService(ApiService.class);

        maskView  = root.findViewById(R.id.mask_view);
        // Replaces the layout params from XML so the mask always fills its parent in both
        // directions.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        maskView.setLayoutParams(params);
        maskView.setBackgroundColor(Color.parseColor("#80000000")); // 半透明遮罩
        // Hidden at start; it is shown only while the menu is open, so it can catch the tap that
        // closes the menu.
        maskView.setVisibility(View.GONE);


        RecyclerView recyclerView = root.findViewById(R.id.rv_cards);

        menuItems = root.findViewById(R.id.menu_items);
        FloatingActionButton fabMenu = root.findViewById(R.id.fab_menu);
        SwipeRefreshLayout my_refresh = root.findViewById(R.id.sf_layout_home);
        // The same colour is given twice, so the spinner shows one colour.
        my_refresh.setColorSchemeColors(Color.parseColor("#0073FF"), Color.parseColor("#0073FF"));
        my_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Waits 2000 ms before clearing the caches and reloading, and the spinner keeps
                // turning until then. setRefreshing(false) runs right after the two requests are
                // started, not when they finish, because both loaders return at once.
                my_refresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The user may have left the tab during the delay.
                        if (getContext() == null) {
                            return;
                        }
                        // Removing the cached category list makes loadNewsTypes go to the network
                        // instead of returning early with the stored copy.
                        SharedPreferencesUtils.remove(PlayFragment.this.getContext(), "cListNewsType");
                        SharedPreferencesUtils.remove(PlayFragment.this.getContext(), "cListNewsInfo");
                        loadNewsTypes(root);  // 重新加载数据
                        loadArticles(root, sTypeId);  // 重新加载数据
                        my_refresh.setRefreshing(false);// 隐藏下拉刷新的进度条
                    }
                }, 2000);
            }
        });

        // A tap on the mask only acts while the menu is open, and it runs the same closing steps
        // as the menu button.
        maskView.setOnClickListener(view-> {
            if (menuItems.getVisibility() == View.VISIBLE) {
                // 隐藏菜单栏的动画，向右隐藏
                ObjectAnimator.ofFloat(menuItems, "translationX", 0f, menuItems.getWidth())
                        .setDuration(300) // 动画持续时间
                        .start();
                ObjectAnimator.ofFloat(menuItems, "alpha", 1f, 0f)
                        .setDuration(300) // 渐变动画持续时间
                        .start();
                ObjectAnimator.ofFloat(maskView, "alpha", 1f, 0f)
                        .setDuration(300) // 渐变动画持续时间
                        .start();
                // The panel and mask are set to GONE in the same step that starts the 300 ms
                // animations, and the button comes back at once.
                menuItems.setVisibility(View.GONE); // 隐藏视图
                fabMenu.setVisibility(View.VISIBLE);
                maskView.setVisibility(View.GONE); // 隐藏遮罩层
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Toggles the menu, with menuItems visibility choosing the branch.
        fabMenu.setOnClickListener(view -> {
            if (menuItems.getVisibility() == View.VISIBLE) {
                // 隐藏菜单栏的动画，向右隐藏
                ObjectAnimator.ofFloat(menuItems, "translationX", 0f, menuItems.getWidth())
                        .setDuration(300) // 动画持续时间
                        .start();
                ObjectAnimator.ofFloat(menuItems, "alpha", 1f, 0f)
                        .setDuration(300) // 渐变动画持续时间
                        .start();
                ObjectAnimator.ofFloat(maskView, "alpha", 1f, 0f)
                        .setDuration(300) // 渐变动画持续时间
                        .start();
                menuItems.setVisibility(View.GONE); // 隐藏视图
                fabMenu.setVisibility(View.VISIBLE);
                maskView.setVisibility(View.GONE); // 隐藏遮罩层


            } else {
                // 显示菜单栏的动画，向左展开
                menuItems.setTranslationX(menuItems.getWidth());
                // Before it is made visible, the panel is placed one panel-width to the right and
                // made transparent, so it slides and fades in from there. If the panel has never
                // been laid out, getWidth() returns 0 and only the fade shows.
                menuItems.setAlpha(0f);
                menuItems.setVisibility(View.VISIBLE);
                fabMenu.setVisibility(View.GONE);
                maskView.setAlpha(0f);
                maskView.setVisibility(View.VISIBLE);
                // The three animations start together and each lasts 300 ms, so the slide and both
                // fades end at the same time.
                ObjectAnimator.ofFloat(menuItems, "translationX", menuItems.getWidth(), 0f)
                        .setDuration(300) // 动画持续时间
                        .start();
                ObjectAnimator.ofFloat(menuItems, "alpha", 0f, 1f)
                        .setDuration(300) // 渐变动画持续时间
                        .start();
                ObjectAnimator.ofFloat(maskView, "alpha", 0f, 1f)
                        .setDuration(300) // 渐变动画持续时间
                        .start();
            }
        });

        // This button and the row below both open the same add-article screen.
        ImageButton btnArticleSave = root.findViewById(R.id.btn_article_save);
        btnArticleSave.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), ArticleAddActivity.class);
            startActivity(intent);
        });

        LinearLayout linearLayoutAddArticle = root.findViewById(R.id.linearLayout_add_article);
        linearLayoutAddArticle.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), ArticleAddActivity.class);
            startActivity(intent);
        });

        // Two separate asynchronous requests; they may complete in either order because neither
        // waits for the other.
        loadNewsTypes(root);
        loadArticles(root,sTypeId);
        return root;
    }

    /**
     * Cache first: a stored list is used without any network call, and only when none is stored is
     * the list fetched and then saved under "cListNewsType".
     */
    private void loadNewsTypes(View root) {
                    // 从缓存加载数据
                    List<NewsType> cachedNews = SharedPreferencesUtils.getObject(
                            getContext(),
                            "cListNewsType",
                            new TypeToken<List<NewsType>>(){}
                    );
                    // A cached empty list is not null, so it is used as is and leaves the menu
                    // empty without a fetch.
                    if (cachedNews != null) {
                        updateMenuItems(cachedNews, root);
                        return;
                    }

                    apiService.News_Type().enqueue(new Callback<ResultResponse<List<NewsType>,Object>>() {
                        @Override
                        public void onResponse(Call<ResultResponse<List<NewsType>,Object>> call, Response<ResultResponse<List<NewsType>,Object>> response) {
                            // Only a successful HTTP response updates the menu, and only while the
                            // fragment is attached. A failure is only logged and leaves the menu as
                            // it was.
                            if (response.isSuccessful() && response.body().getCode() >= 0 && getContext() != null) {
                                final List<NewsType> newsTypes = response.body().getData();
                                // Saved before the menu is built, so the next call takes the early
                                // return above until a refresh removes the key.
                                SharedPreferencesUtils.putObject(getContext(), "cListNewsType", newsTypes);
                                updateMenuItems(newsTypes,root);
                            }
                        }
                        @Override
                        public void onFailure(Call<ResultResponse<List<NewsType>,Object>> call, Throwable t) {
                            Log.e("PlayFragment", "Failed to load news types", t);
                        }
                    });
                }

    /**
     * The local menuItems hides the field of the same name; here it is the category container
     * inside the panel. removeAllViews makes repeated calls replace the rows instead of adding
     * more.
     */
    private void updateMenuItems(final List<NewsType> newsTypes, View root) {
        LinearLayout menuItems = root.findViewById(R.id.linearLayout_TypeMenu);
        menuItems.removeAllViews();

        for (final NewsType type : newsTypes) {
            TextView item = new TextView(getContext());
            item.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Padding of 38 raw pixels on each side, not density-scaled.
            item.setPadding(38, 38, 38, 38);
            item.setText(type.getNews_type_name());
            item.setClickable(true); // 确保 TextView 是可点击的
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Writes the shared category id, so a later pull-to-refresh reloads this
                    // category rather than the one from the arguments.
                    sTypeId =  type.getId();
                    SharedPreferencesUtils.remove(PlayFragment.this.getContext(), "cListArticles");
                    loadArticles(root, sTypeId);  // 重新加载数据
                }
            });
            // Resolves the theme's selectableItemBackground attribute to a drawable resource id,
            // which is set as the row's foreground to give touch feedback on click.
            TypedValue outValue = new TypedValue();
            getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
            item.setForeground(getContext().getDrawable(outValue.resourceId));
            menuItems.addView(item);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the status bar style is set again after coming back from the
        // add or detail screen, but only when the host is MainActivity.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setStatusBarColor(Color.TRANSPARENT, true);
        }
    }
    /**
     * Shows the loading indicator, and each callback hides it first, so a request hides it whether
     * it succeeds or fails.
     */
    private void loadArticles(View root,String typeId) {
        LoadingUtils.showLoading(getContext(), "加载中...");
        apiService.News_List(typeId).enqueue(new Callback<ResultResponse<NewsListResponse,Object>>() {
            @Override
            public void onResponse(Call<ResultResponse<NewsListResponse,Object>> call, Response<ResultResponse<NewsListResponse,Object>> response) {
                LoadingUtils.hideLoading();
                // A null body, or an answer after the fragment left, is skipped, leaving the
                // previous list on screen.
                if (response.isSuccessful() && response.body() != null && response.body().getCode() >= 0 && getContext() != null) {
                    NewsListResponse newsListResponse = response.body().getData();
                    // The whole response is saved under "cListArticles", replacing any earlier
                    // list.
                    SharedPreferencesUtils.putObject(getContext(), "cListArticles", newsListResponse);
                    // A new adapter is made for each successful load, so the list is replaced in
                    // full rather than merged.
                    ArticleAdapter adapter = new ArticleAdapter(newsListResponse.getDataSource());
                    adapter.setOnItemClickListener(article -> {
                        Intent intent = new Intent(getActivity(), ArticleDetailActivity.class);
                        // The clicked article goes to the detail screen as the "article" extra.
                        intent.putExtra("article", article);
                        startActivity(intent);
                    });
                    // The RecyclerView is found again from root rather than held, so the callback
                    // only needs the root passed in.
                    RecyclerView recyclerView = root.findViewById(R.id.rv_cards);
                    recyclerView.setAdapter(adapter);
                }
            }
            @Override
            public void onFailure(Call<ResultResponse<NewsListResponse,Object>> call, Throwable t) {
                LoadingUtils.hideLoading();
                Log.e("PlayFragment", "Failed to load articles", t);
            }
        });
    }

    /**
     * Scales dp by the display density and truncates toward zero, for example 10.5 dp at density
     * 2.0 gives 21 and 10.3 dp gives 20.
     */
    private static int dp2px(Context context, float dp) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                context.getResources().getDisplayMetrics()
        );
    }

}
