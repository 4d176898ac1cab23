/*
 * Binds a two-level slide outline into a RecyclerView. Each top-level row shows a head label and a
 * title, and hosts a nested list driven by an OutlineItemAdapter that is built fresh on every
 * bind. Tapping a title opens a centered dialog to rename that top-level item. Clicking a nested
 * row opens a bottom sheet to insert a sibling, add a first child, or delete the row. An edited
 * flag records changes: it is set when a title is saved or when a nested adapter reports a
 * selection change through the shared listener, and callers read it through isEdited.
 */
package com.qj.aiznms.adapter.rv;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qj.app.R;
import com.qj.aiznms.network.bean.PptOutlineItemBean;
import com.qj.aiznms.utils.GsonUtils;
import com.qj.aiznms.utils.StringUtil;
import com.qj.baseutils.toast.ToastUtils;
import com.qj.baseutils.widget.ClearEditText;
import com.qj.aiznms.dialog.BottomDialog;
import com.qj.aiznms.utils.LogUtils;

import java.util.ArrayList;

public class PptOutlineAdapter extends BaseQuickAdapter<PptOutlineItemBean, PptOutlineAdapter.PptOutlineViewHolder> {

    /**
     * Starts false and changes only through setEdited, which is called by saveTitle and by the
     * shared listener below.
     */
    private boolean      edited   = false;
    /**
     * One instance is handed to every nested adapter. It copies the reported boolean straight into
     * edited, so a later false report clears a change recorded by saveTitle.
     */
    OutlineItemAdapter.EditListener listener = new OutlineItemAdapter.EditListener() {
        @Override
        public void onSelectChanged(boolean b) {
            setEdited(b);
        }
    };

    public PptOutlineAdapter() {
        super(R.layout.item_ppt_outline);
        // Registers the edit icon so its clicks reach whatever child-click listener is set on this
        // adapter; this class sets none itself.
        addChildClickViewIds(R.id.iv_edit);
    }

