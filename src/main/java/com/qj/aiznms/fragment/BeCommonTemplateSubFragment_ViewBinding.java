/*
 * Looks up the three views the fragment uses by id and assigns them to its fields. unbind sets
 * those fields back to null and may be called only once.
 */
package com.qj.aiznms.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qj.aiznms.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BeCommonTemplateSubFragment_ViewBinding implements Unbinder {
    private BeCommonTemplateSubFragment target;

    @UiThread
    public BeCommonTemplateSubFragment_ViewBinding(BeCommonTemplateSubFragment target, View source) {
        this.target = target;

        // Each lookup fails with the quoted field name if the layout lacks the id, or if the view
        // is not of the given type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view,
                "field 'mRecyclerView'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout,
                "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mEmptyCl = Utils.findRequiredViewAsType(source, R.id.empty_cl,
                "field 'mEmptyCl'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BeCommonTemplateSubFragment target = this.target;
        // A second unbind finds target already cleared and throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mSmartRefreshLayout = null;
        target.mEmptyCl = null;
    }
}
