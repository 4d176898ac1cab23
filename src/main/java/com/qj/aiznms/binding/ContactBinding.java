/*
 * Binds the activity_contact layout to typed fields, exposing its LinearLayout root and the
 * m_phone_tv TextView. Inflation and binding follow one path: inflate builds the tree, then bind
 * resolves the view and builds the instance through the private constructor.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qj.app.R;

public final class ContactBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final TextView mPhoneTv;

  private ContactBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull TextView mPhoneTv) {
    this.rootView = rootView;
    this.mPhoneTv = mPhoneTv;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ContactBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // A null parent means no layout params are generated for the root, so its layout_ attributes
    // from the XML are ignored.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ContactBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ContactBinding bind(@androidx.annotation.NonNull View rootView) {
    // Fails with the resource name of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.m_phone_tv;
      TextView mPhoneTv = (TextView) rootView.findViewById(id);
      if (mPhoneTv == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when bind is given a view that is not a
      // LinearLayout.
      return new ContactBinding((LinearLayout) rootView, mPhoneTv);
    }
    // Only reached through the break, when id is m_phone_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
