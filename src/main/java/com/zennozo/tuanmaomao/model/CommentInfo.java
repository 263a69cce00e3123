/*
 * Carries one comment: Gson reads it from the otherData list of ApiService.News_Detail, and the
 * same type is posted as the body of Comment_Add, with NewsId and GuestId set directly as public
 * fields. Unlike Banner, GuestInfo and NewsType, getAvatar returns the raw stored path, so
 * CommentAdapter adds the image prefix itself.
 */
package com.zennozo.tuanmaomao.model;

import java.io.Serializable;

public class CommentInfo implements Serializable {
    public String NewsId;
    public String GuestId;

    private String NickName;
    private String Message;
    private String ReMessage;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    /**
     * CommentAdapter calls length() on this value directly, so every comment it binds needs a
     * non-null ReMessage.
     */
    public String getReMessage() {
        return ReMessage;
    }

    public void setReMessage(String reMessage) {
        ReMessage = reMessage;
    }

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String avatar) {
        Avatar = avatar;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String addTime) {
        AddTime = addTime;
    }

    private String Avatar;
    private String AddTime;
}
