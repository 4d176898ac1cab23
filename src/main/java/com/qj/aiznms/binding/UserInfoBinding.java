/*
 * Holds typed references to the activity_userinfo layout: a LinearLayout root plus seven children,
 * namely three TextView labels, a phone TextView, a GradientView in saveButton, an EditText in
 * usernameInput and a TextView in wxText. inflate builds the tree and passes its root to bind,
 * which finds each child by id in a fixed order and builds the binding only when all seven are
 * present.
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

public final class UserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final GradientView saveButton;

  @NonNull
  public final EditText usernameInput;

  @NonNull
  public final TextView wxText;

  private UserInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView label1,
      @NonNull TextView label2, @NonNull TextView label3, @NonNull TextView phoneText,
      @NonNull GradientView saveButton, @NonNull EditText usernameInput,
      @NonNull TextView wxText) {
    this.rootView = rootView;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.phoneText = phoneText;
    this.saveButton = saveButton;
    this.usernameInput = usernameInput;
    this.wxText = wxText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to the addView call below.
    View root = inflater.inflate(R.layout.activity_userinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserInfoBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // All seven lookups share one exit: any null breaks out with id left at that lookup, so the
    // error names the first missing view in this order even if later ones are missing too.
    missingId: {
      id = R.id.lable1;
      TextView label1 = rootView.findViewById(R.id.lable1);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.lable2;
      TextView label2 = rootView.findViewById(R.id.lable2);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.lable3;
      TextView label3 = rootView.findViewById(R.id.lable3);
      if (label3 == null) {
        break missingId;
      }

      // phoneText is declared TextView while its id is m_phone_et; the generic findViewById result
      // is cast to the declared type, so an EditText subclass in the layout fits, while an
      // unrelated view class throws ClassCastException.
      id = R.id.m_phone_et;
      TextView phoneText = rootView.findViewById(R.id.m_phone_et);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.m_save_tv;
      GradientView saveButton = rootView.findViewById(R.id.m_save_tv);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.m_username_et;
      EditText usernameInput = rootView.findViewById(R.id.m_username_et);
      if (usernameInput == null) {
        break missingId;
      }

      id = R.id.m_wx_tv;
      TextView wxText = rootView.findViewById(R.id.m_wx_tv);
      if (wxText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with a different root class fails here.
      return new UserInfoBinding((LinearLayout) rootView, label1, label2, label3, phoneText,
          saveButton, usernameInput, wxText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // No partially built binding is ever returned: either every field is non-null or this
    // exception is thrown.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
