/*
 * Holds one genre tag's id, type, cover and name as a mutable bean that can also be passed between
 * Android components through a Parcel. writeToParcel flattens the four fields, and CREATOR
 * rebuilds a bean by handing the Parcel to the Parcel constructor, so both sides must keep the
 * same field order.
 */
package com.dalmerel.reader.page_ereader.genres_ereader.bean_ereader;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalmerel.reader.base_ereader.beans_ereader.ViewBean;

public class GenresTagBean implements Parcelable, ViewBean {

    private int cid;
    private int type;
    private String cover;
    private String name;

    public GenresTagBean() {
    }



    public int getCid() {
        return cid;
    }

    public String getCover() {
        return cover;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        // Zero means the written data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is cid, type, cover, name; the Parcel constructor reads in exactly this order, so
        // reordering either side mixes up the values.
        dest.writeInt(this.cid);
        dest.writeInt(this.type);
        dest.writeString(this.cover);
        dest.writeString(this.name);
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them; a null cover or name written by
     * writeString comes back as null.
     */
    public GenresTagBean(Parcel in) {
        this.cid = in.readInt();
        this.type = in.readInt();
        this.cover = in.readString();
        this.name = in.readString();
    }

    /**
     * Android looks up this static field by name to recreate beans from a Parcel, and newArray
     * lets it size typed arrays.
     */
    public static final Parcelable.Creator<GenresTagBean> CREATOR = new Parcelable.Creator<GenresTagBean>() {
        @Override
        public GenresTagBean createFromParcel(Parcel source) {
            return new GenresTagBean(source);
        }

        @Override
        public GenresTagBean[] newArray(int size) {
            return new GenresTagBean[size];
        }
    };
}
