/*
 * Shows course groups as rows, each with a title above a three-column grid of children driven by a
 * nested AiCursesRightAdapter. Taps in a grid toggle selection through that inner adapter and are
 * passed to the OnChildClickListener. selectChild marks a child by id from outside and reports it
 * through the same listener. appendGroups flattens the groups of several beans into this adapter's
 * list. Every row is inflated from layoutResId, which the constructor sets before any holder
 * exists.
 */
package com.qj.aiznms.adapter.rv;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qj.app.R;
import com.qj.aiznms.network.bean.AiCursesBean;

import java.util.ArrayList;
import java.util.List;

public class AiCursesAdapter2 extends BaseStreamAdapter<AiCursesBean.ListDTOX> {

    /**
     * Layout for every group row; the -1 default is replaced in both constructors before
     * onCreateViewHolder can run.
     */
    private int layoutResId = -1;

    /**
     * 返回一个 ViewHolder 实例
     *
     * @param parent   RecyclerView
     * @param viewType 不同 item 的类型标识
     */
    @NonNull
    @Override
    public AdapterListeners<?>.BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same holder type and layout.
        return new AiCursesGroupViewHolder();
    }

    private final class AiCursesGroupViewHolder extends AdapterListeners<AdapterListeners<?>.BaseViewHolder>.BaseViewHolder {

        private final TextView titleTv = findViewById(R.id.title_tv);
        private final RecyclerView childRv = findViewById(R.id.child_rv);

        private void onChildItemClick(AiCursesRightAdapter adapter, RecyclerView adapter1, View view, int position) {
            // toggleSelected returns the child at the tapped position, and that child is what the
            // listener receives.
            AiCursesBean.ListDTOX.ListDTO listDTO = adapter.toggleSelected(position);
            if (listener != null) {
                listener.onChildClick(listDTO);
            }
        }

        /**
         * 将当前条目的数据与 View 绑定
         *
         * @param position 当前条目下标
         */
        @Override
        public void bind(int position) {
            final AiCursesBean.ListDTOX item = getItem(position);
            titleTv.setText(item.getSencondName());

            // A new inner adapter and grid manager are built on every bind, so what a group shows
            // after a rebind comes from item.getList() and its children's fields.
            final AiCursesRightAdapter rightAdapter = new AiCursesRightAdapter(AiCursesAdapter2.this.getContext());

            rightAdapter.setOnItemChildClickListener((adapter, view, position12) -> {
                onChildItemClick(rightAdapter, adapter, view, position12);
            });
            rightAdapter.setData(item.getList());

            childRv.setLayoutManager(new GridLayoutManager(AiCursesAdapter2.this.getContext(),3));
            childRv.setAdapter(rightAdapter);

            childRv.setItemAnimator(null);

        }

        private AiCursesGroupViewHolder() {
            super(layoutResId);
        }
    }

    private OnChildClickListener listener;

    public void setOnChildClickListener(OnChildClickListener l) {
        this.listener = l;
    }

    public interface OnChildClickListener{
        void onChildClick(AiCursesBean.ListDTOX.ListDTO listDTO);
    }

    /**
     * Walks groups in order and stops at the first child whose id matches. That child is marked
     * selected, its group row is refreshed, and the listener is told. Other children's flags are
     * left as they are. For example, if the last child ids of the groups are 5 and 12 and id is 8,
     * the first group is skipped and the second is scanned.
     */
    public void selectChild(int id) {
        for (int i = 0; i < getItemCount(); i++) {
            AiCursesBean.ListDTOX item = getData().get(i);
            if (item == null) {
                continue;
            }
            List<AiCursesBean.ListDTOX.ListDTO> children = item.getList();
            // Groups are skipped unless their last child's id is at least id. This relies on
            // children being sorted by id. An empty child list throws here.
            boolean contains = children.get(children.size() - 1).id >= id;
            if (contains) {
                for (AiCursesBean.ListDTOX.ListDTO child : children) {
                    if (child.id == id) {
                        child.selected = true;
                        // Refreshing the row rebinds it, which rebuilds the grid from the list
                        // where selected is now true.
                        notifyItemChanged(i);
                        if (listener != null) {
                            listener.onChildClick(child);
                        }
                        return;
                    }
                }
            }
        }
    }

    /**
     * Matches on the typeId of each group's first child. Every match calls smoothScrollToPosition,
     * so when several groups match, the later call sets the target.
     */
    public void scrollToType(int typeId) {
        if (getData() == null || getRecyclerView() == null) {
            Log.e("curses", "curses is null");
            return;
        }
        for (int i = 0; i < getItemCount(); i++) {
            if (getData().get(i).getList().get(0).getTypeId() == typeId) {
                getRecyclerView().smoothScrollToPosition(i);
            }
        }
    }

    /**
     * Groups from each bean are added in order, and beans with a null list add nothing. No notify
     * call is made here, so the caller must refresh the view afterwards.
     */
    public void appendGroups(List<AiCursesBean> cursesBeans) {
        if (getData() == null) {
            setNewData(new ArrayList<>());
        }
        for (AiCursesBean cursesBean : cursesBeans) {
            if (cursesBean.getList()!=null) {
                getData().addAll(cursesBean.getList());
            }
        }
    }

    @Override
    public void setNewData(@Nullable List<AiCursesBean.ListDTOX> newData) {
        super.setNewData(newData);
    }

    /**
     * Uses item_ai_curses_right as the row layout.
     */
    public AiCursesAdapter2(@NonNull Context context) {
        super(context);
        layoutResId = R.layout.item_ai_curses_right;
    }

    public AiCursesAdapter2(@NonNull Context context, int layoutId) {
        super(context);
        layoutResId = layoutId;
    }
}
