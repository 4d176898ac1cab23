/*
 * Binds one list item layout that holds a name TextView and a LinearLayout for pictures under a
 * LinearLayout root. inflate produces the root, and bind resolves both children by id. If either
 * is absent, bind throws an exception naming that id.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qj.app.R;

public final class AdapterYearEndHotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final LinearLayout picLayout;

  private AdapterYearEndHotBinding(@NonNull LinearLayout rootView, @NonNull TextView nameText,
      @NonNull LinearLayout picLayout) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.picLayout = picLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterYearEndHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterYearEndHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_year_end_hot, parent, false);
    // A true attachToParent with a null parent fails at addView; callers of the one-argument
    // inflate always get a detached root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterYearEndHotBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups stop at the first null: if m_name_tv is missing, m_pic_ll is never searched and the
    // error names m_name_tv.
    missingId: {
      id = R.id.m_name_tv;
      TextView nameText = rootView.findViewById(R.id.m_name_tv);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.m_pic_ll;
      LinearLayout picLayout = rootView.findViewById(R.id.m_pic_ll);
      if (picLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind accepts only a root of that type and throws a
      // ClassCastException for any other.
      return new AdapterYearEndHotBinding((LinearLayout) rootView, nameText, picLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
