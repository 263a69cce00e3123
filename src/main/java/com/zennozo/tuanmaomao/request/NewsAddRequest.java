package com.zennozo.tuanmaomao.request;

import com.google.gson.annotations.SerializedName;

public class NewsAddRequest {
    @SerializedName("news_title")
    private String news_title;
    @SerializedName("news_content")
    private String news_content;

    public void setNews_title(String news_title) {
        this.news_title = news_title;
    }

    public void setNews_content(String news_content) {
        this.news_content = news_content;
    }
}
