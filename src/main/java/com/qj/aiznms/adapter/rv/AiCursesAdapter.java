/*
 * Shows AiCursesBean categories as rows, each with its type name and a count badge. A selected row
 * gets the theme color in bold; the badge appears only when the amount is above zero.
 * selectPosition and selectByTypeId move the selected flags. updateSelection raises or lowers one
 * category's amount, found by the type id of a list entry. Each change calls notifyItemChanged
 * only for the rows it touched, so just those rows rebind.
 */
package com.qj.aiznms.adapter.rv;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qj.app.R;
import com.qj.aiznms.network.bean.AiCursesBean;
import com.qj.aiznms.network.bean.TextBean;
import com.qj.baseutils.widget.GradientView;

import java.util.List;

public class AiCursesAdapter extends BaseStreamAdapter<AiCursesBean> {

    /**
     * Both constructors overwrite this before any holder exists; each AiCursesViewHolder inflates
     * whatever value it holds at creation time.
     */
    private int layoutId = -1;

    public AiCursesAdapter(@NonNull Context context) {
        super(context);
        layoutId = R.layout.item_ai_curses_left;
    }

    public AiCursesAdapter(@NonNull Context context, int layoutId) {
        super(context);
        this.layoutId = layoutId;
    }

    /**
     * 增加某个类型期望数量
     */
    private void incrementAmount(int typeId) {
        // Changes only the first row whose type id matches, then rebinds that row; an unknown id
        // leaves every row unchanged.
        for (int i = 0; i < getCount(); i++) {
            AiCursesBean bean = getData().get(i);
            if (bean.getTypeId() == typeId) {
                bean.setAmount(bean.getAmount() + 1);
                notifyItemChanged(i);
                return;
            }
        }
    }

    /**
     * 减少某个类型期望数量
     */
    private void decrementAmount(int typeId) {
        for (int i = 0; i < getCount(); i++) {
            AiCursesBean bean = getData().get(i);
            if (bean.getTypeId() == typeId) {
                // The amount is not clamped, so repeated calls can take it below zero; bind hides
                // the badge for any value of zero or less.
                bean.setAmount(bean.getAmount() - 1);
                notifyItemChanged(i);
                return;
            }
        }
    }

    @NonNull
    @Override
    public AdapterListeners<?>.BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new AiCursesViewHolder();
    }

    private final class AiCursesViewHolder extends AdapterListeners<AdapterListeners<?>.BaseViewHolder>.BaseViewHolder {

        /**
         * Field initializers run after super(layoutId) returns, so these lookups search the layout
         * the holder has just inflated.
         */
        private final TextView titleTv = findViewById(R.id.title_tv);
        private final GradientView numTv = findViewById(R.id.num_tv);

        @Override
        public void bind(int position) {
            AiCursesBean bean = AiCursesAdapter.this.getItem(position);
            titleTv.setText(bean.getTypeName());
            if (bean.selected) {
                titleTv.setTextColor(AiCursesAdapter.this.getColor(R.color.theme_color));
                titleTv.setTypeface(null, Typeface.BOLD);
            } else {
                titleTv.setTextColor(AiCursesAdapter.this.getColor(R.color.title_color));
                titleTv.setTypeface(null, Typeface.NORMAL);
            }
            if (bean.getAmount() > 0) {
                numTv.setVisibility(View.VISIBLE);
                // An amount of 3 becomes the string "3".
                numTv.setText("" + bean.getAmount());
            } else {
                numTv.setVisibility(View.GONE);
            }
        }

        private AiCursesViewHolder() {
            super(layoutId);
        }
    }

    public void selectPosition(int position) {
        // Each AiCursesBean is read as a TextBean, and only its selected flag is touched. Only
        // rows whose flag actually changes are notified. With position -1 or past the end, every
        // flag is cleared.
        for (int i = 0; i < getItemCount(); i++) {
            TextBean bean = getData().get(i);
            if (bean.selected != (position == i)) {
                bean.selected = position == i;
                notifyItemChanged(i);
            }
        }
    }


    public void updateSelection(AiCursesBean.ListDTOX.ListDTO dto) {
        if (dto == null) return;
        if (dto.selected) {
            incrementAmount(dto.getTypeId());
        } else {
            decrementAmount(dto.getTypeId());
        }
    }

    public void selectByTypeId(int categoryId) {
        // Every selected row is cleared first, and then each row with the matching type id is set,
        // so duplicate ids all end up selected. A row that was already selected and matches is
        // notified twice but stays selected.
        for (int i = 0; i < getItemCount(); i++) {
            AiCursesBean bean = getData().get(i);
            if (bean.selected) {
                bean.selected = false;
                notifyItemChanged(i);
            }
            if (bean.getTypeId() == categoryId) {
                bean.selected = true;
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public void setNewData(@Nullable List<AiCursesBean> list) {
        super.setNewData(list);
    }
}
