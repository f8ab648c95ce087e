/*
 * Pairs a product's local price text with its currency, both as strings.
 */
package com.dalmerel.reader.base_ereader.billing_ereader.bean

data class ProductLocalPriceBeans(
    val localProductPrice: String,
    val localProductCurrency: String
    )
