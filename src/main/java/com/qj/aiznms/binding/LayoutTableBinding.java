/*
 * Wraps layout_table: a LinearLayout root with a ConstraintLayout, a ChineseNumberEditText, two
 * TextViews, an ImageView, a GridViewForScrollView and a plain View. inflate builds the hierarchy
 * and optionally adds it to a parent. It always hands the root to bind, which resolves the seven
 * IDs in sequence and returns the binding only when every one is present. If any ID is absent,
 * bind throws a NullPointerException naming it.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qj.app.R;
import com.qj.aiznms.widget.ChineseNumberEditText;
import com.qj.baseutils.widget.GridViewForScrollView;

/**
 * A view Binding class for the layout: layout/layout_table.xml
 */
public final class LayoutTableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout customCl;

  @NonNull
  public final ChineseNumberEditText inputEt;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView sizeTv;

  @NonNull
  public final ImageView starIv;

  @NonNull
  public final GridViewForScrollView tableGv;

  /**
   * Held as a plain View, so only View methods are reachable on it without a cast.
   */
  @NonNull
  public final View space;

  private LayoutTableBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout customCl,
      @NonNull ChineseNumberEditText inputEt, @NonNull TextView nameTv, @NonNull TextView sizeTv,
      @NonNull ImageView starIv, @NonNull GridViewForScrollView tableGv, @NonNull View space) {
    this.rootView = rootView;
    this.customCl = customCl;
    this.inputEt = inputEt;
    this.nameTv = nameTv;
    this.sizeTv = sizeTv;
    this.starIv = starIv;
    this.tableGv = tableGv;
    this.space = space;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_table, parent, false);
    // The view is added here only when requested, because the inflater was told not to attach.
    // This keeps root pointing at the layout's own LinearLayout for bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTableBinding bind(@NonNull View rootView) {
    int id;
    // The seven lookups run in declaration order, and each overwrites id before it searches. For
    // example, if custom_cl, m_input_et and m_name_tv exist but m_size_tv does not, the loop
    // breaks with id set to m_size_tv. The later IDs are then never checked.
    missingId: {
      id = R.id.custom_cl;
      ConstraintLayout customCl = rootView.findViewById(R.id.custom_cl);
      if (customCl == null) {
        break missingId;
      }

      id = R.id.m_input_et;
      ChineseNumberEditText inputEt = rootView.findViewById(R.id.m_input_et);
      if (inputEt == null) {
        break missingId;
      }

      id = R.id.m_name_tv;
      TextView nameTv = rootView.findViewById(R.id.m_name_tv);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.m_size_tv;
      TextView sizeTv = rootView.findViewById(R.id.m_size_tv);
      if (sizeTv == null) {
        break missingId;
      }

      id = R.id.m_star_iv;
      ImageView starIv = rootView.findViewById(R.id.m_star_iv);
      if (starIv == null) {
        break missingId;
      }

      id = R.id.m_table_gv;
      GridViewForScrollView tableGv = rootView.findViewById(R.id.m_table_gv);
      if (tableGv == null) {
        break missingId;
      }

      id = R.id.space;
      // findViewById also matches rootView itself, so an ID set on the root would satisfy this
      // check.
      View space = rootView.findViewById(R.id.space);
      if (space == null) {
        break missingId;
      }

      return new LayoutTableBinding((LinearLayout) rootView, customCl, inputEt, nameTv, sizeTv,
          starIv, tableGv, space);
    }
    // Only the first missing ID appears in the message, so fixing the layout may reveal further
    // missing views on the next bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
