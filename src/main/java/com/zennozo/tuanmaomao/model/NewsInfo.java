package com.zennozo.tuanmaomao.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NewsInfo implements Serializable {
    @SerializedName("Id")
    private String id;
    @SerializedName("news_title")
    private String news_title;
    @SerializedName("news_addtime")
    private String news_addtime;
    @SerializedName("news_des")
    private String news_des;
    @SerializedName("news_look_num")
    private int news_look_num;
    @SerializedName("news_content")
    private String news_content;

    public String getId() {
        return id;
    }

    public String getNews_title() {
        return news_title;
    }

    public String getNews_addtime() {
        return news_addtime;
    }

    public String getNews_des() {
        return news_des;
    }

    public int getNews_look_num() {
        return news_look_num;
    }

    public String getNews_content() {
        return news_content;
    }
}
