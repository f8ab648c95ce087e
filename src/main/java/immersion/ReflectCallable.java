package immersion;

import android.app.Activity;
import android.view.View;

import com.blankj.utilcode.util.KeyboardUtils;
import com.gyf.immersionbar.ImmersionBar;

/**
 * Immersive status bar of one activity: the content is drawn under a transparent status bar and
 * the layout's status_bar_view placeholder takes the bar's height.
 */
public class ReflectCallable implements ImmersionHelper {
    public Activity activity;
    public View statusBarView;
    public ImmersionBar immersionBar;

    public ReflectCallable(Activity activity, View statusBarView) {
        this.activity = activity;
        this.statusBarView = statusBarView;
    }

    /**
     * Immersion needs the placeholder view; without it the bar is left as the theme draws it.
     */
    public boolean isEnabled() {
        return statusBarView != null;
    }

    @Override
    public void initImmersionBar() {
        immersionBar = ImmersionBar.with(activity)
                .statusBarView(statusBarView)
                .statusBarDarkFont(true)
                .keyboardEnable(true);
        immersionBar.init();
    }

    public void hideKeyboard() {
        KeyboardUtils.hideSoftInput(activity);
    }

    public void hideSoftKeyBoard() {
        hideKeyboard();
    }

    @Override
    public void destroy() {
        immersionBar = null;
        statusBarView = null;
        activity = null;
    }
}
