/*
 * Builds a reusable title bar by inflating its layout into itself, then sets text, icons and
 * visibility from XML attributes. Clicks on the back area, the left text area, the two right icon
 * areas and the right text button all go to one optional listener whose methods do nothing by
 * default. Setters change the same views after construction, for example switching from logo to
 * title text or hiding buttons.
 */
package com.dalmerel.reader.base_ereader.widgets_ereader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.dalmerel.reader.R;

public class CommonTitleView extends LinearLayout {

    private TextView tvCommonTitle;
    private TextView tvRightButton;
    private ImageView ibRightOne;
    private ImageView ibRightTwo;
    private ImageView ibCommonBack;
    private ImageView ivLogo;
    private RelativeLayout rlTitleContent;
    /**
     * The RelativeLayouts ending in P wrap the icons and receive the clicks, and visibility is
     * toggled on these containers rather than on the icons.
     */
    private RelativeLayout ibCommonBackP;
    private RelativeLayout ibRightOneP;
    private RelativeLayout ibRightTwoP;

    private RelativeLayout ibLeftP;

    private TextView tvLeft;

    /**
     * Exposes the back-button container, which is the view that carries the back click listener.
     */
    public RelativeLayout getIbCommonBackP() {
        return ibCommonBackP;
    }

    private OnCommonTitleClickListener onCommonTitleClickListener;
    /**
     * Holds only the title read from XML; getTitleName reads the TextView instead.
     */
    private String titleName;

    public CommonTitleView(Context context) {
        this(context, null);
    }

