/*
 * Shows a PPT outline as a list of chapter rows, each of which can hold a nested list of
 * sub-chapters shown through PptOutlineSubChapterAdapter. Tapping a chapter title opens a centered
 * dialog that rewrites that chapter's title in place, sets the edited flag and reports the change
 * through EditListener. Tapping a sub-chapter opens a bottom sheet that can insert a blank level-4
 * entry after it or delete it, working directly on that nested adapter's list.
 */
package com.qj.aiznms.adapter.rv;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qj.app.R;
import com.qj.aiznms.dialog.BottomDialog;
import com.qj.aiznms.network.bean.PptOutlineItemBean;
import com.qj.aiznms.utils.GsonUtils;
import com.qj.aiznms.utils.StringUtil;
import com.qj.baseutils.toast.ToastUtils;
import com.qj.baseutils.widget.ClearEditText;

import com.qj.aiznms.utils.LogUtils;

public class OutlineItemAdapter extends BaseQuickAdapter<PptOutlineItemBean, OutlineItemAdapter.ChapterViewHolder> {
    /**
     * Set when a chapter title is saved; nothing in this class clears it after construction.
     */
    private boolean edited;
    /**
     * Receives onSelectChanged(true) after a title save and is handed to every nested sub-chapter
     * adapter; it may be null, which the only call here checks.
     */
    EditListener listener;

    public OutlineItemAdapter(EditListener listener) {
        super(R.layout.item_ppt_outline_chapter);
        edited = false;
        // registers the edit icon id with the adapter
        addChildClickViewIds(R.id.iv_edit_2);
        this.listener = listener;
    }


