/*
 * Binds an already inflated task claim item, whose root must be an AutoFrameLayout. It looks up
 * seven child views by id and exposes them as final fields. bind checks each id in turn and stops
 * at the first one not found, throwing a NullPointerException that names that resource; only when
 * all are found does it build the binding. getRoot returns the root for callers of the ViewBinding
 * interface.
 */
package ereader.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.dalmerel.reader.R;
import com.dalmerel.reader.kotlin_ereader.ad_reader.AutoFrameLayout;

public final class TaskClaimItemBinding implements ViewBinding {
  @NonNull
  public final AutoFrameLayout rootView;

  @NonNull
  public final ShapeTextView btnClaim;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivTaskMovie;

  @NonNull
  public final ShapeLinearLayout layoutClaim;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvTitle;

  /**
   * The parameter order differs from the field order, with ivIcon before btnClaim and ivTaskMovie
   * last; bind passes its arguments in this order.
   */
  public TaskClaimItemBinding(@NonNull AutoFrameLayout rootView, @NonNull ImageView ivIcon,
      @NonNull ShapeTextView btnClaim, @NonNull ShapeLinearLayout layoutClaim,
      @NonNull TextView tvCoin, @NonNull TextView tvInfo, @NonNull TextView tvTitle,
      @NonNull ImageView ivTaskMovie) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.btnClaim = btnClaim;
    this.layoutClaim = layoutClaim;
    this.tvCoin = tvCoin;
    this.tvInfo = tvInfo;
    this.tvTitle = tvTitle;
    this.ivTaskMovie = ivTaskMovie;
  }

  @Override
  @NonNull
  public AutoFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskClaimItemBinding bind(@NonNull View rootView) {
    int id;
    // This is a labelled block. Any break skips the return and falls through to the throw, with id
    // still holding the id that failed.
    missingId: {
      id = R.id.d;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.stv_claim;
      ShapeTextView btnClaim = ViewBindings.findChildViewById(rootView, id);
      if (btnClaim == null) {
        break missingId;
      }

      id = R.id.t_claim;
      ShapeLinearLayout layoutClaim = ViewBindings.findChildViewById(rootView, id);
      if (layoutClaim == null) {
        break missingId;
      }

      id = R.id.t_coin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.t_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.t_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.task_movie;
      ImageView ivTaskMovie = ViewBindings.findChildViewById(rootView, id);
      if (ivTaskMovie == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not an AutoFrameLayout, even when every
      // child was found.
      return new TaskClaimItemBinding((AutoFrameLayout) rootView, ivIcon, btnClaim, layoutClaim,
          tvCoin, tvInfo, tvTitle, ivTaskMovie);
    }
    // Example: if the icon is found but R.id.stv_claim is not, id equals R.id.stv_claim and its
    // full resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
