/*
 * Lists story templates in a two-column grid and routes the user to a generation screen. Tapping a
 * template opens AICopyGenerationUnifyActivity with that TextBean. The free-write image opens
 * AICopyGenerationActivity with only a "key_type" label.
 */
package com.qj.aiznms.activity.creater;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qj.aiznms.activity.BaseVBActivity;
import com.qj.aiznms.adapter.rv.AICopyWritingRVAdapter;
import com.qj.aiznms.binding.ActivityAiCopyWritingBinding;
import com.qj.aiznms.config.AiPresetManager;
import com.qj.aiznms.network.bean.TextBean;

import java.util.List;

public class AICopyWritingActivity extends BaseVBActivity<ActivityAiCopyWritingBinding> {

    AICopyWritingRVAdapter adapter;

    /**
     * No template is passed here; the target screen receives only the label.
     */
    private void onCreateClick(View view) {
        Intent intent = new Intent(this, AICopyGenerationActivity.class);
        intent.putExtra("key_type", "AI写文案-AI写文案");
        startActivity(intent);
    }

    private void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
        // Taking the item from the adapter matches the grid position. It is sent under "key",
        // where the target reads it as its title and promptId source.
        TextBean item = adapter.getItem(position);
        Intent intent = new Intent(AICopyWritingActivity.this, AICopyGenerationUnifyActivity.class);
        intent.putExtra("key", item);
        startActivity(intent);
    }

    private void setupAdapter() {
        List<TextBean> data = AiPresetManager.getInstance().getStoryTemplates();
        adapter = new AICopyWritingRVAdapter();
        adapter.setList(data);
        adapter.setOnItemClickListener(this::onItemClick);
        getBinding().recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        getBinding().recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initView() {
        setupImmersiveBar(getBinding().mRootLl);

        setupAdapter();

        getBinding().freeWriteIv.setOnClickListener(this::onCreateClick);
    }
}
