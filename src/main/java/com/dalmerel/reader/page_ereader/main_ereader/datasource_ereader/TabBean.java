/*
 * Describes one tab by its display text, an int image value and an index. The TabIndex constants 0
 * to 4 are the index values that TabFactory compares against to pick the tab's fragment.
 */
package com.dalmerel.reader.page_ereader.main_ereader.datasource_ereader;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TabBean {
  private String tabText;
  private int tabImage;
  private int tabIndex;

  public TabBean(String _tabText,int _tabImage,int _tabIndex) {
    this.tabText = _tabText;
    this.tabImage = _tabImage;
    this.tabIndex = _tabIndex;
  }

  public int getTabImage() {
    return tabImage;
  }

  public int getTabIndex() {
    return tabIndex;
  }

  public String getTabText() {
    return tabText;
  }

  public void setTabImage(int tabImage) {
    this.tabImage = tabImage;
  }

  public void setTabIndex(int tabIndex) {
    this.tabIndex = tabIndex;
  }

  public void setTabText(String tabText) {
    this.tabText = tabText;
  }

  /**
   * SOURCE retention drops the annotation after compiling, and the int constants are compile-time
   * values copied into the code that uses them.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface TabIndex {
    int TAB_LIBRARY = 0;
    int TAB_DISCOVER = 1;
    int TAB_REWARDS = 2;
    int TAB_GENRES = 3;
    int TAB_ME = 4;
  }
}
