/*
 * Serializable result of a login or registration, holding nickname, avatar, user id, token, bonus
 * and the register flag through plain getters and setters. IAccountState.saveAccountInfo copies
 * the token, avatar, nickname and user id into preferences; awardBonus and isRegister are not
 * stored there.
 */
package com.dalmerel.reader.base_ereader.account_ereader;

import java.io.Serializable;

public class LoginResultBean implements Serializable {

    private String nickname;
    private String avatar;
    /**
     * userId and awardBonus are primitives and read 0 when never set.
     */
    private int userId;
    private String token;
    private int awardBonus;
    private boolean isRegister;//是否是注册，否则是登陆。

    public String getAvatar() {
        return avatar;
    }

    public int getAwardBonus() {
        return awardBonus;
    }

    public String getNickname() {
        return nickname;
    }

    public String getToken() {
        return token;
    }

    public int getUserId() {
        return userId;
    }

    public boolean isRegister() {
        return isRegister;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAwardBonus(int awardBonus) {
        this.awardBonus = awardBonus;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRegister(boolean register) {
        isRegister = register;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
