/*
 * Binds a reward coin item view whose root is an AutoFrameLayout. bind looks up six required
 * children by ID and builds the binding, or throws a NullPointerException that names the first ID
 * it could not find.
 */
package ereader.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.dalmerel.reader.R;
import com.dalmerel.reader.kotlin_ereader.ad_reader.AutoFrameLayout;

/**
 * Implements ViewBinding directly, with no data binding: getRoot returns the stored
 * AutoFrameLayout.
 */
public final class RewardCoinItemBinding implements ViewBinding {
    public final AutoFrameLayout root;

    public final ImageView coinIcon;

    public final ImageView lingIcon;

    public final ShapeConstraintLayout sclRoot;

    public final TextView coinText;

    public final TextView coinText2;

    public final TextView dayText;

    public RewardCoinItemBinding(AutoFrameLayout root, ImageView coinIcon, ImageView lingIcon, ShapeConstraintLayout sclRoot, TextView coinText, TextView coinText2, TextView dayText) {
        this.root = root;
        this.coinIcon = coinIcon;
        this.lingIcon = lingIcon;
        this.sclRoot = sclRoot;
        this.coinText = coinText;
        this.coinText2 = coinText2;
        this.dayText = dayText;
    }

    @Override
    public AutoFrameLayout getRoot() {
        return root;
    }

    /**
     * Each lookup assigns id before testing for null, so breaking out of missingId leaves id equal
     * to the first absent view. For example, if img_coin exists but img_ling does not, id is
     * R.id.img_ling and the message ends with that ID's resource name. A found view of the wrong
     * type, or a root that is not an AutoFrameLayout, throws ClassCastException instead.
     */
    public static RewardCoinItemBinding bind(View rootView) {
        final ImageView coinIcon;
        final ImageView lingIcon;
        final ShapeConstraintLayout sclRoot;
        final TextView coinText;
        final TextView coinText2;
        final TextView dayText;

        int id;
        missingId:
        {
            if ((coinIcon = ViewBindings.findChildViewById(rootView, id = R.id.img_coin)) == null) {
                break missingId;
            }

            if ((lingIcon = ViewBindings.findChildViewById(rootView, id = R.id.img_ling)) == null) {
                break missingId;
            }

            if ((sclRoot = ViewBindings.findChildViewById(rootView, id = R.id.scl_root)) == null) {
                break missingId;
            }

            if ((coinText = ViewBindings.findChildViewById(rootView, id = R.id.tv_coin)) == null) {
                break missingId;
            }

            if ((coinText2 = ViewBindings.findChildViewById(rootView, id = R.id.tv_coin_2)) == null) {
                break missingId;
            }

            if ((dayText = ViewBindings.findChildViewById(rootView, id = R.id.tv_day)) == null) {
                break missingId;
            }

            // Reached only when all six lookups return a non-null view.
            return new RewardCoinItemBinding((AutoFrameLayout) rootView, coinIcon, lingIcon, sclRoot, coinText, coinText2, dayText);
        }
        // getResourceName turns the numeric ID into its "package:type/name" form for the error
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
