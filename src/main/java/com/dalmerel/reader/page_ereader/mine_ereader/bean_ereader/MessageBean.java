/*
 * Holds one inbox message for display: its id, title, content, cover image, link, time, a numeric
 * push type, and two flags. It implements ViewBean, which lets it be handled through that shared
 * type wherever the base package expects one.
 */
package com.dalmerel.reader.page_ereader.mine_ereader.bean_ereader;

import com.dalmerel.reader.base_ereader.beans_ereader.ViewBean;

public class MessageBean implements ViewBean {
    private String cover;
    /**
     * hasRead and isSelected both default to false and change only through their setters.
     */
    private boolean hasRead;
    private int id;
    /**
     * The selection flag is stored on the message itself, so it moves with this object and is not
     * kept in a separate selection set.
     */
    private boolean isSelected;
    private String link;
    private String notifyContent;
    /**
     * notifyTime is a long that is stored and returned unchanged, with no formatting in this
     * class.
     */
    private long notifyTime;
    private String notifyTitle;
    /**
     * pushMessageType is a plain int; this class does not restrict which values it may hold.
     */
    private int pushMessageType;

    public String getCover() {
        return this.cover;
    }

    public int getId() {
        return this.id;
    }

    public String getLink() {
        return this.link;
    }

    public String getNotifyContent() {
        return this.notifyContent;
    }

    public long getNotifyTime() {
        return this.notifyTime;
    }

    public String getNotifyTitle() {
        return this.notifyTitle;
    }

    public int getPushMessageType() {
        return this.pushMessageType;
    }

    public boolean isHasRead() {
        return this.hasRead;
    }

    /**
     * Follows the boolean property naming isSelected and setSelected, while the read flag uses
     * isHasRead and setHasRead.
     */
    public boolean isSelected() {
        return this.isSelected;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setHasRead(boolean hasRead) {
        this.hasRead = hasRead;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setNotifyContent(String notifyContent) {
        this.notifyContent = notifyContent;
    }

    public void setNotifyTime(long notifyTime) {
        this.notifyTime = notifyTime;
    }

    public void setNotifyTitle(String notifyTitle) {
        this.notifyTitle = notifyTitle;
    }

    public void setPushMessageType(int pushMessageType) {
        this.pushMessageType = pushMessageType;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
