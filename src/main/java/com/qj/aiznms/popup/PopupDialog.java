package com.qj.aiznms.popup;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/** A small menu shown next to a view; a touch outside it closes it. Made by PopupMenu.Builder. */
public class PopupDialog extends PopupWindow {

    public interface OnClickListener {
        void onClick(PopupDialog popupDialog, View view);
    }

    PopupDialog(View contentView) {
        // The last argument makes the window focusable while it is shown.
        super(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A non-null background lets outside touches dismiss the window on older Android releases.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }
}
