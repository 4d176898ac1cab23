/*
 * Looks up four views by id in a source view and stores them in a HomeFragment's fields when
 * constructed. It clears them again on unbind, which works only once per instance.
 */
package com.qj.aiznms.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.qj.aiznms.R;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    @UiThread
    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        // The lookup fails with an error naming the quoted field if the id is absent or the view
        // has another type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field \'mRecyclerView\'", RecyclerView.class);
        target.mCreateRv = Utils.findRequiredViewAsType(source, R.id.create_rv, "field \'mCreateRv\'", RecyclerView.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field \'banner\'", ConvenientBanner.class);
        target.mTipTv = Utils.findRequiredViewAsType(source, R.id.m_tip_tv, "field \'mTipTv\'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        HomeFragment target = this.target;
        // A null target means unbind already ran, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping the reference marks this binding as spent.
        this.target = null;

        target.mRecyclerView = null;
        target.mCreateRv = null;
        target.banner = null;
        target.mTipTv = null;
    }
}
