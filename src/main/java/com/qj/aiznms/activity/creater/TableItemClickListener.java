/*
 * Handles taps on a table row's options: it moves the highlight and writes the chosen value into
 * the activity's keyed answers or positional textAnswers. The option "自定义" instead reveals a
 * free-text input whose edits are stored through TableEditListener.
 */
package com.qj.aiznms.activity.creater;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.qj.aiznms.adapter.TabAdapter;
import com.qj.aiznms.network.bean.CreaterInfo;
import com.qj.aiznms.widget.ChineseNumberEditText;

class TableItemClickListener implements AdapterView.OnItemClickListener {
    final CreateActivity activity;
    final TabAdapter adapter;
    final CreaterInfo info;
    final ConstraintLayout layout;
    final ChineseNumberEditText input;
    final TextView sizeView;

    TableItemClickListener(CreateActivity activity, TabAdapter adapter, CreaterInfo info, ConstraintLayout layout, ChineseNumberEditText input, TextView sizeView) {
        this.activity = activity;
        this.adapter = adapter;
        this.info = info;
        this.layout = layout;
        this.input = input;
        this.sizeView = sizeView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Redraws only when the tapped option differs from the highlighted one.
        if (adapter.selectedIndex != position) {
            adapter.selectedIndex = position;
            // 通知适配器数据集改变, 以便更新选中状态
            adapter.notifyDataSetChanged();
        }
        String value = info.infos[position];
        // Choosing custom clears the stored answer and installs a new edit listener; text already
        // in the input is not copied back until it is edited.
        if ("自定义".equals(value)) {
            if (info.key!=null) {
                activity.answers.put(info.key,"");
            }else {
                activity.textAnswers.set(info.promptIndex,"");
            }
            layout.setVisibility(View.VISIBLE);
            input.setOnEditListener(new TableEditListener(this));
        }else {
            layout.setVisibility(View.GONE);
            if (info.key!=null){
                activity.answers.put(info.key,value);
            }else{
                activity.textAnswers.set(info.promptIndex,value);
            }
        }
    }
}
