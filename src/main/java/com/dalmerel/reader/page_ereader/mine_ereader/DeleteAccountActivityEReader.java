/*
 * Account deletion screen with two panels: a main panel explaining the consequences and a cancel
 * panel with an agreement checkbox and a confirm button. onReady first registers the Google Pay
 * callback, then fills the hint texts, wires the listeners and calls mPresenter.showLoading(). The
 * presenter reports back through the AccountCancelView callbacks: showUserInfo fills the balance
 * texts, and deleteAccountSuccess or deleteAccountFail ends the flow. Confirming only proceeds
 * while the checkbox is ticked, and back navigation steps from the cancel panel to the main panel
 * before it closes the screen.
 */
package com.dalmerel.reader.page_ereader.mine_ereader;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.widget.CompoundButton;

import com.adjust.sdk.Adjust;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.billing_ereader.GooglePayManager;
import com.dalmerel.reader.base_ereader.manager_ereader.UserInfoProvider;
import com.dalmerel.reader.base_ereader.mvp_ereader.BaseMvpActivity;
import com.dalmerel.reader.base_ereader.utils_ereader.SpUtils;
import com.dalmerel.reader.base_ereader.utils_ereader.UiUtils;
import com.dalmerel.reader.base_ereader.utils_ereader.Navigator;
import com.dalmerel.reader.page_ereader.mine_ereader.bean_ereader.AccountCancellationInfo;
import com.dalmerel.reader.page_ereader.welcome_ereader.WelcomeActivityEReader;

import java.util.Objects;

import app.aihelp.AiHelpManager;
import app.analytics2.FacebookAnalytics;
import ereader.databinding.DeleteAccountBindingBase;
import androidx.core.content.res.ResourcesCompat;
import app.ereader.mine.AccountCancelPresenter;
import app.ereader.mine.AccountCancelView;
import mine.LoadingView;

/**
 * 档案注销页
 */
