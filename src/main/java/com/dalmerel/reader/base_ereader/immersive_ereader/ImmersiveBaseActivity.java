/*
 * A base activity that fixes the startup order for its subclasses. onCreate sets the layout from
 * getLayoutId, finds the status-bar view and wraps the activity and that view in a
 * ReflectCallable. It sets up the immersive bars when enabled, then calls initView, initData and
 * initListener. The same ReflectCallable hides the keyboard on finish and is released and cleared
 * in onDestroy.
 */
package com.dalmerel.reader.base_ereader.immersive_ereader;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dalmerel.reader.R;

import immersion.ReflectCallable;

public abstract class ImmersiveBaseActivity extends AppCompatActivity implements immersion.ImmersionHelper {

    public ReflectCallable immersionBar;
    public View statusBarView;

    public abstract int getLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        statusBarView = findViewById(R.id.status_bar_view);
        // findViewById returns null when the layout has no status_bar_view, and that null is
        // passed on as it is.
        immersionBar = new ReflectCallable(this, statusBarView);
        if (isImmersionBarEnabled()) {
            try {
                // A failure here is printed and swallowed, so the subclass hooks below still run.
                initImmersionBar();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        initView();
        initData();
        initListener();
    }

    //初始化沉浸式
    @Override
    public void initImmersionBar() {
        //设置共同沉浸式样式
        try {
            immersionBar.initImmersionBar();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isImmersionBarEnabled() {
        return true;
    }


    public void initListener() {
    }

    public void initData() {
    }

    public void initView() {

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroy();
    }

    @Override
    public void finish() {
        super.finish();
        hideSoftKeyBoard();
    }

    public void hideSoftKeyBoard() {
        immersionBar.hideSoftKeyBoard();
    }


    @Override
    public void destroy() {
        immersionBar.destroy();
        immersionBar = null;
    }
}
