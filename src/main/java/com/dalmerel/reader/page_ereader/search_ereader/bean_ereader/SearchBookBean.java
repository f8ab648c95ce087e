/*
 * A search result model exposing, through getters only, a book's identity, cover, intro, score,
 * completion state, genre names and a list of nested Tag objects. There are no setters, so the
 * values come only from reflective field writes.
 */
package com.dalmerel.reader.page_ereader.search_ereader.bean_ereader;

import com.dalmerel.reader.base_ereader.beans_ereader.ViewBean;

import java.util.List;

/**
 * One search result. state 0 is a completed book.
 */
public class SearchBookBean implements ViewBean {
    private int bookId;
    private String bookName;
    private String cover;
    private String intro;
    /**
     * The score is kept as a String and returned unchanged, with no numeric parsing.
     */
    private String score;
    private int state;
    private List<String> types;
    /**
     * May be null when no tags were set; each Tag carries only a name.
     */
    private List<Tag> tags;

    public int getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public String getCover() {
        return cover;
    }

    public String getIntro() {
        return intro;
    }

    public String getScore() {
        return score;
    }

    public int getState() {
        return state;
    }

    public List<String> getTypes() {
        return types;
    }

    public List<Tag> getTags() {
        return tags;
    }

    /**
     * A nested ViewBean, so a tag can be bound as its own item.
     */
    public static class Tag implements ViewBean {
        private String tagName;

        public String getTagName() {
            return tagName;
        }
    }
}
