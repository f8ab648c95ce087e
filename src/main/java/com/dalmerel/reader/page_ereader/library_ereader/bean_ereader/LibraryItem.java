/*
 * Describes one book on the shelf as a ViewBean; the shelf views read its public fields directly,
 * and a few getter and setter pairs sit alongside them. Besides server data such as cover,
 * progress and chapter total, it carries two UI-only flags for edit mode and selection, both
 * starting as false.
 */
package com.dalmerel.reader.page_ereader.library_ereader.bean_ereader;

import com.dalmerel.reader.base_ereader.beans_ereader.ViewBean;

public class LibraryItem implements ViewBean {

    public String cover;//	书籍封面
    public String bookName;//	书名
    public int type;//	Book类型
    public int bookId;//	书籍id
    public int chapterTotal;//	总章节数
    public String stateName;//	状态描述
    public int state;//	书籍状态
    public int libraryId;//	书架id
    public boolean hasUpdate;//	是否有更新
    public int progress;//	阅读进度，0为没有上次阅读记录
    /**
     * The shelf views only compare this with zero: any value above zero hides the recommend or hot
     * tag, whatever recommend holds.
     */
    public double percent;
    public boolean isSelect = false;//	是否在编辑模式中选中
    public boolean isEditMode = false;//	是否在编辑模式
    public long updateTime;//	更新时间戳

    public int recommend;//0是正常，1是推荐，2是热更
    public int comicLastChapterPages;//当前章节的总页数
    public long lastReadTime;//最后阅读时间

    public int getComicLastChapterPages() {
        return comicLastChapterPages;
    }

    public long getLastReadTime() {
        return lastReadTime;
    }

    public int getType() {
        return type;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public boolean isHasUpdate() {
        return hasUpdate;
    }

    public void setComicLastChapterPages(int comicLastChapterPages) {
        this.comicLastChapterPages = comicLastChapterPages;
    }

    public void setLastReadTime(long lastReadTime) {
        this.lastReadTime = lastReadTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdateTime(int updateTime) {
        this.updateTime = updateTime;
    }
}
