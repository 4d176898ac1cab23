/*
 * Adapts ConfirmDialog to a question with a title, a message and two buttons that report through
 * ConfirmListener. The dialog is built in the constructor but appears only when show() is called.
 */
package com.qj.aiznms.dialog;

import android.content.Context;

/** A confirm dialog with a title, a message and two buttons that answer its ConfirmListener. */
public class MessageDialog {

    public interface ConfirmListener {
        void onConfirm();

        void onCancel();
    }

    private final ConfirmDialog dialog;

    public MessageDialog(Context context, String title, String message, String confirmText, String cancelText,
                         ConfirmListener listener) {
        dialog = new ConfirmDialog(context);
        dialog.setTitleText(title)
                .setMessageText(message)
                .setNegativeButton(cancelText, v -> {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onCancel();
                    }
                })
                .setPositiveButton(confirmText, 0, 0, v -> {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onConfirm();
                    }
                });
    }

    public void show() {
        dialog.show();
    }
}