    @Override
    protected void convert(@NonNull PptOutlineViewHolder holder, PptOutlineItemBean item) {
        // The index is captured by the title click listener below, so the rename dialog targets
        // the position the item had at bind time.
        int position = getItemPosition(item);
        // The first row is hidden here, but the children check below overrides this: the nested
        // list shows whenever children is non-null, whatever the position.
        if (position == 0) {
            holder.recyclerView.setVisibility(View.GONE);
        } else {
            holder.recyclerView.setVisibility(View.VISIBLE);

        }
        if (!StringUtil.isEmpty(item.getTitle())) {
            holder.tvTitle.setText(item.getTitle());
        } else {
            holder.tvTitle.setText("");
        }
        LogUtils.d("getTvTitle"+item.getTitle());
        if (item.getChildren() != null) {
            // A new nested adapter is made on each bind, so rebinding this row, for example after
            // saveTitle calls setData, rebuilds the nested list from item.getChildren().
            OutlineItemAdapter outlineItemAdapter = new OutlineItemAdapter(listener);
            outlineItemAdapter.setList(item.getChildren());
            holder.recyclerView.setAdapter(outlineItemAdapter);
            holder.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            outlineItemAdapter.setOnSelectListener(listener);
            holder.recyclerView.setVisibility(View.VISIBLE);
            outlineItemAdapter.setOnItemClickListener((adapter, view, subPosition) -> this.handleSubItemClick(outlineItemAdapter, adapter, view, subPosition));
        } else {
            holder.recyclerView.setVisibility(View.GONE);
        }
        // Level 1 is treated as the cover and gets no edit icon; every other level is labelled as
        // a chapter.
        if (item.getLevel() == 1) {
            holder.tvHead.setText("封面");
            holder.tvHead.setBackgroundResource(R.mipmap.bg_level_1);
            holder.ivEdit.setVisibility(View.GONE);
        } else {
            holder.tvHead.setText("章节");
            holder.tvHead.setBackgroundResource(R.mipmap.bg_level_2);
            holder.ivEdit.setVisibility(View.VISIBLE);
        }

        holder.tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMenuDialog(position);
            }
        });
    }

    /**
     * Caches the row's views, looked up once when the holder is created.
     */
    static class PptOutlineViewHolder extends BaseViewHolder {

        public final TextView     tvTitle;
        public final TextView     tvHead;
        public final EditText     tvTip;
        public final ImageView    ivEdit;
        public final RecyclerView recyclerView;

        public PptOutlineViewHolder(@NonNull View view){
            super(view);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvHead = (TextView) view.findViewById(R.id.tv_head);
            tvTip = (EditText) view.findViewById(R.id.tv_tip);
            ivEdit = (ImageView) view.findViewById(R.id.iv_edit);
            recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        }
    }

    /**
     * Every nested row click opens the edit sheet for that row's index in its own adapter.
     */
    private void handleSubItemClick(OutlineItemAdapter outlineItemAdapter, BaseQuickAdapter adapter, View view, int subPosition) {

        showEditDialog(subPosition, outlineItemAdapter);
    }

    /**
     * Gravity 80 is Gravity.BOTTOM. The sheet is neither cancelable nor closed by an outside
     * touch, so it ends only through the close icon or an action that dismisses it.
     */
    private void showEditDialog(int subPosition,OutlineItemAdapter outlineItemAdapter) {
        BottomDialog.Builder dialog = new BottomDialog.Builder<>(getContext());
        dialog.setLayoutId(R.layout.dialog_outline_edit)//弹窗布局
                .setGravity(80)
                .setAnimStyle(R.style.BottomAnimStyle)//进入、退出动画
                .setCancelable(false)
                .setCanceledOnTouchOutside(false);
        // Clicking index 1 inserts an empty level 3 row at index 2, shifting the old row 2 to 3.
        // Its empty, non-null children list means a later delete goes through the count checks,
        // where an untitled row is removed.
        dialog.setOnClickListener(R.id.tv_add, (dialog1, v) -> {

            //新增按钮，在当前条目后添加一个空的条目
            LogUtils.d("position1===  "+subPosition);

            PptOutlineItemBean pptOutlineItemBean = new PptOutlineItemBean();
            pptOutlineItemBean.setChildren(new ArrayList<>());
            pptOutlineItemBean.setLevel(3);
            outlineItemAdapter.addData(subPosition + 1, pptOutlineItemBean);
            outlineItemAdapter.notifyDataSetChanged();
            for (int i=0;i<outlineItemAdapter.getData().size();i++){
                LogUtils.d("tv_add"+ outlineItemAdapter.getData().get(i));
            }

            if (dialog1 != null) {
                dialog1.dismiss();
            }
        });
        dialog.setOnClickListener(R.id.tv_add_item, (dialog1, v) -> {
                //二级页面添加子标题
                addSubItem(subPosition, outlineItemAdapter, dialog1,v);
            });
        // On a refused delete the sheet stays open, so the user sees the toast and can pick
        // another action.
        dialog.setOnClickListener(R.id.tv_delete, (dialog1, v) -> {

                //删除item
                deleteItem(subPosition,outlineItemAdapter,dialog1,v);


        });
        dialog.setOnClickListener(R.id.iv_close, (dialog1, v) -> {
                if (dialog1 != null) {
                    dialog1.dismiss();
                }
            });
        dialog.show();
    }

    /**
     * A row whose children are null is removed at once, skipping the minimum-title rule. Otherwise
     * removal is refused if any child has a non-empty title, or if the row itself is titled and
     * the list holds at most 3 titled rows.
     */
    private void deleteItem(int subPosition, OutlineItemAdapter outlineItemAdapter, BottomDialog dialog, View v) {
        LogUtils.d("position3===  "+subPosition+ "  item=="+ GsonUtils.beanToJson(outlineItemAdapter.getItem(subPosition)));
        if (outlineItemAdapter.getItem(subPosition).getChildren() == null) {
            outlineItemAdapter.removeAt(subPosition);
            if (dialog != null) {
                dialog.dismiss();
            }
            return;
        }
        //判断 当前的item是否带有子目录 没有的话直接删除，有的话判断下级目录是否都是空的，如果不是空的，提示需要先删除下级目录，如果下级目录都是空的则直接删除
        int titleCount = 0;
        int childTitleCount = 0;

        for (PptOutlineItemBean item : outlineItemAdapter.getItem(subPosition).getChildren()) {
            if (StringUtil.isNotEmpty(item.getTitle())) {
                childTitleCount++;
            }
        }
        if (childTitleCount > 0) {
            ToastUtils.show(getContext(), "当前内容存在下属节点，无法删除");
            return;
        }
        // The count includes the row being deleted. With 4 titled rows, deleting one is allowed
        // and leaves 3. With 3 titled rows, a titled row is refused, while an untitled row is
        // still removed.
        for (PptOutlineItemBean item : outlineItemAdapter.getData()) {
            if (StringUtil.isNotEmpty(item.getTitle())) {
                titleCount++;
            }
        }
        if (titleCount <= 3 && !StringUtil.isEmpty(outlineItemAdapter.getItem(subPosition).getTitle())) {
            ToastUtils.show(getContext(), "至少保留 3 个有效章节");
        } else {
            outlineItemAdapter.removeAt(subPosition);
            if (dialog != null) {
                dialog.dismiss();
            }
        }

    }


    /**
     * Adds a level 4 child to the clicked row, first creating its children list if it is null.
     * With 4 children already present, the toast shows and the sheet stays open.
     */
    private void addSubItem(int subPosition, OutlineItemAdapter outlineItemAdapter, BottomDialog dialog1, View v) {
        LogUtils.d("position2===  "+subPosition);
        PptOutlineItemBean outlineItemBean = outlineItemAdapter.getItem(subPosition);
        if (outlineItemBean.getChildren() == null) {
            outlineItemBean.setChildren(new ArrayList<>());
        }
        if (outlineItemBean.getChildren().size() >= 4) {
            ToastUtils.show(getContext(), "最多添加 4 个页面小标题");
            return;
        }
        PptOutlineItemBean pptOutlineItemBean = new PptOutlineItemBean();
        pptOutlineItemBean.setChildren(new ArrayList<>());
        pptOutlineItemBean.setLevel(4);
        // Inserting at index 0 puts the new, empty child first rather than last.
        outlineItemBean.getChildren().add(0,pptOutlineItemBean);
        //更新adapter
        outlineItemAdapter.setData(subPosition,outlineItemBean);
        outlineItemAdapter.notifyDataSetChanged();

        if (dialog1 != null) {
            dialog1.dismiss();
        }
    }


    public boolean isEdited() {
        return edited;
    }

    public void setEdited(boolean edited) {
        this.edited = edited;
    }

    /**
     * Gravity 17 is Gravity.CENTER. Unlike the edit sheet, this dialog can be dismissed by back or
     * by an outside touch without saving.
     */
    private void showMenuDialog(int position) {
        LogUtils.info("showMenuDialog  position=="+position);
        LogUtils.info("showMenuDialog  data=="+GsonUtils.beanToJson(getData().get(position)));
        BottomDialog.Builder dialog = new BottomDialog.Builder<>(getContext());
        dialog.setLayoutId(R.layout.dialog_retitle)//弹窗布局
                .setGravity(17)
                .setAnimStyle(R.style.IOSAnimStyle)//进入、退出动画
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.cancel_tv, (dialog1, v) -> {
                if (dialog1 != null) {
                    dialog1.dismiss();
                }
            }).setOnClickListener(R.id.submit_tv, (dialog1, v) -> {
                saveTitle(dialog, position,dialog1,v);
            });
        // The input is read from the builder before showing. saveTitle later reads this same view
        // through the builder, so it sees whatever the user typed over the prefilled title.
        ClearEditText editText = (ClearEditText) dialog.findViewById(R.id.input_cet);
        editText.setText(getData().get(position).getTitle());
        dialog.show();

    }

    /**
     * Empty input shows a toast and leaves the dialog open. Otherwise the title is written to the
     * item, the row is rebound through setData, edited is set to true, and the dialog closes.
     */
    private void saveTitle(BottomDialog.Builder  builder, int position, BottomDialog dialog, View v) {
        String string = ((ClearEditText)builder.findViewById(R.id.input_cet)).getText().toString();
        if (StringUtil.isEmpty(string)) {
            ToastUtils.show(getContext(),"请输入内容");
            return;
        }
        getItem(position).setTitle(string);
        setData(position, getItem(position));
        setEdited(true);
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
