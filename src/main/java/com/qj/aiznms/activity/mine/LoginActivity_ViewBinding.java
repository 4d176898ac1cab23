/*
 * Wires LoginActivity's views. The choice image is stored in mChoiceIv and is also clickable,
 * while the one-login, user statement, privacy, mobile, wx and qq views only forward clicks. Every
 * listener calls the same onViewClicked with the clicked view. Views are found by id under a root
 * view and fail with an exception naming the field or method if one is missing, and unbind
 * detaches everything exactly once.
 */
package com.qj.aiznms.activity.mine;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qj.aiznms.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;
    /**
     * Holds each clickable view only so unbind can remove its listener later.
     */
    private View privacyClickView;
    private View choiceClickView;
    private View oneLoginClickView;
    private View qqClickView;
    private View mobileClickView;
    private View wxClickView;
    private View userStatementClickView;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // The decor view is the lookup root, which requires the content view to be set before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;
        // Fetched untyped first so the same view can serve both the field and the listener;
        // castView then checks that it is an ImageView.
        View view = Utils.findRequiredView(source, R.id.m_choice_iv, "field 'mChoiceIv' and method 'onViewClicked'");
        target.mChoiceIv = Utils.castView(view, R.id.m_choice_iv, "field 'mChoiceIv'", ImageView.class);
        this.choiceClickView = view;
        // Debounced listeners ignore a further click while an earlier one is still pending, which
        // keeps a double tap from calling onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The remaining views have no activity field, so this binding keeps the only reference it
        // needs for unbinding.
        View view2 = Utils.findRequiredView(source, R.id.m_one_login_tv, "method 'onViewClicked'");
        this.oneLoginClickView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.user_statement, "method 'onViewClicked'");
        this.userStatementClickView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.privacy, "method 'onViewClicked'");
        this.privacyClickView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.mobile, "method 'onViewClicked'");
        this.mobileClickView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.wx, "method 'onViewClicked'");
        this.wxClickView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view7 = Utils.findRequiredView(source, R.id.qq, "method 'onViewClicked'");
        this.qqClickView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // Nulling this.target before clearing makes a repeat unbind fail with the exception below,
        // instead of a NullPointerException on the already-cleared click views.
        if (target != null) {
            this.target = null;
            target.mChoiceIv = null;
            // Dropping each listener removes the anonymous class's hold on the activity, so views
            // that outlive the activity do not keep it reachable.
            this.choiceClickView.setOnClickListener(null);
            this.choiceClickView = null;
            this.oneLoginClickView.setOnClickListener(null);
            this.oneLoginClickView = null;
            this.userStatementClickView.setOnClickListener(null);
            this.userStatementClickView = null;
            this.privacyClickView.setOnClickListener(null);
            this.privacyClickView = null;
            this.mobileClickView.setOnClickListener(null);
            this.mobileClickView = null;
            this.wxClickView.setOnClickListener(null);
            this.wxClickView = null;
            this.qqClickView.setOnClickListener(null);
            this.qqClickView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
