/*
 * Shows a two-column grid of preset cases, looked up by name through the shared AiPresetManager.
 * The "key2" argument picks the layout: 1 for portraits, 2 for ID cards. Clicking an item stores
 * the chosen bean back in the manager and opens AiPortraitCreateActivity with the same type.
 * Instances must come from newInstance; without arguments initView leaves the grid empty.
 */
package com.qj.aiznms.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qj.app.R;
import com.qj.aiznms.activity.draw.AiPortraitCreateActivity;
import com.qj.aiznms.adapter.rv.PortraitAdapter;
import com.qj.aiznms.config.AiPresetManager;
import com.qj.aiznms.binding.LayoutRvBinding;
import com.qj.aiznms.network.bean.PortraitAndIDCardsBean;
import com.qj.aiznms.network.bean.PortraitAndIDCardsResult;

import java.util.List;

public class CaseListFragment extends BaseBindingFragment<LayoutRvBinding> {
    private PortraitAdapter caseAdapter;
    /**
     * Read from the "key2" argument: 1 selects the portrait layout and 2 the ID card layout. Any
     * other value attaches no adapter, so nothing is shown.
     */
    int type;

    // 静态工厂方法，用于创建 Fragment 实例并传递参数
    public static CaseListFragment newInstance(String caseType, int caseType2) {
        Bundle args = new Bundle();
        // 将需要传递的参数放入 Bundle
        args.putSerializable("key", caseType);
        args.putInt("key2", caseType2);

        // 创建 Fragment 实例并设置参数
        CaseListFragment fragment = new CaseListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        if (getArguments() != null) {
            String casesName = getArguments().getString("key");
            type = getArguments().getInt("key2");

            // The name passed under "key" selects the preset result. A null result or a null list
            // leaves the RecyclerView without an adapter.
            PortraitAndIDCardsResult bean = AiPresetManager.getInstance().getPortraitResultByName(casesName);


            if (bean != null) {
                List<PortraitAndIDCardsBean> list = bean.getList();
                if (list != null) {
                    if (type == 1) {
                        setupPortraitList(list);
                    } else if (type == 2) {
                        setupIdCardList(list);
                    }
                }
            }
        }
    }

    /**
     * Mirrors setupPortraitList and differs only in the item layout. The adapter also receives
     * type, so it can tell the two kinds apart.
     */
    private void setupIdCardList(List<PortraitAndIDCardsBean> list) {
        caseAdapter = new PortraitAdapter(R.layout.item_id_card_case, type);
        caseAdapter.setList(list);
        caseAdapter.setOnItemClickListener((adapter, view, position) -> {
            onIdCardItemClick(adapter, view, position);
        });
        getBinding().recyclerView.setAdapter(caseAdapter);
        // The list is rebuilt from the preset on each initView, so the RecyclerView does not save
        // or restore its own view state.
        getBinding().recyclerView.setSaveEnabled(false);
        getBinding().recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
    }

    private void setupPortraitList(List<PortraitAndIDCardsBean> list) {
        caseAdapter = new PortraitAdapter(R.layout.item_ai_portrait_case, type);
        caseAdapter.setList(list);
        caseAdapter.setOnItemClickListener((adapter, view, position) -> {
            onPortraitItemClick(adapter, view, position);
        });
        getBinding().recyclerView.setAdapter(caseAdapter);
        getBinding().recyclerView.setSaveEnabled(false);
        getBinding().recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
    }


    /**
     * The clicked bean goes to the singleton rather than into the intent, and must be set before
     * the activity starts. The intent carries only the type, here 2, under "key2".
     */
    private void onIdCardItemClick(BaseQuickAdapter adapter, View view, int position) {
        PortraitAndIDCardsBean caseIDBean = caseAdapter.getItem(position);
        AiPresetManager.getInstance().setPortraitBean(caseIDBean);
        Intent intent = new Intent();
        intent.setClass(getActivity(), AiPortraitCreateActivity.class);
        intent.putExtra("key2", 2);
        startActivity(intent);
    }

    /**
     * Same hand-off as the ID card click, but it passes type 1 so the create screen opens in
     * portrait mode.
     */
    private void onPortraitItemClick(BaseQuickAdapter adapter, View view, int position) {
        PortraitAndIDCardsBean caseBean = caseAdapter.getItem(position);
        AiPresetManager.getInstance().setPortraitBean(caseBean);
        Intent intent = new Intent();
        intent.setClass(getActivity(), AiPortraitCreateActivity.class);
        intent.putExtra("key2", 1);
        startActivity(intent);
    }

}
