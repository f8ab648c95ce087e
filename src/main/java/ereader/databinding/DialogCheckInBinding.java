/*
 * Binds the dialog_check_in layout to typed fields. inflate builds the layout without attaching
 * it, adds it to parent only on request and hands it to bind. bind looks up the five children by
 * id in a fixed order and stops at the first one missing, throwing with its name. Otherwise it
 * wraps them, with the root cast to FrameLayout.
 */
package ereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.dalmerel.reader.R;

/**
 * Holds the views of dialog_check_in. All five children are required.
 */
public final class DialogCheckInBinding implements ViewBinding {

  public final android.widget.FrameLayout rootView;

  public final ImageView dialogClose;

  public final ShapeConstraintLayout sbSign;

  public final TextView signButton;

  public final View adTip;

  public final RecyclerView signRv;

  public DialogCheckInBinding(android.widget.FrameLayout rootView, ImageView dialogClose,
      ShapeConstraintLayout sbSign, TextView signButton, View adTip, RecyclerView signRv) {
    this.rootView = rootView;
    this.dialogClose = dialogClose;
    this.sbSign = sbSign;
    this.signButton = signButton;
    this.adTip = adTip;
    this.signRv = signRv;
  }

  @Override
  public android.widget.FrameLayout getRoot() {
    // The return type is narrowed to FrameLayout, so callers get the root without casting.
    return rootView;
  }

  public static DialogCheckInBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself rather than parent, which bind
    // needs; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_check_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogCheckInBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.dialog_close;
      ImageView dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.sb_sign;
      ShapeConstraintLayout sbSign = ViewBindings.findChildViewById(rootView, id);
      if (sbSign == null) {
        break missingId;
      }

      // The sign button's text sits inside sb_sign.
      id = R.id.check_in;
      TextView signButton = ViewBindings.findChildViewById(rootView, id);
      if (signButton == null) {
        break missingId;
      }

      // The "watch an ad" mark over the button.
      id = R.id.tv_tips;
      View adTip = ViewBindings.findChildViewById(rootView, id);
      if (adTip == null) {
        break missingId;
      }

      id = R.id.sign_rv;
      RecyclerView signRv = ViewBindings.findChildViewById(rootView, id);
      if (signRv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type fails here
      // with a ClassCastException.
      return new DialogCheckInBinding((android.widget.FrameLayout) rootView, dialogClose, sbSign,
          signButton, adTip, signRv);
    }
    // getResourceName turns the numeric id into a readable name of the form package:type/entry,
    // such as one ending in id/sign_rv when the list is the view missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
