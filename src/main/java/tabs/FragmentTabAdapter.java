package tabs;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter over a fixed list of fragments, one page per fragment in list order.
 */
public class FragmentTabAdapter extends FragmentPagerAdapter {
    public final List<Fragment> fragments;

    public FragmentTabAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
        this(fm, BEHAVIOR_SET_USER_VISIBLE_HINT, fragments);
    }

    /**
     * behavior is FragmentPagerAdapter's: 1 keeps only the current page RESUMED.
     */
    public FragmentTabAdapter(@NonNull FragmentManager fm, int behavior, List<Fragment> fragments) {
        super(fm, behavior);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    public Fragment getFragment(int position) {
        return getItem(position);
    }
}
