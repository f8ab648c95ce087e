/*
 * Connects the profile screen's fields to its layout views and sends its four click targets to the
 * screen's onClick. The constructor looks up each required view in source, casts it, and assigns
 * it to the target's fields. Views that receive clicks are also kept here so unbind can detach
 * their listeners. unbind clears the target's fields and these listeners once; a second call
 * throws.
 */
package com.dalmerel.reader.page_ereader.mine_ereader;

import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.dalmerel.reader.R;

public class ProfileActivityEReader_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  public ProfileActivityEReader target;

  /**
   * The four clickable views are kept so unbind can remove their listeners after the target's
   * fields are cleared.
   */
  public View genderView;
  public View birthdayView;
  public View headView;
  public View saveView;

  public ProfileActivityEReader_ViewBinding(final ProfileActivityEReader target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of the wrong type, fails the binding here; the description string
    // names the field in that error.
    target.scScrollView = Utils.findRequiredViewAsType(source, R.id.scScrollView, "field 'scScrollView'", ScrollView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", AppCompatImageView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tvId, "field 'tvId'", AppCompatTextView.class);
    target.tvHintNickName = Utils.findRequiredViewAsType(source, R.id.tvHintNickName, "field 'tvHintNickName'", AppCompatTextView.class);
    target.etNickName = Utils.findRequiredViewAsType(source, R.id.etNickName, "field 'etNickName'", AppCompatEditText.class);
    // tvGender is both a bound field and a click target, so it is found once and then cast, and
    // the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.tvGender, "field 'tvGender' and method 'onClick'");
    target.tvGender = Utils.castView(view, R.id.tvGender, "field 'tvGender'", AppCompatTextView.class);
    genderView = view;
    // The debouncing listener ignores rapid repeat taps before passing the click to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBirthday, "field 'tvBirthday' and method 'onClick'");
    target.tvBirthday = Utils.castView(view, R.id.tvBirthday, "field 'tvBirthday'", AppCompatTextView.class);
    birthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvEmailAddress = Utils.findRequiredViewAsType(source, R.id.tvEmailAddress, "field 'tvEmailAddress'", AppCompatTextView.class);
    target.tvHintEmail = Utils.findRequiredViewAsType(source, R.id.tvHintEmail, "field 'tvHintEmail'", AppCompatTextView.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", AppCompatEditText.class);
    // clHead and tvSave only receive clicks and are not assigned to any field.
    view = Utils.findRequiredView(source, R.id.clHead, "method 'onClick'");
    headView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSave, "method 'onClick'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProfileActivityEReader target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the view fields so the screen no longer holds its views.
    target.scScrollView = null;
    target.ivHead = null;
    target.tvId = null;
    target.tvHintNickName = null;
    target.etNickName = null;
    target.tvGender = null;
    target.tvBirthday = null;
    target.tvEmailAddress = null;
    target.tvHintEmail = null;
    target.etEmail = null;

    // Detaches each listener, since each one holds a reference to the screen.
    genderView.setOnClickListener(null);
    genderView = null;
    birthdayView.setOnClickListener(null);
    birthdayView = null;
    headView.setOnClickListener(null);
    headView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
