/*
 * Looks up the book detail screen's views inside a given root view, stores them in the activity's
 * fields, and sends the clicks of ten of those views to the activity's single onViewClicked
 * handler. The constructor does every lookup and listener setup in one pass and throws if a
 * required id is missing or has an unexpected view class. The binding keeps its own reference to
 * each clickable view so that unbind can detach the listeners later. It also holds the target
 * activity until unbind clears it, so a second unbind call fails.
 */
package com.dalmerel.reader.page_ereader.novel_ereader;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.widgets_ereader.DrawerLayoutCatalogView;
import com.dalmerel.reader.base_ereader.widgets_ereader.EmptyErrorView;
import com.dalmerel.reader.base_ereader.widgets_ereader.ExpandableTextView;
import com.dalmerel.reader.base_ereader.widgets_ereader.RatingBar;
import com.opensource.svgaplayer.SVGAImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class BookDetailActivityEReader_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills and later clears; it becomes null in unbind, and that
   * null is how a repeated unbind is detected.
   */
  public BookDetailActivityEReader target;

  /**
   * This field and the nine below keep the clickable views on the binding itself, so unbind can
   * still reach them after the activity's fields are nulled; ivClose and clCatalog are held only
   * here, with no activity field.
   */
  public View viewTvStartRead;

  public View viewTvIntro;

  public View viewSvImage;

  public View viewIvLikeAdd;

  public View viewIvLikeDel;

  public View viewLlRefresh;

  public View viewDownloadContainer;

  public View viewIvShare;

  public View viewIvClose;

  public View viewClCatalog;

  /**
   * Each lookup searches source by resource id; the quoted description names the field or method
   * and is used only in the exception message when the id is absent or the view's class does not
   * match.
   */
  public BookDetailActivityEReader_ViewBinding(final BookDetailActivityEReader target, View source) {
    this.target = target;

    View view;
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.emptyErrorView = Utils.findRequiredViewAsType(source, R.id.empty_error_view, "field 'emptyErrorView'", EmptyErrorView.class);
    // Clickable views take two steps: an untyped lookup whose result is kept for the listener,
    // then a cast for the typed activity field, so both refer to the same instance.
    view = Utils.findRequiredView(source, R.id.tvStartRead, "field 'tvStartRead' and method 'onViewClicked'");
    target.tvStartRead = Utils.castView(view, R.id.tvStartRead, "field 'tvStartRead'", TextView.class);
    viewTvStartRead = view;
    // Every listener forwards to the same onViewClicked, so the activity must tell the sources
    // apart by the clicked view's id; the debouncing base class ignores repeat taps that arrive
    // too quickly after one another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTypes = Utils.findRequiredViewAsType(source, R.id.tvTypes, "field 'tvTypes'", TextView.class);
    target.tvSeeNum = Utils.findRequiredViewAsType(source, R.id.tvSeeNum, "field 'tvSeeNum'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvIntro, "field 'tvIntro' and method 'onViewClicked'");
    target.tvIntro = Utils.castView(view, R.id.tvIntro, "field 'tvIntro'", ExpandableTextView.class);
    viewTvIntro = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tvBookName, "field 'tvBookName'", TextView.class);
    target.tvStateName = Utils.findRequiredViewAsType(source, R.id.tvStateName, "field 'tvStateName'", TextView.class);
    target.tvChaptersTotal = Utils.findRequiredViewAsType(source, R.id.tvChaptersTotal, "field 'tvChaptersTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.svImage, "field 'svImage' and method 'onViewClicked'");
    target.svImage = Utils.castView(view, R.id.svImage, "field 'svImage'", SVGAImageView.class);
    viewSvImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLikeAdd, "field 'ivLikeAdd' and method 'onViewClicked'");
    target.ivLikeAdd = Utils.castView(view, R.id.ivLikeAdd, "field 'ivLikeAdd'", ImageView.class);
    viewIvLikeAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLikeDel, "field 'ivLikeDel' and method 'onViewClicked'");
    target.ivLikeDel = Utils.castView(view, R.id.ivLikeDel, "field 'ivLikeDel'", ImageView.class);
    viewIvLikeDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The banner field is bound to the mViewPage id, so the layout id and the field name differ
    // here.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.mViewPage, "field 'mBanner'", Banner.class);
    target.rvTags = Utils.findRequiredViewAsType(source, R.id.rvTags, "field 'rvTags'", RecyclerView.class);
    target.clTags = Utils.findRequiredViewAsType(source, R.id.clTags, "field 'clTags'", ConstraintLayout.class);
    target.clIntro = Utils.findRequiredViewAsType(source, R.id.clIntro, "field 'clIntro'", ConstraintLayout.class);
    target.recommendRecyclerView = Utils.findRequiredViewAsType(source, R.id.recommendRecyclerView, "field 'recommendRecyclerView'", RecyclerView.class);
    target.tvSimilarBooks = Utils.findRequiredViewAsType(source, R.id.tvSimilarBooks, "field 'tvSimilarBooks'", TextView.class);
    target.dlDrawerLayoutCatalogView = Utils.findRequiredViewAsType(source, R.id.dlDrawerLayoutCatalogView, "field 'dlDrawerLayoutCatalogView'", DrawerLayoutCatalogView.class);
    target.dlDrawerLayout = Utils.findRequiredViewAsType(source, R.id.dlDrawerLayout, "field 'dlDrawerLayout'", DrawerLayout.class);
    // The field named tvToolbar is typed as a Toolbar, not a text view.
    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tvToolbar, "field 'tvToolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.clTitle = Utils.findRequiredViewAsType(source, R.id.clTitle, "field 'clTitle'", ConstraintLayout.class);
    // viewLine stays a plain View because no cast is requested for it.
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", AppCompatTextView.class);
    target.tvAdventureNum = Utils.findRequiredViewAsType(source, R.id.tvAdventureNum, "field 'tvAdventureNum'", AppCompatTextView.class);
    target.rbStar = Utils.findRequiredViewAsType(source, R.id.rbStar, "field 'rbStar'", RatingBar.class);
    // llRefresh is both a typed field and a click source, wired the same way as tvStartRead above.
    view = Utils.findRequiredView(source, R.id.llRefresh, "field 'llRefresh' and method 'onViewClicked'");
    target.llRefresh = Utils.castView(view, R.id.llRefresh, "field 'llRefresh'", LinearLayoutCompat.class);
    viewLlRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.clChapterOneContent = Utils.findRequiredViewAsType(source, R.id.clChapterOneContent, "field 'clChapterOneContent'", ConstraintLayout.class);
    target.llTypes = Utils.findRequiredViewAsType(source, R.id.llTypes, "field 'llTypes'", LinearLayoutCompat.class);
    target.llPercent = Utils.findRequiredViewAsType(source, R.id.llPercent, "field 'llPercent'", LinearLayoutCompat.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tvPercent, "field 'tvPercent'", AppCompatTextView.class);
    target.tvScoreTextView = Utils.findRequiredViewAsType(source, R.id.tvScoreTextView, "field 'tvScoreTextView'", TextView.class);
    // Both the lookup and the cast use the fl_download_container id, while the activity field is
    // called downloadContainer.
    view = Utils.findRequiredView(source, R.id.fl_download_container, "field 'downloadContainer' and method 'onViewClicked'");
    target.downloadContainer = Utils.castView(view, R.id.fl_download_container, "field 'downloadContainer'", FrameLayout.class);
    viewDownloadContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivShare, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.ivShare, "field 'ivShare'", ImageView.class);
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ivClose is looked up only to receive clicks; no activity field holds it, so only viewIvClose
    // refers to it afterwards.
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onViewClicked'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // clCatalog is the tenth and last click source, also kept only in this binding's field.
    view = Utils.findRequiredView(source, R.id.clCatalog, "method 'onViewClicked'");
    viewClCatalog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Releases the activity's view references and detaches all ten click listeners; the anonymous
   * listeners capture the activity, so removing them stops the views from holding it.
   */
  @Override
  public void unbind() {
    BookDetailActivityEReader target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared first, so the binding gives up its own reference to the activity while
    // the local copy is still used for the resets below.
    this.target = null;

    // Only fields that the constructor assigned are reset; ivClose and clCatalog have no activity
    // field to clear.
    target.smartRefreshLayout = null;
    target.emptyErrorView = null;
    target.tvStartRead = null;
    target.tvTypes = null;
    target.tvSeeNum = null;
    target.tvScore = null;
    target.tvIntro = null;
    target.tvBookName = null;
    target.tvStateName = null;
    target.tvChaptersTotal = null;
    target.svImage = null;
    target.ivLikeAdd = null;
    target.ivLikeDel = null;
    target.mBanner = null;
    target.rvTags = null;
    target.clTags = null;
    target.clIntro = null;
    target.recommendRecyclerView = null;
    target.tvSimilarBooks = null;
    target.dlDrawerLayoutCatalogView = null;
    target.dlDrawerLayout = null;
    target.tvToolbar = null;
    target.tvTitle = null;
    target.clTitle = null;
    target.viewLine = null;
    target.nestedScrollView = null;
    target.tvContent = null;
    target.tvAdventureNum = null;
    target.rbStar = null;
    target.llRefresh = null;
    target.clChapterOneContent = null;
    target.llTypes = null;
    target.llPercent = null;
    target.tvPercent = null;
    target.tvScoreTextView = null;
    target.downloadContainer = null;
    target.tvDiscount = null;
    target.ivShare = null;

    // Listeners are removed through the binding's stored views, which are still set even though
    // the activity fields were just nulled.
    viewTvStartRead.setOnClickListener(null);
    viewTvStartRead = null;
    viewTvIntro.setOnClickListener(null);
    viewTvIntro = null;
    viewSvImage.setOnClickListener(null);
    viewSvImage = null;
    viewIvLikeAdd.setOnClickListener(null);
    viewIvLikeAdd = null;
    viewIvLikeDel.setOnClickListener(null);
    viewIvLikeDel = null;
    viewLlRefresh.setOnClickListener(null);
    viewLlRefresh = null;
    viewDownloadContainer.setOnClickListener(null);
    viewDownloadContainer = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewClCatalog.setOnClickListener(null);
    viewClCatalog = null;
  }
}
