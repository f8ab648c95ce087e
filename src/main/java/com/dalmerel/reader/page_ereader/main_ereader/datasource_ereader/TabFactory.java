/*
 * Builds the view and the fragment for one tab from a TabBean. The tab index picks the button
 * layout and the fragment class.
 */
package com.dalmerel.reader.page_ereader.main_ereader.datasource_ereader;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.mvp_ereader.BaseMvpFragment;
import com.dalmerel.reader.page_ereader.discover_ereader.DiscoverTabFragment;
import com.dalmerel.reader.page_ereader.genres_ereader.GenresTabFragment;
import com.dalmerel.reader.page_ereader.library_ereader.LibraryFragment;
import com.dalmerel.reader.page_ereader.main_ereader.widget_ereader.TabButton;
import com.dalmerel.reader.page_ereader.main_ereader.widget_ereader.TabRewardButton;
import com.dalmerel.reader.page_ereader.mine_ereader.MineFragment;
import com.dalmerel.reader.page_ereader.rewards_ereader.RewardsFragment;

import kotlin.Pair;

public class TabFactory {
  /**
   * Returns a raw Pair whose first value is the TabButton and second the BaseMvpFragment, so
   * callers must cast both. The button is always inflated, but the fragment stays null for any
   * index other than 0 to 4; for example, index 5 gives a plain button with a null fragment.
   */
  public static Pair createTabButtonAndFragment(LayoutInflater inflater, TabBean tabBean, ViewGroup container){
    TabButton tabButton = null;
    if (tabBean.getTabIndex() == TabBean.TabIndex.TAB_REWARDS){
      // The rewards tab uses its own layout whose root must be a TabRewardButton for this cast.
      // Passing false for attachToRoot uses container only for layout parameters, leaving the
      // caller to add the button.
      TabRewardButton _tabRewardButton = (TabRewardButton) inflater.inflate(R.layout.ereader_layouy_tab_rewards_button,container,false);
      _tabRewardButton.setTabImage(tabBean.getTabImage());
      _tabRewardButton.setTabText(tabBean.getTabText());
      tabButton = _tabRewardButton;
    }else {
      tabButton = (TabButton) inflater.inflate(R.layout.ereader_layouy_tab_button,container,false);
      tabButton.setTabImage(tabBean.getTabImage());
      tabButton.setTabText(tabBean.getTabText());
    }

    BaseMvpFragment tabFragment = null;

  // Each TabIndex constant maps to exactly one fragment class, and each call creates a new
  // instance.
  if (tabBean.getTabIndex() == TabBean.TabIndex.TAB_LIBRARY){
      tabFragment = new LibraryFragment();
    }else if (tabBean.getTabIndex() == TabBean.TabIndex.TAB_DISCOVER){
      tabFragment = new DiscoverTabFragment();
    }else if (tabBean.getTabIndex() == TabBean.TabIndex.TAB_REWARDS){
      tabFragment = new RewardsFragment();
    }else if (tabBean.getTabIndex() == TabBean.TabIndex.TAB_GENRES){
      tabFragment = new GenresTabFragment();
    }else if (tabBean.getTabIndex() == TabBean.TabIndex.TAB_ME){
      tabFragment = new MineFragment();
    }
    return new Pair(tabButton,tabFragment);
  }
}
