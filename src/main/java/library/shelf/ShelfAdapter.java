/*
 * Feeds the bookshelf list. In normal mode it shows an optional banner row first, then the books,
 * then an add row (or an empty-shelf row when there are no books), and last a PreferenceHolder
 * row. In edit mode it shows the books only. Selection is kept in three places that every change
 * updates together: each LibraryItem.isSelect flag, selectedIds of libraryIds, and selectedCount.
 * Each change reports the count to the listener and then calls notifyDataSetChanged. Edit-mode
 * changes are broadcast as EditModeEvent on EventBus, and a tap on the add row posts
 * LibraryEvent(1). Adapter positions map to item indexes by subtracting one when the banner row is
 * shown.
 */
package library.shelf;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.utils_ereader.AppStatus;
import com.dalmerel.reader.page_ereader.library_ereader.LibraryFragment;
import com.dalmerel.reader.page_ereader.library_ereader.bean_ereader.LibraryData;
import com.dalmerel.reader.page_ereader.library_ereader.bean_ereader.LibraryItem;
import com.dalmerel.reader.page_ereader.library_ereader.widget_ereader.ShelfAddItemView;
import com.dalmerel.reader.page_ereader.library_ereader.widget_ereader.ShelfItemFirstView;
import com.dalmerel.reader.page_ereader.library_ereader.widget_ereader.ShelfItemView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import viewutil.RecyclerViewFinder;
import app.viewholder.BannerViewHolder;
import app.viewholder.EmptyViewHolder;
import org.greenrobot.eventbus.EventBus;
import event.LibraryEvent;
import edit.EditModeEvent;

public class ShelfAdapter extends RecyclerView.Adapter {

    private Fragment fragment;
    private List items = new ArrayList();
    /**
     * getSelectedIds returns this same set object, so callers see later changes to it.
     */
    private HashSet selectedIds = new HashSet();//根据书籍的libraryId判断是否为选中状态
    private boolean editMode = false;
    /**
     * The last preference row created; getRecyclerView reads it, and it stays null until that row
     * is first created.
     */
    private PreferenceHolder preferenceHolder;
    private int selectedCount = 0;
    private LayoutInflater inflater;
    /**
     * 20dp is converted to pixels once and handed to each book view.
     */
    private int margin = SizeUtils.dp2px(20);
    private ShelfActionListener listener;
    /**
     * Null means no banner row is shown; setData sets it and the banner's close listener clears
     * it.
     */
    private LibraryData.BannerBean banner;
    private BannerViewHolder bannerHolder;

    public ShelfAdapter(LibraryFragment fragment) {

        inflater = LayoutInflater.from(fragment.getContext());
        this.fragment = fragment;
    }


    @Override
    public int getItemCount() {

        // Normal mode adds the add-or-empty row and the preference row, plus the banner if
        // present: 3 books with a banner give 3+1+1+1 = 6 rows, while edit mode gives 3.
        int count = editMode ? items.size() : items.size() + 1 + 1;
        if (!editMode && banner != null) {
            count++;
        }
        return count;
    }

    //类型: 0书籍 1添加 2首本书籍 3偏好 4空视图 5banner
    @Override
    public int getItemViewType(int position) {

        if (editMode) {
            return 0;
        }

        // The banner, when present, occupies row 0 and pushes every book down by one.
        if (position == 0 && banner != null) {
            return 5;
        }

        // With 6 rows, position 4 is the add row and position 5 is the preference row. With no
        // books and no banner the count is 2, so position 0 is the empty view and position 1 is
        // the preference row.
        if (position == getItemCount() - 2) {
            if (items.size() == 0) {
                return 4;
            }
            return 1;
        }

        if (position == getItemCount() - 1) {
            return 3;
        }

        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        int type = getItemViewType(position);

        // p is the index into items; the banner offset applies only in normal mode, because edit
        // mode has no banner row. With a banner, position 1 maps to items[0].
        int p = position;
        if (!editMode && banner != null) {
            p -= 1;
        }

        // Add, empty and preference rows need no binding here; the preference row wires itself up
        // in its constructor.
        if (type == 0) {
            LibraryItem item = (LibraryItem) items.get(p);

            //绑定Item数据
            ((ShelfItemView) holder.itemView).bindItem(item);
        } else if (type == 2) {
            LibraryItem item = (LibraryItem) items.get(p);
            ((ShelfItemFirstView) holder.itemView).bindItem(item);
        } else if (type == 5) {
            ((BannerViewHolder) holder).bind(banner);
        }
    }

    private View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {

            //获取该item所在的recyclerView
            RecyclerView rv = RecyclerViewFinder.findRecyclerView(view);
            //获取rv对应的Holder
            RecyclerView.ViewHolder holder = findHolder(rv, view);

            // NO_POSITION means the holder is no longer tied to an adapter position, so the press
            // is ignored.
            int position = holder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return true;
            }

