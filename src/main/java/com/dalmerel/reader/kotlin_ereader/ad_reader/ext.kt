/*
 * Shorthands that start a coroutine in the receiver scope on the Main or IO dispatcher, returning
 * its Job.
 */
package com.dalmerel.reader.kotlin_ereader.ad_reader

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun CoroutineScope.launchMain(
    block: suspend CoroutineScope.() -> Unit
) = launch(Dispatchers.Main) { block() }

fun CoroutineScope.launchIO(
    block: suspend CoroutineScope.() -> Unit
) = launch(Dispatchers.IO) { block() }
