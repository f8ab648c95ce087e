/*
 * Connects the share sheet's layout to an XShare.Builder. The constructor looks up each required
 * view by id and casts it to the type of the matching builder field. It also gives the Facebook,
 * Instagram, WhatsApp, copy-link and close views a click listener that calls the builder method of
 * the same role. Those five clickable views are also kept in fields of this object, so unbind can
 * detach their listeners later. unbind works once: it clears the builder's view fields and the
 * listeners, and a second call throws IllegalStateException.
 */
package com.dalmerel.reader.page_ereader.share_ereader;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.dalmerel.reader.R;

public class XShare$Builder_ViewBinding implements Unbinder {
  /**
   * Builder that receives the views; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  public XShare.Builder target;

  /**
   * Kept only so unbind can remove the listener; the next four fields follow the same pattern for
   * their views.
   */
  public View facebookView;

  public View instagramView;

  public View whatsAppView;

  public View copyLinkView;

  public View closeView;

  /**
   * The Utils lookups throw when an id is missing or the widget has the wrong type, and the quoted
   * field text goes into the error message, so the inflated layout must contain all ten ids.
   */
  public XShare$Builder_ViewBinding(XShare.Builder target, View source) {
    this.target = target;

    View view;
    target.mBookName = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mBookName'", TextView.class);
    target.mBookType = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mBookType'", TextView.class);
    target.mBookStatus = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mBookStatus'", TextView.class);
    target.mBookImage = (ImageView) Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mBookImage'", ImageView.class);
    // Lookup and cast are separate steps because the same view both fills a field and gets a click
    // listener; the description string names both for the error message.
    view = Utils.findRequiredView(source, R.id.tv_facebook, "field 'mFacebook' and method 'shareFacebook'");
    target.mFacebook = (TextView) Utils.castView(view, R.id.tv_facebook, "field 'mFacebook'", TextView.class);
    facebookView = view;
    // DebouncingOnClickListener ignores rapid repeated clicks, so a double tap does not start the
    // share twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.shareFacebook();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_instagram, "field 'mInstagram' and method 'shareInstagram'");
    target.mInstagram = (TextView) Utils.castView(view, R.id.tv_instagram, "field 'mInstagram'", TextView.class);
    instagramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.shareInstagram();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_whatsapp, "field 'mWhatsApp' and method 'shareWhatsApp'");
    target.mWhatsApp = (TextView) Utils.castView(view, R.id.tv_whatsapp, "field 'mWhatsApp'", TextView.class);
    whatsAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.shareWhatsApp();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy_link, "field 'mCopyLink' and method 'copyLink'");
    target.mCopyLink = (TextView) Utils.castView(view, R.id.tv_copy_link, "field 'mCopyLink'", TextView.class);
    copyLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.copyLink();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mClose' and method 'close'");
    target.mClose = (ImageView) Utils.castView(view, R.id.iv_close, "field 'mClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.close();
      }
    });
    // Looked up only for its background, so it gets no listener and no companion field here.
    target.mContentBackground = Utils.findRequiredView(source, R.id.v_content_background, "field 'mContentBackground'");
  }

  @Override
  public void unbind() {
    XShare.Builder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before anything else, so a failure further down still leaves later calls
    // hitting the already-cleared check.
    this.target = null;

    target.mBookName = null;
    target.mBookType = null;
    target.mBookStatus = null;
    target.mBookImage = null;
    target.mFacebook = null;
    target.mInstagram = null;
    target.mWhatsApp = null;
    target.mCopyLink = null;
    target.mClose = null;
    target.mContentBackground = null;

    // Listeners are removed because each one captures target; leaving them would keep the builder
    // reachable from the views.
    facebookView.setOnClickListener(null);
    facebookView = null;
    instagramView.setOnClickListener(null);
    instagramView = null;
    whatsAppView.setOnClickListener(null);
    whatsAppView = null;
    copyLinkView.setOnClickListener(null);
    copyLinkView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
