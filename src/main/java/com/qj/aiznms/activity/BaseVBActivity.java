/*
 * Gives subclasses their content from a ViewBinding: setupContentView inflates the binding class
 * named by VB and sets its root as the screen's content.
 */
package com.qj.aiznms.activity;

import androidx.viewbinding.ViewBinding;

import com.dylanc.viewbinding.base.ViewBindingUtil;
import com.qj.app.BaseActivity;

/** A screen whose content is the ViewBinding named by its type argument. */
public abstract class BaseVBActivity<VB extends ViewBinding> extends BaseActivity {
    private VB binding;

    public VB getBinding() {
        return binding;
    }

    /**
     * Zero, since the content comes from the binding and not from a layout resource.
     */
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void setupContentView() {
        binding = ViewBindingUtil.inflateWithGeneric(this, getLayoutInflater(), null, false);
        setContentView(binding.getRoot());
    }
}
