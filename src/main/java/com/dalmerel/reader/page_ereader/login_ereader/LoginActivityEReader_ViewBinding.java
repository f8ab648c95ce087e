/*
 * Connects the login activity's fields and click handlers to views in the inflated layout. The
 * constructor looks up each required view in source and stores it in the activity field. It gives
 * the five clickable views debouncing listeners that all call onViewClicked, and keeps those five
 * views here so unbind can detach their listeners. unbind clears the activity fields and the
 * listeners and may run only once, because a second call finds target null and throws.
 */
package com.dalmerel.reader.page_ereader.login_ereader;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalmerel.reader.R;

public class LoginActivityEReader_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind, so it also marks whether the bindings are live.
     */
    public LoginActivityEReader target;

    /**
     * Held only so unbind can remove the listener, which captures the activity.
     */
    public View tvLoginView;

    public View tvForgetPasswordView;

    public View tvRegisterView;

    public View tvAgreementView;

    public View tvPrivacyPolicyView;

    public LoginActivityEReader_ViewBinding(final LoginActivityEReader target, View source) {
        this.target = target;

        View view;
        // The description string names the field or method in the error raised when the id is not
        // found in source.
        target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
        target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
        target.vLineOne = Utils.findRequiredView(source, R.id.v_line_one, "field 'vLineOne'");
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.vLineTwo = Utils.findRequiredView(source, R.id.v_line_two, "field 'vLineTwo'");
        // tv_login is both a field and a click target, so it is looked up once, cast to TextView
        // for the field and kept as a plain View for unbinding.
        view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
        target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
        tvLoginView = view;
        // DebouncingOnClickListener filters rapid repeat clicks before doClick, in addition to the
        // activity's own fast-click check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvEmailErrorTip = Utils.findRequiredViewAsType(source, R.id.tv_email_error_tip, "field 'tvEmailErrorTip'", TextView.class);
        target.tvPasswordErrorTip = Utils.findRequiredViewAsType(source, R.id.tv_password_error_tip, "field 'tvPasswordErrorTip'", TextView.class);
        // The remaining four clickable views have no activity field; only this binding keeps them.
        view = Utils.findRequiredView(source, R.id.tv_register, "method 'onViewClicked'");
        tvRegisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forget_password, "method 'onViewClicked'");
        tvForgetPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
        tvAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "method 'onViewClicked'");
        tvPrivacyPolicyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivityEReader target = this.target;
        // A second unbind fails here instead of clearing fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the guard above trips on any later call.
        this.target = null;

        target.statusBarView = null;
        target.etUserName = null;
        target.vLineOne = null;
        target.etPassword = null;
        target.vLineTwo = null;
        target.tvLogin = null;
        target.tvEmailErrorTip = null;
        target.tvPasswordErrorTip = null;

        // Removing each listener drops the view's reference to the anonymous listener, which holds
        // the activity.
        tvLoginView.setOnClickListener(null);
        tvLoginView = null;

        tvRegisterView.setOnClickListener(null);
        tvRegisterView = null;
        tvForgetPasswordView.setOnClickListener(null);
        tvForgetPasswordView = null;
        tvAgreementView.setOnClickListener(null);
        tvAgreementView = null;
        tvPrivacyPolicyView.setOnClickListener(null);
        tvPrivacyPolicyView = null;
    }
}
