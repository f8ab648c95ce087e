package com.dalmerel.reader.kotlin_ereader.ui_ereader.mine_ereader.model_ereader

/**
 * One pass-card history row. The times are epoch milliseconds; type 1 is a special pass card.
 */
data class PassCardHistoryModel(
    val bookId: Long = 0,
    val bookIsOnline: Boolean = false,
    val title: String? = null,
    val detail: String? = null,
    val type: Int = 0,
    val createTime: Long = 0,
    val useTime: Long = 0,
    val expireTime: Long = 0
)
