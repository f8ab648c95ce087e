/*
 * Holds one homepage code with its display name; the four constants give the codes 200 to 203, and
 * homepageCode is boxed, so it stays null when unset.
 */
package com.dalmerel.reader.page_ereader.discover_ereader.bean_ereader;

import com.dalmerel.reader.base_ereader.beans_ereader.ViewBean;

/**
 * 推荐顶部的多名字key和value
 */
public class DiscoverTabNameBean implements ViewBean {

    public static final int DISCOVER_CODE = 200;
    public static final int ROMANCE_CODE = 201;
    public static final int FANTASY_CODE = 202;
    public static final int LGBT_CODE = 203;


    private Integer homepageCode;
    private String homepageName;

    public Integer getHomepageCode() {
        return homepageCode;
    }

    public String getHomepageName() {
        return homepageName;
    }

    public void setHomepageCode(Integer homepageCode) {
        this.homepageCode = homepageCode;
    }

    public void setHomepageName(String homepageName) {
        this.homepageName = homepageName;
    }
}
