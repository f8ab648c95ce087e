/*
 * Response model for the home screen's continue-reading list: an outer ViewBean holding a list of
 * nested ViewBean entries, each describing one book with its reading position, a recommend flag
 * and genre names. There are no setters or constructors, so the fields keep their Java defaults
 * (0, false, null) unless they are written reflectively.
 */
package com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader;

import com.dalmerel.reader.base_ereader.beans_ereader.ViewBean;

import java.util.List;

/**
 * Books to continue reading, shown over the home screen.
 */
public class HomeRecommendData implements ViewBean {
    private List<ItemsBean> items;

    /**
     * Returns the list as stored, so it is null when no list was set and callers must check.
     */
    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean implements ViewBean {
        private int bookId;
        private String bookName;
        private String cover;
        /**
         * Last chapter read.
         */
        private int chapter;
        /**
         * Stored as an int and returned unchanged; nothing here limits its range.
         */
        private int progress;
        private boolean isRecommend;
        private List<String> types;

        public int getBookId() {
            return bookId;
        }

        public String getBookName() {
            return bookName;
        }

        public String getCover() {
            return cover;
        }

        public int getChapter() {
            return chapter;
        }

        public int getProgress() {
            return progress;
        }

        /**
         * The getter for isRecommend is named isIsRecommend and returns the flag as stored.
         */
        public boolean isIsRecommend() {
            return isRecommend;
        }

        public List<String> getTypes() {
            return types;
        }
    }
}
