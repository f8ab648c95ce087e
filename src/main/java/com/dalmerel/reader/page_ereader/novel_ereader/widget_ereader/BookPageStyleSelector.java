/*
 * Shows page backgrounds in a horizontal list fed by the BookBackgroundManager singleton. Tapping
 * one stores its index in ReaderSettings and notifies a PageStyleListener. The adapter receives
 * data through a listener on the singleton. That listener is registered in initView and again on
 * attach, and cleared on detach, so the singleton does not keep feeding this view's adapter while
 * it is off screen.
 */
package com.dalmerel.reader.page_ereader.novel_ereader.widget_ereader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.BookBackgroundBean;

import app.readtask.BookBackgroundManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import ereader.databinding.PageStyleSelectorBinding;

import app.ereader.adapter.BackgroundAdapter;

import app.reader.prefs.ReaderSettings;

public class BookPageStyleSelector extends FrameLayout {

    public BackgroundAdapter adapter;
    public PageStyleListener styleListener;
    public PageStyleSelectorBinding binding;

    public BookPageStyleSelector(Context context) {
        super(context);

        initView(context);
    }

    public BookPageStyleSelector(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public BookPageStyleSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Register again, since an earlier detach may have cleared the singleton's listener.
        BookBackgroundManager.getInstance().setListener(adapter::setNewData);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        BookBackgroundManager.getInstance().clearListener();
    }

    public void setOnPageStyleChangeListener(PageStyleListener styleListener) {
        this.styleListener = styleListener;
    }

    /**
     * Highlights the row first, so the selection changes even with no listener set. The saved
     * value is the background's index in the manager's list, not the adapter position. For
     * example, if the tapped bean is the third background in the manager's list, 2 is stored
     * whatever its row.
     */
    public final void onStyleItemClick(BaseQuickAdapter viewHolder, View clickView, int position) {
        adapter.setSelectedPosition(position);

        BookBackgroundBean current = (BookBackgroundBean) adapter.getItem(position);
        int index = BookBackgroundManager.getInstance().indexOfBackground(current);
        ReaderSettings.getInstance().setPageStyleIndex(index);

        if (styleListener != null) {
            styleListener.onPageStyleChanged();
        }
    }

    /**
     * Runs from every constructor.
     */
    public final void initView(Context context) {
        binding = PageStyleSelectorBinding.inflate(LayoutInflater.from(context), this, true);

        // 背景列表
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapter = new BackgroundAdapter();
        binding.recyclerView.setAdapter(adapter);
        // With no item animator, setNewData and selection refreshes redraw rows without change
        // animations.
        binding.recyclerView.setItemAnimator(null);
        adapter.setOnItemClickListener(this::onStyleItemClick);
        // The listener is registered before loadBackgrounds, so the loaded list reaches the
        // adapter.
        BookBackgroundManager.getInstance().setListener(adapter::setNewData);
        BookBackgroundManager.getInstance().loadBackgrounds();
    }

    /**
     * Re-applies the selection to the current data. It is a no-op if initView has not created the
     * adapter.
     */
    public void refreshSelected() {
        if (adapter != null) {
            adapter.refreshSelection(adapter.getData(), true);
        }
    }

    public interface PageStyleListener {

        void onPageStyleChanged();
    }
}
