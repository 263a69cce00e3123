/*
 * Runs a mock evaluation screen with three selectable cards and shows a banner ad. Tapping a card
 * checks its radio button. The save button shows a blocking progress dialog for five seconds, then
 * gives a random score from 1 to 10 to the rating bar of whichever option is checked. The banner
 * loads once BaseApplication has an ad config, either right away or through a registered listener.
 * onDestroy empties the ad container and destroys the shared banner helper.
 */
package com.zennozo.tuanmaomao.ui.review;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zennozo.tuanmaomao.MainActivity;
import com.zennozo.tuanmaomao.R;
import com.zennozo.tuanmaomao.base.AdProviderType;
import com.zennozo.tuanmaomao.base.BaseApplication;
import com.zalbetia.togetherad.core.helper.AdHelperBanner;
import com.zalbetia.togetherad.core.listener.BannerListener;

import java.util.LinkedHashMap;
import java.util.Random;

public class ReviewFragment extends Fragment {

    RadioGroup group_review;

    RadioButton btn_dy;

    RadioButton btn_ks;

    RadioButton btn_csj;

    View cardview_dy;

    View cardview_ks;

    View cardview_csj;

    Button btn_pc;

    /**
     * Assigned only inside loadAd, so it stays null if no ad config ever arrived; onDestroy checks
     * for that.
     */
    private ViewGroup adContainer1;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        View root = inflater.inflate(R.layout.fragment_review, container, false);

        group_review = root.findViewById(R.id.radiogroup_review);

        btn_dy = root.findViewById(R.id.radioButton_dy);
        btn_ks = root.findViewById(R.id.radioButton_ks);
        btn_csj = root.findViewById(R.id.radioButton_csj);

        cardview_dy = root.findViewById(R.id.cardview_dy);
        cardview_ks = root.findViewById(R.id.cardview_ks);
        cardview_csj = root.findViewById(R.id.cardview_csj);

        btn_pc = root.findViewById(R.id.btn_setting_save);

        // Each card handler checks its own button and unchecks the other two by hand, so after any
        // card tap exactly one of the three is checked.
        cardview_dy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_dy.setChecked(true);
                btn_ks.setChecked(false);
                btn_csj.setChecked(false);
            }
        });
        cardview_ks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_ks.setChecked(true);
                btn_dy.setChecked(false);
                btn_csj.setChecked(false);
            }
        });
        cardview_csj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_csj.setChecked(true);
                btn_ks.setChecked(false);
                btn_dy.setChecked(false);
            }
        });

        btn_pc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog cannot be cancelled, so the user waits until the delayed task
                    // dismisses it.
                    final ProgressDialog progressDialog = new ProgressDialog(getContext());
                    progressDialog.setMessage("正在评测中...");
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    // Built inside a click callback on the main thread, so the no-argument Handler
                    // uses that thread's Looper and the Runnable also runs there, where views may
                    // be touched.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            // 当计时结束时关闭ProgressDialog
                            progressDialog.dismiss();
                            // The view is gone if the screen was left during the delay.
                            if (getView() == null) {
                                return;
                            }

                            // nextInt(10) returns 0 to 9 and the +1 shifts this to 1 to 10; for
                            // example, a draw of 6 becomes a rating of 7.
                            int rating = new Random().nextInt(10) + 1;

                            // Stays null when no option is checked, so the rating step is skipped
                            // and no bar changes.
                            RatingBar rb = null;

                            //获取评分
                            if (btn_dy.isChecked()) {
                                rb = getView().findViewById(R.id.rb_dy);
                            } else if (btn_ks.isChecked()) {
                                rb = getView().findViewById(R.id.rb_ks);
                            } else if (btn_csj.isChecked()) {
                                rb = getView().findViewById(R.id.rb_csj);
                            }
                            if (rb != null) {
                                rb.setRating(rating);
                            }

                        }
                    }, 5000); // 设置延时时间为5秒

                }
        });

        // 广告配置加载完成后加载广告；若已加载则直接加载
        BaseApplication.setOnAdConfigLoadedListener(new BaseApplication.OnAdConfigLoadedListener() {
            @Override
            public void onAdConfigLoaded() {
                loadAd(root);
            }
        });
        // The listener handles a config that arrives later; this check handles one that was
        // already loaded before the fragment registered it.
        if (BaseApplication.adConfig != null) {
            loadAd(root);
        }

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume so the transparent status bar comes back after other screens
        // change it; other host activities are left untouched.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setStatusBarColor(Color.TRANSPARENT, true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the child views detaches any shown banner before the helper is destroyed.
        if (adContainer1 != null) {
            adContainer1.removeAllViews();
        }
        AdHelperBanner.INSTANCE.destroy();
    }

    /**
     * 【优先级模板】Banner 优先级广告
     */
    private void loadAd(View root) {

        //1.banner
        adContainer1 = root.findViewById(R.id.Evaluating_BannerAdId);

        /* 广告服务商及其优先级 */
        LinkedHashMap<String, Integer> providerTypeAndPriorityMap = new LinkedHashMap<>();
        // Only the GDT provider is listed, with priority 1; a LinkedHashMap keeps insertion order
        // if more providers are added.
        providerTypeAndPriorityMap.put(AdProviderType.GDT.getType(), 1);

        // The slot key string and this container are passed together. Every listener callback is
        // empty, so load, failure, exposure, close and click events cause no change here.
        AdHelperBanner.INSTANCE.show(requireActivity(), "Evaluating_BannerAdId", providerTypeAndPriorityMap, adContainer1, new BannerListener() {

            @Override
            public void onAdStartRequest(@Nullable String adProviderType) {

            }

            @Override
            public void onAdLoaded(@Nullable String adProviderType) {

            }

            @Override
            public void onAdFailedAll(@Nullable String errorMessage) {

            }

            @Override
            public void onAdFailed(@Nullable String adProviderType, @Nullable String errorMessage) {

            }

            @Override
            public void onAdExpose(@Nullable String adProviderType) {

            }

            @Override
            public void onAdClose(@Nullable String adProviderType) {

            }

            @Override
            public void onAdClicked(@Nullable String adProviderType) {

            }
        });
    }
}
