/*
 * Gives typed access to the six views of the ad-watch retain dialog layout without the caller
 * running its own findViewById calls. inflate builds the view tree and passes it to bind. bind
 * looks up each required child by id and throws if any child is missing. The object keeps only
 * references, and the views stay in the hierarchy they were inflated into.
 */
package ereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeButton;
import com.dalmerel.reader.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AdWatchRetainDialogBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final ImageView retainClose;

  public final TextView retainSubtitle;

  public final TextView retainTitle;

  public final ShapeButton retainWatchAd;

  public final ShapeConstraintLayout sclRoot;

  public AdWatchRetainDialogBinding(FrameLayout rootView, ImageView retainClose,
      TextView retainSubtitle, TextView retainTitle,
      ShapeButton retainWatchAd, ShapeConstraintLayout sclRoot) {
    this.rootView = rootView;
    this.retainClose = retainClose;
    this.retainSubtitle = retainSubtitle;
    this.retainTitle = retainTitle;
    this.retainWatchAd = retainWatchAd;
    this.sclRoot = sclRoot;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static AdWatchRetainDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then adding the view by hand keeps root as the inflated layout and
    // not the parent. When attachToParent is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.ereader_dialog_ad_watch_retain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AdWatchRetainDialogBinding bind(View rootView) {
    int id;
    // Each step stores its id in id before testing the result, so a break leaves id naming the
    // first missing view. For example, if retain_title is absent, the message names retain_title
    // even though retain_close and retain_subtitle were found.
    missingId: {
      id = R.id.retain_close;
      ImageView retainClose = ViewBindings.findChildViewById(rootView, id);
      if (retainClose == null) {
        break missingId;
      }

      id = R.id.retain_subtitle;
      TextView retainSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (retainSubtitle == null) {
        break missingId;
      }

      id = R.id.retain_title;
      TextView retainTitle = ViewBindings.findChildViewById(rootView, id);
      if (retainTitle == null) {
        break missingId;
      }

      id = R.id.retain_watch_ad;
      ShapeButton retainWatchAd = ViewBindings.findChildViewById(rootView, id);
      if (retainWatchAd == null) {
        break missingId;
      }

      id = R.id.scl_root;
      ShapeConstraintLayout sclRoot = ViewBindings.findChildViewById(rootView, id);
      if (sclRoot == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a FrameLayout.
      return new AdWatchRetainDialogBinding((FrameLayout) rootView, retainClose, retainSubtitle,
          retainTitle, retainWatchAd, sclRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
