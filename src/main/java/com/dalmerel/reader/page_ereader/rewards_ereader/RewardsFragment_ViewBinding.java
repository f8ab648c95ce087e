/*
 * Looks up a fragment's web view, progress bar and empty/error view inside its root view and
 * stores them in the fragment's fields, then clears those fields on unbind. The constructor has to
 * run before the fragment reads the fields. unbind works once only: a second call finds target
 * already null and throws.
 */
package com.dalmerel.reader.page_ereader.rewards_ereader;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.widgets_ereader.EmptyErrorView;

public class RewardsFragment_ViewBinding implements Unbinder {
    public RewardsFragment target;

    public RewardsFragment_ViewBinding(RewardsFragment rewardsFragment, View view) {
        this.target = rewardsFragment;
        // Butter Knife's lookup throws when the id is absent or the view has another type, and
        // uses the quoted field name in that message.
        rewardsFragment.mWvView = (WebView) Utils.findRequiredViewAsType(view, R.id.wvView, "field 'mWvView'", WebView.class);
        rewardsFragment.loadingBar = (ProgressBar) Utils.findRequiredViewAsType(view, R.id.progressBar, "field 'loadingBar'", ProgressBar.class);
        rewardsFragment.emptyErrorView = (EmptyErrorView) Utils.findRequiredViewAsType(view, R.id.empty_error_view, "field 'emptyErrorView'", EmptyErrorView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        RewardsFragment rewardsFragment = this.target;
        if (rewardsFragment != null) {
            this.target = null;
            rewardsFragment.mWvView = null;
            rewardsFragment.loadingBar = null;
            rewardsFragment.emptyErrorView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