            // A long press only starts a selection outside edit mode, and returning true consumes
            // the press so no click follows it.
            if (editMode) {
                return true;
            }

            int p = position;
            if (banner != null) {
                p--;
            }

            LibraryItem item = (LibraryItem) items.get(p);
            // The count rises only when the book was not already selected, so a repeated long
            // press does not count twice; the id set ignores duplicates anyway.
            if (!item.isSelect) {
                selectedCount++;//已选中数目增加
            }
            item.isSelect = true;//选中该书籍
            selectedIds.add(((LibraryItem) items.get(p)).libraryId);

            if (listener != null) {

                listener.onItemSelected(p, (LibraryItem) items.get(p));
                listener.onSelectedCountChanged(selectedCount);
            }

            notifyDataSetChanged();

            return true;
        }
    };


    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            //获取该item所在的recyclerView
            RecyclerView rv = RecyclerViewFinder.findRecyclerView(v);
            //获取rv对应的Holder
            RecyclerView.ViewHolder holder = findHolder(rv, v);

            int position = holder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }

            // The clicked view id decides the action: the book body, the add row, or a book's
            // check icon.
            switch (v.getId()) {

                case R.id.cl_shelf_book:
                    if (editMode) {
                        //编辑模式
                        toggleSelect(position);
                    } else {
                        //非编辑模式
                        if (listener != null) {

                            int p = position;
                            if (banner != null) {
                                p--;
                            }

                            LibraryItem item = (LibraryItem) items.get(p);
                            listener.onItemClick(holder.itemView, p, item);
                        }
                    }
                    break;

                case R.id.cl_add_shelf:
                    // The add row does not act itself; it posts LibraryEvent(1) on the default
                    // bus.
                    EventBus.getDefault().post(new LibraryEvent(1));
                    break;
                case R.id.iv_check:
                    toggleSelect(position);
                    break;
                default:
                    break;
            }
        }
    };

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;

        if (viewType == 0) {
            //书籍

            ShelfItemView shelfItem = (ShelfItemView) inflater.inflate(R.layout.ereader_item_book_shelf, parent, false);
            shelfItem.setOnClickListener(clickListener);
            shelfItem.setOnLongClickListener(longClickListener);
            // The edit flag is captured when the view is created and passed to the item view.
            shelfItem.setIsEditMode(editMode);
            shelfItem.setMargin(margin);
            holder = new ShelfBookHolder(shelfItem);
        } else if (viewType == 2) {
            ShelfItemFirstView shelfFirstItem = (ShelfItemFirstView) inflater.inflate(R.layout.ereader_item_book_shelf_first, parent, false);
            shelfFirstItem.setOnClickListener(clickListener);
            holder = new ShelfFirstHolder(shelfFirstItem);
        } else if (viewType == 4) {
            //空视图
            View emptyView = inflater.inflate(R.layout.ereader_item_library_empty, parent, false);
            holder = new EmptyViewHolder(emptyView);
        } else if (viewType == 3) {
            //偏好书籍
            View view = inflater.inflate(R.layout.ereader_fragment_vp_holder, parent, false);
            // Each time a preference row is created, it replaces the stored reference.
            preferenceHolder = new PreferenceHolder(view, fragment);
            holder = preferenceHolder;
        } else if (viewType == 5) {

            View view = inflater.inflate(R.layout.ereader_item_view_library_head, parent, false);

            //绑定banner,关闭监听
            bannerHolder = new BannerViewHolder(view);
            // Closing the banner calls clearBanner, which removes the banner row and shifts every
            // later row up by one.
            bannerHolder.setOnCloseListener(() -> clearBanner());

            holder = bannerHolder;

        } else {
            //添加
            ShelfAddItemView shelfAdd = (ShelfAddItemView) LayoutInflater.from(parent.getContext()).inflate(R.layout.ereader_item_book_shelf_add, parent, false);
            shelfAdd.setOnClickListener(clickListener);
            holder = new ShelfAddHolder(shelfAdd);
        }
        return holder;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void selectAll(boolean selectAll) {

        int size = items.size();
        for (int i = 0; i < size; i++) {
            ((LibraryItem) items.get(i)).isSelect = selectAll;
            if (!selectAll) {
                selectedIds.remove(((LibraryItem) items.get(i)).libraryId);
            } else {
                selectedIds.add(((LibraryItem) items.get(i)).libraryId);
            }
        }

        // The count is set straight to the book total or to zero, instead of being counted item by
        // item.
        selectedCount = selectAll ? size : 0;

        if (listener != null) {
            listener.onSelectedCountChanged(selectedCount);
        }

        notifyDataSetChanged();
    }

    public void setListener(ShelfActionListener listener) {

        this.listener = listener;
    }

    public HashSet getSelectedIds() {

        return selectedIds;
    }

    public void setEditMode(boolean edit) {

        // Selection is left as it is; only each item's isEditMode flag changes, then the list
        // redraws and an EditModeEvent carries the new state.
        editMode = edit;
        int size = items.size();
        for (int i = 0; i < size; i++) {
            ((LibraryItem) items.get(i)).isEditMode = edit;
        }
        //更新adapter视图并对外提供编辑模式
        notifyDataSetChanged();
        EventBus.getDefault().post(new EditModeEvent(editMode));
    }

    public RecyclerView getRecyclerView() {

        // Delegates to the page the preference row is showing; returns null until that row exists
        // or while its page has no list.
        if (preferenceHolder != null) {
            if (preferenceHolder.getRecyclerView() != null) {
                return preferenceHolder.getRecyclerView();
            }
        }

        return null;
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    private void toggleSelect(int position) {

        // position is used directly as the items index.
        LibraryItem item = (LibraryItem) items.get(position);

        boolean select = item.isSelect;
        item.isSelect = !select;
        // Flipping the flag moves the count and the id set together: selecting adds 1 and the id,
        // deselecting subtracts 1 and removes the id.
        if (!select) {
            selectedCount++;
            selectedIds.add(item.libraryId);
        } else {
            selectedCount--;
            selectedIds.remove(item.libraryId);
        }
        if (listener != null) {
            listener.onSelectedCountChanged(selectedCount);
        }
        notifyDataSetChanged();
    }


    public interface ShelfActionListener {
        void onItemClick(View view, int position, LibraryItem item);

        void onItemSelected(int position, LibraryItem item);

        void onSelectedCountChanged(int selectedCount);
    }

    @Nullable
    public RecyclerView.ViewHolder findHolder(RecyclerView rv, View v) {

        // Returns null when no RecyclerView was found, and otherwise whichever holder contains v.
        if (rv == null) {
            return null;
        }

        return rv.findContainingViewHolder(v);
    }

    public static class ShelfBookHolder extends RecyclerView.ViewHolder {

        public ShelfBookHolder(@NonNull ShelfItemView shelfItem) {
            super(shelfItem);
        }
    }


    public static class ShelfFirstHolder extends RecyclerView.ViewHolder {

        public ShelfFirstHolder(@NonNull ShelfItemFirstView shelfFirstItem) {

            super(shelfFirstItem);
        }

    }


    public static class ShelfAddHolder extends RecyclerView.ViewHolder {

        public ShelfAddHolder(@NonNull View shelfAdd) {
            super(shelfAdd);
        }
    }

    public void setData(LibraryData data) {

        LibraryData.BannerBean banner = data.getBanner();
        // A banner is accepted only when the secondary flag is off, its id is 0 or more, and its
        // cmd is not empty; otherwise the field keeps its previous value.
        if (!AppStatus.getSecondaryFlag() && banner.getId() > -1 && !TextUtils.isEmpty(banner.getCmd())) {
            this.banner = banner;
        }

        setItems(data.getItems());
    }

    public void setItems(List items) {

        // The incoming elements are copied into this adapter's own list, so later changes to the
        // caller's list do not alter the rows.
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }

        // The count and id set are rebuilt from the incoming isSelect flags, so any earlier
        // selection is dropped.
        selectedCount = 0;
        selectedIds.clear();
        if (items != null) {
            int size = items.size();
            for (int i = 0; i < size; i++) {
                if (((LibraryItem) items.get(i)).isSelect) {
                    selectedCount++;
                    selectedIds.add(((LibraryItem) items.get(i)).libraryId);
                }
            }
        }

        notifyDataSetChanged();
    }

    private void clearBanner() {

        banner = null;
        notifyDataSetChanged();
    }

    public void deleteSelected() {

        // Deleting also leaves edit mode, and each item's isEditMode flag is cleared as the loop
        // passes it.
        editMode = false;
        int size = items.size();


        LibraryItem item;
        for (int i = 0; i < size; i++) {
            item = (LibraryItem) items.get(i);
            item.isEditMode = false;
            if (item.isSelect) {
                selectedIds.remove(item.libraryId);
                // Removing at i shifts later items left, so i and size step back to recheck the
                // same index. With [A*, B*, C], A is removed, i returns to 0, B is removed, and C
                // is kept.
                items.remove(i);
                i--;
                size--;
                selectedCount--;
            }
        }
        if (listener != null) {
            listener.onSelectedCountChanged(selectedCount);
        }
        notifyDataSetChanged();
        EventBus.getDefault().post(new EditModeEvent(editMode));
    }

    public boolean isAllSelected() {
        // Compares the count with the number of books; an empty shelf with a count of 0 counts as
        // all selected.
        return selectedCount == items.size();
    }


    /**
     * Counts books only, leaving out the banner, add, empty and preference rows.
     */
    public int getDataSize() {
        return items.size();
    }
}
