/*
 * Base activity whose onCreate registers it in two activity stacks and creates and observes the
 * presenter. It then calls initViews, binds ButterKnife, sets up the immersive status bar when the
 * layout has status_bar_view, and optionally registers for EventBus. Finally it either calls
 * onReady or, when StatusHolder reports -1, restarts at the welcome screen. A separate
 * LifecycleRegistry receives each lifecycle event from the matching callback, and onDestroy tears
 * down the bar, bindings and subscription. A sticky logout event finishes every subscribed
 * activity except the welcome one.
 */
package com.dalmerel.reader.base_ereader.mvp_ereader;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.utils_ereader.ActivityStack;
import com.dalmerel.reader.base_ereader.utils_ereader.ActivityStack2;
import com.dalmerel.reader.base_ereader.utils_ereader.MethodThrottle;
import com.dalmerel.reader.kotlin_ereader.ad_reader.StatusHolder;
import com.dalmerel.reader.page_ereader.welcome_ereader.WelcomeActivityEReader;

import org.greenrobot.eventbus.ThreadMode;

import app.mvp.DisposableManager;
import ui.empty.EmptyPlaceholder;
import io.reactivex.disposables.Disposable;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import immersion.ReflectCallable;

public abstract class BaseMvpActivity<T extends DisposableManager> extends AppCompatActivity implements LifecycleOwner {
    public T mPresenter;
    public Unbinder unbinder;

    public ReflectCallable immersionBar;
    public LifecycleRegistry lifecycleRegistry;
    public MethodThrottle antiShakeUtils;
    public View statusBarView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before the activity is pushed onto the stacks and before any presenter or view
        // setup.
        preInit();
        ActivityStack.addActivity(this);

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);


        ActivityStack2.getInstance().push(this);


        lifecycleRegistry = new LifecycleRegistry(this);
        antiShakeUtils = new MethodThrottle();
        mPresenter = (T) initPresenter();
        if (mPresenter != null) {
            // Added to getLifecycle(), which this class does not override, so the presenter
            // follows the activity's own lifecycle rather than lifecycleRegistry. A null presenter
            // adds no observer.
            getLifecycle().addObserver(mPresenter);
        }
        // initViews runs before ButterKnife.bind, so fields annotated for binding are still null
        // inside it.
        initViews();


        if (isSupportButterKnife()) {
            unbinder = ButterKnife.bind(this);
        }

        // 初始化沉浸式
        statusBarView = findViewById(R.id.status_bar_view);
        // Without status_bar_view, immersionBar stays null; hideSoftKeyBoard and
        // destroyImmersionBar check for that, but initImmersionBar and isImmersionBarEnabled do
        // not and rely on this branch.
        if (statusBarView != null) {
            immersionBar = new ReflectCallable(this, statusBarView);
            if (isImmersionBarEnabled()) {
                initImmersionBar();
            }

        }

        if (isSupportEventBus()) {
            registerEvent();
        }


        // ON_CREATE reaches lifecycleRegistry only after all setup above has finished.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);

        // When status is -1, onReady is skipped and the welcome screen is started, but this
        // activity is not finished here.
        if (redirectIfNotReady()){
            onReady();
        }

    }

    public abstract DisposableManager initPresenter();

    /**
     * Null or already disposed handles are ignored, so calling it twice is harmless.
     */
    public void disPose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public void preInit() {
    }

    public void onReady() {
    }

    /**
     * 如果要绑定控件，返回true，并且实现initViews方法，加入注释
     */
    public boolean isSupportButterKnife() {
        // Subclasses without bound fields can return false so that unbinder stays null.
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }


    @Override
    public void onResume() {
        super.onResume();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    public abstract void initViews();

    @Override
    public void onPause() {
        super.onPause();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
    }

    @Override
    public void onStop() {
        super.onStop();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        // Teardown runs after ON_DESTROY is dispatched; each step checks its own null or
        // registration state.
        destroyImmersionBar();
        unbindButterKnife();
        unRegisterEvent();
    }

    private void registerEvent() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void unRegisterEvent() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    //销毁沉浸式
    public final void destroyImmersionBar() {
        if (immersionBar == null) {
            return;
        }
        immersionBar.destroy();
        // Clearing the field makes later destroy or keyboard calls no-ops.
        immersionBar = null;
    }

    //销毁绑定
    public final void unbindButterKnife() {
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish; it does nothing when no immersion helper was created.
        hideSoftKeyBoard();
    }


    public boolean isSupportEventBus() {
        return false;
    }


    /**
     * 启动沉浸式的方法
     */
    public void initImmersionBar() {
        immersionBar.initImmersionBar();
    }

    /**
     * 判断是否要启动沉浸式
     */
    public boolean isImmersionBarEnabled() {
        return immersionBar.isEnabled();
    }

    public void hideSoftKeyBoard() {
        if (immersionBar == null) {
            return;
        }
        immersionBar.hideKeyboard();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onLoginOutEvent(EmptyPlaceholder empty) {
        // Sticky, so a logout posted earlier still reaches activities that register later; only
        // those with isSupportEventBus true receive it, and the welcome activity ignores it.
        if (this instanceof WelcomeActivityEReader) {
        } else {
            this.finish();
        }
    }

    public final Boolean redirectIfNotReady() {
        if (StatusHolder.getInstance().getStatus() == -1) {
            Intent intent = new Intent(this, WelcomeActivityEReader.class);
            // NEW_TASK with CLEAR_TASK leaves the welcome activity as the only activity in its
            // task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            return false;
        } else {
            return true;
        }
    }

}
