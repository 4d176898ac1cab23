/*
 * Shows a flat, selectable list of course entries in a stream adapter. appendCurses unpacks each
 * group's inner list onto the end of the data, each row shows an entry's content, and
 * toggleSelected flips an entry's flag and redraws that row, so the view's selected state follows
 * the flag.
 */
package com.qj.aiznms.adapter.rv;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qj.app.R;
import com.qj.aiznms.network.bean.AiCursesBean;

import java.util.ArrayList;
import java.util.List;

public class AiCursesRightAdapter extends BaseStreamAdapter<AiCursesBean.ListDTOX.ListDTO> {
    /**
     * Layout inflated for every row, set by either constructor; it must contain title_tv because
     * the holder binds that view.
     */
    private int layoutRes = -1;

    public AiCursesRightAdapter(@NonNull Context context) {
        super(context);
        layoutRes = R.layout.item_ai_curses_right_info;
    }

    public AiCursesRightAdapter(@NonNull Context context, int layoudRid) {
        super(context);
        layoutRes = layoudRid;
    }

    /**
     * Groups whose inner list is null are skipped; with two groups holding 3 and 2 entries, the
     * data grows by 5 in group order.
     */
    public void appendCurses(List<AiCursesBean.ListDTOX> cursesTypes) {
        if (getData() == null) {
            setData(new ArrayList<>());
        }
        for (AiCursesBean.ListDTOX type : cursesTypes) {
            if (type.getList() != null) {
                getData().addAll(type.getList());
            }
        }
    }

    @NonNull
    @Override
    public AdapterListeners<?>.BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new CursesViewHolder();
    }

    /**
     * Returns the same entry object whose flag was flipped, so the caller sees its new value.
     */
    public AiCursesBean.ListDTOX.ListDTO toggleSelected(int position) {
        AiCursesBean.ListDTOX.ListDTO dto = getData().get(position);
        dto.selected = !dto.selected;
        notifyItemChanged(position);
        return dto;
    }

    @Override
    public void setData(@Nullable List<AiCursesBean.ListDTOX.ListDTO> data) {
        super.setData(data);
    }

    private final class CursesViewHolder
            extends AdapterListeners<AdapterListeners<?>.BaseViewHolder>.BaseViewHolder {
        private final TextView contentView = findViewById(R.id.title_tv);

        @Override
        public void bind(int i) {
            AiCursesBean.ListDTOX.ListDTO dto = AiCursesRightAdapter.this.getItem(i);
            contentView.setText(dto.getContent());
            contentView.setSelected(dto.selected);
        }

        private CursesViewHolder() {
            super(AiCursesRightAdapter.this.layoutRes);
        }
    }
}
