/*
 * Resolves data-binding layouts to their binding classes for this module. A layout resource id is
 * first turned into an index from 1 to 26 through layoutIds. The single-view getDataBinder then
 * switches on that index and checks the root view's tag before constructing the matching binding.
 * getLayoutId runs the other way, from a tag string to a layout id, through LayoutIdLookup, and
 * convertBrIdToString maps variable ids to names through BrIdLookup. The tables are filled once in
 * static initializers and must agree with each other: each layout appears in layoutIds, as a
 * switch case and as a tag key.
 */
package com.dalmerel.reader;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ereader.databinding.ActivityDeleteAccountBinding;
import ereader.databinding.ConfirmDialogBinding;
import ereader.databinding.MainTabBindingImpl;
import ereader.databinding.RefreshListBinding;
import ereader.databinding.DailySignDialogBinding;
import ereader.databinding.DiscoverClassifyBinding;
import ereader.databinding.RecyclerBackgroundBinding;
import ereader.databinding.ItemBannerBinding;
import ereader.databinding.ItemBannerImageBinding;
import ereader.databinding.WelcomeDialogBindingImpl;
import ereader.databinding.GotItDialogBindingImpl;
import ereader.databinding.TitleBarRecyclerBindingImpl;
import ereader.databinding.BookDetailBinding;
import ereader.databinding.DiscoverSectionBinding;
import ereader.databinding.BookDiscoverBinding;
import ereader.databinding.StatusBarTabPagerBinding;
import ereader.databinding.RecommendBookBinding;
import ereader.databinding.RecommendListBinding;
import ereader.databinding.SyncHintBinding;
import ereader.databinding.CoinsPaymentDialogBinding;
import ereader.databinding.EmailLoginDialogBinding;
import ereader.databinding.InboxItemBinding;
import ereader.databinding.ReadRecommendBindingImpl;
import ereader.databinding.LayoutBaseLoadingViewBindingImpl;
import ereader.databinding.ItemDailySignBindingImpl;
import ereader.databinding.DialogReadRewardExplainBinding;

