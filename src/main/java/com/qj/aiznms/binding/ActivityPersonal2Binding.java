/*
 * Inflates or wraps the activity_personal2 layout, a FrameLayout root holding a TextView and a
 * ListView found under the ids m_name_tv and m_personal_lv. inflate creates the views and hands
 * the root to bind, which checks the name view first and the list second; a binding is returned
 * only when both are present.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qj.app.R;

public final class ActivityPersonal2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ListView personalLv;

  private ActivityPersonal2Binding(@NonNull FrameLayout rootView, @NonNull TextView nameTv,
      @NonNull ListView personalLv) {
    this.rootView = rootView;
    this.nameTv = nameTv;
    this.personalLv = personalLv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonal2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonal2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only supplies layout parameters; when attachToParent is true
    // the parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.activity_personal2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonal2Binding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.m_name_tv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.m_personal_lv;
      ListView personalLv = rootView.findViewById(id);
      if (personalLv == null) {
        break missingId;
      }

      return new ActivityPersonal2Binding((FrameLayout) rootView, nameTv, personalLv);
    }
    // For example, if m_name_tv is found but m_personal_lv is not, id still holds m_personal_lv
    // and the message ends with that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
