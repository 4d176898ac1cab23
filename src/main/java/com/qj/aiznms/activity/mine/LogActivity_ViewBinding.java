/*
 * Binds LogActivity's root layout and title into its fields, and sends clicks from the back view
 * and three row layouts to its single onClick method. Each lookup by id under the source view
 * throws if the view is absent. The four clickable views are held here so unbind can remove their
 * listeners, and calling unbind a second time throws an IllegalStateException.
 */
package com.qj.aiznms.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qj.aiznms.R;

public class LogActivity_ViewBinding implements Unbinder {
    private LogActivity target;
    private View alLogClickView;
    private View clearClickView;
    private View logClickView;
    private View backClickView;

    @UiThread
    public LogActivity_ViewBinding(LogActivity target) {
        // Looks up views from the window's decor view, which holds the layout only once the
        // activity has set its content view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LogActivity_ViewBinding(final LogActivity target, View source) {
        this.target = target;
        // The field names differ from the ids (rootLayout for m_root_ll, titleView for
        // m_title_tv); the quoted description uses the field name for the error message.
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.m_root_ll, "field 'rootLayout'", LinearLayout.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.m_title_tv, "field 'titleView'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.m_back_iv, "method 'onClick'");
        this.backClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // All three row layouts share onClick with the back view, so the activity has to branch on
        // the clicked view it receives.
        View view2 = Utils.findRequiredView(source, R.id.m_al_log_ll, "method 'onClick'");
        this.alLogClickView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.m_log_ll, "method 'onClick'");
        this.logClickView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.m_clear_ll, "method 'onClick'");
        this.clearClickView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LogActivity target = this.target;
        if (target != null) {
            this.target = null;
            target.rootLayout = null;
            target.titleView = null;
            // Listeners are cleared so the views stop referencing the activity through the
            // anonymous classes.
            this.backClickView.setOnClickListener(null);
            this.backClickView = null;
            this.alLogClickView.setOnClickListener(null);
            this.alLogClickView = null;
            this.logClickView.setOnClickListener(null);
            this.logClickView = null;
            this.clearClickView.setOnClickListener(null);
            this.clearClickView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
