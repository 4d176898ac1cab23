/*
 * Builds two ready-made question dialogs: a two-button confirmation on CommonDialog2 and a
 * three-choice dialog on BottomDialog. Both fill in their texts and show the dialog before
 * returning.
 */
package com.qj.aiznms.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.qj.app.R;

/** Question dialogs with two or three answers. */
public class DialogHelper {

    /** A message with two buttons, answered through the CommonDialog2 listener (right = confirm). */
    public static void showConfirmDialog(Context context, String title, String message, String confirmText,
                                         String cancelText, CommonDialog2.ButtonListener listener) {
        // The CommonDialog2 constructor already shows the dialog; setTitle and showDialog then
        // fill it in. cancelText goes to the left button and confirmText to the right, so confirm
        // calls onRightClick and cancel calls onLeftClick. A null cancelText leaves only the
        // confirm button.
        CommonDialog2 dialog = new CommonDialog2(context, listener);
        dialog.setTitle(title);
        dialog.showDialog(message, cancelText, confirmText);
    }

    /** A message with three stacked choices, each with its own listener. */
    public static BottomDialog showChoiceDialog(Context context, String title, String message,
                                                String firstText, String secondText, String thirdText,
                                                BottomDialog.DialogClickListener<View> first,
                                                BottomDialog.DialogClickListener<View> second,
                                                BottomDialog.DialogClickListener<View> third) {
        // The back key can close this dialog; a tap outside cannot.
        BottomDialog.Builder<?> builder = new BottomDialog.Builder<>(context)
                .setLayoutId(R.layout.dialog_choice_three)
                .setAnimStyle(R.style.IOSAnimStyle)
                .setCancelable(true)
                .setCanceledOnTouchOutside(false);
        ((TextView) builder.findViewById(R.id.tv_title)).setText(title);
        ((TextView) builder.findViewById(R.id.tv_content)).setText(message);
        ((TextView) builder.findViewById(R.id.tv_first)).setText(firstText);
        ((TextView) builder.findViewById(R.id.tv_second)).setText(secondText);
        ((TextView) builder.findViewById(R.id.tv_third)).setText(thirdText);
        builder.setOnClickListener(R.id.tv_first, first)
                .setOnClickListener(R.id.tv_second, second)
                .setOnClickListener(R.id.tv_third, third);
        // The shown dialog is returned so the caller can dismiss it.
        return builder.show();
    }
}
