/*
 * Binds the activity_history_records layout, whose only required child is the records list, a
 * SlideRecyclerView. inflate builds the tree without attaching it, optionally adds it to the
 * parent, and passes the root to bind. bind resolves the list by ID or throws naming that ID.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qj.app.R;
import com.qj.aiznms.widget.SlideRecyclerView;

/**
 * ViewBinding wrapper for activity_history_records.xml.
 */
public final class HistoryRecordsBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    @NonNull public final SlideRecyclerView recordsList;

    private HistoryRecordsBinding(@NonNull LinearLayout rootView,
                                  @NonNull SlideRecyclerView recordsList) {
        this.rootView = rootView;
        this.recordsList = recordsList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HistoryRecordsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HistoryRecordsBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // Passing parent while attachToRoot is false gives the root its layout parameters from
        // parent. attachToParent true needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.activity_history_records, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HistoryRecordsBinding bind(@NonNull View v) {
        int id;
        id = R.id.advanced_original_records_list;
        SlideRecyclerView recordsList = v.findViewById(id);
        if (recordsList != null) {
            // The cast requires the layout root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new HistoryRecordsBinding((LinearLayout) v, recordsList);
        }
        // Reached only when the list is absent. getResourceName turns the ID into its
        // package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: " + v.getResources().getResourceName(id));
    }
}
