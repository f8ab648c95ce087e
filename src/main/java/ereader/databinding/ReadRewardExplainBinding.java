/*
 * Holds the views of the reading reward explanation dialog: four frame or constraint panels, a
 * close icon, three cover images, three progress bars and eight text views. A subclass passes all
 * twenty-one views to the constructor in a fixed positional order, and the constructor only stores
 * them. Both inflate overloads inflate ereader_dialog_read_reward_explain through inflateInternal,
 * and the three-argument one supplies a null component.
 */
package ereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalmerel.reader.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 阅读奖励说明弹窗
 */
public abstract class ReadRewardExplainBinding extends ViewDataBinding {


    // -----------------------------------文件属性列表---------------------------------------------
    public final FrameLayout layoutTop;
    public final ConstraintLayout layoutContent; // 内容面板
    public final FrameLayout layoutBottom;
    public final FrameLayout layoutMask;
    public final ImageView closeIcon; // 关闭按钮
    /**
     * The numbering 1 to 3 is the only link between covers and progress bars; the stored order
     * matches the constructor parameter order.
     */
    public final RoundedImageView cover1, cover2, cover3; // 封面图片
    public final ContentLoadingProgressBar progress1, // 第一个进度条
            progress2, // 第二个进度条
            progress3; // 第三个进度条
    /**
     * The texts are identified only by number, so the subclass must pass them in the same order
     * the layout expects for text1 to text8.
     */
    public final TextView text1,
            text2,
            text3,
            text4,
            text5,
            text6,
            text7,
            text8;

    // -----------------------------------构造器声明---------------------------------------------

    public ReadRewardExplainBinding(Object bindingComponent, View root, int localFieldCount
            , FrameLayout layoutTop, ConstraintLayout layoutContent, FrameLayout layoutBottom, FrameLayout layoutMask
            , ImageView close, RoundedImageView cover1, RoundedImageView cover2, RoundedImageView cover3
            , ContentLoadingProgressBar progress1, ContentLoadingProgressBar progress2, ContentLoadingProgressBar progress3
            , TextView text1, TextView text2, TextView text3
            , TextView text4, TextView text5, TextView text6
            , TextView text7, TextView text8) {
        // The parameter close is stored in closeIcon; every other view keeps its parameter's name.
        super(bindingComponent, root, localFieldCount);
        this.layoutTop = layoutTop;
        this.layoutContent = layoutContent;
        this.layoutBottom = layoutBottom;
        this.layoutMask = layoutMask;
        this.closeIcon = close;
        this.cover1 = cover1;
        this.cover2 = cover2;
        this.cover3 = cover3;
        this.progress1 = progress1;
        this.progress2 = progress2;
        this.progress3 = progress3;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
        this.text6 = text6;
        this.text7 = text7;
        this.text8 = text8;
    }

    // -----------------------------------函数实现---------------------------------------------


    public static ReadRewardExplainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates the dialog layout; the binding class returned is whatever the mapper registers
        // for it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.ereader_dialog_read_reward_explain, root, attachToRoot, component);
    }

    public static ReadRewardExplainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Its result is dropped, so the overload below receives null as the component.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

}
