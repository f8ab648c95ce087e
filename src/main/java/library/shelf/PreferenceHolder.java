/*
 * Shows one list row that hosts two swipeable pages of preferred books under a tab strip, with a
 * refresh button for the page in view. The constructor fills the titles and fragments lists in the
 * same order, so index i labels page i. It then attaches the pager, the tab strip and this holder
 * as page listener. currentPage follows tab taps and swipes, and the refresh click and
 * getRecyclerView both read the fragment at that index. Each page fragment reports loading back
 * through showLoading and hideLoading, which animate the shared refresh icon.
 */
package library.shelf;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.Utils;
import com.dalmerel.reader.page_ereader.library_ereader.PreferenceBookFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import com.dalmerel.reader.R;

import app.analytics2.EventReporter;

import classify.ScrollableHost;
import app.discover.DiscoverTabAdapter;
import tabs.FragmentTabAdapter;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class PreferenceHolder extends RecyclerView.ViewHolder implements PreferenceBookFragment.LoadingListener, ScrollableHost, ViewPager.OnPageChangeListener {

    //TAB
    MagicIndicator indicator;
    ViewPager viewPager;
    FragmentTabAdapter pagerAdapter;
    ImageView refreshIcon;
    TextView refreshText;
    /**
     * Index into fragments for the visible page; it starts at 0, the int default, which matches
     * the pager's first page.
     */
    int currentPage;
    /**
     * Parallel to titles: the entry at index i is the page labelled by titles at index i, so both
     * lists must stay the same length.
     */
    List fragments = new ArrayList();
    List titles = new ArrayList();
    Animation refreshAnimation;

    public PreferenceHolder(@NonNull View view, Fragment fragment) {
        super(view);

        // app_name comes from the imported app R; view ids and the animation use the
        // app's R by full name.
        String appName = view.getContext().getString(R.string.app_name);
        // Title order must follow the fragment order built below: index 0 is the "like" page and
        // index 1 the "best" page, as the event names in onTabClick show.
        titles.add("May you like");
        titles.add(appName + " Best");

        indicator = view.findViewById(com.dalmerel.reader.R.id.rg_title);

        // Loaded once and reused by every showLoading call; the linear interpolator keeps the
        // animation at a constant rate.
        refreshAnimation = AnimationUtils.loadAnimation(view.getContext(), com.dalmerel.reader.R.anim.ereader_anim_book_refresh);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        refreshAnimation.setInterpolator(linearInterpolator);

        viewPager = view.findViewById(com.dalmerel.reader.R.id.vp_fragments);

        refreshIcon = view.findViewById(com.dalmerel.reader.R.id.iv_refresh);
        // The icon and the text share one listener, so tapping either refreshes the page at
        // currentPage.
        refreshIcon.setOnClickListener(refreshClickListener);

        refreshText = view.findViewById(com.dalmerel.reader.R.id.tv_refresh);
        refreshText.setOnClickListener(refreshClickListener);

        // Each page gets this holder as its loading listener, so both pages drive the same refresh
        // icon.
        fragments.add(PreferenceBookFragment.newInstance(1).setLoadListener(this));  //  0
        fragments.add(PreferenceBookFragment.newInstance(2).setLoadListener(this));    //  1

        CommonNavigator commonNavigator = new CommonNavigator(Utils.getApp());
        // The navigator is built with the application context from Utils.getApp(), and the tab
        // adapter is handed this holder as its callback.
        commonNavigator.setAdapter(new DiscoverTabAdapter(titles, this));
        indicator.setNavigator(commonNavigator);

        // Pages are owned by the host fragment's child fragment manager, so their lifecycle
        // follows that fragment rather than this row.
        pagerAdapter = new FragmentTabAdapter(fragment.getChildFragmentManager(), 1, fragments); //包含了各类型偏好书籍Fragment页manager
        viewPager.setAdapter(pagerAdapter);
        // With two titles the limit is 2, which keeps both pages alive, so switching tabs does not
        // recreate a page's list.
        viewPager.setOffscreenPageLimit(titles.size());//限制页面数量为2

        // bind keeps the indicator in step with pager scrolling, and the page listener keeps
        // currentPage in step with swipes.
        ViewPagerHelper.bind(indicator, viewPager);
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        // Only positions 0 and 1 exist; any other value would leave currentPage unchanged.
        switch (position) {
            case 0:
                currentPage = 0;
                break;
            case 1:
                currentPage = 1;
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onTabClick(View view, int position) {

        // Every position other than 0 is logged as "best".
        if (position == 0) {
            EventReporter.logLibraryClick("like");
        } else {
            EventReporter.logLibraryClick("best");
        }

        // currentPage is set here directly as well, and onPageSelected also sets it when the page
        // actually changes.
        viewPager.setCurrentItem(position);
        currentPage = position;
    }

    public RecyclerView getRecyclerView() {

        // Returns the list of the page in view, or null while that fragment has not yet built it.
        if (((PreferenceBookFragment) fragments.get(currentPage)).getRvGuess() != null) {
            return ((PreferenceBookFragment) fragments.get(currentPage)).getRvGuess();
        }

        return null;
    }

    @Override
    public void showLoading() {

        // hideLoading only cancels this same animation object, so the icon stops when the fragment
        // reports that loading is done.
        refreshAnimation.start();
        refreshIcon.startAnimation(refreshAnimation);
    }

    @Override
    public void hideLoading() {
        refreshAnimation.cancel();
    }


    //点击刷新按钮,刷新PreferenceBookFragment
    private View.OnClickListener refreshClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // The event name and the fragment refreshed both follow currentPage, so a refresh
            // always targets the page in view.
            if (currentPage == 0) {
                EventReporter.logLibraryClick("likeRefresh");
            } else {
                EventReporter.logLibraryClick("bestRefresh");
            }

            ((PreferenceBookFragment) fragments.get(currentPage)).refreshData();

        }
    };

}
