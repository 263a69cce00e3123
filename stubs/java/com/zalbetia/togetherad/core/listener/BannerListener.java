package com.zalbetia.togetherad.core.listener;

/**
 * Stand-in for the ad SDK's banner listener (the SDK is not served): the callbacks that the app's
 * screens implement.
 */
public interface BannerListener {
    void onAdStartRequest(String adProviderType);

    void onAdLoaded(String adProviderType);

    void onAdFailed(String adProviderType, String failedMsg);

    void onAdFailedAll(String failedMsg);

    void onAdExpose(String adProviderType);

    void onAdClicked(String adProviderType);

    void onAdClose(String adProviderType);
}
