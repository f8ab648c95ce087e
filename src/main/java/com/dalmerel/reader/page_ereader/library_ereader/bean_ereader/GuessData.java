/*
 * One page of book suggestions for the library tab: a list of items, each giving a book's id, name
 * and cover. The page and each item both implement ViewBean.
 */
package com.dalmerel.reader.page_ereader.library_ereader.bean_ereader;

import com.dalmerel.reader.base_ereader.beans_ereader.ViewBean;

import java.util.List;

/**
 * "Guess you like" books of the library tab, one page per request.
 */
public class GuessData implements ViewBean {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean implements ViewBean {
        private int bookId;
        private String bookName;
        private String cover;

        public int getBookId() {
            return bookId;
        }

        public String getBookName() {
            return bookName;
        }

        public String getCover() {
            return cover;
        }
    }
}
