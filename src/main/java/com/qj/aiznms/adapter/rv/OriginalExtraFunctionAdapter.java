/*
 * Binds OriginalExtraInfo entries to single-button rows in the adapter_original_extra_function
 * layout, with each button showing the entry's extra text. Whether a button looks active depends
 * only on the entry's isSelect flag at bind time. Callers must change that flag and notify the
 * adapter themselves, because nothing here updates it.
 */
package com.qj.aiznms.adapter.rv;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qj.app.R;
import com.qj.aiznms.network.bean.OriginalExtraInfo;

public class OriginalExtraFunctionAdapter extends BaseQuickAdapter<OriginalExtraInfo, OriginalExtraFunctionAdapter.OriginalExtraFunctionViewHolder> {

    public OriginalExtraFunctionAdapter() {
        super(R.layout.adapter_original_extra_function);
    }

    @Override
    protected void convert(@NonNull OriginalExtraFunctionViewHolder helper, OriginalExtraInfo item) {
        TextView functionBtn = helper.getView(R.id.original_function_btn);
        functionBtn.setText(item.getExtraText());
        // When selected, the button gets white text on the rect_c6045d4_r9 background; otherwise
        // it gets second_color2 text on rect_c443c64_r9.
        if(item.isSelect()){
            functionBtn.setTextColor(getContext().getResources().getColor(R.color.white));
            functionBtn.setBackgroundResource(R.drawable.rect_c6045d4_r9);
        }else {
            functionBtn.setTextColor(getContext().getResources().getColor(R.color.second_color2));
            functionBtn.setBackgroundResource(R.drawable.rect_c443c64_r9);
        }
    }

    static class OriginalExtraFunctionViewHolder extends BaseViewHolder {

        public OriginalExtraFunctionViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
