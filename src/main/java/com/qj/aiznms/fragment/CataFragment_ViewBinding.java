/*
 * Assigns ten views of CataFragment by id and sends clicks on the copy and save buttons to its
 * onViewClicked. References to both buttons are kept so unbind can detach their listeners after
 * clearing the fragment's fields. Construction and unbind must each happen once, in that order.
 */
package com.qj.aiznms.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.qj.aiznms.R;
import com.qj.aiznms.widget.StreamEditText;

public class CataFragment_ViewBinding implements Unbinder {
    private CataFragment target;

    /**
     * Kept only so unbind can remove the click listener it set on this button.
     */
    private View copyView;

    private View saveView;

    @UiThread
    public CataFragment_ViewBinding(final CataFragment target, View source) {
        this.target = target;

        target.mCataLayout = Utils.findRequiredViewAsType(source, R.id.m_cata_layout,
                "field 'mCataLayout'", LinearLayout.class);
        target.mResLayout = Utils.findRequiredViewAsType(source, R.id.m_res_layout,
                "field 'mResLayout'", LinearLayout.class);
        target.mCreateTv = Utils.findRequiredViewAsType(source, R.id.m_create_tv,
                "field 'mCreateTv'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view,
                "field 'mRecyclerView'", RecyclerView.class);
        target.mResultTv = Utils.findRequiredViewAsType(source, R.id.m_result_tv,
                "field 'mResultTv'", StreamEditText.class);
        target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scrollview,
                "field 'mNestedScrollView'", NestedScrollView.class);
        target.mBtnLayout = Utils.findRequiredViewAsType(source, R.id.m_btn_layout,
                "field 'mBtnLayout'", LinearLayout.class);
        target.mBtnLayout2 = Utils.findRequiredViewAsType(source, R.id.m_btn_layout2,
                "field 'mBtnLayout2'", LinearLayout.class);
        target.mLottieAnimationView = Utils.findRequiredViewAsType(source, R.id.animation_view,
                "field 'mLottieAnimationView'", LottieAnimationView.class);
        target.mResultTitle = Utils.findRequiredViewAsType(source, R.id.m_result_title,
                "field 'mResultTitle'", TextView.class);
        View view;
        // Only the button is needed here, not a field. The quoted text names the method in the
        // error raised if the id is missing.
        view = Utils.findRequiredView(source, R.id.m_copy, "method 'onViewClicked'");
        copyView = view;
        // The debouncing listener filters out rapid repeat clicks. Both buttons share
        // onViewClicked, which has to tell them apart by the view it is given.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_save, "method 'onViewClicked'");
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CataFragment target = this.target;
        // Bindings can be cleared only once; a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCataLayout = null;
        target.mResLayout = null;
        target.mCreateTv = null;
        target.mRecyclerView = null;
        target.mResultTv = null;
        target.mNestedScrollView = null;
        target.mBtnLayout = null;
        target.mBtnLayout2 = null;
        target.mLottieAnimationView = null;
        target.mResultTitle = null;

        // Removing the listeners stops the buttons from holding the anonymous listeners that
        // reference the fragment.
        copyView.setOnClickListener(null);
        copyView = null;
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
