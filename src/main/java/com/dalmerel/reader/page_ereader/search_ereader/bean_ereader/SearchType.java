/*
 * Int constants for search categories; SOURCE retention drops the annotation from compiled
 * classes, while the constants stay usable.
 */
package com.dalmerel.reader.page_ereader.search_ereader.bean_ereader;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SearchType {
    int ALL = 0; // 全部
    int CLASSIFY = 1; // 分类
    int TAG = 2; // 标签
    int BOOK = 3; // 书籍
    int ID = 4; // ID
}
