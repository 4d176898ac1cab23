package com.qj.aiznms.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.zyao89.view.zloading.u5657u8db1u657cu640du54f3;
import com.zyao89.view.zloading.u6e8cu930cu5a73u5137u85d4u582bu6ef7u9bfau94a0u7e70u9710u5194;

/**
 * Wraps a loading view built with a fixed style and forwards show, dismiss and text updates to it;
 * the context must be an Activity for progress updates.
 */
public class LoadingHelper {

    private u6e8cu930cu5a73u5137u85d4u582bu6ef7u9bfau94a0u7e70u9710u5194 loadingView;
    private Dialog dialog;
    private Context context;
    private LoadingCallback listener;

    public LoadingHelper(Context context, String title, final LoadingCallback lis) {
        this.context = context;
        listener = lis;
        loadingView = new u6e8cu930cu5a73u5137u85d4u582bu6ef7u9bfau94a0u7e70u9710u5194(context);
        loadingView
                .刢獔砒佧鰑婫鯵(u5657u8db1u657cu640du54f3.CIRCLE_CLOCK)
                .篙窧栃蓟资(Color.parseColor("#6045D4"))
                .焅訖醅嵿篧倜禮(title)
                .鋒旮劋臫癭噤噉供煰(16)
                .塱悀郩勵壈暠桕刴沵丞(0.5)
                .孎鉆衚攏藽讶(false)
                // 设置背景颜色
                .玃軁快珙啧鑜牆畢(Color.parseColor("#cc111111"))
                .昔卉(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onCancel2();
                        }
                        dismiss();
                    }
                });
        loadingView.耴鱕(false);
        loadingView.孎鉆衚攏藽讶(false);
        loadingView.虀護肥箴悽(Color.parseColor("#ffffff"));
    }

    /**
     * Waits 1500 ms, then posts 101 updates (0 to 100) 65 ms apart, about 8 s in all, from a plain
     * background thread.
     */
    private void startSimulatedProgress() {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1500);
                    for (int i = 0; i <= 100; i++) {
                        Thread.sleep(65);
                        updateProgress(i);
                    }
                } catch (InterruptedException e) {
                    // An interrupt ends the loop early and leaves the last posted text in place.
                    e.printStackTrace();
                }
            }
        };

        Thread thread = new Thread(task);
        thread.start();
    }

    public boolean isShowing() {
        return loadingView.棺寫嫈钹錛转萨雽劅赁托();
    }

    public void setMessage(String message) {
        loadingView.焅訖醅嵿篧倜禮(message);
    }

    public void dismiss() {
        loadingView.棞佹掰檅嬚挋戸澀景鑯琿();
    }

    public void refreshUi() {
        // Throws ClassCastException if the helper was built with a non-Activity context.
        Activity activity = ((Activity) context);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * Callable from any thread; the text change is posted to the UI thread of the Activity
     * context.
     */
    public void updateProgress(final int progress) {
        Activity activity = ((Activity) context);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 0 to 98 show a percentage; 99 and above switch to the "almost done" text.
                if (progress < 99) {
                    loadingView.焅訖醅嵿篧倜禮("处理中"+progress+"%");
                } else {
                    loadingView.焅訖醅嵿篧倜禮("即将完成。。。");
                }
            }
        });
    }

    public void show() {
        loadingView.祏奀脎剰();
    }

    public interface LoadingCallback {
        void onCancel2();

        void onFinish();
    }

}
