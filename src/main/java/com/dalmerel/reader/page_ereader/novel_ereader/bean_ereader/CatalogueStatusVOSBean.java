/*
 * Describes one named index range, from startIndex to endIndex, plus a selection flag, and can
 * cross Android component boundaries as a Parcelable. writeToParcel and the Parcel constructor
 * handle the four fields in one fixed order, and CREATOR is the hook Android uses to rebuild
 * instances.
 */
package com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalmerel.reader.base_ereader.beans_ereader.ViewBean;

public class CatalogueStatusVOSBean implements Parcelable, ViewBean {

    private String rangeName;
    private int startIndex;
    private int endIndex;
    /**
     * Defaults to false, so a new range is unselected until setSelect(true) is called.
     */
    private boolean isSelect = false;

    public int getEndIndex() {
        return endIndex;
    }

    public String getRangeName() {
        return rangeName;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }

    public void setRangeName(String rangeName) {
        this.rangeName = rangeName;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(rangeName);
        dest.writeInt(startIndex);
        dest.writeInt(endIndex);
        // The flag is stored as one byte, 1 or 0, and read back as true for any non-zero byte.
        dest.writeByte(isSelect ? (byte)1 : (byte)0);
    }

    public CatalogueStatusVOSBean() {
    }

    /**
     * Reads in exactly the write order: string, int, int, byte. Reordering either side shifts
     * every later field.
     */
    public CatalogueStatusVOSBean(Parcel in) {
        rangeName = in.readString();
        startIndex = in.readInt();
        endIndex = in.readInt();
        isSelect = in.readByte() != 0;
    }

    public static final Creator<CatalogueStatusVOSBean> CREATOR = new Creator<CatalogueStatusVOSBean>() {
        @Override
        public CatalogueStatusVOSBean createFromParcel(Parcel in) {
            return new CatalogueStatusVOSBean(in);
        }

        @Override
        public CatalogueStatusVOSBean[] newArray(int size) {
            return new CatalogueStatusVOSBean[size];
        }
    };
}
