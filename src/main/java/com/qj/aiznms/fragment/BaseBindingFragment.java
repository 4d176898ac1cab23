/*
 * Base fragment that builds a ViewBinding of its generic type VB with
 * ViewBindingUtil.inflateWithGeneric and returns its root as the fragment's view. If inflation
 * throws, the message is logged and the view from BaseFragment's onCreateView is used instead.
 * Once the view exists, onViewCreated calls the initView hook, which subclasses override to set up
 * their views.
 */
package com.qj.aiznms.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dylanc.viewbinding.base.ViewBindingUtil;
import com.qj.aiznms.listener.ActivityListener;
import com.qj.aiznms.api.BaseApi;
import com.qj.aiznms.common.StreamCallback;
import com.qj.app.BaseFragment;

import com.qj.aiznms.utils.LogUtils;

/**
 * 根据泛型参数创建 ViewBinding 的基础 Fragment
 */
public abstract class BaseBindingFragment<VB extends ViewBinding> extends BaseFragment implements BaseApi, StreamCallback, ActivityListener {
    /**
     * Stays null when inflation failed, so subclasses reading it in initView must allow for that.
     */
    protected VB binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        try {
            binding = ViewBindingUtil.inflateWithGeneric(this, inflater, container, false);
            return binding.getRoot();
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    public VB getBinding() {
        return binding;
    }

    /**
     * Empty by default; it runs after binding is set, or on the fallback view.
     */
    protected void initView() {
    }

}