public class DeleteAccountActivityEReader extends BaseMvpActivity<LoadingView>
    implements AccountCancelView {
  public DeleteAccountBindingBase binding;

  private void initView() {
    binding.hintText.setText(getString(R.string.ereader_delete_account_hint, getString(R.string.app_name)));
    binding.detailsText.setText(getString(R.string.ereader_delete_account_hint_details, getString(R.string.app_name)));
    // The title bar's back button goes through goBack and then onBackPressed, so it follows the
    // same panel logic as the system back key.
    binding.titleBar.setOnBackClickListener(this::goBack);
  }

  private void bindListeners() {
    binding.showPanelButton.setOnClickListener(this::onShowCancelPanelClick);
    binding.agreeCheckBox.setOnCheckedChangeListener(this::onAgreeCheckedChanged);
    // Debounced for 2000 ms, so repeated taps within two seconds start the order query only once.
    ClickUtils.applySingleDebouncing(binding.confirmButton, 2000L, this::onConfirmClick);
  }

  @Override
  public void initViews() {
    binding = DeleteAccountBindingBase.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
  }

  @Override
  public void onReady() {
    super.onReady();
    // The pay callback is attached before any listener is wired, so it is in place by the time the
    // confirm button can be tapped.
    checkGooglePay();
    initView();
    bindListeners();
    mPresenter.showLoading();
  }

  @Override
  public LoadingView initPresenter() {
    return new AccountCancelPresenter(this);
  }

  @Override
  public void showUserInfo(AccountCancellationInfo info) {
    // Each count is turned into decimal text. In the SpanUtils chain that follows, each
    // setTypeface/setForegroundColor pair styles only the number appended just before it, so the
    // surrounding words keep the default style.
    String amount = String.valueOf(info.getCoin());
    String bonus = String.valueOf(info.getBonus());
    String coupon = String.valueOf(info.getFreePassCount());
    String writtenCount = String.valueOf(info.getUnlockedBooks());

    SpanUtils.with(binding.balanceText)
        .append("Your account balances containing ")
        .append(amount)
        .setTypeface(Objects.requireNonNull(ResourcesCompat.getFont(this, R.font.akrobat_extra_bold)))
        .setForegroundColor(getResources().getColor(R.color.ereader_theme_color))
        .append(" coins, ")
        .append(bonus)
        .setTypeface(Objects.requireNonNull(ResourcesCompat.getFont(this, R.font.akrobat_extra_bold)))
        .setForegroundColor(getResources().getColor(R.color.ereader_theme_color))
        .append(" bonuses and ")
        .append(coupon)
        .setTypeface(Objects.requireNonNull(ResourcesCompat.getFont(this, R.font.akrobat_extra_bold)))
        .setForegroundColor(getResources().getColor(R.color.ereader_theme_color))
        .append(" passcards will be zeroed out")
        .create();

    SpannableString spannableString = new SpannableString(getString(R.string.ereader_delete_account_details_2, writtenCount));
    // the count is expected to start at offset 39 of the formatted text
    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.ereader_theme_color)), 39, 39 + writtenCount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    // The span covers exactly the digits of the count. For example, "12" gives the range 39 to 41.
    spannableString.setSpan(new TypefaceSpan("font/akrobat_extra_bold.otf"), 39, 39 + writtenCount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    binding.unlockedBooksText.setText(spannableString);
  }

  public final void onShowCancelPanelClick(View view) {
    binding.mainPanel.setVisibility(View.GONE);
    binding.cancelPanel.setVisibility(View.VISIBLE);
  }

  public final void onAgreeCheckedChanged(CompoundButton compoundButton, boolean checked) {
    if (checked) {
      // Only the button's look changes here. The real gate is the isChecked test in
      // onConfirmClick, because the button stays clickable while unchecked.
      binding.confirmButton.setBackgroundResource(R.drawable.ereader_bg_apply_for_cancellation);
    } else {
      binding.confirmButton.setBackgroundResource(R.drawable.ereader_bg_apply_for_cancellation_unselect);
    }
  }

  public final void onConfirmClick(View view) {
    if (binding.agreeCheckBox.isChecked()) {
      // With the checkbox ticked, the click queries the current Google Pay order; otherwise the
      // user only sees a toast.
      GooglePayManager.getInstance().queryCurrentOrder();
    } else {
      UiUtils.showToast("Please agree to the Notices first.");
    }
  }

  public final void goBack() {
    onBackPressed();
  }

  public final void checkGooglePay(){
    GooglePayManager.getInstance().attach(this, new GooglePayManager.PayCallback() {
      @Override
      public void onGooglePaySuccess(String message, String time) {
      }

      @Override
      public void onPayingChanged(boolean isPaying) {
        // While a payment is active, the user is told to cancel the membership first. When paying
        // turns false, the presenter's hideLoading is called.
        if (isPaying) {
          UiUtils.showToast("Please return to the current page to submit your cancellation application after cancelling your membership services.");
        } else {
          mPresenter.hideLoading();
        }
      }

      @Override
      public void onGooglePayCancel() {

      }
    });
  }

  @Override
  public void deleteAccountSuccess() {
    UiUtils.showToastRes(R.string.ereader_delete_account_submitted_successfully);
    // Local state is cleared in this order: user tags, stored account preferences, the internal
    // app data directory, the help-desk session, the attribution forget request and the analytics
    // login state.
    UserInfoProvider.INSTANCE.clearUserTag();
    SpUtils.clearAccount();
    FileUtils.delete(PathUtils.getInternalAppDataPath());
    AiHelpManager.getInstance().logout();
    Adjust.gdprForgetMe(this);
    FacebookAnalytics.getInstance().refreshLoginState();

    /**
     * 注销 GoogleLogin
     */
    signOutGoogle();

    // All activities are finished before the welcome screen starts, so no screen from the deleted
    // account stays on the back stack.
    com.blankj.utilcode.util.ActivityUtils.finishAllActivities();

    Bundle bundle = new Bundle();
    bundle.putInt("login_start_type", 3);
    Navigator.startActivityWithExtras(this, WelcomeActivityEReader.class, bundle);
  }

  @Override
  public void deleteAccountFail() {
    UiUtils.showToastRes(R.string.ereader_delete_account_submitted_fail);
  }

  public final void signOutGoogle() {
    // Any exception from building the sign-in options or the client is printed and swallowed, so
    // deleteAccountSuccess still finishes the activities and opens the welcome screen.
    try {
      GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
              .requestIdToken(getString(R.string.default_web_client_id))
              .requestEmail()
              .build();
      GoogleSignIn.getClient(this, gso).signOut();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onBackPressed() {
    // From the cancel panel, back returns to the main panel. Unticking the checkbox fires
    // onAgreeCheckedChanged, which also resets the confirm button's background.
    if (binding.cancelPanel.getVisibility() == View.VISIBLE) {
      binding.mainPanel.setVisibility(View.VISIBLE);
      binding.cancelPanel.setVisibility(View.GONE);
      binding.agreeCheckBox.setChecked(false);
    } else {
      finish();
    }
  }
}
