/*
 * Edits a storyboard as a list of numbered text rows, each with a picture slot shown only when the
 * painting setting read at construction is on. Text typed into a focused row is written back to
 * its StoryboardBean through a watcher that exists only while that row has focus. Enter or Done
 * splits a row at the cursor. moveUp, moveDown, mergeItems and deleteItem join or remove rows and
 * shift selectedPosition to match, with -1 meaning nothing selected. Touch listeners let a focused
 * edit box keep its own drag gestures inside the list.
 */
package com.qj.aiznms.adapter.rv;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qj.app.R;
import com.qj.aiznms.network.bean.StoryboardBean;
import com.qj.aiznms.api.BaseApi;
import com.qj.aiznms.utils.CommonSetting;
import com.qj.aiznms.utils.StringUtil;
import com.qj.baseutils.image.ImageLoader;

public class StoryboardRVAdapter extends BaseQuickAdapter<StoryboardBean, StoryboardRVAdapter.ViewHolder> implements BaseApi {
    /**
     * -1 means no row is selected; the other methods shift this index as rows are removed or
     * merged.
     */
    private int selectedPosition = -1;
    /**
     * True while a touch on the row began with its edit box already focused; onEditTouch reads it.
     */
    private boolean editFocused = false;
    private final boolean isPainting;

    public StoryboardRVAdapter() {
        super(R.layout.item_storyboard_list);
        // Taps on the selection icon, delete icon and picture slot go to the host as child clicks.
        addChildClickViewIds(R.id.iv, R.id.del_iv, R.id.image_iv);
        isPainting = CommonSetting.instance().getIsPaintingSettingsLocal();
    }

    private boolean onItemTouch(ViewHolder holder, View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                editFocused = holder.etContent.hasFocus();
                break;
            case MotionEvent.ACTION_UP:
                editFocused = false;
                break;
        }

