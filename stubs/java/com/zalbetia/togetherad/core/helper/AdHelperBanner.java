package com.zalbetia.togetherad.core.helper;

import android.app.Activity;
import android.view.ViewGroup;

import com.zalbetia.togetherad.core.listener.BannerListener;

import java.util.LinkedHashMap;

/**
 * Stand-in for the ad SDK's banner helper: ad services are not rebuilt, so each request asks every
 * listed platform in turn and tells the listener that no ad is to be had.
 */
public final class AdHelperBanner {
    public static final AdHelperBanner INSTANCE = new AdHelperBanner();

    private AdHelperBanner() {
    }

    public void show(Activity activity, String alias, LinkedHashMap<String, Integer> ratioMap,
                     ViewGroup container, BannerListener listener) {
        for (String adProviderType : ratioMap.keySet()) {
            listener.onAdStartRequest(adProviderType);
            listener.onAdFailed(adProviderType, "no ad for " + alias);
        }
        listener.onAdFailedAll("no ad for " + alias);
    }

    public void destroy() {
    }
}
