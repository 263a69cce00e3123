package com.zennozo.tuanmaomao.request;

import com.google.gson.annotations.SerializedName;

public class LoginRequest {
    @SerializedName("mobile")
    private final String mobile;
    @SerializedName("password")
    private final String password;

    public LoginRequest(String mobile, String password) {
        this.mobile = mobile;
        this.password = password;
    }
}
