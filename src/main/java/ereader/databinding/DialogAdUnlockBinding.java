/*
 * Binds the ereader_dialog_ad_unlock layout as a ViewBinding; its top view is a FrameLayout
 * holding an unlock button, a text view and a close image. inflate builds the tree and passes it
 * to bind. bind finds the three children by id and throws a NullPointerException naming the first
 * one that is absent.
 */
package ereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeButton;
import com.dalmerel.reader.R;

public final class DialogAdUnlockBinding implements ViewBinding {

  public final android.widget.FrameLayout rootView;

  public final ShapeButton btnUnlockAd;

  public final TextView tvUnlockAd;

  public final ImageView unlockClose;

  public DialogAdUnlockBinding(android.widget.FrameLayout rootView,
      ShapeButton btnUnlockAd, TextView tvUnlockAd,
      ImageView unlockClose) {
    this.rootView = rootView;
    this.btnUnlockAd = btnUnlockAd;
    this.tvUnlockAd = tvUnlockAd;
    this.unlockClose = unlockClose;
  }

  @Override
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  public static DialogAdUnlockBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens through addView, so attachToParent
    // true with a null parent throws.
    View root = inflater.inflate(R.layout.ereader_dialog_ad_unlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogAdUnlockBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it naming the view just searched. Lookups
      // run in field order, so if all three views are missing the error names btn_unlock_ad.
      id = R.id.btn_unlock_ad;
      ShapeButton btnUnlockAd = ViewBindings.findChildViewById(rootView, id);
      if (btnUnlockAd == null) {
        break missingId;
      }

      id = R.id.tv_unlock_ad;
      TextView tvUnlockAd = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockAd == null) {
        break missingId;
      }

      id = R.id.unlock_close;
      ImageView unlockClose = ViewBindings.findChildViewById(rootView, id);
      if (unlockClose == null) {
        break missingId;
      }

      return new DialogAdUnlockBinding((android.widget.FrameLayout) rootView, btnUnlockAd,
          tvUnlockAd, unlockClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
