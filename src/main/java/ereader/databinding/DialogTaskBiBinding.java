/*
 * Gives typed access to a dialog layout's root frame and its single text view, either by inflating
 * the layout or by binding an existing view.
 */
package ereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalmerel.reader.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class DialogTaskBiBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final TextView tvCco;

  public DialogTaskBiBinding(FrameLayout rootView, TextView tvCco) {
    this.rootView = rootView;
    this.tvCco = tvCco;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static DialogTaskBiBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates the view detached and adds it afterwards, so attachToParent set to true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_task_bi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogTaskBiBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tv_cco;
      TextView tvCco = (TextView) ViewBindings.findChildViewById(rootView, id);
      // A missing view leaves the labelled block and fails with a message naming the absent id's
      // resource.
      if (tvCco == null) {
        break missingId;
      }

      return new DialogTaskBiBinding((FrameLayout) rootView, tvCco);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
