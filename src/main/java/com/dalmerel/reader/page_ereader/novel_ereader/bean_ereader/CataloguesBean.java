/*
 * Carries one chapter entry of a book: ids, a title, free and checked flags, the bonus, coin and
 * pass-card amounts needed, an unlock type, preview text and two pricing flags. It is Parcelable,
 * so the Parcel constructor, readFromParcel and writeToParcel must all walk the thirteen fields in
 * the same order, and adding a field means changing all three. getName is the one accessor with
 * logic: it shortens long titles for display.
 */
package com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalmerel.reader.base_ereader.beans_ereader.ViewBean;

/**
 * bookId, chapter and name are public, so callers may read name directly and skip the truncation
 * in getName. The other fields are package-private and reachable from outside the package only
 * through accessors.
 */
public class CataloguesBean implements ViewBean, Parcelable {

    /**
     * 书籍id
     */
    public int bookId;
    /**
     * 章节id
     */
    public int chapter;
    /**
     * 章节名称
     */
    public String name;
    /**
     * 是否免费章节
     */
    boolean isFree;
    /**
     * 当前章节是否被选中
     */
    boolean isChecked;
    /**
     * 是否是付费前的免费章节
     */
    boolean isFreeChapter;
    /**
     * 需要书券
     */
    int needBonus;
    /**
     * 需要金币
     */
    int needCoin;
    /**
     * 需要通关卡
     */
    int needPassCard;
    /**
     * 解锁类型
     */
    int unlockType;
    /**
     * 预览章节内容
     */
    String previewContent;
    /**
     * 整书包类型 纯金币
     */
    boolean onlyCoin;
    /**
     * 是否优惠
     */
    boolean discount;

    /**
     * Leaves ints at 0, flags false and strings null, so getName throws NullPointerException until
     * setName gives a non-null name.
     */
    public CataloguesBean() {
    }

    /**
     * Rebuilds an entry from a Parcel in the order writeToParcel wrote it; each flag is one byte
     * where any non-zero value means true.
     */
    public CataloguesBean(Parcel in) {
        bookId = in.readInt();
        chapter = in.readInt();
        name = in.readString();
        isFree = in.readByte() != 0;
        isChecked = in.readByte() != 0;
        isFreeChapter = in.readByte() != 0;
        needBonus = in.readInt();
        needCoin = in.readInt();
        needPassCard = in.readInt();
        unlockType = in.readInt();
        previewContent = in.readString();
        onlyCoin = in.readByte() != 0;
        discount = in.readByte() != 0;
    }

    /**
     * Android looks up this static CREATOR by name to unparcel entries and to size arrays of them.
     */
    public static final Creator<CataloguesBean> CREATOR = new Creator<CataloguesBean>() {
        @Override
        public CataloguesBean createFromParcel(Parcel in) {
            return new CataloguesBean(in);
        }

        @Override
        public CataloguesBean[] newArray(int size) {
            return new CataloguesBean[size];
        }
    };

    public int getBookId() {
        return bookId;
    }

    public int getChapter() {
        return chapter;
    }

    public String getName() {
        // Titles longer than 40 chars are cut to their first 40 and given "...", so a 45-char
        // title comes back as 43 chars, while a title of exactly 40 is returned whole. A null name
        // throws here.
        if (name.length() > 40) {
            return name.substring(0, 40) + "...";
        }
        return name;
    }

    public int getNeedBonus() {
        return needBonus;
    }

    public int getNeedCoin() {
        return needCoin;
    }

    public int getNeedPassCard() {
        return needPassCard;
    }

    public String getPreviewContent() {
        return previewContent;
    }

    public int getUnlockType() {
        return unlockType;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isDiscount() {
        return discount;
    }

    public boolean isFree() {
        return isFree;
    }

    public boolean isFreeChapter() {
        return isFreeChapter;
    }

    public boolean isOnlyCoin() {
        return onlyCoin;
    }

    /**
     * Overwrites this instance's fields from a Parcel using the same sequence as the Parcel
     * constructor, so the two must change together.
     */
    public void readFromParcel(Parcel source) {
        bookId = source.readInt();
        chapter = source.readInt();
        name = source.readString();
        isFree = source.readByte() != 0;
        isChecked = source.readByte() != 0;
        isFreeChapter = source.readByte() != 0;
        needBonus = source.readInt();
        needCoin = source.readInt();
        needPassCard = source.readInt();
        unlockType = source.readInt();
        previewContent = source.readString();
        onlyCoin = source.readByte() != 0;
        discount = source.readByte() != 0;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setChapter(int chapter) {
        this.chapter = chapter;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setDiscount(boolean discount) {
        this.discount = discount;
    }

    public void setFree(boolean free) {
        isFree = free;
    }

    public void setFreeChapter(boolean freeChapter) {
        isFreeChapter = freeChapter;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNeedBonus(int needBonus) {
        this.needBonus = needBonus;
    }

    public void setNeedCoin(int needCoin) {
        this.needCoin = needCoin;
    }

    public void setNeedPassCard(int needPassCard) {
        this.needPassCard = needPassCard;
    }

    public void setOnlyCoin(boolean onlyCoin) {
        this.onlyCoin = onlyCoin;
    }

    public void setPreviewContent(String previewContent) {
        this.previewContent = previewContent;
    }

    public void setUnlockType(int unlockType) {
        this.unlockType = unlockType;
    }

    /**
     * Prints the full stored name, not the shortened form from getName.
     */
    @Override
    public String toString() {
        return "CataloguesBean{" +
                "bookId=" + bookId +
                ", chapter=" + chapter +
                ", name='" + name + '\'' +
                ", isFree=" + isFree +
                ", isChecked=" + isChecked +
                ", isFreeChapter=" + isFreeChapter +
                ", needBonus=" + needBonus +
                ", needCoin=" + needCoin +
                ", needPassCard=" + needPassCard +
                ", unlockType=" + unlockType +
                ", previewContent='" + previewContent + '\'' +
                ", onlyCoin=" + onlyCoin +
                ", discount=" + discount +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This write order is the contract for both readers: int, int, string, three flag bytes, four
     * ints, string, two flag bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(bookId);
        dest.writeInt(chapter);
        dest.writeString(name);
        dest.writeByte(isFree ? (byte)1 : (byte)0);
        dest.writeByte(isChecked ? (byte)1 : (byte)0);
        dest.writeByte(isFreeChapter ? (byte)1 : (byte)0);
        dest.writeInt(needBonus);
        dest.writeInt(needCoin);
        dest.writeInt(needPassCard);
        dest.writeInt(unlockType);
        dest.writeString(previewContent);
        dest.writeByte(onlyCoin ? (byte)1 : (byte)0);
        dest.writeByte(discount ? (byte)1 : (byte)0);
    }
}
