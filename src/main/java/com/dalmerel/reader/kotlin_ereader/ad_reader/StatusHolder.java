/*
 * Keeps one int status on a shared instance created by the first getInstance call; the value is -1
 * until setStatus runs, and any int is accepted.
 */
package com.dalmerel.reader.kotlin_ereader.ad_reader;

public class StatusHolder {

    public static StatusHolder sInstance;
    public int status = -1;

    public static StatusHolder getInstance() {
        if (sInstance == null) {
            sInstance = new StatusHolder();
        }
        return sInstance;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

}