/**
 * As a DataBinderMapper subclass, its overrides are called by the data-binding runtime; all of its
 * state is static and built when the class or its nested holders are first used.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps each layout resource id to the internal index used by the switch below.
  public static final SparseIntArray layoutIds = new SparseIntArray(26);

  static {
    // Indices start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 stays free
    // to mean a layout not handled here; each index must match exactly one case label in the
    // single-view getDataBinder.
    layoutIds.put(R.layout.ereader_activity_delete_account, 1);
    layoutIds.put(R.layout.ereader_activity_not_found_book, 2);
    layoutIds.put(R.layout.ereader_activity_pass_card, 3);
    layoutIds.put(R.layout.ereader_activity_read_last, 4);
    layoutIds.put(R.layout.ereader_activity_read_last_new, 5);
    layoutIds.put(R.layout.ereader_dialog_force_login, 6);
    layoutIds.put(R.layout.ereader_dialog_order_verify_fail, 7);
    layoutIds.put(R.layout.ereader_dialog_pass_card_tips, 8);
    layoutIds.put(R.layout.ereader_dialog_quick_pay, 9);
    layoutIds.put(R.layout.ereader_dialog_read_back_confirm, 10);
    layoutIds.put(R.layout.ereader_dialog_read_reward_explain, 11);
    layoutIds.put(R.layout.ereader_dialog_recommend_book, 12);
    layoutIds.put(R.layout.ereader_fragment_pass_card_history, 13);
    layoutIds.put(R.layout.ereader_item_discover_banner, 14);
    layoutIds.put(R.layout.ereader_item_discover_classify_tag, 15);
    layoutIds.put(R.layout.ereader_item_discover_index, 16);
    layoutIds.put(R.layout.ereader_item_discover_section_hot, 17);
    layoutIds.put(R.layout.ereader_item_discover_section_special, 18);
    layoutIds.put(R.layout.ereader_item_view_library_head, 19);
    layoutIds.put(R.layout.ereader_layout_base_loading_view, 20);
    layoutIds.put(R.layout.ereader_layout_book_page_style_selector, 21);
    layoutIds.put(R.layout.ereader_layout_daily_item_info, 22);
    layoutIds.put(R.layout.ereader_layout_daily_sign, 23);
    layoutIds.put(R.layout.ereader_layout_inbox_event_item, 24);
    layoutIds.put(R.layout.ereader_view_main_tab, 25);
    // Index 26 is both the highest case label in the switch and the initial capacity given above.
    layoutIds.put(R.layout.ereader_welcome_dialog, 26);
  }

  // None of these layouts has a merge root, so only the tag check is done here.
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read from
    // an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // A layout id not in the table gives 0, skips the tag check and reaches the null return
    // without touching the views.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined, and for a mapped layout a missing tag is an error
      // rather than a miss.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Even for a mapped layout whose first view is tagged, this overload constructs no binding, so
    // it returns null for every input that does not throw.
    return null;
  }

  /**
   * Builds a new raw-typed list on every call, sized for its two entries, each a fresh instance of
   * a dependency mapper: the base adapters mapper and the com.drake.brv mapper.
   */
  @Override
  public List collectDependencies() {
    ArrayList list = new ArrayList(2);
    list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    list.add(new com.drake.brv.DataBinderMapperImpl());
    return list;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Same lookup as the array overload; for example R.layout.ereader_dialog_quick_pay gives 9,
    // while a layout id from elsewhere gives 0 and the method falls through to return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for mapped layouts; a mapped root view with no tag throws a
      // RuntimeException instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with one exact string and builds the binding class named in
      // that case, otherwise throwing IllegalArgumentException with the layout name and the tag
      // received; trace: index 9 with tag "layout/ereader_dialog_quick_pay_0" constructs
      // CoinsPaymentDialogBinding.
      switch(localizedLayoutId) {
        case 1: {
          // equals is called on the literal, so a tag that is not a String, or a String with any
          // other text, fails the match and reaches the throw below.
          if("layout/ereader_activity_delete_account_0".equals(tag)) {
            return new ActivityDeleteAccountBinding(component, view);
          }
          // Reached when the tag is non-null but not this exact string; string concatenation puts
          // the tag's toString into the message.
          throw new IllegalArgumentException("The tag for ereader_activity_delete_account is invalid. Received: " + tag);
        }
        case 2: {
          if("layout/ereader_activity_not_found_book_0".equals(tag)) {
            return new BookDiscoverBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for ereader_activity_not_found_book is invalid. Received: " + tag);
        }
        case 3: {
          if("layout/ereader_activity_pass_card_0".equals(tag)) {
            return new StatusBarTabPagerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for ereader_activity_pass_card is invalid. Received: " + tag);
        }
        case 4: {
          if("layout/ereader_activity_read_last_0".equals(tag)) {
            return new RecommendBookBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for ereader_activity_read_last is invalid. Received: " + tag);
        }
        case 5: {
          if("layout/ereader_activity_read_last_new_0".equals(tag)) {
            return new BookDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for ereader_activity_read_last_new is invalid. Received: " + tag);
        }
        case 6: {
          if("layout/ereader_dialog_force_login_0".equals(tag)) {
            return new EmailLoginDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for ereader_dialog_force_login is invalid. Received: " + tag);
        }
        case 7: {
          if("layout/ereader_dialog_order_verify_fail_0".equals(tag)) {
            return new SyncHintBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for ereader_dialog_order_verify_fail is invalid. Received: " + tag);
        }
        case 8: {
          if("layout/ereader_dialog_pass_card_tips_0".equals(tag)) {
            return new GotItDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ereader_dialog_pass_card_tips is invalid. Received: " + tag);
        }
        case 9: {
          if("layout/ereader_dialog_quick_pay_0".equals(tag)) {
            return new CoinsPaymentDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for ereader_dialog_quick_pay is invalid. Received: " + tag);
        }
        case 10: {
          if("layout/ereader_dialog_read_back_confirm_0".equals(tag)) {
            return new ConfirmDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for ereader_dialog_read_back_confirm is invalid. Received: " + tag);
        }
        case 11: {
          if("layout/ereader_dialog_read_reward_explain_0".equals(tag)) {
            return new DialogReadRewardExplainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for ereader_dialog_read_reward_explain is invalid. Received: " + tag);
        }
        case 12: {
          if("layout/ereader_dialog_recommend_book_0".equals(tag)) {
            return new ReadRecommendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ereader_dialog_recommend_book is invalid. Received: " + tag);
        }
        case 13: {
          if("layout/ereader_fragment_pass_card_history_0".equals(tag)) {
            return new RefreshListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for ereader_fragment_pass_card_history is invalid. Received: " + tag);
        }
        case 14: {
          if("layout/ereader_item_discover_banner_0".equals(tag)) {
            return new ItemBannerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for ereader_item_discover_banner is invalid. Received: " + tag);
        }
        case 15: {
          if("layout/ereader_item_discover_classify_tag_0".equals(tag)) {
            return new DiscoverSectionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for ereader_item_discover_classify_tag is invalid. Received: " + tag);
        }
        case 16: {
          if("layout/ereader_item_discover_index_0".equals(tag)) {
            return new TitleBarRecyclerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ereader_item_discover_index is invalid. Received: " + tag);
        }
        case 17: {
          if("layout/ereader_item_discover_section_hot_0".equals(tag)) {
            return new RecommendListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for ereader_item_discover_section_hot is invalid. Received: " + tag);
        }
        case 18: {
          if("layout/ereader_item_discover_section_special_0".equals(tag)) {
            return new DiscoverClassifyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for ereader_item_discover_section_special is invalid. Received: " + tag);
        }
        case 19: {
          if("layout/ereader_item_view_library_head_0".equals(tag)) {
            return new ItemBannerImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for ereader_item_view_library_head is invalid. Received: " + tag);
        }
        case 20: {
          if("layout/ereader_layout_base_loading_view_0".equals(tag)) {
            return new LayoutBaseLoadingViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ereader_layout_base_loading_view is invalid. Received: " + tag);
        }
        case 21: {
          if("layout/ereader_layout_book_page_style_selector_0".equals(tag)) {
            return new RecyclerBackgroundBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for ereader_layout_book_page_style_selector is invalid. Received: " + tag);
        }
        case 22: {
          if("layout/ereader_layout_daily_item_info_0".equals(tag)) {
            return new ItemDailySignBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ereader_layout_daily_item_info is invalid. Received: " + tag);
        }
        case 23: {
          if("layout/ereader_layout_daily_sign_0".equals(tag)) {
            return new DailySignDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for ereader_layout_daily_sign is invalid. Received: " + tag);
        }
        case 24: {
          if("layout/ereader_layout_inbox_event_item_0".equals(tag)) {
            return new InboxItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for ereader_layout_inbox_event_item is invalid. Received: " + tag);
        }
        case 25: {
          if("layout/ereader_view_main_tab_0".equals(tag)) {
            return new MainTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ereader_view_main_tab is invalid. Received: " + tag);
        }
        // Each new entry in layoutIds needs a case here as well, or the switch would fall out and
        // the method would return null for that layout.
        case 26: {
          if("layout/ereader_welcome_dialog_0".equals(tag)) {
            return new WelcomeDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ereader_welcome_dialog is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from layoutIds, because every mapped index from 1 to 26
    // has a case that either returns or throws.
    return null;
  }

  /**
   * Reverse lookup from a root view tag to a layout resource id, using 0 as the not-found value
   * for both a null tag and an unknown one.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag is answered with 0 at once, without consulting the map.
    if(tag == null) {
      return 0;
    }
    // Example: "layout/ereader_welcome_dialog_0" yields R.layout.ereader_welcome_dialog, while any
    // string that is not one of the 26 keys yields a null Integer.
    Integer tmpVal = LayoutIdLookup.tagToLayoutId.get(tag);
    // The null test must come before unboxing, since unboxing a null Integer would throw a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Name of a variable id, as the bindings' setVariable switches use them. An unknown id gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Keys run from 0 to 5, so for example 3 gives "item", 5 gives "selected" and 6 finds no
    // entry.
    return BrIdLookup.brIdToName.get(localId);
  }

  // Maps a variable id to its name: 0 stands for all properties, the rest are the layouts' variables.
  public static abstract class BrIdLookup {
    /**
     * Held in an abstract nested class, so the table is built on the holder's first use and the
     * holder itself cannot be instantiated; the capacity of 6 matches the six entries put below.
     */
    public static final SparseArray<String> brIdToName = new SparseArray<>(6);

    static {
      // Id 0 has its own entry, so a lookup of 0 answers "_all" instead of null.
      brIdToName.put(0, "_all");
      brIdToName.put(1, "event");
      brIdToName.put(2, "taskInfo");
      brIdToName.put(3, "item");
      brIdToName.put(4, "checked");
      // Five holds the highest id; a variable id above 5 gets no name from this table.
      brIdToName.put(5, "selected");
    }
  }

  // Maps a root view tag to its layout resource id.
  public static abstract class LayoutIdLookup {
    /**
     * Keys are the same tag strings the switch in getDataBinder compares against, and values are
     * the same layout ids used as keys in layoutIds, so a tag resolved here also passes the tag
     * check there; the 26 entries match the 26 indices.
     */
    public static final HashMap<String, Integer> tagToLayoutId = new HashMap<>(26);

    static {
      // Each key is the text layout/, then the layout name, then _0; a typo in a key makes
      // getLayoutId return 0 for that layout while getDataBinder still accepts the correctly
      // spelled tag.
      tagToLayoutId.put("layout/ereader_activity_delete_account_0", R.layout.ereader_activity_delete_account);
      tagToLayoutId.put("layout/ereader_activity_not_found_book_0", R.layout.ereader_activity_not_found_book);
      tagToLayoutId.put("layout/ereader_activity_pass_card_0", R.layout.ereader_activity_pass_card);
      tagToLayoutId.put("layout/ereader_activity_read_last_0", R.layout.ereader_activity_read_last);
      tagToLayoutId.put("layout/ereader_activity_read_last_new_0", R.layout.ereader_activity_read_last_new);
      tagToLayoutId.put("layout/ereader_dialog_force_login_0", R.layout.ereader_dialog_force_login);
      tagToLayoutId.put("layout/ereader_dialog_order_verify_fail_0", R.layout.ereader_dialog_order_verify_fail);
      tagToLayoutId.put("layout/ereader_dialog_pass_card_tips_0", R.layout.ereader_dialog_pass_card_tips);
      tagToLayoutId.put("layout/ereader_dialog_quick_pay_0", R.layout.ereader_dialog_quick_pay);
      tagToLayoutId.put("layout/ereader_dialog_read_back_confirm_0", R.layout.ereader_dialog_read_back_confirm);
      tagToLayoutId.put("layout/ereader_dialog_read_reward_explain_0", R.layout.ereader_dialog_read_reward_explain);
      tagToLayoutId.put("layout/ereader_dialog_recommend_book_0", R.layout.ereader_dialog_recommend_book);
      tagToLayoutId.put("layout/ereader_fragment_pass_card_history_0", R.layout.ereader_fragment_pass_card_history);
      tagToLayoutId.put("layout/ereader_item_discover_banner_0", R.layout.ereader_item_discover_banner);
      tagToLayoutId.put("layout/ereader_item_discover_classify_tag_0", R.layout.ereader_item_discover_classify_tag);
      tagToLayoutId.put("layout/ereader_item_discover_index_0", R.layout.ereader_item_discover_index);
      tagToLayoutId.put("layout/ereader_item_discover_section_hot_0", R.layout.ereader_item_discover_section_hot);
      tagToLayoutId.put("layout/ereader_item_discover_section_special_0", R.layout.ereader_item_discover_section_special);
      tagToLayoutId.put("layout/ereader_item_view_library_head_0", R.layout.ereader_item_view_library_head);
      tagToLayoutId.put("layout/ereader_layout_base_loading_view_0", R.layout.ereader_layout_base_loading_view);
      tagToLayoutId.put("layout/ereader_layout_book_page_style_selector_0", R.layout.ereader_layout_book_page_style_selector);
      tagToLayoutId.put("layout/ereader_layout_daily_item_info_0", R.layout.ereader_layout_daily_item_info);
      tagToLayoutId.put("layout/ereader_layout_daily_sign_0", R.layout.ereader_layout_daily_sign);
      tagToLayoutId.put("layout/ereader_layout_inbox_event_item_0", R.layout.ereader_layout_inbox_event_item);
      tagToLayoutId.put("layout/ereader_view_main_tab_0", R.layout.ereader_view_main_tab);
      tagToLayoutId.put("layout/ereader_welcome_dialog_0", R.layout.ereader_welcome_dialog);
    }
  }
}
