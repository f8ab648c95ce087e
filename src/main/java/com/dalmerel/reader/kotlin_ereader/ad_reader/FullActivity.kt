/*
 * A full-screen activity that hosts a FullFragment. It sets up the immersive status bar and
 * inflates its view binding in initViews, and it attaches the fragment in onReady. An AdViewHolder
 * built around this activity serves as its presenter. Callers open it with start or launch, which
 * just fire a plain intent.
 */
package com.dalmerel.reader.kotlin_ereader.ad_reader

import android.content.Context
import android.content.Intent
import com.gyf.immersionbar.ImmersionBar
import com.dalmerel.reader.R
import com.dalmerel.reader.base_ereader.mvp_ereader.BaseMvpActivity
import ereader.databinding.ActivityFullBinding

class FullActivity :
    BaseMvpActivity<AdPageView>(),
    RewardAdView {

    companion object {

        const val NEW_TASK = 1
        const val DAILY_TASK = 3

        @JvmStatic
        fun start(context: Context) {
            launch(context)
        }

        fun launch(context: Context) {
            context.startActivity(Intent(context, FullActivity::class.java))
        }

        private fun inflateBinding(activity: FullActivity) : ActivityFullBinding =
            ActivityFullBinding.inflate(activity.layoutInflater)
    }

    /**
     * NONE skips locking, so the binding must only be touched from the main thread, where
     * initViews reads it.
     */
    val binding: ActivityFullBinding by lazy(LazyThreadSafetyMode.NONE) {
        inflateBinding(this)
    }

    override fun initPresenter(): AdPageView = AdViewHolder(this)

    override fun initViews() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()

        setContentView(binding.root)
    }

    override fun onReady() {
        super.onReady()

        // Replacing rather than adding keeps only one fragment in the container if onReady runs
        // again.
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, FullFragment.newInstance(true))
            .commit()
    }
}
