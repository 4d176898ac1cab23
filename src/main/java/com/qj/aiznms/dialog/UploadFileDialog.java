/*
 * Shows a dialog whose width is the screen width minus 120dp. A tap on the upload area calls
 * uploadListener.onFailed() and then dismisses. The close icon only dismisses. Both views are
 * wired to the same onClick in onCreate.
 */
package com.qj.aiznms.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.qj.app.R;
import com.qj.aiznms.callback.FailureCallback;
import com.qj.aiznms.utils.Utils;

public class UploadFileDialog extends Dialog implements View.OnClickListener {
    Context context;
    LinearLayout uploadLayout;
    FailureCallback uploadListener;
    ImageView closeIv;

    public UploadFileDialog(@NonNull Context context) {
        super(context,R.style.DialogStyle);
        this.context = context;
    }


    @Override
    public void onClick(View v) {
        // uploadListener is called without a check, so setUploadListener must run before the
        // upload area can be tapped.
        if (v.getId() == R.id.m_upload_ll){
            uploadListener.onFailed();
            dismiss();
        }else if (v.getId() == R.id.m_close_iv){
            dismiss();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_upload_file);
        Window window = getWindow();
        // Example: at density 3 on a 1080px screen, 120dp = 360px, which leaves a 720px-wide
        // window.
        window.setLayout(Utils.getScreenW(context) - Utils.dip2px(120.0F),ViewGroup.LayoutParams.WRAP_CONTENT);
        uploadLayout = findViewById(R.id.m_upload_ll);
        closeIv = findViewById(R.id.m_close_iv);
        uploadLayout.setOnClickListener(this);
        closeIv.setOnClickListener(this);

    }

    public void setUploadListener(FailureCallback listener){
        uploadListener = listener;
    }
}
