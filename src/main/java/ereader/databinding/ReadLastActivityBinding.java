/*
 * Gives typed access to the views of an activity screen. The screen has back, skip, share and
 * continue controls, an empty/error view, cover images, book title, progress and read-time texts,
 * a scrolling area, an SVGA animation view, shelf and continue buttons, and a hint. Both inflate
 * methods inflate the layout with no parent and attachToParent false, then return a subclass
 * instance that stores each view through the constructor. The one-argument overload forwards to
 * the two-argument overload with a null component.
 */
package ereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.widgets_ereader.EmptyErrorView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;

public abstract class ReadLastActivityBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView btnSkip;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final EmptyErrorView emptyErrorView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ShapeConstraintLayout layoutBottom;

  @NonNull
  public final RoundedImageView ivBookCover;

  @NonNull
  public final TextView tvBookTitle;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final LinearLayout layoutProgress;

  @NonNull
  public final TextView tvReadTime;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final View divider;

  @NonNull
  public final SVGAImageView svgaAnim;

  @NonNull
  public final ShapeTextView btnContinue;

  @NonNull
  public final ShapeTextView btnShelf;

  @NonNull
  public final ConstraintLayout layoutAction;

  @NonNull
  public final TextView tvHint;

  /**
   * Each argument is stored in the field of the same name. Many share a type, such as the six
   * TextViews and the two ShapeTextViews, so a swapped pair compiles and binds the wrong view;
   * callers must keep this order.
   */
  public ReadLastActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnBack, TextView btnSkip, ConstraintLayout layoutRoot, EmptyErrorView emptyErrorView,
      ImageView ivBack, ImageView ivShare, ImageView ivCover, ShapeConstraintLayout layoutBottom,
      RoundedImageView ivBookCover, TextView tvBookTitle, TextView tvProgress,
      LinearLayout layoutProgress, TextView tvReadTime, NestedScrollView scrollContent,
      View divider, SVGAImageView svgaAnim, ShapeTextView btnContinue, ShapeTextView btnShelf,
      ConstraintLayout layoutAction, TextView tvHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnSkip = btnSkip;
    this.layoutRoot = layoutRoot;
    this.emptyErrorView = emptyErrorView;
    this.ivBack = ivBack;
    this.ivShare = ivShare;
    this.ivCover = ivCover;
    this.layoutBottom = layoutBottom;
    this.ivBookCover = ivBookCover;
    this.tvBookTitle = tvBookTitle;
    this.tvProgress = tvProgress;
    this.layoutProgress = layoutProgress;
    this.tvReadTime = tvReadTime;
    this.scrollContent = scrollContent;
    this.divider = divider;
    this.svgaAnim = svgaAnim;
    this.btnContinue = btnContinue;
    this.btnShelf = btnShelf;
    this.layoutAction = layoutAction;
    this.tvHint = tvHint;
  }

  /**
   * Inflates with no parent and attachToParent false, so the caller must place the returned root
   * itself, for example as an activity's content view. component is passed straight through.
   */
  @NonNull
  public static ReadLastActivityBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ReadLastActivityBinding>inflateInternal(inflater, R.layout.ereader_activity_read_last_new, null, false, component);
  }

  @NonNull
  public static ReadLastActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component fetched here is dropped, and null is passed as the component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

}
