/*
 * Binds five views of the search screen into the activity's fields and connects the cancel button
 * to onViewClicked through a debouncing click listener. unbind undoes both: it nulls the fields
 * and removes the listener. The constructor must run before the activity reads those fields, and
 * unbind works only once, because a second call finds target null and throws.
 */
package com.dalmerel.reader.page_ereader.search_ereader;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.widgets_ereader.EmptyErrorView;
import com.dalmerel.reader.page_ereader.search_ereader.widget_ereader.SearchInputView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SearchActivityEReader_ViewBinding implements Unbinder {
    public SearchActivityEReader target;
    /**
     * Kept so unbind can remove the click listener it set.
     */
    public View cancelView;

    public SearchActivityEReader_ViewBinding(final SearchActivityEReader searchActivityEReader, View view) {
        this.target = searchActivityEReader;
        searchActivityEReader.mRefreshHintLayout = (SmartRefreshLayout) Utils.findRequiredViewAsType(view, R.id.srl_refresh_hint, "field 'mRefreshHintLayout'", SmartRefreshLayout.class);
        searchActivityEReader.mRefreshRecommendLayout = (SmartRefreshLayout) Utils.findRequiredViewAsType(view, R.id.srl_refresh_recommend, "field 'mRefreshRecommendLayout'", SmartRefreshLayout.class);
        searchActivityEReader.mRefreshResultLayout = (SmartRefreshLayout) Utils.findRequiredViewAsType(view, R.id.srl_refresh_result, "field 'mRefreshResultLayout'", SmartRefreshLayout.class);
        searchActivityEReader.emptyErrorView = (EmptyErrorView) Utils.findRequiredViewAsType(view, R.id.empty_error_view, "field 'emptyErrorView'", EmptyErrorView.class);
        searchActivityEReader.mSearchInput = (SearchInputView) Utils.findRequiredViewAsType(view, R.id.search_input, "field 'mSearchInput'", SearchInputView.class);
        // The quoted method name only labels the exception thrown when the view is missing.
        View cancel = Utils.findRequiredView(view, R.id.tv_cancel, "method 'onViewClicked'");
        this.cancelView = cancel;
        // Butter Knife's debouncing listener ignores extra clicks until it re-enables itself, so a
        // quick double tap calls finish once.
        cancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                searchActivityEReader.onViewClicked(view2);
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        SearchActivityEReader searchActivityEReader = this.target;
        if (searchActivityEReader != null) {
            this.target = null;
            searchActivityEReader.mRefreshHintLayout = null;
            searchActivityEReader.mRefreshRecommendLayout = null;
            searchActivityEReader.mRefreshResultLayout = null;
            searchActivityEReader.emptyErrorView = null;
            searchActivityEReader.mSearchInput = null;
            // The anonymous listener holds the activity, so detaching it stops the view from
            // keeping the activity alive after unbind.
            this.cancelView.setOnClickListener(null);
            this.cancelView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
