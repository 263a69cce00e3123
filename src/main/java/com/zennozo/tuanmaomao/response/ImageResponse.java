/*
 * Result of ApiService.UploadImages: the uploaded image's src and its imageId, which Gson reads
 * from those keys.
 */
package com.zennozo.tuanmaomao.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ImageResponse implements Serializable {
    @SerializedName("src")
    public String src;
    @SerializedName("imageId")
    public String imageId;
}
