/*
 * Connects a welcome-screen activity to its layout. The constructor finds each required view by id
 * under the given root view and assigns it to the activity's fields. It also sends clicks from six
 * views to the activity's onViewClicked through debouncing listeners, and keeps those six views in
 * this binding's own fields. unbind may run once after construction: it clears the activity's view
 * fields and detaches every listener that was added.
 */
package com.dalmerel.reader.page_ereader.welcome_ereader;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.dalmerel.reader.R;

public class WelcomeActivityEReader_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views and clicks; it becomes null after unbind, which is how a
   * second unbind is detected.
   */
  public WelcomeActivityEReader target;

  /**
   * Clickable views are kept here, and not only on the activity, because the agreement and
   * privacy-policy views have no activity field yet unbind still needs them to remove their
   * listeners.
   */
  public View ivBackView;

  public View tvLoginView;

  public View ivGoogleLoginView;

  public View ivFacebookLoginView;

  public View tvAgreementView;

  public View tvPrivacyPolicyView;

  public WelcomeActivityEReader_ViewBinding(final WelcomeActivityEReader target, View source) {
    this.target = target;

    View view;
    // If a required view's id is missing from the layout, the lookup throws an exception that
    // names the quoted field or method, so the error shows up when binding instead of as a null
    // later on.
    target.clLoginWelcome = Utils.findRequiredView(source, R.id.cl_login_welcome, "field 'clLoginWelcome'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Every listener here passes the clicked view to the same onViewClicked, which has to tell the
    // sources apart by itself; the debouncing wrapper drops rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", ImageView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvVisitorEnter = Utils.findRequiredViewAsType(source, R.id.tv_visitor_enter, "field 'tvVisitorEnter'", TextView.class);
    target.clSplash = Utils.findRequiredViewAsType(source, R.id.cl_splash, "field 'clSplash'", ConstraintLayout.class);
    target.ivSplashImage = Utils.findRequiredViewAsType(source, R.id.splash_image, "field 'ivSplashImage'", ImageView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_guide, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_google_login, "field 'ivGoogleLogin' and method 'onViewClicked'");
    target.ivGoogleLogin = Utils.castView(view, R.id.iv_google_login, "field 'ivGoogleLogin'", ImageView.class);
    ivGoogleLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.stvBubbles = Utils.findRequiredViewAsType(source, R.id.stv_bubbles, "field 'stvBubbles'", ShapeTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_fb_login, "field 'ivFacebookLogin' and method 'onViewClicked'");
    target.ivFacebookLogin = Utils.castView(view, R.id.iv_fb_login, "field 'ivFacebookLogin'", ShapeConstraintLayout.class);
    ivFacebookLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivCenter = Utils.findRequiredView(source, R.id.iv_center, "field 'ivCenter'");
    // Bound for its click only; no activity field gets this view.
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "method 'onViewClicked'");
    tvPrivacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    WelcomeActivityEReader target = this.target;
    // A second unbind reaches this point with target already nulled below, so it fails here
    // instead of clearing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clLoginWelcome = null;
    target.ivBack = null;
    target.tvLogin = null;
    target.tvTitle = null;
    target.tvVisitorEnter = null;
    target.clSplash = null;
    target.ivSplashImage = null;
    target.mViewPager = null;
    target.ivGoogleLogin = null;
    target.stvBubbles = null;
    target.ivFacebookLogin = null;
    target.ivCenter = null;

    // Each anonymous listener holds the final target activity, so removing the listeners stops
    // these views from keeping the activity reachable after unbind.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    ivGoogleLoginView.setOnClickListener(null);
    ivGoogleLoginView = null;
    ivFacebookLoginView.setOnClickListener(null);
    ivFacebookLoginView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    tvPrivacyPolicyView.setOnClickListener(null);
    tvPrivacyPolicyView = null;
  }
}
