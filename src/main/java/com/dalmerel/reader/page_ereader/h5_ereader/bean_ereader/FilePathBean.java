package com.dalmerel.reader.page_ereader.h5_ereader.bean_ereader;

/**
 * Result of an image upload: where the server stored it.
 */
public class FilePathBean {
    private String fullPath;

    public String getFullPath() {
        return fullPath;
    }
}
