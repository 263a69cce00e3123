package com.zennozo.tuanmaomao.response;

import com.google.gson.annotations.SerializedName;

/**
 * A list answer; T is the list type.
 */
public class ListResponse<T> {
    @SerializedName("dataSource")
    private T dataSource;

    public T getDataSource() {
        return dataSource;
    }
}
