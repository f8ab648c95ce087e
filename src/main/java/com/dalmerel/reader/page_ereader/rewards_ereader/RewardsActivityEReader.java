/*
 * Shows a rewards screen by loading the URL from the launching intent into a RewardsFragment
 * placed in the layout's fragment container; no presenter is supplied.
 */
package com.dalmerel.reader.page_ereader.rewards_ereader;

import com.dalmerel.reader.base_ereader.mvp_ereader.BaseMvpActivity;
import app.mvp.DisposableManager;

public class RewardsActivityEReader extends BaseMvpActivity<DisposableManager> {

    @Override
    public DisposableManager initPresenter() {
        return null;
    }

    @Override
    public void initViews() {
        setContentView(com.dalmerel.reader.R.layout.ereader_activity_rewards);
    }

    @Override
    public void onReady() {
        super.onReady();
        // Is null when the intent carries no "url" extra, and is handed on unchanged.
        String url = getIntent().getStringExtra("url");
        RewardsFragment fragment = new RewardsFragment();
        fragment.setCustomUrl(url);
        // Replace swaps out whatever fragment already sits in the container.
        getSupportFragmentManager().beginTransaction()
                .replace(com.dalmerel.reader.R.id.fragment_container, fragment)
                .commit();
    }

}
