/*
 * Generic envelope that every ApiService call is parsed into: code, msg and timestamp, plus a data
 * payload of type T and a secondary otherData payload of type T1.
 */
package com.zennozo.tuanmaomao.response;

import com.google.gson.annotations.SerializedName;

public class ResultResponse<T, T1> {
    @SerializedName("code")
    private int code;
    @SerializedName("msg")
    private String msg;
    @SerializedName("timestamp")
    private String timestamp;
    @SerializedName("data")
    private T data;
    @SerializedName("otherData")
    private T1 otherData;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getTimestamp() {
        return timestamp;
    }

    /**
     * Throws IllegalStateException instead of returning null, so a caller that may receive a
     * response without data must catch it. getOtherData has no such check and can return null.
     */
    public  T getData() {
        if (data == null) {
            throw new IllegalStateException("Data field is null");
        }
        return data;
    }
    public  T1 getOtherData() {
        return otherData;
    }
}
