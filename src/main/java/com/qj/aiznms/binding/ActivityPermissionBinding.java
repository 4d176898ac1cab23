/*
 * Wraps the inflated permission-screen layout so that callers get typed references to its root
 * LinearLayout and to the ListView with id m_permission_lv. inflate builds the view tree and
 * passes it to bind, which looks up the list and fails at once if it is absent.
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

public final class ActivityPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final ListView permissionList;

  private ActivityPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerLayout, @NonNull ListView permissionList) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.permissionList = permissionList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root instead of the parent, so
    // bind gets the right view. Attaching is then done by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionBinding bind(@NonNull View rootView) {
    // containerLayout is the root itself, cast rather than looked up. A root that is not a
    // LinearLayout throws ClassCastException here.
    LinearLayout containerLayout = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.m_permission_lv;
      ListView permissionList = rootView.findViewById(id);
      if (permissionList == null) {
        break missingId;
      }

      return new ActivityPermissionBinding((LinearLayout) rootView, containerLayout,
          permissionList);
    }
    // Reached only through the break, with id still holding the id whose lookup returned null, so
    // the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
