/*
 * Binds ChatActivity's root layout and right-hand text view by id without adding click listeners,
 * so unbind only has to null the two fields and reject a repeat call.
 */
package com.qj.aiznms.activity.creater;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qj.aiznms.R;

public class ChatActivity_ViewBinding implements Unbinder {
    private ChatActivity target;

    @UiThread
    public ChatActivity_ViewBinding(ChatActivity target) {
        // Looks views up from the window's decor view, so call this after the layout has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChatActivity_ViewBinding(ChatActivity target, View source) {
        this.target = target;

        target.rootLl = Utils.findRequiredViewAsType(source, R.id.m_root_ll, "field 'rootLl'", LinearLayout.class);
        target.rightTv = Utils.findRequiredViewAsType(source, R.id.m_right_tv, "field 'rightTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatActivity target = this.target;
        // A second call throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootLl = null;
        target.rightTv = null;
    }
}
