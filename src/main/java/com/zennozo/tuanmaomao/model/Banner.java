/*
 * Carousel entry (picture path, title and link) that Gson deserializes from
 * ApiService.Carousel_List. getPic returns the stored path prefixed with ApiClient.Image_Url,
 * while setPic stores its argument unprefixed.
 */
package com.zennozo.tuanmaomao.model;

import com.zennozo.tuanmaomao.base.ApiClient;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Banner implements Serializable {
    @SerializedName("Pic")
    private  String Pic;
    @SerializedName("Title")
    private String Title;
    @SerializedName("Url")
    private String Url;

    /**
     * Because this is string concatenation, a null Pic yields the prefix followed by the text
     * null, never null itself; passing a getPic result back to setPic would add the prefix twice.
     */
    public String getPic() {
        return ApiClient.Image_Url + Pic;
    }

    public void setPic(String pic) {
        this.Pic = pic;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        this.Title = title;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        this.Url = url;
    }
}
