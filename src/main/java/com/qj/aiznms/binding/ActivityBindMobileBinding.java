/*
 * Gives typed access to the views of the activity_bind_mobile layout: a root LinearLayout and five
 * child views. Both inflate overloads build the view tree and pass its root to bind. bind finds
 * each child once and stores it in a final field, or throws naming the first child it cannot find.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qj.app.R;
import com.qj.baseutils.widget.GradientView;

public final class ActivityBindMobileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GradientView bindTv;

  @NonNull
  public final EditText codeEt;

  @NonNull
  public final TextView codeTv;

  @NonNull
  public final EditText phoneEt;

  @NonNull
  public final GradientView skipTv;

  private ActivityBindMobileBinding(@NonNull LinearLayout rootView, @NonNull GradientView bindTv,
      @NonNull EditText codeEt, @NonNull TextView codeTv, @NonNull EditText phoneEt,
      @NonNull GradientView skipTv) {
    this.rootView = rootView;
    this.bindTv = bindTv;
    this.codeEt = codeEt;
    this.codeTv = codeTv;
    this.phoneEt = phoneEt;
    this.skipTv = skipTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindMobileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach forced to false lets the inflater take layout params from the
    // parent while still returning the layout's own root, which bind needs. When attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_bind_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindMobileBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run in this fixed order, so if m_code_et and m_skip_tv are both absent, the error
    // names m_code_et.
    missingId: {
      id = R.id.m_bind_tv;
      GradientView bindTv = rootView.findViewById(R.id.m_bind_tv);
      if (bindTv == null) {
        break missingId;
      }

      id = R.id.m_code_et;
      EditText codeEt = rootView.findViewById(R.id.m_code_et);
      if (codeEt == null) {
        break missingId;
      }

      id = R.id.m_code_tv;
      TextView codeTv = rootView.findViewById(R.id.m_code_tv);
      if (codeTv == null) {
        break missingId;
      }

      id = R.id.m_phone_et;
      EditText phoneEt = rootView.findViewById(R.id.m_phone_et);
      if (phoneEt == null) {
        break missingId;
      }

      id = R.id.m_skip_tv;
      GradientView skipTv = rootView.findViewById(R.id.m_skip_tv);
      if (skipTv == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityBindMobileBinding((LinearLayout) rootView, bindTv, codeEt, codeTv,
          phoneEt, skipTv);
    }
    // Only a break reaches this point, so id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
