/*
 * Full-screen reader menu overlay that holds a top bar, a bottom bar, a settings panel and an
 * add-to-library button, and relays their clicks to one MenuAction set by the host. showMenu makes
 * the overlay visible and slides the top and bottom bars in. hideMenu slides out whichever bars
 * are showing. When the bottom-out animation ends, its listener hides the overlay and resets the
 * children to their default layout for the next showMenu. Opening settings swaps the bottom bar
 * for the settings panel and slides the top bar away. The optional ImmersionBar shows or hides the
 * status bar to match.
 */
package com.dalmerel.reader.page_ereader.novel_ereader.widget_ereader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.BarHide;
import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.utils_ereader.MethodThrottle;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.BatchUnlockButton;

import app.reader.prefs.ReaderSettings;

public class BookPageMenu extends ConstraintLayout {

    @BindView(R.id.top_menu)
    public BookTopMenu mTopMenu;
    @BindView(R.id.bottom_menu)
    public BookBottomMenu mBottomMenu;
    @BindView(R.id.setting_menu)
    public BookSettingMenu mSettingMenu;
    /**
     * Optional; when it is null, the menu leaves the status bar alone.
     */
    public com.gyf.immersionbar.ImmersionBar immersionBar;
    /**
     * Set by the host and may be null, so the bottom-bar and settings callbacks check it before
     * forwarding.
     */
    public MenuAction menuAction;
    @BindView(R.id.tv_add_library)
    public TextView tvAddLibrary;
    /**
     * Drops repeated taps on the add-to-library button; see onViewClicked.
     */
    public MethodThrottle throttle;

    /**
     * Each animation is loaded once and reused. bottomInAnimation and bottomOutAnimation are each
     * shared by the bottom bar and the settings panel, so their listeners act the same whichever
     * view ran them.
     */
    public Animation topInAnimation;
    public Animation topOutAnimation;
    public Animation bottomInAnimation;
    public Animation bottomOutAnimation;

    public BookPageMenu(Context context) {
        super(context);
        initView(context);
    }

    public BookPageMenu(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }


