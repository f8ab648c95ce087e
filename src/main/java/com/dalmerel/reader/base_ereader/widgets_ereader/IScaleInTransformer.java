/*
 * Page transformer for a ViewPager2 that shrinks side pages toward a minimum scale and shifts them
 * so neighbours sit beside the current page with a gap. transformPage runs for each page with its
 * offset position, looks up the owning ViewPager2 first, then picks one of four ranges: far left,
 * left, centre to right, far right. Scale grows linearly from mMinScale at distance 1 to full size
 * at 0.
 */
package com.dalmerel.reader.base_ereader.widgets_ereader;

import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.ConvertUtils;
import com.youth.banner.transformer.BasePageTransformer;

public class IScaleInTransformer extends BasePageTransformer {

    private static final float DEFAULT_MIN_SCALE = 0.85f;
    private float mMinScale = DEFAULT_MIN_SCALE;
    //item 之间间隔
    private int mPadding;

    public IScaleInTransformer() {
        // Gap in pixels added to every translation; only this constructor sets it, so the other
        // leaves it at 0.
        mPadding = ConvertUtils.dp2px(10);
    }

    public IScaleInTransformer(float minScale) {
        this.mMinScale = minScale;
    }

    private ViewPager2 requireViewPager(@NonNull View page) {
        ViewParent parent = page.getParent();
        ViewParent parentParent = parent.getParent();
        // A ViewPager2 holds its pages in an internal RecyclerView, so the page's grandparent must
        // be the pager; any other hierarchy throws.
        if (parent instanceof RecyclerView && parentParent instanceof ViewPager2) {
            return (ViewPager2) parentParent;
        }
        throw new IllegalStateException("Expected the page view to be managed by a ViewPager2 instance.");
    }

    //In this setting, every time come a new page, its position will set form 0 to 1.
    //In this demo, position descend when swipe left and increase when swipe right.
    @Override
    public void transformPage(@NonNull View page, float position) {
        ViewPager2 mViewPager2 = requireViewPager(page);

        int pagePadding =  mViewPager2.getPaddingLeft() + mViewPager2.getPaddingRight();  //padding
        int pageWidth = mViewPager2.getMeasuredWidth();         //ViewPager2宽
        int itemWidth = page.getWidth();                        //当前item宽
        page.setPivotY(page.getHeight() / 2);       //设置scale中心轴位置
        page.setPivotX(itemWidth / 2);
        if (position < -1) {                        //[-Infinity,-1)
            // This page is way off-screen to the left.
            page.setScaleX(mMinScale);
            page.setScaleY(mMinScale);
            page.setPivotX(itemWidth);
            // Beyond one page to the left the scale stays at mMinScale with the pivot on the right
            // edge; at position -1 this formula gives the same shift as the branch below.
            page.setTranslationX(-position * itemWidth - (1 - mMinScale) * itemWidth - mPadding);
        } else if (position <= 1) { // 判定是否是左侧 [-1，1]
            float scaleFactor = 0;
            float offsetFactor = 0;
            if (position < 0) {                     //[-1,0)
                // Example with scale 0.85 at position -0.5: scale 0.925, pivot at 0.75 of the
                // width, translation 0.425 width minus padding.
                scaleFactor = (1 + position) * (1 - mMinScale) + mMinScale;
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);

                page.setPivotX(itemWidth * (0.5f + 0.5f * -position));
                page.setTranslationX(-position * itemWidth - (1 - scaleFactor) * itemWidth - mPadding);
            } else {                                //[0,1]
                offsetFactor = (1 - position);
                // At position 0.5 this mirrors the left case: scale 0.925, pivot at 0.25 of the
                // width, translation -0.425 width plus padding; position 0 gives full size and no
                // shift.
                scaleFactor = offsetFactor * (1 - mMinScale) + mMinScale;
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
                page.setPivotX(itemWidth * offsetFactor * 0.5f );
                if (position > 0) {
                    //view 的移动值距离，移动距离是本身宽，然后加上缩放部分和间隔
                    page.setTranslationX( -position * itemWidth + (1 - scaleFactor) * itemWidth + mPadding);
                } else {
                    page.setTranslationX(0f);
                }
            }
        } else {                                    //(1,+Infinity]
            // This page is way off-screen to the right.
            // 右侧屏幕之外的item位置
            page.setPivotX(0);
            page.setScaleX(mMinScale);
            page.setScaleY(mMinScale);
            page.setTranslationX(-position * itemWidth + (1 - mMinScale) * itemWidth + mPadding);
        }
    }
}
