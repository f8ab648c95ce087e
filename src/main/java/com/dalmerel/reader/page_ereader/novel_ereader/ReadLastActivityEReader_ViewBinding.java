/*
 * Finds the tv_to_library view in the layout and sends its clicks, debounced, to the activity's
 * onClick, then detaches the listener on unbind. unbind may run only once, since it clears target.
 */
package com.dalmerel.reader.page_ereader.novel_ereader;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.dalmerel.reader.R;

public class ReadLastActivityEReader_ViewBinding extends Object implements Unbinder {
    public ReadLastActivityEReader target;

    /**
     * Kept only so unbind can remove its listener and drop the reference.
     */
    public View toLibraryView;

    public ReadLastActivityEReader_ViewBinding(ReadLastActivityEReader target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_to_library, "method 'onClick'");
        toLibraryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        ReadLastActivityEReader target = this.target;
        // The first call sets this.target to null before detaching, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        toLibraryView.setOnClickListener(null);
        toLibraryView = null;
    }
}
