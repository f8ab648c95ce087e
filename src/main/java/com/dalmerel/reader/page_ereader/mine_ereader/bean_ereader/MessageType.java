/*
 * Defines three int constants for message kinds: NOTIFICATION 0, MESSAGE 1 and AUTHOR_NOTIFICATION
 * 2.
 */
package com.dalmerel.reader.page_ereader.mine_ereader.bean_ereader;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention means the annotation is dropped at compile time and cannot be read by
 * reflection, while the constants remain usable as plain ints.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface MessageType {
    public static final int AUTHOR_NOTIFICATION = 2;
    public static final int MESSAGE = 1;
    public static final int NOTIFICATION = 0;
}
