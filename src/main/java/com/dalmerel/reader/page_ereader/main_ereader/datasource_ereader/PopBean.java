/*
 * Holds a list of ItemsBean entries, each carrying a command string, a cover string and an int
 * style code. PopBean also implements Parcelable through a Parcel constructor and the CREATOR
 * factory.
 */
package com.dalmerel.reader.page_ereader.main_ereader.datasource_ereader;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PopBean implements Parcelable {
  private List<ItemsBean> items;

  public List<ItemsBean> getItems() {
    return items;
  }

  public void setItems(List<ItemsBean> items) {
    this.items = items;
  }

  /**
   * Plain holder with an implicit no-arg constructor, so cmd and cover start null and styleCode
   * starts at 0.
   */
  public static class ItemsBean  {
    private String cmd;
    private String cover;
    private int styleCode;

    public String getCmd() {
      return cmd;
    }

    public String getCover() {
      return cover;
    }

    public int getStyleCode() {
      return styleCode;
    }

    public void setCmd(String cmd) {
      this.cmd = cmd;
    }

    public void setCover(String cover) {
      this.cover = cover;
    }

    public void setStyleCode(int styleCode) {
      this.styleCode = styleCode;
    }

  }

  /**
   * Returning 0 declares that the parcel carries no file descriptors.
   */
  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
  }

  public PopBean(Parcel in) {
  }

  /**
   * Android looks up a static field named CREATOR to rebuild Parcelable objects; newArray returns
   * an array whose slots are all null.
   */
  public static final Parcelable.Creator<PopBean> CREATOR = new Parcelable.Creator<PopBean>() {
    @Override public PopBean createFromParcel(Parcel source) {
      return new PopBean(source);
    }

    @Override public PopBean[] newArray(int size) {
      return new PopBean[size];
    }
  };
}
