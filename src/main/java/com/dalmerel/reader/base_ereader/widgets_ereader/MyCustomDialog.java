/*
 * Builds a dialog from settings collected on a Builder and then applies them to the inflated
 * content view. The Builder stores the layout source, size, offset, cancelability, listeners, and
 * per-view text, images, layout params and click handlers in collections keyed by view id. build()
 * passes the Builder to the private constructor, which copies the scalar values, keeps the
 * collections and runs initDialog at once. initDialog sets the content view and the window
 * attributes, then walks each collection and applies each entry to the view with that id through
 * getView, which caches lookups in a weak-reference array. Optional custom content is then swapped
 * into a LinearLayout found by contentID, and click handlers receive that inserted view.
 */
package com.dalmerel.reader.base_ereader.widgets_ereader;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.RequestBuilder;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class MyCustomDialog extends Dialog {

    /**
     * 上下文对象 Context
     */
    private Context context;
    /**
     * Weak-reference cache of views by id. Each dialog has its own array.
     */
    SparseArray<WeakReference<View>> mViews;

    /**
     * 布局资源id
     */
    private int contentResId;

    /**
     * 自定义布局View
     */
    private View contentView;

    /**
     * One flag drives both setCanceledOnTouchOutside and setCancelable in initDialog, so outside
     * touches and the back key are either both allowed or both blocked; the Builder default is
     * true.
     */
    private boolean isSupCancel;
    /**
     * When non-null, initDialog clears the LinearLayout found by contentID and adds this view to
     * it.
     */
    private View customContentView;
    /**
     * Layout resource that is inflated into the LinearLayout found by contentID; it is handled
     * after customContentView, so when both are set this one replaces it.
     */
    private int customContentID;
    private int width;
    private int height;
    /**
     * Raw value from setY. Unlike width and height, which the Builder setters pass through dp2px,
     * it is passed through dp2px only in initDialog.
     */
    private int Y;
    /**
     * 存放文本的数组,根据每个View的id存放对应的文本内容
     */
    private SparseArray<CharSequence> mTextArray;
    /**
     * 存放图片的数组,根据每个View的id存放对应的图片
     */
    private HashMap<Integer, RequestBuilder> mImgArray;
    /**
     * 存放View的点击事件的数组,根据每个View的id存放对应的点击事件
     */
    private SparseArray<MyClickListener> mClickArray;
    /**
     * 存放View的点击后是否需要隐藏 应用的数组,根据每个View的id存放对应的点击后是否隐藏
     */
    private SparseArray<Boolean> mDismissFlagArray;

    /**
     * Id of a view inside contentView that receives the custom content; initDialog casts it to
     * LinearLayout, so it must be one.
     */
    private int contentID;

    /**
     * 存放View的布局的数组,根据每个View的id存放对应的布局
     */
    private SparseArray<LinearLayout.LayoutParams> mParamsArray;
    /**
     * 监听器
     */
    private DialogInterface.OnCancelListener cancelListener;
    private DialogInterface.OnDismissListener disMissListener;
    private int mContentGravity;

    /**
     * The inserted custom content, or null when none was given; click handlers read it when
     * clicked, so they see the value set at the end of initDialog even though they were attached
     * earlier.
     */
    private View childView;




    /**
     * 为View添加一个点击事件,默认是点击后隐藏Dialog
     *
     * @param viewId        需要设置点击事件的View控件的id
     * @param clickListener 该View的点击事件
     */
    private void setClick(int viewId, final MyClickListener clickListener) {
        // This form dismisses by default; initDialog always calls the three-argument form with the
        // flag stored by the Builder.
        setClick(viewId, clickListener, true);
    }

    private void setParams(int viewId, LinearLayout.LayoutParams params) {
        // Replaces the view's existing params outright; they are typed for a LinearLayout parent.
        View view = getView(viewId);
        view.setLayoutParams(params);
        view.requestLayout();
    }

    /**
     * 给指定的ImageView加载图片
     *
     * @param viewId 要设置图片的ImageView的控件id
     * @param api    加载图片的请求
     */
    private void setViewImg(Integer viewId, RequestBuilder api) {
        ImageView view = getView(viewId);
        // The view is made visible first, so a view hidden in the layout appears once it is given
        // an image; the Glide request then loads into it.
        view.setVisibility(View.VISIBLE);
        api.into(view);
    }

    /**
     * 给指定的TextView设置文本内容
     *
     * @param viewId 要设置文本的TextView的id
     * @param text   要设置的文本内容
     */
    private void setViewText(int viewId, CharSequence text) {
        TextView viewById = getView(viewId);
        // Making the view visible lets a layout hide optional text views and show only the ones
        // that are given text.
        viewById.setVisibility(View.VISIBLE);
        viewById.setText(text);
    }

    /**
     * 返回指定id的view,通过使用泛型这里可以把找到的view控件转换成对应的控件,例如TextView 不用强制转换
     *
     * @param viewId 控件对应的id
     * @return Obj(这里用的是Obj对象, 这样可以减少 强制转换)
     */
    public <T extends View> T getView(int viewId) {
        //这里采用弱引用的方式缓存View
        View tempView = null;
        // A missing entry or a cleared reference falls through to findViewById on contentView;
        // only a found view is cached, so an unknown id returns null and is searched again on each
        // call.
        WeakReference<View> viewWeakReference = mViews.get(viewId);
        if (viewWeakReference != null) {
            tempView = viewWeakReference.get();
        }
        if (tempView == null) {
            tempView = this.contentView.findViewById(viewId);
            if (tempView != null) {
                mViews.put(viewId, new WeakReference<View>(tempView));
            }
        }
        // Unchecked cast: the caller's target type decides it, and a mismatch fails with
        // ClassCastException where the result is assigned.
        return (T) tempView;
    }

    /**
     * 将设置好的属性设置进Dialog
     */
    public void initDialog() {

        // Fetched up front because it is used both for the main layout here and for
        // customContentID at the end.
        LayoutInflater inflater = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        // 没有自定义View时加载布局文件
        if (this.contentView == null) {
            //如果布局文件和自定义View都为空,则抛出异常
            if (this.contentResId == 0) {
                // Neither a view nor a resource id was given; because the constructor calls
                // initDialog, build() throws this.
                throw new IllegalArgumentException("请设置布局setContentView()");
            }
            // Inflated without a parent; on a repeat call contentView is already set, so the
            // existing view is reused instead of being inflated again.
            this.contentView = inflater.inflate(this.contentResId, null);
        }
        this.setContentView(this.contentView);
        //是否点击区域外取消dialog
        this.setCanceledOnTouchOutside(isSupCancel);
        //是否可以取消
        this.setCancelable(isSupCancel);
        // The window is first anchored top-centre so that attributes.y counts down from the top
        // edge; the Y branch below switches it to plain centring when Y is 0.
        Window window = getWindow();
        //设置dialog的位置
        window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        //获取window的属性
        WindowManager.LayoutParams attributes = window.getAttributes();
        //设置宽度
        if (width != 0) {
            // width is already in pixels, converted in Builder.setWidth, and 0 means unset and
            // gives WRAP_CONTENT; for example, setWidth(300) on a density of 2.0 stores 600.
            attributes.width = width;
        } else {
            attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        //设置高度
        if (height != 0) {
            // Same rule as width: a pixel value, or WRAP_CONTENT when 0.
            attributes.height = height;
        } else {
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        //设置Y轴偏移量  Y轴向下的话为正
        if (Y != 0) {
            // Y is converted here, so setY(20) on a density of 2.0 gives an offset of 40 pixels
            // below the top.
            attributes.y = ConvertUtils.dp2px(Y);
        } else {
            // With Y left at 0 the dialog is centred instead of top-anchored, so an offset of 0
            // cannot mean the top edge.
            window.setGravity(Gravity.CENTER);

        }
        //设置window属性
        window.setAttributes(attributes);

        // 设置文本数组数据
        for (int i = 0, sz = mTextArray.size(); i < sz; i++) {
            // Text is applied first, then images, layout params and clicks; the text, image and
            // click steps also make their view visible.
            this.setViewText(mTextArray.keyAt(i), mTextArray.valueAt(i));
        }
        //设置图片
        for (Map.Entry<Integer, RequestBuilder> entry : mImgArray.entrySet()) {
            Integer integer = entry.getKey();
            RequestBuilder api = entry.getValue();
            this.setViewImg(integer, api);
        }
        //设置布局
        for (int i = 0, sz = mParamsArray.size(); i < sz; i++) {
            this.setParams(mParamsArray.keyAt(i), mParamsArray.valueAt(i));
        }
        // 设置控件的单击事件数组数据
        for (int i = 0, sz = mClickArray.size(); i < sz; i++) {
            // valueAt(i) on the flag array matches the click array only because setViewClick
            // always writes both under the same id, so both arrays hold the same keys in the same
            // sorted order.
            this.setClick(
                    mClickArray.keyAt(i), mClickArray.valueAt(i), mDismissFlagArray.valueAt(i));
        }
        // The null checks leave the dialog's existing listener in place when the Builder has none.
        if (cancelListener != null) {
            this.setOnCancelListener(cancelListener);
        }
        if (disMissListener != null) {
            this.setOnDismissListener(disMissListener);
        }
        // removeAllViews runs first, so on a repeat call the view is detached from the container
        // before it is added again; a view whose parent is elsewhere would make addView throw.
        if (customContentView != null) {
            ((LinearLayout) getView(contentID)).removeAllViews();
            // Click listeners then receive the inserted view as childView.
            childView = customContentView;
            ((LinearLayout) getView(contentID)).addView(customContentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Runs after the view branch, so when both are set the inflated layout is what stays and
        // what childView ends up holding.
        if (customContentID != 0) {
            ((LinearLayout) getView(contentID)).removeAllViews();
            // Inflated again on each call, with no parent, then laid out MATCH_PARENT in both
            // directions.
            childView = inflater.inflate(customContentID, null);
            ((LinearLayout) getView(contentID)).addView(childView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }



    /**
     * 构造方法,传进必要参数,比如上下文对象 Context 和布局文件 id
     *
     * @param context
     */
    private MyCustomDialog(Context context) {
        super(context);
    }

    private void setClick(final int viewId, final MyClickListener listener, final boolean bl) {
        // Looked up once when the handler is attached; the lambda passes this same view to the
        // listener.
        final View view = getView(viewId);
        view.setVisibility(View.VISIBLE);
        view.setOnClickListener(view1 -> {
            // dismiss() is called before the callback, so the listener runs after the dialog has
            // been told to close.
            if (bl) {
                MyCustomDialog.this.dismiss();
            }
            // childView is read when the click happens, not when the handler is attached.
            listener.customViewCallBack(view, childView);
        });
    }


    /**
     * 构造方法,传进必要参数,比如上下文对象 Context 和布局文件 id
     *
     * @param context
     * @param builder
     */
    private MyCustomDialog(Context context, int themId, MyCustomDialog.Builder builder) {
        // The theme id goes to Dialog; this constructor sets every field that getView and
        // initDialog read before it calls initDialog.
        super(context, themId);
        this.context = context;
        //初始化数据
        this.contentResId = MyCustomDialog.Builder.getContentResId(builder);
        this.contentView = MyCustomDialog.Builder.getContentView(builder);
        this.width = MyCustomDialog.Builder.getWidth(builder);
        this.height = MyCustomDialog.Builder.getHeight(builder);
        this.Y = MyCustomDialog.Builder.getY(builder);
        // The collections below, except the view cache, are taken by reference, not copied, so
        // Builder calls made after build() change what a later initDialog call applies.
        this.mViews = new SparseArray<WeakReference<View>>();
        this.isSupCancel = builder.isSupCancel;
        this.customContentView = Builder.getCustomContentView(builder);
        this.customContentID = Builder.getCustomContentID(builder);

        this.mTextArray = MyCustomDialog.Builder.getTextArray(builder);
        this.mImgArray = MyCustomDialog.Builder.getImgArray(builder);
        this.mClickArray = MyCustomDialog.Builder.getClickArray(builder);
        this.mDismissFlagArray = MyCustomDialog.Builder.getDismissFlagArray(builder);
        this.contentID = Builder.getContentID(builder);
        this.cancelListener = MyCustomDialog.Builder.getCancelListener(builder);
        this.disMissListener = MyCustomDialog.Builder.getDisMissListener(builder);
        this.mParamsArray = Builder.getParamsArray(builder);
        //初始化dialog
        this.initDialog();
    }

    /**
     * Every setter only records a value and returns the Builder; no view is touched until build().
     * A repeated id replaces the earlier entry in that collection.
     */
    public static class Builder {
        /**
         * 上下文对象 Context
         */
        private Context context;

        /**
         * 布局资源id
         */
        private int contentResId;

        /**
         * 自定义布局View
         */
        private View contentView;

        private int contentID;

        private int customContentID;

        private View customContentView;
        /**
         * 存放文本的数组,根据每个View的id存放对应的文本内容
         */
        private SparseArray<CharSequence> mTextArray = new SparseArray<>();

        /**
         * 存放图片的数组,根据每个View的id存放对应的图片
         */
        private HashMap<Integer, RequestBuilder> mImgArray = new HashMap<>();

        /**
         * 存放View的点击事件的数组,根据每个View的id存放对应的点击事件
         */
        private SparseArray<MyClickListener> mClickArray = new SparseArray<>();
        /**
         * 存放View的点击后是否需要隐藏 应用的数组,根据每个View的id存放对应的点击后是否隐藏
         */
        private SparseArray<Boolean> mDismissFlagArray = new SparseArray<>();
        /**
         * 存放View的布局的数组,根据每个View的id存放对应的布局
         */
        private SparseArray<LinearLayout.LayoutParams> mParamsArray = new SparseArray<>();
        SparseArray<WeakReference<View>> mViews;

        /**
         * 是否支持点击屏幕和返回键的取消
         */
        boolean isSupCancel = true;
        /**
         * 监听器
         */
        private DialogInterface.OnCancelListener cancelListener;
        private DialogInterface.OnDismissListener disMissListener;
        private int width;
        private int height;
        private int Y;
        private int themId;


        /**
         * themId is handed to Dialog when build() runs.
         */
        public Builder(Context context, int themId) {
            this.context = context;
            this.themId = themId;
            this.mViews = new SparseArray<WeakReference<View>>();
        }

        /**
         * 为View添加一个点击事件
         *
         * @param viewId        需要设置点击事件的View控件的id
         * @param clickListener 该View的点击事件
         */
        public MyCustomDialog.Builder setViewClick(int viewId, MyClickListener clickListener) {
            // The one-argument form dismisses the dialog on click.
            return this.setViewClick(viewId, clickListener, true);
        }

        public MyCustomDialog.Builder setViewLayoutParam(int viewId, LinearLayout.LayoutParams params) {
            // Applied in initDialog after the text and image steps.
            mParamsArray.put(viewId, params);
            return this;
        }

        /**
         * 为View添加一个点击事件
         *
         * @param viewId        需要设置点击事件的View控件的id
         * @param clickListener 该View的点击事件
         * @param bl            点击后是否需要隐藏
         */
        public MyCustomDialog.Builder setViewClick(
                int viewId, MyClickListener clickListener, boolean bl) {
            // Both arrays are written together so that the flag array keeps the same keys as the
            // listener array, which initDialog relies on.
            this.mClickArray.put(viewId, clickListener);
            this.mDismissFlagArray.put(viewId, bl);
            return this;
        }

        /**
         * 为指定的ImageView设置加载图片的请求
         *
         * @param viewId 要设置图片的ImageView的控件id
         * @param api    加载图片的请求
         */
        public MyCustomDialog.Builder setImg(int viewId, RequestBuilder api) {
            // Only the request is stored; it is loaded into the view when initDialog runs.
            this.mImgArray.put(viewId, api);
            return this;
        }

        /**
         * 给指定的TextView设置文本内容
         *
         * @param viewId 要设置文本的TextView的id
         * @param text   要设置的文本内容
         */
        public MyCustomDialog.Builder setText(int viewId, String text) {
            // Stored and shown when initDialog runs; initDialog also makes the target view
            // visible.
            this.mTextArray.put(viewId, text);
            return this;
        }

        /**
         * Passing false makes the dialog ignore both back presses and touches outside it.
         */
        public MyCustomDialog.Builder setIsCancel(boolean isCancel) {
            this.isSupCancel = isCancel;
            return this;
        }

        public MyCustomDialog.Builder setCancelListener(DialogInterface.OnCancelListener tmpListener) {
            this.cancelListener = tmpListener;
            return this;
        }

        public MyCustomDialog.Builder setOnDisMissListener(DialogInterface.OnDismissListener tmpListener) {
            this.disMissListener = tmpListener;
            return this;
        }

        /**
         * Used only when no content view is set, because initDialog prefers contentView.
         */
        public MyCustomDialog.Builder setContentResId(int contentResId) {
            this.contentResId = contentResId;
            return this;
        }

        public MyCustomDialog.Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        /**
         * This and setCustomContentView share contentID, so the last call of either one decides
         * the container.
         */
        public MyCustomDialog.Builder setCustomContentID(int contentID, int customContentID) {
            this.contentID = contentID;
            this.customContentID = customContentID;
            return this;
        }

        public MyCustomDialog.Builder setCustomContentView(int contentID, View contentView) {
            // Sets the container id and the view; see setCustomContentID for how the two interact.
            this.contentID = contentID;
            this.customContentView = contentView;
            return this;
        }

        public MyCustomDialog.Builder setWidth(int width) {
            // Stores the dp2px result, not the argument, and getWidth returns that stored value.
            // setHeight does the same.
            this.width = ConvertUtils.dp2px(width);
            return this;
        }

        public MyCustomDialog.Builder setHeight(int height) {
            this.height = ConvertUtils.dp2px(height);
            return this;
        }

        public MyCustomDialog.Builder setY(int y) {
            // Kept in dp here; initDialog converts it, unlike width and height.
            this.Y = y;
            return this;
        }

        /**
         * Each call makes a new dialog, but every dialog shares this Builder's collections.
         */
        public MyCustomDialog build() {
            return new MyCustomDialog(context, themId, this);
        }

        /**
         * -----------------------------------getter---------------------------------------
         */
        public static int getHeight(MyCustomDialog.Builder builder) {
            return builder.height;
        }

        public static int getWidth(MyCustomDialog.Builder builder) {
            return builder.width;
        }

        public static int getY(MyCustomDialog.Builder builder) {
            return builder.Y;
        }

        public static int getContentResId(MyCustomDialog.Builder builder) {
            return builder.contentResId;
        }

        public static View getContentView(MyCustomDialog.Builder builder) {
            return builder.contentView;
        }

        public static int getCustomContentID(MyCustomDialog.Builder builder) {
            return builder.customContentID;
        }

        public static View getCustomContentView(MyCustomDialog.Builder builder) {
            return builder.customContentView;
        }

        public static int getContentID(MyCustomDialog.Builder builder) {
            return builder.contentID;
        }

        public static SparseArray getTextArray(MyCustomDialog.Builder builder) {
            return builder.mTextArray;
        }

        public static HashMap getImgArray(MyCustomDialog.Builder builder) {
            return builder.mImgArray;
        }

        public static SparseArray getClickArray(MyCustomDialog.Builder builder) {
            return builder.mClickArray;
        }

        public static SparseArray getParamsArray(MyCustomDialog.Builder builder) {
            return builder.mParamsArray;
        }

        public static SparseArray getDismissFlagArray(MyCustomDialog.Builder builder) {
            return builder.mDismissFlagArray;
        }

        public static DialogInterface.OnCancelListener getCancelListener(MyCustomDialog.Builder builder) {
            return builder.cancelListener;
        }

        public static DialogInterface.OnDismissListener getDisMissListener(MyCustomDialog.Builder builder) {
            return builder.disMissListener;
        }
    }


    /**
     * 定义View点击事件
     */
    public interface MyClickListener {
        /**
         * @param clickView 正在点击的view
         */
        void customViewCallBack(View clickView, View childView);
    }


    /**
     * 给指定的TextView设置文本内容
     *
     * @param viewId 要设置文本的TextView的id
     * @param strRes 要设置的文本内容
     */
    public void setViewText(int viewId, int strRes) {
        // Unlike the CharSequence overload, this one is public and takes a string resource id; it
        // can be called after build() because contentView is set by then.
        TextView viewById = getView(viewId);
        viewById.setVisibility(View.VISIBLE);
        viewById.setText(strRes);
    }
}
