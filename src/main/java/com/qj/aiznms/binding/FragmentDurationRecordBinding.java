/*
 * Binds the duration-record fragment layout. inflate builds the tree, and bind resolves the
 * empty-state layout, the list and the refresh container by ID before constructing the binding.
 * Lookup order is m_empty_ll, m_record_lv, refresh_layout, and the first one absent stops binding
 * with a NullPointerException naming its resource. The root must be a LinearLayout, which getRoot
 * returns for use as the fragment's view.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qj.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentDurationRecordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final LinearLayout emptyLl;

    @NonNull
    public final ListView recordLv;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    private FragmentDurationRecordBinding(@NonNull LinearLayout rootLayout,
            @NonNull LinearLayout emptyLl, @NonNull ListView recordLv,
            @NonNull SmartRefreshLayout refreshLayout) {
        this.rootLayout = rootLayout;
        this.emptyLl = emptyLl;
        this.recordLv = recordLv;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentDurationRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDurationRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false keeps the returned root as the layout's own top view. When attachToParent
        // is true the view is added afterwards, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_duration_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDurationRecordBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any null lookup skip the return and fall through to the throw,
        // with id still holding the ID that failed.
        missingId: {
            id = R.id.m_empty_ll;
            LinearLayout emptyLl = (LinearLayout) rootView.findViewById(id);
            if (emptyLl == null) {
                break missingId;
            }

            id = R.id.m_record_lv;
            ListView recordLv = (ListView) rootView.findViewById(id);
            if (recordLv == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            // A view of another class under this ID throws ClassCastException rather than the
            // missing-view error.
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            // All three lookups have succeeded here, so the constructor receives only non-null
            // views.
            return new FragmentDurationRecordBinding((LinearLayout) rootView, emptyLl, recordLv,
                    refreshLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