    public CommonTitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The views must be inflated before the attributes are applied below, because every
        // assignment there writes to them.
        initView(context);
        // 属性按 R.styleable.CommonTitleView 中的下标读取
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CommonTitleView);
        titleName = ta.getString(14);
        int rightOneIcon = ta.getResourceId(9, 0);
        int rightTwoIcon = ta.getResourceId(13, 0);
        boolean commonBackVisible = ta.getBoolean(0, true);
        boolean commonLogoVisible = ta.getBoolean(2, false);
        boolean rightOneVisible = ta.getBoolean(3, true);
        boolean rightTwoVisible = ta.getBoolean(5, false);
        boolean titleContentVisible = ta.getBoolean(6, true);
        boolean showRightButton = ta.getBoolean(4, false);
        String rightButtonText = ta.getString(10);
        // The fallback is 15sp, converted to pixels like the attribute value.
        int rightButtonTextSize = ta.getDimensionPixelOffset(12,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, context.getResources().getDisplayMetrics()));
        int rightButtonTextColor = ta.getColor(11, Color.BLACK);
        int leftButtonTextSize = ta.getDimensionPixelSize(8,16);
        boolean showLeftButton = ta.getBoolean(1,false);
        String leftBtnText = ta.getString(7);



        tvCommonTitle.setText(titleName);
        // A resource id of 0, the default when the attribute is absent, clears the icon
        // background.
        ibRightOne.setBackgroundResource(rightOneIcon);
        ibRightTwo.setBackgroundResource(rightTwoIcon);
        tvRightButton.setText(rightButtonText);
        // Uses the PX unit because the size is already in pixels; passing it as sp would scale it
        // a second time.
        tvRightButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightButtonTextSize);
        tvRightButton.setTextColor(rightButtonTextColor);
        //默认显示 tvCommonTitle 、rightOne、commonBack
        if (commonLogoVisible) {
            ivLogo.setVisibility(VISIBLE);
            // Logo and title text are exclusive, so showing the logo removes the title from the
            // layout.
            tvCommonTitle.setVisibility(GONE);
        } else {
            ivLogo.setVisibility(GONE);
            tvCommonTitle.setVisibility(VISIBLE);
        }
        if (commonBackVisible) {
            ibCommonBackP.setVisibility(VISIBLE);
        } else {
            // INVISIBLE keeps the back area's space, so the title does not shift.
            ibCommonBackP.setVisibility(INVISIBLE);
        }
        //左侧按钮
        if(showLeftButton){
            ibLeftP.setVisibility(VISIBLE);
            // A missing or empty attribute keeps whatever text the layout already gives tvLeft.
            if(!TextUtils.isEmpty(leftBtnText)){
                tvLeft.setText(leftBtnText);
            }
        }else{
            ibLeftP.setVisibility(GONE);
        }

        if (rightOneVisible) {
            ibRightOneP.setVisibility(VISIBLE);
        } else {
            // Hidden right icons also stay INVISIBLE, holding their space.
            ibRightOneP.setVisibility(INVISIBLE);
        }
        if (rightTwoVisible) {
            ibRightTwoP.setVisibility(VISIBLE);
        } else {
            ibRightTwoP.setVisibility(INVISIBLE);
        }

        if (titleContentVisible) {
            rlTitleContent.setVisibility(VISIBLE);
        } else {
            rlTitleContent.setVisibility(GONE);
        }
        //默认不显示 文字的右按钮
        if(showRightButton){
            tvRightButton.setVisibility(VISIBLE);
        }else{
            tvRightButton.setVisibility(GONE);
        }
        // Releases the TypedArray once every value has been read; no attribute may be read after
        // this.
        ta.recycle();
    }

    private void initView(Context context) {
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(context).inflate(R.layout.ereader_view_common_title, this, true);
        rlTitleContent = view.findViewById(R.id.rl_title_content);
        ibCommonBackP = view.findViewById(R.id.ib_common_back_p);
        ibLeftP = view.findViewById(R.id.ib_common_left_tv_p);
        tvLeft = view.findViewById(R.id.ib_common_tvLeft);
        ibRightOneP = view.findViewById(R.id.ib_right_one_p);
        ibRightTwoP = view.findViewById(R.id.ib_right_two_p);
        ibCommonBack = view.findViewById(R.id.ib_common_back);
        ibRightOne = view.findViewById(R.id.ib_right_one);
        ibRightTwo = view.findViewById(R.id.ib_right_two);
        tvCommonTitle = view.findViewById(R.id.tv_common_title);
        ivLogo = view.findViewById(R.id.iv_logo);
        tvRightButton = view.findViewById(R.id.tv_right_button);
        //返回按钮
        ibCommonBackP.setOnClickListener(v -> {
            // Each handler reads the listener field at click time, so the listener can be set or
            // replaced after construction, and with no listener set clicks are ignored.
            if(onCommonTitleClickListener!=null){
                onCommonTitleClickListener.onTitleBackClick();
            }
        });
        //左侧按钮
        ibLeftP.setOnClickListener(v -> {
            if(onCommonTitleClickListener!=null){
                onCommonTitleClickListener.onLeftButtonClick();
            }
        });
        //右侧图片按钮
        ibRightOneP.setOnClickListener(v -> {
            if (onCommonTitleClickListener != null) {
                onCommonTitleClickListener.onRightOneButtonClick();
            }
        });
        //右侧 2 图片按钮
        ibRightTwoP.setOnClickListener(v -> {
            if(onCommonTitleClickListener!=null){
                onCommonTitleClickListener.onRightTwoButtonClick();
            }
        });
        //右侧文字按钮
        tvRightButton.setOnClickListener(v -> {
            if(onCommonTitleClickListener!=null){
                onCommonTitleClickListener.onRightTvButtonClick();
            }
        });
    }


    /**
     * Only one listener is kept, and a new call replaces the previous one.
     */
    public void setOnCommonTitleClickListener(OnCommonTitleClickListener onCommonTitleClickListener) {
        this.onCommonTitleClickListener = onCommonTitleClickListener;
    }

    /**
     * 回调事件
     */
    public interface OnCommonTitleClickListener {
        /**
         * 左侧按钮 事件
         */
        default void onLeftButtonClick(){

        }
        /**
         * 标题返回
         */
        default void onTitleBackClick() {

        }

        /**
         * 右侧图片一
         */
        default void onRightOneButtonClick() {

        }

        /**
         * 右侧图片2
         */
        default void onRightTwoButtonClick() {

        }

        /**
         * 右侧文字
         */
        default void onRightTvButtonClick() {

        }
    }

    /**
     * 左侧文字颜色
     */
    public void setLeftTvColor(int left){
        // Expects a resolved color value, not a color resource id.
        tvLeft.setTextColor(left);
    }

    /**
     * 获取标题名称
     */
    public String getTitleName() {
        // Reads the displayed text, so it also returns titles set by setTitleName, not only the
        // XML title.
        return tvCommonTitle.getText().toString();
    }

    /**
     * 设置标题名称
     */
    public void setTitleName(String titleName) {
        tvCommonTitle.setText(titleName);
        // Setting a title also hides the logo, undoing a logo shown from XML.
        tvCommonTitle.setVisibility(VISIBLE);
        ivLogo.setVisibility(GONE);
    }

    public void setRightBtnText(String text) {
        tvRightButton.setText(text);
    }

    public void setRightBtnTextColor(@ColorInt int color) {
        tvRightButton.setTextColor(color);
    }

    public void showRightBtnText(boolean show) {
        if (show) {
            // GONE rather than INVISIBLE, so hiding the text button frees its space.
            tvRightButton.setVisibility(VISIBLE);
        } else {
            tvRightButton.setVisibility(GONE);
        }
    }

    public void setRightBtnTextEnable(boolean enable) {
        // A disabled view delivers no clicks, so onRightTvButtonClick stops firing while the
        // button is disabled.
        tvRightButton.setEnabled(enable);
    }

    /**
     * 右侧第一个按钮是否可见
     */
    public void setRightOneVisible(boolean show) {
        if (show) {
            ibRightOneP.setVisibility(VISIBLE);
        } else {
            ibRightOneP.setVisibility(INVISIBLE);
        }
    }


    /**
     * 设置右侧第一个按钮图片
     *
     */
    public void setRightOneDrawable(Drawable drawable) {
        if (this.ibRightOne != null) {
            // Setting a drawable also reveals the container, even if setRightOneVisible(false) hid
            // it.
            ibRightOneP.setVisibility(VISIBLE);
            this.ibRightOne.setBackground(drawable);
        }

    }

    /**
     * 设置右侧第二个按钮图片
     *
     */
    public void setRightTwoDrawable(Drawable drawable) {
        if (this.ibRightTwo != null) {
            ibRightTwoP.setVisibility(View.VISIBLE);
            this.ibRightTwo.setBackground(drawable);
        }
    }

    /**
     * 设置左侧返回按钮是否可见
     */
    public void setIbCommonBackVisible(boolean visible) {
        if (visible) {
            ibCommonBackP.setVisibility(VISIBLE);
        } else {
            // Uses GONE here, unlike the INVISIBLE of the XML attribute, so hiding the back area
            // from code frees its space.
            ibCommonBackP.setVisibility(GONE);
        }
    }

    public ImageView getIbRightOne() {
        return ibRightOne;
    }

    public void setIbRightOne(ImageView ibRightOne) {
        // Only swaps the reference: the view passed in is not added to the layout, click handling
        // stays on ibRightOneP, and later setRightOneDrawable calls style the new view.
        this.ibRightOne = ibRightOne;
    }

}
