/*
 * Wraps the activity_bills layout so callers reach its list and empty-state LinearLayout as typed
 * fields. Both inflate overloads build the view tree and pass it to bind, which returns a binding
 * only when every required child is found and otherwise throws, naming the missing id.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qj.app.R;
import com.qj.baseutils.widget.ListViewForScrollView;

/**
 * 類描述：賬單界面綁定器
 */
public final class BillsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListViewForScrollView billsListView;

  @NonNull
  public final LinearLayout emptyLayout;

  private BillsBinding(@NonNull FrameLayout rootView,
      @NonNull ListViewForScrollView billsListView,
      @NonNull LinearLayout emptyLayout) {
    this.rootView = rootView;
    this.billsListView = billsListView;
    this.emptyLayout = emptyLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BillsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToParent false still applies the parent's layout params,
    // and the addView below does the attaching. A null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_bills, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillsBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the error can name the missing view
    int id;
    // A break jumps past the constructor to the throw, with id still holding the lookup that
    // failed.
    missingId: {
      id = R.id.m_bill_lv;
      ListViewForScrollView billsListView = rootView.findViewById(R.id.m_bill_lv);
      if (billsListView == null) {
        break missingId;
      }

      id = R.id.m_empty_ll;
      LinearLayout emptyLayout = rootView.findViewById(R.id.m_empty_ll);
      if (emptyLayout == null) {
        break missingId;
      }

      // The layout's root must be a FrameLayout, or this cast throws ClassCastException.
      return new BillsBinding((FrameLayout) rootView, billsListView, emptyLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
