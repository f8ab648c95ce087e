/*
 * Carries the data for one shelf screen: an optional banner, the list of shelf items and today's
 * reading time. It implements ViewBean so view code can accept it through that common type.
 * Getters return the stored references directly, so callers share the same list instance rather
 * than a copy.
 */
package com.dalmerel.reader.page_ereader.library_ereader.bean_ereader;

import com.dalmerel.reader.base_ereader.beans_ereader.ViewBean;

import java.util.List;

public class LibraryData implements ViewBean {
    private BannerBean banner;
    private List<LibraryItem> items;
    private int readTimeToday;//今日的阅读时间

    public BannerBean getBanner() {
        return banner;
    }

    public List<LibraryItem> getItems() {
        return items;
    }

    public int getReadTimeToday() {
        return readTimeToday;
    }

    public void setBanner(BannerBean banner) {
        this.banner = banner;
    }

    public void setItems(List<LibraryItem> items) {
        this.items = items;
    }

    public void setReadTimeToday(int readTimeToday) {
        this.readTimeToday = readTimeToday;
    }

    /**
     * Nested banner entry with a command string, a cover, a numeric id and a title; until they are
     * set, the strings are null and the id is 0.
     */
    public static class BannerBean {
        private String cmd;
        private String cover;
        private int id;
        private String title;

        public String getCmd() {
            return cmd;
        }

        public String getCover() {
            return cover;
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public void setCmd(String cmd) {
            this.cmd = cmd;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
