/*
 * Describes one chapter archive to fetch. It holds the chapter number, url and name, a crc value,
 * an encryption version and an unzip code, plus an unlock type that can be absent. The values come
 * from setters and are read back through getters, with no checks or conversion.
 */
package com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader;

import com.dalmerel.reader.base_ereader.beans_ereader.ViewBean;

public class ZipUrlBean implements ViewBean {
    private int chapter;
    private int encryptVersion;
    /**
     * A long, so values above Integer.MAX_VALUE fit without turning negative.
     */
    private long crc;
    private String unzipCode;
    private String url;
    private String name;
    /**
     * A boxed Integer, unlike the other numeric fields, so it can be null when unset. Unboxing the
     * result of getUnlockType into an int then throws NullPointerException.
     */
    private Integer unlockType;

    public int getChapter() {
        return chapter;
    }

    public void setChapter(int chapter) {
        this.chapter = chapter;
    }

    public long getCrc() {
        return crc;
    }

    public void setCrc(long crc) {
        this.crc = crc;
    }

    public int getEncryptVersion() {
        return encryptVersion;
    }

    public void setEncryptVersion(int encryptVersion) {
        this.encryptVersion = encryptVersion;
    }

    public String getUnzipCode() {
        return unzipCode;
    }

    public void setUnzipCode(String unzipCode) {
        this.unzipCode = unzipCode;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getUnlockType() {
        return this.unlockType;
    }

    public void setUnlockType(Integer unlockType) {
     this.unlockType = unlockType;
    }
}
