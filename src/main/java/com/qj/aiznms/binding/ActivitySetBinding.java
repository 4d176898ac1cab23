/*
 * Holds typed references to the activity_set layout: seven LinearLayout rows and one GradientView,
 * all under a FrameLayout root. inflate creates the layout, optionally adds it to a parent, and
 * hands it to bind. bind finds each child by ID in declaration order and either returns a filled
 * holder or throws on the first absent view. The fields are final and set once in the private
 * constructor, so a binding keeps the views found at bind time.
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
import com.qj.baseutils.widget.GradientView;

public final class ActivitySetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout aboutLayout;

  @NonNull
  public final LinearLayout billLayout;

  @NonNull
  public final LinearLayout clearLayout;

  @NonNull
  public final LinearLayout helpLayout;

  /**
   * Typed as the GradientView widget from the shared widget package; the view under m_out_login_tv
   * must be of that class or the cast in bind fails.
   */
  @NonNull
  public final GradientView logoutText;

  @NonNull
  public final LinearLayout resetLayout;

  @NonNull
  public final LinearLayout unregisterLayout;

  @NonNull
  public final LinearLayout withdrawLayout;

  private ActivitySetBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout aboutLayout,
      @NonNull LinearLayout billLayout, @NonNull LinearLayout clearLayout,
      @NonNull LinearLayout helpLayout, @NonNull GradientView logoutText,
      @NonNull LinearLayout resetLayout, @NonNull LinearLayout unregisterLayout,
      @NonNull LinearLayout withdrawLayout) {
    this.rootView = rootView;
    this.aboutLayout = aboutLayout;
    this.billLayout = billLayout;
    this.clearLayout = clearLayout;
    this.helpLayout = helpLayout;
    this.logoutText = logoutText;
    this.resetLayout = resetLayout;
    this.unregisterLayout = unregisterLayout;
    this.withdrawLayout = withdrawLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params, while attachment
    // depends only on the attachToParent flag below.
    View root = inflater.inflate(R.layout.activity_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before calling findViewById, so a break leaves id on the view that was
    // not found, e.g. m_help_ll if the first three rows exist but the help row does not.
    missingId: {
      id = R.id.m_about_ll;
      LinearLayout aboutLayout = (LinearLayout) rootView.findViewById(id);
      if (aboutLayout == null) {
        break missingId;
      }

      id = R.id.m_bill_ll;
      LinearLayout billLayout = (LinearLayout) rootView.findViewById(id);
      if (billLayout == null) {
        break missingId;
      }

      id = R.id.m_clear_ll;
      LinearLayout clearLayout = (LinearLayout) rootView.findViewById(id);
      if (clearLayout == null) {
        break missingId;
      }

      id = R.id.m_help_ll;
      LinearLayout helpLayout = (LinearLayout) rootView.findViewById(id);
      if (helpLayout == null) {
        break missingId;
      }

      id = R.id.m_out_login_tv;
      GradientView logoutText = (GradientView) rootView.findViewById(id);
      if (logoutText == null) {
        break missingId;
      }

      id = R.id.m_reset_ll;
      LinearLayout resetLayout = (LinearLayout) rootView.findViewById(id);
      if (resetLayout == null) {
        break missingId;
      }

      id = R.id.m_unregister_ll;
      LinearLayout unregisterLayout = (LinearLayout) rootView.findViewById(id);
      if (unregisterLayout == null) {
        break missingId;
      }

      id = R.id.m_withdraw_ll;
      LinearLayout withdrawLayout = (LinearLayout) rootView.findViewById(id);
      if (withdrawLayout == null) {
        break missingId;
      }

      // All eight children were found; rootView is cast to FrameLayout, which throws
      // ClassCastException if bind is handed a view of another type.
      return new ActivitySetBinding((FrameLayout) rootView, aboutLayout, billLayout, clearLayout,
          helpLayout, logoutText, resetLayout, unregisterLayout, withdrawLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
