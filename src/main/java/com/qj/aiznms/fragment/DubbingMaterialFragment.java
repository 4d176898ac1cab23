/*
 * Shows the materials of one type, chosen by a key, in a vertical list and lets the user pick one
 * and apply it. newInstance stores the key, and onCreateView finds the views, registers with
 * RxBus, then calls tryLazyLoad, whose onLazyLoad asks MaterialCache for the list. The apply
 * button sends the selected item to the database. If the stored record points to a file that
 * exists, it is returned to LocalMaterialActivity; otherwise the sample file is downloaded first
 * and its path is saved.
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
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hwangjr.rxbus.RxBus;
import com.qj.app.BaseFragment;
import com.qj.app.R;
import com.qj.aiznms.activity.tuiwen.LocalMaterialActivity;
import com.qj.aiznms.adapter.rv.MaterialListRVAdapter;
import com.qj.aiznms.callback.ResultCallback;
import com.qj.aiznms.config.DownloadManager;
import com.qj.aiznms.config.FileTransferHelper;
import com.qj.aiznms.config.MaterialCache;
import com.qj.aiznms.db.AppDatabase;
import com.qj.aiznms.network.bean.DBMaterialBean;
import com.qj.aiznms.utils.CommonConfig;
import com.qj.aiznms.utils.FileUtil;
import com.qj.aiznms.utils.GsonUtils;
import com.qj.aiznms.utils.StringUtil;
import com.qj.aiznms.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import com.qj.aiznms.utils.LogUtils;

public class DubbingMaterialFragment  extends BaseFragment {
    /**
     * Owned by this fragment and passed to each new adapter; it is cleared and refilled only when
     * a load returns a non-empty list.
     */
    private List<DBMaterialBean> materials = new ArrayList<>();
    /**
     * Stays null until the first non-empty load, so handleApply has to check it before reading the
     * selection.
     */
    MaterialListRVAdapter adapter;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    protected int selectedIndex = -1, currentIndex = -1;
    private View applyButton;
    private String materialKey;

    public static DubbingMaterialFragment newInstance(String materialKey) {
        DubbingMaterialFragment fragment = new DubbingMaterialFragment();
        Bundle args = new Bundle();
        // Stored under "key", the same name loadMaterials reads back; a fragment created without
        // these arguments passes a null key to the cache.
        args.putString("key", materialKey);
        fragment.setArguments(args);
        return fragment;
    }

    private void loadMaterials() {
        Bundle args = getArguments();
        if (args != null) {
            materialKey = args.getString("key");
        }
        MaterialCache.getInstance().loadMaterialsByType(requireActivity(), materialKey, new ResultCallback<List<DBMaterialBean>>() {
            @Override
            public void onSuccess(List<DBMaterialBean> result) {
                // A null or empty result only logs a warning, so any list and adapter from an
                // earlier load stay on screen.
                if (result == null || result.isEmpty()) {
                    LogUtils.w("data is null or isEmpty");
                    return;
                }
                materials.clear();
                materials.addAll(result);
                // Each successful load builds a new adapter and layout manager and attaches a new
                // decoration.
                adapter = new MaterialListRVAdapter(materials);
                adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
                recyclerView.setAdapter(adapter);
                layoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        // Adds a 10dp gap below every item, converted to pixels for the current
                        // screen density.
                        outRect.set(0, 0, 0, Utils.dip2px(requireContext(), 10.0F));
                    }
                });
                // Runs only after the adapter is attached, so subclasses can rely on the list
                // being shown.
                onMaterialsLoaded();
            }

            private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A click only marks the row as selected in the adapter; nothing is returned until
                // apply is pressed.
                DubbingMaterialFragment.this.adapter.setSelectedPosition(position);
            }
        });
    }

    /**
     * Empty hook for subclasses; it is never called when the load returns nothing.
     */
    protected void onMaterialsLoaded() {
    }

    private void returnSelectedMaterial(DBMaterialBean dbating) {
        Activity activity = getActivity();
        // When the host is any other activity, nothing happens and the fragment stays open.
        if (activity instanceof LocalMaterialActivity) {
            Intent returnIntent = new Intent();
            // The database record goes back under the same "key" extra with RESULT_OK, and then
            // the host finishes.
            returnIntent.putExtra("key", dbating);
            activity.setResult(Activity.RESULT_OK, returnIntent);
            activity.finish();
        }
    }

    private void onApply(View view) {
        handleApply(view);
    }

    private void initViews(View view) {
        recyclerView = view.findViewById(R.id.recycler_view);
        applyButton = view.findViewById(R.id.tv_apply);
        applyButton.setOnClickListener(v -> onApply(v));
    }

    private void handleApply(View view) {
        if (view.getId() != R.id.tv_apply) {
            return;
        }
        // The adapter only exists once materials have been loaded
        DBMaterialBean material = adapter == null ? null : adapter.getSelectedItem();
        if (material == null) {
            showToast("请选择素材");
            return;
        }
        // Observed with the view's lifecycle so the callback stops once the view is destroyed; the
        // record it receives, not the adapter item, is what gets returned.
        AppDatabase.getDatabase().getMaterialById(material.getId()).observe(getViewLifecycleOwner(), new Observer<DBMaterialBean>() {
            @Override
            public void onChanged(DBMaterialBean record) {
                LogUtils.d("recordResult::" + GsonUtils.beanToJson(record));
                // A stored path alone is not enough: the file must still exist on disk, or it is
                // downloaded again.
                if (record != null && !StringUtil.isEmpty(record.getLocalPath()) && FileUtil.isExist(record.getLocalPath())) {
                    returnSelectedMaterial(record);
                } else {
                    showLoading("请稍候");
                    // The sample URL is saved into the material folder, with the material id
                    // passed as a string.
                    DownloadManager.getInstance().downloadFile2(material.getSampleurl(), CommonConfig.getMaterialPath(), material.getId() + "", new FileTransferHelper.RequestCallback2() {
                        @Override
                        public void onComplete(String taskId, String localFile) {
                            hideLoading();
                            LogUtils.d("下载成功::" + localFile);
                            // The new path is written to the adapter's item and then to the
                            // database; returning the material happens only in onChanged, when a
                            // record with an existing file arrives.
                            material.setLocalPath(localFile);
                            AppDatabase.getDatabase().update(material);
                        }

                        @Override
                        public void onError(String msg) {
                            hideLoading();
                            LogUtils.d("下载失败::" + msg);
                            // The selection is kept, so the user can press apply again to retry.
                            showToast("下载失败");
                        }
                    });
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dubbing_list, null);
        // Views are bound before the lazy load starts because the load callback uses recyclerView.
        initViews(view);
        // Registered here and unregistered in onDestroyView.
        RxBus.get().register(this);
        isPrepared = true;
        tryLazyLoad();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in onCreateView, so the bus drops this fragment together with
        // its view.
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

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        // Loading is triggered from the lazy-load hook rather than in onCreateView directly.
        loadMaterials();
    }

}
