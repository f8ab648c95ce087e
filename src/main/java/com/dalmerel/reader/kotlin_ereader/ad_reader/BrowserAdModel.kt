/*
 * Pending browser ad: address, domain id, and whether it was already shown.
 */
package com.dalmerel.reader.kotlin_ereader.ad_reader

data class BrowserAdModel(
    /**
     * 地址
     */
    val adUrl: String? = null,
    val domainId: Int? = null,
    /**
     * 此广告是否被使用过
     */
    var used: Boolean = false
)