    /**
     * Runs on every bind of a chapter row. Level 3 items get one bullet icon and every other level
     * gets the other. When the item has children, a new PptOutlineSubChapterAdapter is built over
     * them on each bind; with null or empty children the nested list is hidden.
     */
    @Override
    protected void convert(@NonNull ChapterViewHolder holder, PptOutlineItemBean item) {
        // The position is looked up once at bind time and captured by the title click handler
        // below, which passes it to showChapterMenu.
        int itemPosition = this.getItemPosition(item);
        holder.titleTv.setText(item.getTitle());
        if (item.getLevel() == 3) {
            holder.pointIv.setImageResource(R.mipmap.icon_point_outline_2);
        } else {
            holder.pointIv.setImageResource(R.mipmap.icon_point_outline_3);
        }
        if (item.getChildren() != null && item.getChildren().size() > 0) {
            holder.childRecyclerView.setVisibility(View.VISIBLE);
            PptOutlineSubChapterAdapter subChapterAdapter = new PptOutlineSubChapterAdapter(listener);
            subChapterAdapter.setList(item.getChildren());
            holder.childRecyclerView.setAdapter(subChapterAdapter);
            holder.childRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            subChapterAdapter.setOnItemClickListener((adapter1, view, position) -> onSubItemClick(subChapterAdapter, adapter1, view, position));
        } else {
            holder.childRecyclerView.setVisibility(View.GONE);
        }
        holder.titleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.d("itemPosition===  " + itemPosition);
                showChapterMenu(itemPosition);
            }
        });

    }

    /**
     * Opens a centered (17 is Gravity.CENTER) cancelable retitle dialog prefilled with the title
     * of the chapter at position; cancel only dismisses, and submit goes through saveEditedTitle.
     */
    private void showChapterMenu(int position) {
        LogUtils.i("showMenuDialog2  position==" + position);
        LogUtils.i("showMenuDialog2  data==" + GsonUtils.beanToJson(this.getData().get(position)));
        LogUtils.i("showMenuDialog2  size==" + this.getData().size());
        BottomDialog.Builder builder = new BottomDialog.Builder<>(this.getContext());
        builder.setLayoutId(R.layout.dialog_retitle)
                .setGravity(17)
                .setAnimStyle(R.style.IOSAnimStyle)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.cancel_tv, (dialog, v) -> {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.submit_tv, (dialog, v) -> saveEditedTitle(builder, position, dialog, v));
        // The input is found through the builder before show() so it can be prefilled;
        // saveEditedTitle reads the same view from the same builder.
        ClearEditText inputCet = (ClearEditText) builder.findViewById(R.id.input_cet);
        inputCet.setText(getData().get(position).getTitle());
        builder.show();
    }

    /**
     * Empty input shows a toast and returns without dismissing, so the dialog stays open for
     * another try. Otherwise the text is stored exactly as typed.
     */
    private void saveEditedTitle(BottomDialog.Builder builder, int position, BottomDialog dialog, View v) {
        ClearEditText cet = (ClearEditText) builder.findViewById(R.id.input_cet);
        String trim = cet.getText().toString();
        if (StringUtil.isEmpty(trim)) {
            ToastUtils.show(getContext(), "请输入内容");
            return;
        }
        getItem(position).setTitle(trim);
        // Setting the same bean back at its index makes the adapter redraw that row with the new
        // title.
        setData(position, getItem(position));
        edited = true;
        if (listener != null) {
            listener.onSelectChanged(true);
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    /**
     * The adapter and view arguments are ignored; only the clicked position and the nested adapter
     * it belongs to are used.
     */
    private void onSubItemClick(PptOutlineSubChapterAdapter attachedAdapter, BaseQuickAdapter<?, ?> adapter, View view, int position) {
        showSubItemMenu(position, attachedAdapter);
    }


    /**
     * Opens a non-cancelable bottom sheet (80 is Gravity.BOTTOM), so it closes only through its
     * add, delete or close buttons. The layout's separate add-item entry is hidden. Delete removes
     * the entry at position from attachedAdapter at once, without calling EditListener.
     */
    private void showSubItemMenu(int position, PptOutlineSubChapterAdapter attachedAdapter) {

        BottomDialog.Builder builder = new BottomDialog.Builder<>(this.getContext());
        builder.setLayoutId(R.layout.dialog_outline_edit)
                .setGravity(80)
                .setAnimStyle(R.style.BottomAnimStyle)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false);
        TextView tvAddItem = (TextView) builder.findViewById(R.id.tv_add_item);
        tvAddItem.setVisibility(View.GONE);
        builder.setOnClickListener(R.id.tv_add,
                        (dialog, v) -> addSubChapter(position, attachedAdapter, dialog, v))
                .setOnClickListener(R.id.tv_delete,
                        (dialog, v) -> {
                            LogUtils.d("position3===  " + position);
                            attachedAdapter.removeAt(position);
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        })
                .setOnClickListener(R.id.iv_close,
                        (dialog, v) -> {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        });
        builder.show();

    }

    private void addSubChapter(int position, PptOutlineSubChapterAdapter attachedAdapter, BottomDialog dialog, View v) {
        LogUtils.d("position1===  " + position);
        // At most four sub-chapters per chapter: with four already present a toast is shown,
        // nothing is inserted and the sheet stays open.
        if (attachedAdapter.getData().size() >= 4) {
            ToastUtils.show(getContext(), "最多添加 4 个正文小标题");
            return;
        }
        // Puts the blank level-4 bean right after the clicked entry. Example: with 3 entries,
        // clicking index 0 inserts at 1; clicking index 2 fails this test (3 < 3 is false) and
        // appends, which also lands at index 3.
        if (position + 1 < attachedAdapter.getData().size()) {
            PptOutlineItemBean pptOutlineItemBean = new PptOutlineItemBean();
            pptOutlineItemBean.setLevel(4);
            attachedAdapter.addData(position + 1, pptOutlineItemBean);
        } else {
            PptOutlineItemBean pptOutlineItemBean = new PptOutlineItemBean();
            pptOutlineItemBean.setLevel(4);
            attachedAdapter.addData(pptOutlineItemBean);
        }

        for (int i = 0; i < attachedAdapter.getData().size(); i++) {
            LogUtils.d("tv_add" + attachedAdapter.getData().get(i));
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Replaces the listener used by later title saves and by rows bound afterwards.
     */
    public void setOnSelectListener(EditListener listener) {
        this.listener = listener;
    }

    public EditListener getOnSelectListener() {
        return listener;
    }

    public interface EditListener {
        void onSelectChanged(boolean selected);
    }

    /**
     * Holds the title, the level bullet and the nested sub-chapter list of one chapter row, looked
     * up once per inflated view.
     */
    static class ChapterViewHolder extends BaseViewHolder {

        public final TextView titleTv;
        public final ImageView pointIv;

        public final RecyclerView childRecyclerView;

        public ChapterViewHolder(@NonNull View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.tv_content);
            pointIv = itemView.findViewById(R.id.iv_point);
            childRecyclerView = itemView.findViewById(R.id.recycler_view);

        }

    }
}
