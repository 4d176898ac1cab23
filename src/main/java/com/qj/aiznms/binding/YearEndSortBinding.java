/*
 * Wraps the LinearLayout from R.layout.fragment_year_end_sort and keeps references to a TextView
 * and a ListView found by id. The inflate overloads inflate the layout and route the root through
 * bind. bind can also be used on a view tree inflated elsewhere, and it returns a binding only
 * when both ids resolve.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qj.app.R;

public final class YearEndSortBinding implements ViewBinding {

  @NonNull private final LinearLayout rootView;

  @NonNull public final TextView moreTv;

  /**
   * Typed as ListView to match the lookup in bind, so the view with id m_sort_gv must be a
   * ListView or a subclass; otherwise the assignment from findViewById fails with a
   * ClassCastException.
   */
  @NonNull public final ListView sortGridView;

  private YearEndSortBinding(@NonNull LinearLayout rootView, @NonNull TextView moreTv,
      @NonNull ListView sortGridView) {
    this.rootView = rootView;
    this.moreTv = moreTv;
    this.sortGridView = sortGridView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YearEndSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YearEndSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_year_end_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YearEndSortBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.m_more_tv;
      TextView moreTv = rootView.findViewById(R.id.m_more_tv);
      if (moreTv == null) {
        break missingId;
      }

      id = R.id.m_sort_gv;
      ListView sortGridView = rootView.findViewById(R.id.m_sort_gv);
      if (sortGridView == null) {
        break missingId;
      }

      return new YearEndSortBinding((LinearLayout) rootView, moreTv, sortGridView);
    }
    // Turns the stored integer id into its full resource name so that the message identifies the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
