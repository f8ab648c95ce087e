/*
 * Parcelable ViewBean holding two lists, catalogue status entries and catalogue entries, read and
 * replaced through getters and setters. CREATOR builds instances through the Parcel constructor,
 * and toString prints both lists.
 */
package com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalmerel.reader.base_ereader.beans_ereader.ViewBean;

import java.util.List;

public class BookDetailCataloguesBean  implements Parcelable, ViewBean {
    private List<CatalogueStatusVOSBean> catalogueStatusS;

    private List<CataloguesBean> catalogues;

    public BookDetailCataloguesBean(Parcel parcel) {
    }

    /**
     * Required by Parcelable: createFromParcel delegates to the Parcel constructor, and newArray
     * returns an array of the requested size filled with nulls.
     */
    public static final Creator<BookDetailCataloguesBean> CREATOR = new Creator<BookDetailCataloguesBean>() {
        @Override
        public BookDetailCataloguesBean createFromParcel(Parcel in) {
            return new BookDetailCataloguesBean(in);
        }

        @Override
        public BookDetailCataloguesBean[] newArray(int size) {
            return new BookDetailCataloguesBean[size];
        }
    };

    public List<CatalogueStatusVOSBean> getCatalogueStatusS() {
        return catalogueStatusS;
    }

    public List<CataloguesBean> getCatalogues() {
        return catalogues;
    }

    public void setCatalogueStatusS(List<CatalogueStatusVOSBean> catalogueStatusS) {
        this.catalogueStatusS = catalogueStatusS;
    }

    public void setCatalogues(List<CataloguesBean> catalogues) {
        this.catalogues = catalogues;
    }

    @Override
    public String toString() {
        // Each list is printed through its own toString, and a list that was never set prints as
        // null.
        return "BookDetailCatalogues{" +
                "catalogueStatusS=" + catalogueStatusS +
                ", catalogues=" + catalogues +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

}
