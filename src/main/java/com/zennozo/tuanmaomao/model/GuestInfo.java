/*
 * Guest account record that login returns as otherData and UserDetail returns as data, and that
 * UserModify posts whole. Id, Password, the three counters and NewPassword are public fields, and
 * the rest go through accessors. getAvatar returns the stored path prefixed with
 * ApiClient.Image_Url, but setAvatar stores its argument as given. An avatar read through
 * getAvatar and written back through setAvatar therefore carries the prefix twice.
 */
package com.zennozo.tuanmaomao.model;

import com.zennozo.tuanmaomao.base.ApiClient;

import java.io.Serializable;
import java.util.UUID;

public class GuestInfo implements Serializable {
    public String Id;
    public String Password;
    private boolean  IsEnable;
    private String NickName;
    private UUID ParentId;
    private int JiFen;
    private String Avatar;
    private String Address;
    private String Tel;
    public int PromotionCount;
    public int CommentCount;
    public int NewsCount;
    public String NewPassword;
    public String getTel() {
        return Tel;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        this.Address = address;
    }

    public void setTel(String tel) {
        this.Tel = tel;
    }
    public String getAvatar() {
        return ApiClient.Image_Url + Avatar;
    }
    public void setAvatar(String avatar) {
        this.Avatar = avatar;
    }
    public int getJiFen() {
        return JiFen;
    }

    public void setJiFen(int jiFen) {
        this.JiFen = jiFen;
    }


    public UUID getParentId() {
        return ParentId;
    }

    public void setParentId(UUID parentId) {
        this.ParentId = parentId;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        this.NickName = nickName;
    }

    /**
     * The accessors are named isEnable/setEnable, but Gson serializes by field, so the JSON key
     * stays IsEnable whatever these methods are called.
     */
    public boolean isEnable() {
        return IsEnable;
    }

    public void setEnable(boolean enable) {
        IsEnable = enable;
    }


}
