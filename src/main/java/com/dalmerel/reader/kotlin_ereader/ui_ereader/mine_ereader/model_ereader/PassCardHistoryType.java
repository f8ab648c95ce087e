/*
 * Defines three constants, RECEIVED, CONSUMPTION and EXPIRE, and exposes them in declaration order
 * through a Kotlin EnumEntries list built once from values().
 */
package com.dalmerel.reader.kotlin_ereader.ui_ereader.mine_ereader.model_ereader;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PassCardHistoryType {
    RECEIVED,
    CONSUMPTION,
    EXPIRE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<PassCardHistoryType> getEntries() {
        return $ENTRIES;
    }
}
