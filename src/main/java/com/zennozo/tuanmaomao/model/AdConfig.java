/*
 * Holds the ad unit identifiers for each screen slot, which Gson fills from the payload of
 * ApiService.Ad_Config. Each public field maps to the JSON key named in its SerializedName
 * annotation, so renaming a field does not change the key it is read from. Because the class is
 * Serializable, the whole object can be passed between components.
 */
package com.zennozo.tuanmaomao.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AdConfig  implements Serializable {
    /**
     * The SerializedName value, not the field name, must match the server key exactly; a key
     * absent from the payload leaves its field null.
     */
    @SerializedName("Evaluating_BannerAdId")
    public String Evaluating_BannerAdId;
    @SerializedName("Evaluating_RewardAd1Id")
    public String Evaluating_RewardAd1Id;
    @SerializedName("Evaluating_RewardAd2Id")
    public String Evaluating_RewardAd2Id;
    @SerializedName("Evaluating_RewardAd3Id")
    public String Evaluating_RewardAd3Id;
    @SerializedName("Detail_BannerAd1Id")
    public String Detail_BannerAd1Id;
    @SerializedName("Detail_BannerAd2Id")
    public String Detail_BannerAd2Id;
    @SerializedName("Promotion_BannerAdId")
    public String Promotion_BannerAdId;
    @SerializedName("My_BannerAdId")
    public String My_BannerAdId;
    @SerializedName("List_NativeAd1Id")
    public String List_NativeAd1Id;

    @SerializedName("List_NativeAd2Id")
    public String List_NativeAd2Id;
    @SerializedName("Home_BannerAd1Id")
    public String Home_BannerAd1Id;
    @SerializedName("Home_BannerAd2Id")
    public String Home_BannerAd2Id;
    @SerializedName("MediaId")
    public String MediaId;
    @SerializedName("SplashADId")
    public String SplashADId;

}
