/*
 * Category of news items; ApiService.News_Type returns a list of them, and Gson fills the three
 * fields from the keys in their SerializedName annotations. getNews_type_pic prefixes the stored
 * picture path with ApiClient.Image_Url, while the name and id getters return values unchanged.
 */
package com.zennozo.tuanmaomao.model;

import com.zennozo.tuanmaomao.base.ApiClient;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NewsType implements Serializable {

    @SerializedName("news_type_pic")
    private String news_type_pic;

    @SerializedName("news_type_name")
    private String news_type_name;
    @SerializedName("Id")
    private String id;

    public String getNews_type_pic() {
        return ApiClient.Image_Url + news_type_pic;
    }

    public void setNews_type_pic(String news_type_pic) {
        this.news_type_pic = news_type_pic;
    }

    public String getNews_type_name() {
        return news_type_name;
    }

    public void setNews_type_name(String news_type_name) {
        this.news_type_name = news_type_name;
    }

    /**
     * The id is kept as a String, matching the String type_id query parameter of
     * ApiService.News_List.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
