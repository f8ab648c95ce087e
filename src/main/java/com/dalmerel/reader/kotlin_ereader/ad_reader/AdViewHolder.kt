package com.dalmerel.reader.kotlin_ereader.ad_reader

import app.mvp.BasePresenter

/**
 * AdView 包装器
 */
class AdViewHolder(view: RewardAdView) : BasePresenter<RewardAdView>(view), AdPageView
