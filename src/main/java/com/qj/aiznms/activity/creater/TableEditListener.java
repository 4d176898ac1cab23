/*
 * Keeps a custom table answer current: on each count change it shows the count against 20 and
 * stores the input text in the activity's keyed or positional store.
 */
package com.qj.aiznms.activity.creater;

import com.qj.aiznms.widget.ChineseNumberEditText;

class TableEditListener implements ChineseNumberEditText.OnEditListener {
    final TableItemClickListener outer;

    TableEditListener(TableItemClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onCountChanged(int number) {
        outer.sizeView.setText(number + "/20");
        if (outer.info.key != null) {
            outer.activity.answers.put(outer.info.key, outer.input.getText().toString());
        } else {
            outer.activity.textAnswers.set(outer.info.promptIndex, outer.input.getText().toString());
        }
    }
}
