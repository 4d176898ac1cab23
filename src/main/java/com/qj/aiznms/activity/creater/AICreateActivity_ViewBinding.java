/*
 * Wires the views of an AICreateActivity layout into the activity's fields and routes clicks on
 * eight views to its single onViewClicked method. The constructor looks up each required id under
 * a source view and stores the typed views on the target. It keeps the clickable views in private
 * fields so that unbind can detach their listeners later. unbind must run at most once, after
 * construction. It clears the target's view fields and the click listeners, so the activity stops
 * holding views and the views stop holding the activity.
 */
package com.qj.aiznms.activity.creater;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qj.aiznms.R;
import com.qj.aiznms.widget.ChineseNumberEditText;
import com.qj.baseutils.widget.GridViewForScrollView;
import com.sunfusheng.marqueeview.MarqueeView;

public class AICreateActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null here means the bindings were already
     * released.
     */
    private AICreateActivity target;

    /**
     * Kept so unbind can remove the listener; the activity also holds this same view as mRightTv.
     */
    private View rightTvView;
    /**
     * These clickable views have no field on the activity, so these references are the only way
     * unbind can reach them to detach their listeners.
     */
    private View exampleTvView;
    private View photoFetchView;
    private View backView;
    private View deleteView;
    private View createView;
    private View moreModelView;
    private View modelView;

    @UiThread
    public AICreateActivity_ViewBinding(AICreateActivity target) {
        // Uses the window's decor view as the lookup root, so the content view must already be set
        // or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AICreateActivity_ViewBinding(final AICreateActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequiredViewAsType throws if the id is absent under source or the view is not
        // of the given class; the quoted text only names the field in that error message.
        target.mRootLl = Utils.findRequiredViewAsType(source, R.id.m_root_ll, "field 'mRootLl'", LinearLayout.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.m_title_tv, "field 'mTitleTv'", TextView.class);
        // m_right_tv is both a field and a click target, so it is found once untyped, then cast,
        // and that same View object gets the listener.
        view = Utils.findRequiredView(source, R.id.m_right_tv, "field 'mRightTv' and method 'onViewClicked'");
        target.mRightTv = Utils.castView(view, R.id.m_right_tv, "field 'mRightTv'", TextView.class);
        rightTvView = view;
        // DebouncingOnClickListener drops a click that follows another debounced click too
        // quickly, so a double tap reaches onViewClicked once; every handler here forwards to that
        // one method, which must tell the views apart by v.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mSizeTv = Utils.findRequiredViewAsType(source, R.id.m_size_tv, "field 'mSizeTv'", TextView.class);
        target.mInputEt = Utils.findRequiredViewAsType(source, R.id.m_input_et, "field 'mInputEt'", ChineseNumberEditText.class);
        target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
        target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
        target.mModelGv = Utils.findRequiredViewAsType(source, R.id.m_model_gv, "field 'mModelGv'", GridViewForScrollView.class);
        view = Utils.findRequiredView(source, R.id.example_tv, "method 'onViewClicked'");
        exampleTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.photo_fetch_ll, "method 'onViewClicked'");
        photoFetchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_delete_ll, "method 'onViewClicked'");
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_create_tv, "method 'onViewClicked'");
        createView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_more_model_iv, "method 'onViewClicked'");
        moreModelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_model_ll, "method 'onViewClicked'");
        modelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the target into a local and nulls the field before any clearing, so a second call
        // hits the check and throws instead of touching the views again.
        AICreateActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields lets the view tree be collected even if the activity
        // object lives on.
        target.mRootLl = null;
        target.mTitleTv = null;
        target.mRightTv = null;
        target.mSizeTv = null;
        target.mInputEt = null;
        target.scrollview = null;
        target.marqueeView = null;
        target.mModelGv = null;

        // Each anonymous listener captures target, so it is removed before the reference is
        // dropped; otherwise the views would keep the activity reachable.
        rightTvView.setOnClickListener(null);
        rightTvView = null;
        exampleTvView.setOnClickListener(null);
        exampleTvView = null;
        photoFetchView.setOnClickListener(null);
        photoFetchView = null;
        backView.setOnClickListener(null);
        backView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
        createView.setOnClickListener(null);
        createView = null;
        moreModelView.setOnClickListener(null);
        moreModelView = null;
        modelView.setOnClickListener(null);
        modelView = null;
    }
}
