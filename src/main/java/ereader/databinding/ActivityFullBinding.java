/*
 * Wraps the activity_full layout, whose top view is a FrameLayout, in a ViewBinding: both inflate
 * overloads build the view tree and hand it to bind, which wraps the top view without looking up
 * any children.
 */
package ereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.dalmerel.reader.R;

public final class ActivityFullBinding implements ViewBinding {

  public final android.widget.FrameLayout rootView;

  public final android.widget.FrameLayout root;

  public ActivityFullBinding(android.widget.FrameLayout rootView,
      android.widget.FrameLayout root) {
    this.rootView = rootView;
    this.root = root;
  }

  @Override
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityFullBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityFullBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by the addView below, so
    // attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.activity_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityFullBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This cast throws ClassCastException if the view is not a FrameLayout; both fields then hold
    // the same view.
    android.widget.FrameLayout root = (android.widget.FrameLayout) rootView;

    return new ActivityFullBinding((android.widget.FrameLayout) rootView, root);
  }
}
