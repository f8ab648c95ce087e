/*
 * Links a ScrollSpeedSetterView to the views of its layout and later removes that link. The
 * constructor finds each id under the given view, casts it and stores it in the dialog's fields,
 * and points the exit and claim buttons at the dialog's methods. unbind nulls those fields and
 * detaches the click handlers, and it may run only once.
 */
package com.dalmerel.reader.page_ereader.novel_ereader.widget_ereader;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalmerel.reader.R;

public class ScrollSpeedSetterView_ViewBinding implements Unbinder {
    public ScrollSpeedSetterView target;
    /**
     * The button views are kept so that unbind can remove their click listeners.
     */
    public View exitView;
    public View claimView;

    public ScrollSpeedSetterView_ViewBinding(ScrollSpeedSetterView target, View view) {
        this.target = target;
        // Each lookup throws if the id is missing from the layout or has a different type, so
        // dropping or retyping a view in the layout fails here, at bind time.
        target.mSubtract = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_subtract, "field 'mSubtract'", TextView.class);
        target.mAdd = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_add, "field 'mAdd'", TextView.class);
        target.seekBarReadSpeed = (SeekBar) Utils.findRequiredViewAsType(view, R.id.seek_bar_read_speed, "field 'seekBarReadSpeed'", SeekBar.class);
        target.llBg = (LinearLayoutCompat) Utils.findRequiredViewAsType(view, R.id.ll_bg, "field 'llBg'", LinearLayoutCompat.class);
        View exitRequiredView = Utils.findRequiredView(view, R.id.tv_exit, "field 'tvExit' and method 'exit'");
        target.tvExit = (AppCompatTextView) Utils.castView(exitRequiredView, R.id.tv_exit, "field 'tvExit'", AppCompatTextView.class);
        exitView = exitRequiredView;
        // The debouncing listener ignores a click that comes right after an earlier one, so a
        // quick double tap reaches exit or claim only once.
        exitRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.exit(v);
            }
        });
        View claimRequiredView = Utils.findRequiredView(view, R.id.tv_claim, "field 'tvClaim' and method 'claim'");
        target.tvClaim = (AppCompatTextView) Utils.castView(claimRequiredView, R.id.tv_claim, "field 'tvClaim'", AppCompatTextView.class);
        claimView = claimRequiredView;
        claimRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.claim(v);
            }
        });
    }

    @Override
    public void unbind() {
        ScrollSpeedSetterView view = target;
        // target is set to null below, so a second unbind call fails here.
        if (view == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        view.mSubtract = null;
        view.mAdd = null;
        view.seekBarReadSpeed = null;
        view.llBg = null;
        view.tvExit = null;
        view.tvClaim = null;
        // Clearing the listeners means the button views stop referencing the dialog.
        exitView.setOnClickListener(null);
        exitView = null;
        claimView.setOnClickListener(null);
        claimView = null;
    }
}
