/*
 * A bottom sheet offering take photo, album and cancel. The photo and album taps report 0 and 1 to
 * the listener and close the sheet; cancel closes it without a callback. setListener must be
 * called before the user taps a choice.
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

import com.qj.app.R;
import com.qj.aiznms.callback.ItemClickListener;
import com.qj.baseutils.widget.GradientView;

/*
 * 拍照、相册，取消
 * */
public class PhotoChoiceDialog extends Dialog implements View.OnClickListener{
    Context context;
    ItemClickListener listener;
    GradientView takePhotoView;
    GradientView albumView;
    ImageView cancelIcon;
    public PhotoChoiceDialog(@androidx.annotation.NonNull Context context) {
        super(context,R.style.DialogStyle);
        this.context=context;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Index 0 means take a photo; the listener is called before dismissing.
        if(id == R.id.m_take_photo_tv){
            listener.onItemsClick(0);
            this.dismiss();
        }else if(id == R.id.m_album_tv){
            // Index 1 means pick from the album.
            listener.onItemsClick(1);
            this.dismiss();
        }else if(id == R.id.m_cancel_iv){
            this.dismiss();
        }
    }

    //初始化页面
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choice_upload);
        Window window=getWindow();
        if(window!=null){
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.BottomAnimStyle);
            window.setGravity(Gravity.BOTTOM);
        }
        // Views are looked up after setContentView; the dialog itself is the click handler for all
        // three.
        takePhotoView=findViewById(R.id.m_take_photo_tv);
        albumView=findViewById(R.id.m_album_tv);
        cancelIcon=findViewById(R.id.m_cancel_iv);
        //监听点击事件
        takePhotoView.setOnClickListener(this);
        albumView.setOnClickListener(this);
        cancelIcon.setOnClickListener(this);
    }



    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }
}
