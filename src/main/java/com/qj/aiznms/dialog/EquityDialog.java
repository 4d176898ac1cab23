/*
 * A centred, wrap-content dialog that shows one picture and a close button. onCreate sets the
 * layout first, then binds the views and loads the picture. The picture's URL comes from
 * RemoteConfig, or DEFAULT_PIC_URL when that value is empty.
 */
package com.qj.aiznms.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.qj.app.R;
import com.qj.aiznms.config.RemoteConfig;
import com.qj.aiznms.utils.StringUtil;

public class EquityDialog extends Dialog implements View.OnClickListener {
    private static final String DEFAULT_PIC_URL = "https://cdn.example/images/powers/aiznms_vip_power4.png";

    ImageView equityPic;
    ImageView closeButton;

    public EquityDialog(@androidx.annotation.NonNull Context context) {
        super(context, R.style.DialogStyle);
    }

    private void initViews() {
        // Must run after setContentView in onCreate, or findViewById finds no views.
        equityPic = findViewById(R.id.show_equity_pic);
        closeButton = findViewById(R.id.dialog_equity_close);
        closeButton.setOnClickListener(this);
    }

    private void loadPic() {
        String url = RemoteConfig.getInstance().getEquityPicUrl();
        if (StringUtil.isEmpty(url)) {
            url = DEFAULT_PIC_URL;
        }
        // SIZE_ORIGINAL makes Glide load the image at full size instead of scaling it to the view.
        Glide.with(equityPic).load(url).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).into(equityPic);
    }

    @Override
    public void onClick(View v) {
        // Only the close button is given this listener, so the id check just guards the dismiss.
        if (v.getId() == R.id.dialog_equity_close) {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_equity);
        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);

        initViews();
        loadPic();
    }

}