    public BookPageMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView(context);
    }

    /**
     * Runs from every constructor. The bind must come first, because updateAddLibraryBackground
     * and the listener setup below dereference the bound fields. Inflating with this as root
     * attaches the layout as direct children.
     */
    private void initView(Context context) {
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.ereader_layout_book_page_menu, this));
        updateAddLibraryBackground();

        throttle = new MethodThrottle();

        //预加载菜单动画
        initAnimations(context);

        mTopMenu.setTopMenuAction(new BookTopMenu.TopMenuAction() {
            @Override
            public void onMoreClick() {
                if (mTopMenu != null) {
                    menuAction.onBackClicked();
                }
            }

            @Override
            public void onBackClick() {
                if (mTopMenu != null) {
                    menuAction.onShareClicked();
                }
            }

            @Override
            public void onDownloadClick() {
                if (mTopMenu != null) {
                    menuAction.onDirectoryClicked();
                }
            }
        });
        // The bottom-bar listener checks menuAction before forwarding, except in the settings
        // case, which only rearranges views.
        mBottomMenu.setBottomMenuAction(new BookBottomMenu.BottomMenuListener() {
            @Override
            public void onCategoryClick() {
                if (menuAction != null)
                    menuAction.onBottomMenuClicked();
            }

            // The bottom bar goes GONE at once and the settings panel appears. The top bar slides
            // out, and the end listener of topOutAnimation sets it GONE, so a later hideMenu skips
            // it. The status bar is hidden here, unlike showMenu, which shows it.
            @Override
            public void onSettingClick() {
                mBottomMenu.setVisibility(GONE);
                mSettingMenu.setVisibility(VISIBLE);

                mTopMenu.startAnimation(topOutAnimation);
                mSettingMenu.startAnimation(bottomInAnimation);
                if (immersionBar != null)
                    immersionBar
                            .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                            .init();
            }

            // The night setting has already changed, so the button background, top bar and
            // settings panel each re-read the theme before the host is told.
            @Override
            public void onNightClick() {
                updateAddLibraryBackground();
                mTopMenu.refreshState();
                mSettingMenu.applyTheme();
                if (menuAction != null)
                    menuAction.onMenuHidden();
            }
        });
        mSettingMenu.setSettingMenuAction(new BookSettingMenu.BookSettingListener() {

            @Override
            public void onAutoReadClick() {
                // Tells the host, then closes the menu. With no listener, the menu stays open.
                if (menuAction != null) {
                    menuAction.onSettingsBack();
                    hideMenu();
                }
            }

            @Override
            public void onSpacingChanged(float spacing) {
                if (menuAction != null) {
                    menuAction.onProgressChanged(spacing);
                }
            }

            @Override
            public void onFontTypeChanged(int type) {
                if (menuAction != null) {
                    menuAction.onTextSizeChanged(type);
                }

            }

            @Override
            public void onTextSizeChanged(int size) {
                if (menuAction != null) {
                    menuAction.onPageModeChanged(size);
                }
            }

            @Override
            public void onPageModeChanged(int mode) {
                if (menuAction != null) {
                    menuAction.onColorChanged(mode);
                }
            }

            // A new background can change the theme colours, so the button, top bar and bottom bar
            // are all refreshed before the host is notified.
            @Override
            public void onPageStyleChanged() {
                updateAddLibraryBackground();
                mTopMenu.refreshState();
                mBottomMenu.refresh();
                if (menuAction != null) {
                    menuAction.onSettingsOpened();
                }
            }

        });
    }

    /**
     * Called once from initView. Calling it again would replace the animation instances and their
     * end listeners.
     */
    public final void initAnimations(Context context) {
        topInAnimation = AnimationUtils.loadAnimation(context, R.anim.ereader_anim_readbook_top_in);
        topOutAnimation = AnimationUtils.loadAnimation(context, R.anim.ereader_anim_readbook_top_out);
        topOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            // Only the top bar is hidden. The overlay stays visible, so the settings panel can
            // remain on screen after onSettingClick.
            @Override
            public void onAnimationEnd(Animation animation) {
                mTopMenu.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        bottomInAnimation = AnimationUtils.loadAnimation(context, R.anim.ereader_anim_readbook_bottom_in);
        bottomOutAnimation = AnimationUtils.loadAnimation(context, R.anim.ereader_anim_readbook_bottom_out);
        bottomOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            // Closing ends here: the overlay goes GONE and the children are reset to top and
            // bottom visible, settings gone. This lets showMenu always start from the bottom-bar
            // layout, even if the menu closed from the settings panel.
            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(GONE);
                mTopMenu.setVisibility(VISIBLE);
                mBottomMenu.setVisibility(VISIBLE);
                mSettingMenu.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Picks the drawable from the global night flag. It is called at init, on the night toggle and
     * on a page-style change.
     */
    private void updateAddLibraryBackground() {
        if (ReaderSettings.getInstance().isNightBackground()) {
            tvAddLibrary.setBackgroundResource(R.drawable.ereader_shape_page_add_to_library_night);
        } else {
            tvAddLibrary.setBackgroundResource(R.drawable.ereader_shape_page_add_to_library);
        }
    }

    /**
     * Any touch that reaches the overlay and is not taken by a child is consumed, so page gestures
     * below never see it. Only ACTION_UP hides the menu, so a drag closes it once, on release.
     * getAction() is compared unmasked, so ACTION_POINTER_UP events do not match.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (MotionEvent.ACTION_UP == event.getAction()){
            hideMenu();
        }
        /*拦截手势操作，不让滑动穿透，上面哪个控件需要手势处理，请在上面的条件单独处理，直接return false */
        return true;
    }

    @OnClick(R.id.tv_add_library)
    public void onViewClicked(View view) {
        // Forwards only when checkThrottled reports false for this view. The binding's debouncing
        // listener also filters clicks before this method runs.
        if (!throttle.checkThrottled(view)) {
            if (menuAction != null) {
                //加入书架
                menuAction.onAddLibraryClicked();
            }
        }
    }

    /**
     * true means the book is already in the library, so the button is hidden.
     */
    public void setAddToLibrary(boolean isAdded) {
        tvAddLibrary.setVisibility(isAdded ? View.GONE : View.VISIBLE);
    }

    /**
     * The null check covers calls made after the binding has cleared mTopMenu.
     */
    public void setBatchUnlockButton(BatchUnlockButton batchUnlockButton) {
        if (mTopMenu != null) {
            mTopMenu.setBatchUnlockButton(batchUnlockButton);
        }
    }

    public void setDownloadState(boolean isLoading) {
        if (mTopMenu != null) {
            mTopMenu.setDownloadState(isLoading);
        }
    }

    public void setImmersionBar(com.gyf.immersionbar.ImmersionBar immersionBar) {
        this.immersionBar = immersionBar;
    }

    public void setMenuAction(MenuAction menuAction) {
        this.menuAction = menuAction;
    }

    public void setTopMenuTitle(String title) {
        mTopMenu.setTitle(title);
    }

    public void setTopPadding(final int padding) {
        mTopMenu.setTopPadding(padding);
    }

    /**
     * The overlay is made visible before the animations start so they render. The settings panel
     * is not touched, because the bottom-out end listener already reset it.
     */
    public void showMenu(boolean isAdded) {
        setVisibility(VISIBLE);
        setAddToLibrary(isAdded);
        mTopMenu.startAnimation(topInAnimation);
        mBottomMenu.startAnimation(bottomInAnimation);
        if (immersionBar != null) {
            immersionBar
                    .hideBar(BarHide.FLAG_SHOW_BAR)
                    .init();
        }
    }

    /**
     * The top bar animates only if it is visible; it is GONE after settings were opened. One
     * bottom-out animation runs, on the bottom bar or else the settings panel. If neither is
     * visible, no end listener runs and the overlay's own visibility is unchanged.
     */
    public void hideMenu() {
        if (mTopMenu.getVisibility() == VISIBLE) {
            mTopMenu.startAnimation(topOutAnimation);
        }
        if (mBottomMenu.getVisibility() == VISIBLE) {
            mBottomMenu.startAnimation(bottomOutAnimation);
        } else if (mSettingMenu.getVisibility() == VISIBLE) {
            mSettingMenu.startAnimation(bottomOutAnimation);
        }
        if (immersionBar != null) {
            immersionBar
                    .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                    .init();
        }
    }

    /**
     * The host's callbacks, invoked from the top-bar, bottom-bar, settings-panel and button
     * handlers above.
     */
    public interface MenuAction {

        void onAddLibraryClicked();

        void onSettingsOpened();

        void onSettingsBack();

        void onTextSizeChanged(int size);

        void onPageModeChanged(int pageMode);

        void onBottomMenuClicked();

        void onDirectoryClicked();

        void onBackClicked();

        void onShareClicked();

        void onMenuHidden();

        void onProgressChanged(float progress);

        void onColorChanged(int color);
    }

}
