/*
 * Shows a fixed-content dialog whose width is the screen width minus 80dp. The close view
 * dismisses it. The confirm view calls Utils.goVipCenter(context, 0) and leaves the dialog open.
 * Click wiring happens in onCreate, so the views exist only once the dialog is first shown. A
 * Handler shows a toast for any message with code MSG_SHOW_MESSAGE.
 */
package com.qj.aiznms.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.bigkoo.convenientbanner.utils.ScreenUtil;
import com.qj.app.R;
import com.qj.aiznms.callback.ItemClickListener;
import com.qj.aiznms.utils.Utils;
import com.qj.baseutils.toast.ToastUtils;

public class CameraLimitDialog extends Dialog implements View.OnClickListener {
    Context context;
    ItemClickListener itemClickListener;
    TextView sureView;
    View closeView;
    private final static int SURE_TYPE = 2;
    private boolean checked = false;
    private final static int MSG_SHOW_MESSAGE = 4;
    private static int sCount = 0;
    public CameraLimitDialog(Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Clicks are told apart by view id, because one listener serves both views; an id that
        // matches neither is ignored.
        if (v.getId() == R.id.m_close_iv){
            dismiss();
        }else if (v.getId() == R.id.m_sure_tv){
            // The dialog is not dismissed here, so it remains on screen behind whatever
            // goVipCenter opens.
            Utils.goVipCenter(context,0);
        }
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the dialog, so
     * handleMessage runs on that thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_SHOW_MESSAGE){
                // String.valueOf turns a null msg.obj into the text "null" instead of throwing.
                ToastUtils.showToast(context,String.valueOf(msg.obj));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_camera_limit);
        Window window = getWindow();
        // Example: a 1080px-wide screen at density 3 gives 80dp = 240px, so the window is 840px
        // wide with height wrapping its content.
        window.setLayout(ScreenUtil.getScreenWidth(context)-Utils.dip2px(getContext(),80.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
        closeView = findViewById(R.id.m_close_iv);
        sureView = findViewById(R.id.m_sure_tv);

        closeView.setOnClickListener(this);
        sureView.setOnClickListener(this);
    }

    public void setItemClickListener(ItemClickListener listener){
        this.itemClickListener = listener;
    }

}
