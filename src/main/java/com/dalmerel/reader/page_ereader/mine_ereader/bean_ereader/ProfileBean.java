/*
 * Holds a user profile: nickname, avatar and email, coin and bonus balances, a VIP flag with its
 * expiry value, a daily total, a gender code, a user id and a birthday string. It implements
 * Parcelable so it can travel inside an Android Parcel. writeToParcel and the Parcel constructor
 * share one field order, and CREATOR connects them. The only constructor reads from a Parcel, and
 * all later changes go through plain setters with no validation.
 */
package com.dalmerel.reader.page_ereader.mine_ereader.bean_ereader;

import android.os.Parcel;
import android.os.Parcelable;

public class ProfileBean implements Parcelable {

    private String nickname;
    private String avatar;
    private String email;
    private int coin;
    private int bonus;
    private boolean vip;
    /**
     * Held as a long and parcelled with writeLong and readLong, so the full 64-bit value survives.
     * This class does not fix its unit.
     */
    private long vipExpireAt;
    private int todayTotal;
    private boolean emailRegister;
    private int userId;
    private int gender;
    private String birthday;

    public String getAvatar() {
        return avatar;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getBonus() {
        return bonus;
    }

    public int getCoin() {
        return coin;
    }

    public String getEmail() {
        return email;
    }

    public int getGender() {
        return gender;
    }

    public String getNickname() {
        return nickname;
    }

    public int getTodayTotal() {
        return todayTotal;
    }

    public int getUserId() {
        return userId;
    }

    public long getVipExpireAt() {
        return vipExpireAt;
    }

    public boolean isEmailRegister() {
        return emailRegister;
    }

    public boolean isVip() {
        return vip;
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

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmailRegister(boolean emailRegister) {
        this.emailRegister = emailRegister;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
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
     * Reads twelve values in writeToParcel's order: three strings, two ints, a byte, a long, an
     * int, a byte, two ints and a string. Booleans are rebuilt by comparing the byte with zero, so
     * vip written as 1 comes back true.
     */
    public ProfileBean(Parcel in) {
        nickname = in.readString();
        avatar = in.readString();
        email = in.readString();
        coin = in.readInt();
        bonus = in.readInt();
        vip = in.readByte() != 0;
        vipExpireAt = in.readLong();
        todayTotal = in.readInt();
        emailRegister = in.readByte() != 0;
        userId = in.readInt();
        gender = in.readInt();
        birthday = in.readString();
    }

    /**
     * Framework entry point for unparcelling. createFromParcel delegates to the Parcel
     * constructor, and newArray returns an array of nulls.
     */
    public static final Creator<ProfileBean> CREATOR = new Creator<ProfileBean>() {
        @Override
        public ProfileBean createFromParcel(Parcel in) {
            return new ProfileBean(in);
        }

        @Override
        public ProfileBean[] newArray(int size) {
            return new ProfileBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the constructor exactly. Inserting a field on only one side shifts
        // every read that follows it.
        dest.writeString(nickname);
        dest.writeString(avatar);
        dest.writeString(email);
        dest.writeInt(coin);
        dest.writeInt(bonus);
        // Each boolean becomes one byte, 1 for true and 0 for false, which matches the != 0 test
        // on the read side.
        dest.writeByte((byte) (vip ? 1 : 0));
        dest.writeLong(vipExpireAt);
        dest.writeInt(todayTotal);
        dest.writeByte((byte) (emailRegister ? 1 : 0));
        dest.writeInt(userId);
        dest.writeInt(gender);
        dest.writeString(birthday);
    }
}
