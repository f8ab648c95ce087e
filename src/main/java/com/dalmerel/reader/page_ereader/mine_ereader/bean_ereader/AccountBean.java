/*
 * Carries a signed-in user's account data as plain private fields with a getter and setter for
 * each: profile details, the coin, bonus and free-pass counts, VIP and coin-VIP flags with their
 * expiry values, and several yes/no markers. It is Serializable, so a whole instance can be
 * written to a stream or placed in an Android Bundle or Intent extra. Primitive fields default to
 * 0 or false, so a value that was never set cannot be told apart from a real zero or false. No
 * setter validates its input.
 */
package com.dalmerel.reader.page_ereader.mine_ereader.bean_ereader;

import java.io.Serializable;

public class AccountBean implements Serializable {
    /**
     * Its getter returns a boxed Boolean, unlike the other flags, which return primitive booleans.
     */
    private boolean adBlacklistUser;
    private String avatar;
    private String birthday;
    /**
     * bonus, coin and freePass are separate int counters, and no method adds them together or
     * checks them against each other.
     */
    private int bonus;
    private int coin;
    private boolean coinVip;
    /**
     * The two expiry fields are longs that are stored and returned unchanged, with no conversion
     * or comparison to the current time.
     */
    private long coinVipExpireAt;
    private String contactEmail;
    private String email;
    private boolean emailRegister;
    private int freePass;
    private int gender;
    private boolean hadRecharge;
    private boolean isAuthor;
    /**
     * String fields stay null until set, so callers that display nickname, avatar or email need to
     * handle null.
     */
    private String nickname;
    private String phone;
    private int todayTotal;
    private int userId;
    private boolean vip;
    private long vipExpireAt;

    public String getAvatar() {
        return this.avatar;
    }

    public String getBirthday() {
        return this.birthday;
    }

    public int getBonus() {
        return this.bonus;
    }

    public int getCoin() {
        return this.coin;
    }

    public long getCoinVipExpireAt() {
        return this.coinVipExpireAt;
    }

    public String getContactEmail() {
        return this.contactEmail;
    }

    public String getEmail() {
        return this.email;
    }

    public int getFreePass() {
        return this.freePass;
    }

    public int getGender() {
        return this.gender;
    }

    public String getNickname() {
        return this.nickname;
    }

    public String getPhone() {
        return this.phone;
    }

    public int getTodayTotal() {
        return this.todayTotal;
    }

    public int getUserId() {
        return this.userId;
    }

    public long getVipExpireAt() {
        return this.vipExpireAt;
    }

    /**
     * The Boolean is boxed from a primitive, so it is never null, but comparing it with == against
     * another Boolean compares objects rather than values.
     */
    public Boolean isAdBlacklistUser() {
        return Boolean.valueOf(this.adBlacklistUser);
    }

    /**
     * The field is called isAuthor, but its setter is setAuthor, which matches the JavaBeans
     * naming for a boolean property called author.
     */
    public boolean isAuthor() {
        return this.isAuthor;
    }

    public boolean isCoinVip() {
        return this.coinVip;
    }

    public boolean isEmailRegister() {
        return this.emailRegister;
    }

    public boolean isHadRecharge() {
        return this.hadRecharge;
    }

    public boolean isVip() {
        return this.vip;
    }

    public void setAdBlacklistUser(boolean adBlacklistUser) {
        this.adBlacklistUser = adBlacklistUser;
    }

    /**
     * Pairs with isAuthor(); there is no setter named setIsAuthor.
     */
    public void setAuthor(boolean isAuthor) {
        this.isAuthor = isAuthor;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setBonus(int bonus) {
        this.bonus = bonus;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setCoinVip(boolean coinVip) {
        this.coinVip = coinVip;
    }

    public void setCoinVipExpireAt(long coinVipExpireAt) {
        this.coinVipExpireAt = coinVipExpireAt;
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmailRegister(boolean emailRegister) {
        this.emailRegister = emailRegister;
    }

    public void setFreePass(int freePass) {
        this.freePass = freePass;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHadRecharge(boolean hadRecharge) {
        this.hadRecharge = hadRecharge;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setTodayTotal(int todayTotal) {
        this.todayTotal = todayTotal;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public void setVipExpireAt(long vipExpireAt) {
        this.vipExpireAt = vipExpireAt;
    }

    /**
     * Prints every field except adBlacklistUser and hadRecharge, including phone and email as
     * stored, with null shown as the text null inside the quotes.
     */
    public String toString() {
        return "AccountBean{avatar='" + this.avatar + "', gender=" + this.gender + ", nickname='" + this.nickname + "', vip=" + this.vip + ", vipExpireAt=" + this.vipExpireAt + ", phone='" + this.phone + "', coin=" + this.coin + ", bonus=" + this.bonus + ", freePass=" + this.freePass + ", todayTotal=" + this.todayTotal + ", isAuthor=" + this.isAuthor + ", userId=" + this.userId + ", emailRegister=" + this.emailRegister + ", birthday='" + this.birthday + '\'' + ", email='" + this.email + '\'' + ", coinVipExpireAt=" + this.coinVipExpireAt + ", coinVip=" + this.coinVip + ", contactEmail='" + this.contactEmail + '\'' + '}';
    }
}
