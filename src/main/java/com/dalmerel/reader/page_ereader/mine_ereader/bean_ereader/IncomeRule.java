/*
 * Holds a list of income rule rows, each made of three strings: consumed, income and proportion.
 * The class implements Parcelable through a CREATOR that builds instances with the Parcel
 * constructor and arrays of the requested size.
 */
package com.dalmerel.reader.page_ereader.mine_ereader.bean_ereader;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class IncomeRule implements Parcelable {
    /**
     * createFromParcel always delegates to the Parcel constructor, which is the class's only
     * constructor.
     */
    public static final Parcelable.Creator<IncomeRule> CREATOR = new Parcelable.Creator<IncomeRule>() {
        public IncomeRule createFromParcel(Parcel parcel) {
            return new IncomeRule(parcel);
        }

        public IncomeRule[] newArray(int size) {
            return new IncomeRule[size];
        }
    };
    /**
     * Stays null until setItems is called, and the list passed in is stored as given, not copied.
     */
    private List<ItemsBean> items;

    /**
     * All three values are Strings, so they are shown as received; any numeric comparison needs
     * parsing by the caller.
     */
    public static class ItemsBean {
        private String consumed;
        private String income;
        private String proportion;

        public String getConsumed() {
            return this.consumed;
        }

        public String getIncome() {
            return this.income;
        }

        public String getProportion() {
            return this.proportion;
        }

        public void setConsumed(String consumed) {
            this.consumed = consumed;
        }

        public void setIncome(String income) {
            this.income = income;
        }

        public void setProportion(String proportion) {
            this.proportion = proportion;
        }
    }

    /**
     * Returning 0 reports that the parcel contains no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
    }

    public IncomeRule(Parcel parcel) {
    }

    /**
     * Returns the same list reference that was stored, so changes made by a caller are visible
     * through this object.
     */
    public List<ItemsBean> getItems() {
        return this.items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }
}
