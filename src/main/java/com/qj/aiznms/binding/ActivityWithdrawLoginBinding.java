/*
 * Gives typed access to the nine child views of the activity_withdraw_login layout, whose root is
 * a FrameLayout: an ImageView, two EditText fields, three TextViews, a GradientView and two
 * LinearLayout sections. Callers inflate through either overload, both of which end in bind, which
 * looks each id up in a fixed order and either returns a holder or throws. Callers then read the
 * public final fields, and no view is looked up again after construction.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qj.app.R;
import com.qj.baseutils.widget.GradientView;

public final class ActivityWithdrawLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView choiceImage;

  @NonNull
  public final EditText codeEdit;

  @NonNull
  public final TextView codeText;

  @NonNull
  public final GradientView loginButton;

  @NonNull
  public final LinearLayout mobileLayout;

  @NonNull
  public final EditText phoneEdit;

  @NonNull
  public final TextView privacyText;

  @NonNull
  public final TextView userStatementText;

  @NonNull
  public final LinearLayout wxLayout;

  private ActivityWithdrawLoginBinding(@NonNull FrameLayout root, @NonNull ImageView choiceImage,
      @NonNull EditText codeEdit, @NonNull TextView codeText, @NonNull GradientView loginButton,
      @NonNull LinearLayout mobileLayout, @NonNull EditText phoneEdit,
      @NonNull TextView privacyText, @NonNull TextView userStatementText,
      @NonNull LinearLayout wxLayout) {
    this.root = root;
    this.choiceImage = choiceImage;
    this.codeEdit = codeEdit;
    this.codeText = codeText;
    this.loginButton = loginButton;
    this.mobileLayout = mobileLayout;
    this.phoneEdit = phoneEdit;
    this.privacyText = privacyText;
    this.userStatementText = userStatementText;
    this.wxLayout = wxLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityWithdrawLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent without adding it; the addView below does the attaching, and calling with
    // attachToParent true and a null parent fails there.
    View root = inflater.inflate(R.layout.activity_withdraw_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawLoginBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each lookup sets id before searching, so after any break id names the view that was missing;
    // lookups stop at the first miss, so only one missing view is reported even when several are
    // absent.
    missingId: {
      id = R.id.m_choice_iv;
      ImageView choiceImage = rootView.findViewById(id);
      if (choiceImage == null) {
        break missingId;
      }

      id = R.id.m_code_et;
      EditText codeEdit = rootView.findViewById(id);
      if (codeEdit == null) {
        break missingId;
      }

      id = R.id.m_code_tv;
      TextView codeText = rootView.findViewById(id);
      if (codeText == null) {
        break missingId;
      }

      id = R.id.m_login_tv;
      // findViewById is generic here, so a view with this id but of another class fails with
      // ClassCastException on assignment rather than taking the break path.
      GradientView loginButton = rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.m_mobile_ll;
      LinearLayout mobileLayout = rootView.findViewById(id);
      if (mobileLayout == null) {
        break missingId;
      }

      id = R.id.m_phone_et;
      EditText phoneEdit = rootView.findViewById(id);
      if (phoneEdit == null) {
        break missingId;
      }

      id = R.id.privacy;
      TextView privacyText = rootView.findViewById(id);
      if (privacyText == null) {
        break missingId;
      }

      id = R.id.user_statement;
      TextView userStatementText = rootView.findViewById(id);
      if (userStatementText == null) {
        break missingId;
      }

      id = R.id.wx;
      LinearLayout wxLayout = rootView.findViewById(id);
      if (wxLayout == null) {
        break missingId;
      }

      return new ActivityWithdrawLoginBinding((FrameLayout) rootView, choiceImage, codeEdit,
          codeText, loginButton, mobileLayout, phoneEdit, privacyText, userStatementText,
          wxLayout);
    }
    // getResourceName turns the int id into a name of the form package:id/entry, so a missing
    // phone field gives a message ending in id/m_phone_et.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
