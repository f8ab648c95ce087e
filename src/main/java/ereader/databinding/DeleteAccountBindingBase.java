/*
 * Holds the delete-account screen's views for data binding: the constructor receives every view of
 * ereader_activity_delete_account in a fixed order and keeps ten of them under names of their own,
 * and inflate builds the layout's generated binding and returns it as this type.
 */
package ereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.widgets_ereader.SimpleTitleView;

/**
 * Base of the delete-account screen binding. The constructor takes the twenty views in the order
 * ActivityDeleteAccountBinding passes them; the screen reads ten of them under these names.
 */
public abstract class DeleteAccountBindingBase extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final Button confirmButton;
    @NonNull
    public final CheckBox agreeCheckBox;
    // cons_delete_account: the notice with the agree box and the apply button
    @NonNull
    public final ConstraintLayout cancelPanel;
    // cons_delete_account_hint: what the account loses, shown first
    @NonNull
    public final ConstraintLayout mainPanel;
    /**
     * Taken from consNext, a ConstraintLayout rather than a Button.
     */
    @NonNull
    public final ConstraintLayout showPanelButton;
    @NonNull
    public final TextView detailsText;
    /**
     * From tvDeleteAccountDetails1; unlockedBooksText comes from its sibling
     * tvDeleteAccountDetails2, and tvDeleteAccountDetails3 is received but not kept.
     */
    @NonNull
    public final TextView balanceText;
    @NonNull
    public final TextView unlockedBooksText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final SimpleTitleView titleBar;

    /**
     * Many parameters share a type, so passing views in another order still compiles and silently
     * binds the wrong ones; the order has to follow the subclass's call. Parameters not assigned
     * below, such as statusBarView and ivDeleteAccountBack, are only received, not stored.
     */
    public DeleteAccountBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnApplyForCancellation
        , CheckBox checkReadInAgree
        , ConstraintLayout consApplyForCancellation
        , ConstraintLayout consDeleteAccount
        , ConstraintLayout consDeleteAccountHint
        , ConstraintLayout consNext
        , ImageView ivDeleteAccountBack
        , TextView ivDeleteAccountDetails1
        , TextView ivDeleteAccountDetails2
        , TextView ivDeleteAccountDetails3
        , View statusBarView
        , TextView tvCancellationNotice
        , TextView tvCancellationNoticeDetail
        , TextView tvDeleteAccountDetails
        , TextView tvDeleteAccountDetails1
        , TextView tvDeleteAccountDetails2
        , TextView tvDeleteAccountDetails3
        , TextView tvDeleteAccountHint
        , TextView tvNextTitle
        , SimpleTitleView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = btnApplyForCancellation;
        this.agreeCheckBox = checkReadInAgree;
        this.cancelPanel = consDeleteAccount;
        this.mainPanel = consDeleteAccountHint;
        this.showPanelButton = consNext;
        this.detailsText = tvDeleteAccountDetails;
        this.balanceText = tvDeleteAccountDetails1;
        this.unlockedBooksText = tvDeleteAccountDetails2;
        this.hintText = tvDeleteAccountHint;
        this.titleBar = tvTitle;
    }

    @NonNull
    public static DeleteAccountBindingBase inflate(@NonNull LayoutInflater inflater) {
        // Runs before inflating with a null component, like the other bindings.
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        // The cast holds only when the binding generated for this layout extends this class;
        // otherwise inflate throws ClassCastException. The view is not attached to any parent.
        return (DeleteAccountBindingBase)
            androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.ereader_activity_delete_account, null, false, null);
    }
}
