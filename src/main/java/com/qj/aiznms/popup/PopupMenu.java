/*
 * Each Builder creates its PopupDialog as soon as it inflates the layout, so every setter works on
 * that live window. showAsDropDown then shows the window below the anchor and returns it to the
 * caller.
 */
package com.qj.aiznms.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/** Builds a PopupDialog from a menu layout, with a click listener per menu entry. */
public class PopupMenu {

    public static class Builder {
        private final View contentView;
        private final PopupDialog popupDialog;
        private int offsetY;

        public Builder(Context context, int layoutId) {
            // The layout is inflated with no parent, so the layout parameters of its XML root are
            // not applied.
            contentView = LayoutInflater.from(context).inflate(layoutId, null, false);
            popupDialog = new PopupDialog(contentView);
        }

        public Builder setAnimStyle(int animStyle) {
            popupDialog.setAnimationStyle(animStyle);
            return this;
        }

        public Builder setOnClickListener(int viewId, PopupDialog.OnClickListener listener) {
            // An id that is not in the layout is skipped silently, and that entry gets no handler.
            View view = contentView.findViewById(viewId);
            if (view != null) {
                // The listener receives the dialog so it can dismiss it; a click does not close
                // the menu by itself.
                view.setOnClickListener(v -> listener.onClick(popupDialog, v));
            }
            return this;
        }

        /** How far below the anchor the menu sits, in pixels. */
        public Builder setOffsetY(int offsetY) {
            this.offsetY = offsetY;
            return this;
        }

        public PopupDialog showAsDropDown(View anchor) {
            // The horizontal offset is always 0, and offsetY stays 0 unless setOffsetY was called.
            popupDialog.showAsDropDown(anchor, 0, offsetY);
            return popupDialog;
        }
    }
}
