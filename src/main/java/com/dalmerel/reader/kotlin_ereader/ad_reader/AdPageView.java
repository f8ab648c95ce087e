/*
 * Declares no members of its own and only extends DisposableManager.
 */
package com.dalmerel.reader.kotlin_ereader.ad_reader;

import app.mvp.DisposableManager;

public interface AdPageView extends DisposableManager {
}
