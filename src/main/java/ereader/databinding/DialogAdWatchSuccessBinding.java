/*
 * Holds the views of the ad-watch-success dialog layout using view binding, with no expressions or
 * observers. inflate builds the view tree and passes it to bind, which looks up each required
 * child by id. Only when all five are found does bind construct the binding. The first id it
 * cannot find is reported in a NullPointerException.
 */
package ereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeButton;
import com.dalmerel.reader.R;

public final class DialogAdWatchSuccessBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ShapeButton btnWatchAgain;

  @NonNull
  public final ShapeConstraintLayout sclRoot;

  @NonNull
  public final TextView tvBigTitle;

  @NonNull
  public final TextView tvMinTitle;

  @NonNull
  public final ImageView watchSuccessClose;

  public DialogAdWatchSuccessBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeButton btnWatchAgain, @NonNull ShapeConstraintLayout sclRoot,
      @NonNull TextView tvBigTitle, @NonNull TextView tvMinTitle,
      @NonNull ImageView watchSuccessClose) {
    this.rootView = rootView;
    this.btnWatchAgain = btnWatchAgain;
    this.sclRoot = sclRoot;
    this.tvBigTitle = tvBigTitle;
    this.tvMinTitle = tvMinTitle;
    this.watchSuccessClose = watchSuccessClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdWatchSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout params, and attaching then
    // happens by hand. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.ereader_dialog_ad_watch_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdWatchSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming the view that was
    // missing. Views are checked in field order, and the first missing one stops the search.
    missingId: {
      id = R.id.btn_watch_again;
      ShapeButton btnWatchAgain = (ShapeButton) ViewBindings.findChildViewById(rootView, id);
      if (btnWatchAgain == null) {
        break missingId;
      }

      id = R.id.scl_root;
      ShapeConstraintLayout sclRoot = (ShapeConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (sclRoot == null) {
        break missingId;
      }

      id = R.id.tv_big_title;
      TextView tvBigTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBigTitle == null) {
        break missingId;
      }

      id = R.id.tv_min_title;
      TextView tvMinTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMinTitle == null) {
        break missingId;
      }

      id = R.id.watch_success_close;
      ImageView watchSuccessClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (watchSuccessClose == null) {
        break missingId;
      }

      // The cast requires the root of the layout to be a FrameLayout.
      return new DialogAdWatchSuccessBinding((FrameLayout) rootView, btnWatchAgain, sclRoot,
          tvBigTitle, tvMinTitle, watchSuccessClose);
    }
    // Example: if tv_big_title is missing, the first two lookups succeed and id holds
    // R.id.tv_big_title at the break. Its full resource name then ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