        // Returns false so the touch still reaches the normal click and focus handling.
        return false;
    }

    // Splits the item at the cursor and inserts the rest as a new item below
    private boolean onEditorAction(ViewHolder holder, StoryboardBean item, int position, TextView v, int action, KeyEvent keyEvent) {
        // Runs on the Done action or an Enter key press. Example: text "abcdef" with the cursor
        // after "ab" leaves "ab" here and inserts a copy holding "cdef" at position + 1. With the
        // cursor at the end nothing changes. True is returned either way, so the action is
        // consumed here.
        if (action == EditorInfo.IME_ACTION_DONE || (keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            Editable editable = holder.etContent.getText();
            int cursor = Selection.getSelectionEnd(editable);
            if (cursor < editable.length()) {
                String nextString = editable.toString().substring(cursor);
                item.setScreenWords(editable.toString().substring(0, cursor));
                notifyItemChanged(position);
                StoryboardBean newItem = item.copy();
                newItem.setScreenWords(nextString);
                addData(position + 1, newItem);
                // Rows from the split point to the end are rebound because their 1-based index
                // labels shift by one.
                notifyItemRangeChanged(position, getItemCount() - position);
            }
            return true;
        }
        return false;
    }

    private void onEditFocusChange(ViewHolder holder, int position, View v, boolean hasFocus) {
        // The current watcher is kept in the view tag so it can be detached before another is
        // added; otherwise a recycled edit box would pile up watchers.
        TextWatcher oldTextWather = (TextWatcher) holder.etContent.getTag(R.id.text_watcher_tag);
        if (oldTextWather != null) {
            holder.etContent.removeTextChangedListener(oldTextWather);
        }
        // A watcher is attached only while focused, so the setText call in convert on an unfocused
        // row does not write back into the data.
        if (hasFocus) {
            TextWatcher textWatcher = new TextWatcher() {
                // The position is looked up on each edit, so rows inserted or removed above do not
                // send the text to another item.

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Subtracts the header count to turn the holder's adapter position into a data
                    // index. Edits made while that index is outside the data list are dropped.
                    int pos = holder.getAdapterPosition() - getHeaderLayoutCount();
                    if (pos >= 0 && pos < getData().size()) {
                        getItem(pos).setScreenWords(s.toString());
                    }
                }
            };
            holder.etContent.addTextChangedListener(textWatcher);
            holder.etContent.setTag(R.id.text_watcher_tag, textWatcher);
        }
    }

    private boolean onEditTouch(ViewHolder holder, View v, MotionEvent event) {
        if (editFocused && holder.etContent.hasFocus()) {
            // Stops the parent from intercepting the gesture, so a drag inside a focused edit box
            // moves its text rather than the list.
            v.getParent().requestDisallowInterceptTouchEvent(true);
        }
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void convert(@NonNull ViewHolder holder, StoryboardBean item) {
        // Row position is the item's index in the data list; the index label shows it 1-based.
        int position = getItemPosition(item);
        holder.ivSelect.setImageResource(selectedPosition == position ? R.mipmap.icon_select : R.mipmap.icon_unselect);
        holder.tvIndex.setText("" + (position + 1));
        holder.etContent.setText(item.getScreenWords());
        // With the painting setting off, the picture slot stays hidden whatever the item holds.
        // With it on, a picture URL shows the image and its delete icon; otherwise the add
        // placeholder shows.
        if (isPainting) {
            holder.localImageFl.setVisibility(View.VISIBLE);
            if (StringUtil.isNotEmpty(item.getPicUrl())) {
                ImageLoader.with(getContext()).placeholder(R.mipmap.ic_add_image).load(item.getPicUrl()).into(holder.ivImage);
                holder.ivDel.setVisibility(View.VISIBLE);
            } else {
                holder.ivImage.setImageResource(R.mipmap.ic_add_image);
                holder.ivDel.setVisibility(View.GONE);
            }
        } else {
            holder.localImageFl.setVisibility(View.GONE);
            holder.ivImage.setImageResource(R.mipmap.ic_add_image);
            holder.ivDel.setVisibility(View.GONE);
        }

        // Listeners are set again on every bind because holders are recycled between rows; the
        // lambdas capture this bind's position and item.
        holder.itemLl.setOnTouchListener((v, event) -> onItemTouch(holder, v, event));
        holder.etContent.setOnTouchListener((v, event) -> onEditTouch(holder, v, event));
        holder.etContent.setOnFocusChangeListener((v, hasFocus) -> {
            onEditFocusChange(holder, position, v, hasFocus);
        });
        holder.etContent.setOnEditorActionListener((v, action, keyEvent) -> onEditorAction(holder, item, position, v, action, keyEvent));
    }

    public void moveDown(int i) {
        // The last row has nothing below to merge into.
        if (i == getItemCount() - 1) return;
        mergeItems(i, i + 1);
    }

    // Appends the text of item "from" to item "to" and removes "from"
    public void mergeItems(int from, int to) {
        if (from == to) return;
        if (from >= 0 && to >= 0 && from < getItemCount() && to < getItemCount()) {
            // The target keeps its own words first. Example: moveDown(0) on ["A", "B"] leaves
            // ["BA"], and moveUp(1) on the same list leaves ["AB"].
            getItem(to).setScreenWords(getItem(to).getScreenWords() + getItem(from).getScreenWords());
            notifyItemChanged(to);
            remove(from);
            // A selected "from" follows its text into the merged row.
            if (selectedPosition == from) {
                // When the target is the next row, as in moveDown, removing from shifts the merged
                // row into index from, so the selection needs no change.
                if (to < from) selectedPosition = to;
            } else {
                adjustSelectionAfterRemove(from);
            }
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void moveUp(int i) {
        // The first row has nothing above to merge into.
        if (i == 0) return;
        mergeItems(i, i - 1);
    }

    public void deleteItem(int deletePosition) {
        // Refuses to remove the last remaining row and rejects an index outside the list, showing
        // a toast instead.
        if (getData().size() <= 1) {
            showToast("不能全部删除");
            return;
        }
        if (deletePosition < 0 || deletePosition >= getItemCount()) {
            showToast("请选择删除项");
            return;
        }
        super.remove(deletePosition);
        adjustSelectionAfterRemove(deletePosition);
    }

    /**
     * Clears the selection if its row was removed, and moves it up one if the removed row was
     * above it. Example: selected 3 and removed 1 gives 2; removed 3 gives -1; removed 5 leaves 3.
     */
    private void adjustSelectionAfterRemove(int removed) {
        if (selectedPosition == removed) {
            selectedPosition = -1;
        } else if (selectedPosition > removed) {
            selectedPosition--;
        }
    }

    public void setSelectedPosition(int position) {
        int oldSelectedPosition = this.selectedPosition;
        this.selectedPosition = position;
        // Both rows are rebound so the old one shows the unselected icon and the new one the
        // selected icon.
        notifyItemChanged(oldSelectedPosition);
        notifyItemChanged(selectedPosition);
    }


    public static class ViewHolder extends BaseViewHolder {
        final LinearLayout itemLl;
        final ImageView ivSelect;
        final ImageView ivDel;
        final ImageView ivImage;
        final EditText etContent;
        final TextView tvIndex;
        final FrameLayout localImageFl;


        public ViewHolder(@NonNull View view) {
            super(view);
            itemLl = findView(R.id.item_ll);
            // The selection icon uses R.id.iv, one of the ids registered for child clicks.
            ivSelect = findView(R.id.iv);
            ivDel = findView(R.id.del_iv);
            ivImage = findView(R.id.image_iv);
            etContent = findView(R.id.tv_content);
            tvIndex = findView(R.id.tv_index);
            localImageFl = findView(R.id.local_image_fl);
        }
    }
}
