/*
 * Holds one read-history entry. It stores where reading stopped (chapter, progress, percent),
 * display data (name and cover), shelf and pinning flags, a view type and a time value. Each
 * getter returns its field unchanged and each setter stores its argument without checks. So
 * numbers start at 0, strings at null and flags at false until they are set.
 */
package com.dalmerel.reader.base_ereader.db_ereader.beans_ereader;

import com.dalmerel.reader.base_ereader.beans_ereader.ViewBean;

/**
 * 已读书籍
 */
public class ReadHistoryBean implements ViewBean {
    /**
     * The entry's own id is kept apart from bookId, and no setter links the two.
     */
    private int id;
    private int bookId;
    private int chapter;
    private int progress;
    private int state;
    private int bookType;
    /**
     * Held apart from progress and chapter; no setter works one out from another.
     */
    private double percent;      //比例
    private String bookName;
    private String cover;     //封面图片的链接
    private boolean onBookshelf;     //该条目是否在书架上
    private boolean mPinned; //是否置顶
    /**
     * Stored as given; this class places no limit on which view types are allowed.
     */
    private int mViewType;
    private long time;
    private int comicLastChapterPages; //漫画：最后一章的页面数

    public ReadHistoryBean() {

    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public int getChapter() {
        return chapter;
    }

    public void setChapter(int chapter) {
        this.chapter = chapter;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getBookType() {
        return bookType;
    }

    public void setBookType(int bookType) {
        this.bookType = bookType;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public double getPercent() {
        return percent;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isOnBookshelf() {
        return onBookshelf;
    }

    public void setOnBookshelf(boolean onBookshelf) {
        this.onBookshelf = onBookshelf;
    }

    public boolean isPinned() {
        return mPinned;
    }

    public void setPinned(boolean pinned) {
        this.mPinned = pinned;
    }

    public int getViewType() {
        return mViewType;
    }

    public void setViewType(int viewType) {
        this.mViewType = viewType;
    }

    public int getComicLastChapterPages() {
        return comicLastChapterPages;
    }

    public void setComicLastChapterPages(int comicLastChapterPages) {
        this.comicLastChapterPages = comicLastChapterPages;
    }
}
