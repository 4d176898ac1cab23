/*
 * A cancelable loading dialog that shows a spinning image and an optional message. The text and
 * its visibility are applied once in onCreate, so hideText and the constructor message take effect
 * only if set before the first show. onStart restarts the animation on every show. The show and
 * dismiss helpers check isShowing first, so repeated calls are harmless.
 */
package com.qj.aiznms.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qj.app.R;

/**
 * 加载对话框
 */
public class LoadingDialog extends AlertDialog {
    private ImageView loadingImage;//加载图标
    Context context;
    private TextView infoText;//显示提示内容
    private ProgressBar progressBar;
    private boolean showText=true;
    /**
     * The default message when the one-argument constructor is used.
     */
    private String message="合成中...";
    public LoadingDialog(@androidx.annotation.NonNull Context context) {
        super(context, R.style.Loading_Layout);
        this.context=context;
    }


    public LoadingDialog(@androidx.annotation.NonNull Context context, String message) {
        super(context, R.style.Loading_Layout);
        this.context=context;
        this.message=message;
    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    //初始化页面
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        Window window=getWindow();
        if(window!=null){
            window.setContentView(R.layout.dialog_loading);
            infoText=window.findViewById(R.id.txt_info);
            loadingImage=window.findViewById(R.id.imageView);
            // showText is read only here, so hideText after the first show has no effect.
            if (!showText){
                infoText.setVisibility(View.GONE);
            }
            infoText.setText(message);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        //加载动画
        Animation animation= AnimationUtils.loadAnimation(context,R.anim.load_animation);
        animation.start();
        loadingImage.startAnimation(animation);
    }




    /**
     * 显示弹窗
     */
    public void showWithMessage(String message){
        // Before the first show infoText is still null, so this message is dropped and the
        // constructor message appears instead.
        if(infoText!=null)
        infoText.setText(message);

        if(!isShowing())
            show();
    }
    public void showIfNotShowing(){
        if(!isShowing())
            show();
    }
    public void hideText(){
        showText=false;
    }

    public void dismissIfShowing(){
        if(isShowing())
        dismiss();
    }
}
