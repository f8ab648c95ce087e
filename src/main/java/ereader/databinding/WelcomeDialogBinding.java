/*
 * Abstract binding for a welcome dialog with title and content texts plus continue and reject
 * buttons. inflate inflates its layout with no parent and returns the subclass instance that fills
 * these fields.
 */
package ereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeTextView;
import com.dalmerel.reader.R;

public abstract class WelcomeDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView contentText;

  @NonNull
  public final ShapeTextView continueButton;

  @NonNull
  public final ShapeTextView rejectButton;

  @NonNull
  public final TextView titleText;

  /**
   * contentText comes before titleText here, unlike the field order, so both TextView arguments
   * must be passed in this order.
   */
  public WelcomeDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView contentText, TextView titleText, ShapeTextView continueButton,
      ShapeTextView rejectButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentText = contentText;
    this.titleText = titleText;
    this.continueButton = continueButton;
    this.rejectButton = rejectButton;
  }

  @NonNull
  public static WelcomeDialogBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    return ViewDataBinding.<WelcomeDialogBinding>inflateInternal(inflater, R.layout.ereader_welcome_dialog, null, false, component);
  }

  @NonNull
  public static WelcomeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Unlike the other inflate overloads in this package, this one forwards the default component
    // instead of null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

}
