package com.qj.aiznms.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog made by its Builder from a layout: where it sits (gravity), its width, its height as a
 * percentage of the screen, its enter/exit animation, whether back and an outside touch close it,
 * and a click listener per view id. The layout is inflated when it is set, so callers can fill its
 * views through findViewById before show.
 */
public class BottomDialog extends Dialog {

    /**
     * Receives the dialog the builder created along with the tapped view, so a listener can
     * dismiss it.
     */
    public interface DialogClickListener<V extends View> {
        void onClick(BottomDialog dialog, V v);
    }

    public BottomDialog(Context context) {
        super(context);
    }

    /**
     * B is the concrete builder type, so setters keep returning a subclass for chaining. The casts
     * to B are unchecked and hold only when B is the builder's own class.
     */
    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<?>> {
        private final Context context;
        private View contentView;
        private int gravity = Gravity.CENTER;
        private int width = ViewGroup.LayoutParams.MATCH_PARENT;
        private int heightPercent;
        private int animStyle;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        private BottomDialog dialog;

        public Builder(Context context) {
            this.context = context;
        }

        public B setLayoutId(int layoutId) {
            // Must come before findViewById and the click-listener setters, which find nothing
            // while contentView is null. Inflating with a null parent drops the root's layout_
            // attributes; width and height come from create instead.
            contentView = LayoutInflater.from(context).inflate(layoutId, null, false);
            return (B) this;
        }

        public B setGravity(int gravity) {
            this.gravity = gravity;
            return (B) this;
        }

        /** A width in pixels or ViewGroup.LayoutParams.MATCH_PARENT / WRAP_CONTENT. */
        public B setWidth(int width) {
            this.width = width;
            return (B) this;
        }

        /** The height as a percentage of the screen's height; unset, the layout's own height. */
        public B setHeight(int percent) {
            this.heightPercent = percent;
            return (B) this;
        }

        public B setAnimStyle(int animStyle) {
            this.animStyle = animStyle;
            return (B) this;
        }

        public B setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return (B) this;
        }

        public B setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return (B) this;
        }

        /** A tap on the view with this id calls listener with the shown dialog. */
        public B setOnClickListener(int viewId, DialogClickListener<View> listener) {
            View view = findViewById(viewId);
            if (view != null) {
                // The lambda reads the dialog field only when tapped, so it gets the instance
                // create made, even though create runs after this call.
                view.setOnClickListener(v -> listener.onClick(dialog, v));
            }
            return (B) this;
        }

        /** One plain click listener for several views. */
        public B setOnClickListeners(View.OnClickListener listener, int... viewIds) {
            for (int viewId : viewIds) {
                View view = findViewById(viewId);
                if (view != null) {
                    view.setOnClickListener(listener);
                }
            }
            return (B) this;
        }

        public <V extends View> V findViewById(int viewId) {
            return contentView == null ? null : (V) contentView.findViewById(viewId);
        }

        public BottomDialog create() {
            // The dialog is built once. Later create or show calls reuse it and its content, and
            // only reapply the cancel and window settings.
            if (dialog == null) {
                dialog = new BottomDialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(contentView);
            }
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            Window window = dialog.getWindow();
            if (window != null) {
                // Transparent, so only the layout's own background shows around the content.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setGravity(gravity);
                // 0 keeps the window's default animations.
                if (animStyle != 0) {
                    window.setWindowAnimations(animStyle);
                }
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = width;
                // Multiplying first keeps integer precision: with heightPixels 2000 and 40
                // percent, 2000 * 40 / 100 = 800 pixels.
                params.height = heightPercent > 0
                        ? context.getResources().getDisplayMetrics().heightPixels * heightPercent / 100
                        : ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setAttributes(params);
            }
            return dialog;
        }

        public BottomDialog show() {
            create().show();
            return dialog;
        }

        /**
         * The dialog is kept, so show can open it again.
         */
        public void dismiss() {
            if (dialog != null) {
                dialog.dismiss();
            }
        }

        public boolean isShowing() {
            return dialog != null && dialog.isShowing();
        }
    }
}
