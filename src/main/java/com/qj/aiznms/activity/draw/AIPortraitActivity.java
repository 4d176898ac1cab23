/*
 * Loads portrait categories from AiPresetManager and flattens them into one list, shown in a
 * three-column grid. Row order in `portraits` matches adapter positions, so both click handlers
 * look rows up by position. Tapping an item row puts its bean in AiPresetManager and opens
 * AiPortraitCreateActivity in portrait mode. Tapping a child view opens PortraitAndIDCardActivity
 * with the row's category index. The list and adapter are only built inside the load success
 * callback.
 */
package com.qj.aiznms.activity.draw;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.qj.aiznms.activity.BaseVBActivity;
import com.qj.aiznms.adapter.rv.PortraitAdapter2;
import com.qj.aiznms.network.bean.PortraitAndIDCardsBean;
import com.qj.aiznms.network.bean.PortraitAndIDCardsResult;
import com.qj.aiznms.callback.ResultCallback;
import com.qj.aiznms.config.AiPresetManager;
import com.qj.aiznms.binding.ActivityAiPortraitBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 写真主页
 */
public class AIPortraitActivity extends BaseVBActivity<ActivityAiPortraitBinding> implements OnItemClickListener {

    PortraitAdapter2 adapter;
    /**
     * Flat list of header and item rows; adapter click positions index straight into it.
     */
    List<PortraitAndIDCardsBean> portraits = new ArrayList<>();

    @Override
    protected void initView() {
        ImmersionBar.with(this).titleBar(((ActivityAiPortraitBinding) getBinding()).includedRoot.contentLayout).statusBarDarkFont(false).fitsSystemWindows(false).keyboardEnable(true).keyboardMode(16).init();
        ((ActivityAiPortraitBinding) getBinding()).includedRoot.titleTv.setText("AI写真");
        loadData();
    }

    private void loadData() {
        AiPresetManager.getInstance().loadPortraitResults(new ResultCallback<List<PortraitAndIDCardsResult>>() {
            @Override
            public void onFailed(String errMsg) {
                showError(errMsg);
            }

            @Override
            public void onSuccess(List<PortraitAndIDCardsResult> data) {
                // each section: a header followed by at most three items
                for (int i = 0; i < data.size(); i++) {
                    PortraitAndIDCardsBean p = new PortraitAndIDCardsBean();
                    // Header and child rows share the category's position, so any row can report
                    // which section it belongs to.
                    p.index = i;
                    p.isHeader = true;
                    p.setName(data.get(i).getName());
                    portraits.add(p);
                    // Caps the shown items at three: a category of 5 items gives 3, one of 2 gives
                    // 2, and an empty one gives 0, leaving a header with no children.
                    int limitCount = data.get(i).getList().size() > 3 ? 3 : data.get(i).getList().size();

                    for (int ii = 0; ii < limitCount; ii++) {
                        PortraitAndIDCardsBean child = new PortraitAndIDCardsBean();
                        child.index = i;
                        child.isHeader = false;
                        child.item = data.get(i).getList().get(ii);
                        // Only the last shown child of a section gets the more button; with
                        // limitCount 3 that is ii == 2, and an empty category gets none.
                        child.showMoreButton = ii + 1 == limitCount;
                        portraits.add(child);
                    }
                }
                // The adapter is created only after every section has been appended, so it starts
                // with the full list.
                setupList();
            }
        });
    }

    private void setupList() {
        ((ActivityAiPortraitBinding) getBinding()).portraitList.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new PortraitAdapter2(portraits);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Intent intent = new Intent(AIPortraitActivity.this, PortraitAndIDCardActivity.class);
                intent.putExtra("type", 1);
                // The category index, not the grid position, tells the next screen which section
                // to show.
                intent.putExtra("index", portraits.get(position).index);
                startActivity(intent);
            }
        });
        ((ActivityAiPortraitBinding) getBinding()).portraitList.setAdapter(adapter);

    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        PortraitAndIDCardsBean p = portraits.get(position);
        // Header rows ignore taps; they carry no item.
        if (p.isHeader) {
            return;
        }
        // The bean must be stored before starting the activity, because AiPortraitCreateActivity
        // reads it back in initView.
        AiPresetManager.getInstance().setPortraitBean(p.item);
        Intent intent = new Intent();
        intent.setClass(this, AiPortraitCreateActivity.class);
        // A key2 value of 1 selects portrait mode in AiPortraitCreateActivity.
        intent.putExtra("key2", 1);
        startActivity(intent);
    }
}
