/*
 * Shows a vertical list of materials of one type and, when the user taps apply, hands the chosen
 * material back to the hosting activity once its file is on the device. The type key comes from
 * the arguments set by newInstance; loadData asks MaterialCache for that type and builds the
 * adapter only when the result is non-empty. Tapping a row records the selection in the adapter.
 * The apply button reads that selection back and looks up its database record, then either returns
 * it through returnResult or starts a download whose completion writes the local path to the
 * database.
 */
package com.qj.aiznms.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hwangjr.rxbus.RxBus;
import com.qj.aiznms.R;
import com.qj.aiznms.activity.tuiwen.LocalMaterialActivity;
import com.qj.aiznms.adapter.rv.MaterialListRVAdapter;
import com.qj.aiznms.db.AppDatabase;
import com.qj.aiznms.network.bean.DBMaterialBean;
import com.qj.app.BaseFragment;
import com.qj.aiznms.callback.ResultCallback;
import com.qj.aiznms.config.FileTransferHelper;
import com.qj.aiznms.config.DownloadManager;
import com.qj.aiznms.config.MaterialCache;
import com.qj.aiznms.utils.CommonConfig;
import com.qj.aiznms.utils.FileUtil;
import com.qj.aiznms.utils.GsonUtils;
import com.qj.aiznms.utils.StringUtil;
import com.qj.aiznms.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import com.qj.aiznms.utils.LogUtils;

public class MaterialListFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    MaterialListRVAdapter mAdapter;

    /**
     * Type key read from the arguments in loadData; it stays null if no arguments were set.
     */
    private String mKey;
    private List<DBMaterialBean> mDataList = new ArrayList();
    /**
     * Both start at -1, below any valid adapter position.
     */
    protected int mSelectedPosition = -1;
    protected int mLastPosition = -1;

    private LinearLayoutManager mLayoutManager;

    /**
     * Kept so a repeated apply tap can detach the previous query's observers first; otherwise
     * earlier queries could keep triggering returns or downloads.
     */
    private LiveData<DBMaterialBean> mRecordLiveData;

    // 返回选择的结果
    private void returnResult(DBMaterialBean recordResult) {
        Activity act = getActivity();
        // Only a LocalMaterialActivity host receives the result and is finished; under any other
        // host, or when detached and getActivity is null, nothing happens.
        if(act instanceof LocalMaterialActivity) {
            Intent data = new Intent();
            data.putExtra("key", recordResult);
            act.setResult(Activity.RESULT_OK, data);
            act.finish();
        }
    }

    /**
     * Empty hook run after the list is set up, for subclasses to override.
     */
    protected void onDataLoaded() {

    }

    public static MaterialListFragment newInstance(String key) {
        MaterialListFragment fragment = new MaterialListFragment();
        Bundle bundle = new Bundle();
        // Stored in the arguments bundle so the key survives fragment recreation; loadData reads
        // it back under the same name.
        bundle.putString("key", key);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void loadData() {
        Bundle bundle = getArguments();
        if(bundle != null) {
            mKey = bundle.getString("key");
        }
        // requireActivity throws IllegalStateException if the fragment is not attached.
        MaterialCache.getInstance().loadMaterialsByType(requireActivity(), mKey,new ResultCallback<List<DBMaterialBean>>() {
            @Override
            public void onSuccess(List<DBMaterialBean> data) {
                // A null or empty result leaves mAdapter null, so apply will report that nothing
                // is selected.
                if(data == null || data.isEmpty()) {
                    LogUtils.logWarning("data is null or isEmpty");
                    return;
                }
                mDataList.clear();
                mDataList.addAll(data);
                // The adapter wraps mDataList itself, the list just cleared and refilled.
                mAdapter = new MaterialListRVAdapter(mDataList);
                mAdapter.setOnItemClickListener((adapter, v, position) -> {
                    onItemClick(adapter, v, position);
                });
                mRecyclerView.setAdapter(mAdapter);
                mLayoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL,false);
                mRecyclerView.setLayoutManager(mLayoutManager);
                mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        // Adds a 10dp gap below every row, converted to pixels for the screen
                        // density.
                        outRect.set(0,0,0, Utils.dip2px(requireContext(),10));
                    }
                });
                onDataLoaded();
            }
        });
    }

    /**
     * Only marks the row in the adapter; apply reads it back with getSelectedItem.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        mAdapter.setSelectedPosition(position);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout params are not resolved against
        // container.
        View view = inflater.inflate(R.layout.fragment_dubbing_list, null);
        ButterKnife.bind(this, view);
        // Registered on each view creation and unregistered in onDestroyView.
        RxBus.get().register(this);
        loadData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.get().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.tv_apply})
    public void onViewClicked(View view) {
        if(view.getId() == R.id.tv_apply) {
            // The adapter only exists once a non-empty list has been loaded
            DBMaterialBean item = mAdapter == null ? null : mAdapter.getSelectedItem();
            if(item == null) {
                showError("请选择素材");
                return;
            }
            // 先去获取数据库中的记录
            if (mRecordLiveData != null) {
                mRecordLiveData.removeObservers(this);
            }
            // onChanged can fire more than once for this LiveData; if it re-emits after the update
            // in onComplete, the record then has a local path and goes to returnResult.
            mRecordLiveData = AppDatabase.getInstance().findById(item.getId());
            mRecordLiveData.observe(this, new Observer<DBMaterialBean>() {
                @Override
                public void onChanged(DBMaterialBean recordResult) {
                    LogUtils.logDebug("recordResult::"+GsonUtils.beanToJson(recordResult));
                    // A download is needed when there is no record, its path is empty, or no file
                    // exists at that path.
                    if(recordResult == null || StringUtil.isEmpty(recordResult.getLocalPath()) || !FileUtil.isExist(recordResult.getLocalPath())) {
                        // 跳转到下载
                        showToast("请稍候");
                        // Saves into the material directory tagged with the item id as a string,
                        // e.g. id 42 gives "42".
                        DownloadManager.getInstance().downloadFile2(item.getSampleurl(), CommonConfig.getMaterialPath(), (item.getId()+""), new FileTransferHelper.RequestCallback2() {
                            @Override
                            public void onError(String errorMsg) {
                                LogUtils.logDebug("下载失败::" + errorMsg);
                                showError("下载失败");
                            }

                            @Override
                            public void onComplete(String initTag, String filePath) {
                                hideLoading();
                                LogUtils.logDebug("下载成功::" + filePath);
                                // The path is stored on the clicked item and written to the
                                // database rather than returned directly.
                                item.setLocalPath(filePath);
                                AppDatabase.getInstance().update(item);
                            }
                        });
                        return;
                    }
                    // 已经下载好的素材
                    returnResult(recordResult);
                }
            });
        }
    }
}
