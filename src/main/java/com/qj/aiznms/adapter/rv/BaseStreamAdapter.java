/*
 * Keeps an adapter's rows in one list of T and pairs each change to it with the matching change
 * notification. The list may be null until first set or added to. countItems, getItem and contains
 * treat null as empty, while removeItemAt and removeItem expect the list to exist. Subclasses
 * create the view holders and read rows back with getItem when binding.
 */
package com.qj.aiznms.adapter.rv;

import android.content.Context;
import android.view.View;

import androidx.annotation.IntRange;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseStreamAdapter<T>
        extends AdapterListeners<AdapterListeners<?>.BaseViewHolder> {

    /**
     * Null until one of the setters or adders first runs; setItems stores the caller's own list,
     * so later additions change that same list.
     */
    private List<T> items;

    private Object tag;

    private boolean selectable;

    public BaseStreamAdapter(@NonNull Context context) {
        super(context);
    }

    public void setTag(@NonNull Object object) {
        tag = object;
    }

    public void addItems(List<T> items) {
        if (items == null || items.size() == 0) {
            return;
        }
        // A missing or empty list is replaced wholesale, with a full refresh instead of a range
        // insert.
        if (this.items == null || this.items.size() == 0) {
            setItems(items);
            return;
        }

        this.items.addAll(items);
        // The new block starts at the old size: with 3 rows and 2 added, size becomes 5 and rows 3
        // and 4 are reported inserted.
        notifyItemRangeInserted(this.items.size() - items.size(), items.size());

    }

    public boolean containsItemAt(@IntRange(from = 0) int index) {
        // getItem returns null when there is no list, making this false; an index past the end of
        // an existing list throws.
        T t = getItem(index);
        return contains(t);
    }


    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public void insertItem(@IntRange(from = 0) int index, @NonNull T t) {
        if (items == null) {
            items = new ArrayList<>();
        }
        // Indexes at or past the end become an append: with 2 rows, inserting at 7 places the item
        // at 2 and reports index 2.
        if (index < items.size()) {
            items.add(index, t);
        } else {
            items.add(t);
            index = items.size() - 1;
        }
        notifyItemInserted(index);
    }

    public void clearItems() {
        if (items != null && items.size() != 0) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    public boolean contains(T t) {
        if (items != null && t != null) {
            return items.contains(t);
        }
        return false;
    }


    private int selectMode = 1;

    public void setSelectMode(@IntRange(from = 0) int selectMode) {
        this.selectMode = selectMode;
    }

    /**
     * Needs an existing list and a valid index.
     */
    public void removeItemAt(@IntRange(from = 0) int index) {
        items.remove(index);
        notifyItemRemoved(index);
    }

    public int getSelectMode() {
        return selectMode;
    }

    public void addItem(@NonNull T t) {
        if (items == null) {
            items = new ArrayList<>();
        }
        insertItem(items.size(), t);
    }

    public void removeItem(@NonNull T t) {
        // Finds the first equal item; one not present leaves list and view untouched.
        int index = items.indexOf(t);
        if (index != -1) {
            removeItemAt(index);
        }
    }


    public int countItems() {
        return items == null ? 0 : items.size();
    }

    public void setItem(@IntRange(from = 0) int index, @NonNull T t) {
        if (items == null) {
            items = new ArrayList<>();
        }
        // The index must already exist, even right after an empty list was created.
        items.set(index, t);
        notifyItemChanged(index);
    }

    public T getItem(@IntRange(from = 0) int index) {
        if (items == null) {
            return null;
        }
        return items.get(index);
    }

    @Nullable
    public Object getTag() {
        return tag;
    }

    public void setItems(@Nullable List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Nullable
    public List<T> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {

        return countItems();

    }

    /**
     * Its bind does nothing, so the row shows its layout or view unchanged for every position.
     */
    public final class SimpleViewHolder
            extends AdapterListeners<AdapterListeners<?>.BaseViewHolder>.BaseViewHolder {

        public SimpleViewHolder(@LayoutRes int layoutRes) {
            super(layoutRes);
        }

        public SimpleViewHolder(View itemView) {
            super(itemView);
        }


        @Override
        public void bind(int position) {
        }
    }
}
