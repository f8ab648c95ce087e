/*
 * Declares no members of its own and only extends LoadingView.
 */
package com.dalmerel.reader.kotlin_ereader.ad_reader;

import app.mvp.LoadingView;

public interface RewardAdView extends LoadingView {
}
