/*
 * Immutable pairing of a list of UUID strings with a nullable user ID.
 */
package com.dalmerel.reader.base_ereader.web2app.beans

data class Web2AppUuid(
    val uuidList: List<String>,
    val userId: Int?
)
