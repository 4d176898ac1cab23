/*
 * Binds the login screen's layout to typed view fields. inflate builds the view tree from
 * activity_login and hands its root to bind, which looks up seven child views by id in a fixed
 * order: the choice image, the one-login view, the mobile, qq and wx rows, and the privacy and
 * user statement texts. The first missing view ends the search with an exception naming it.
 * Otherwise every field is final and set once in the private constructor, with the root kept as a
 * FrameLayout.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qj.app.R;
import com.qj.baseutils.widget.GradientView;

/** @noinspection ALL*/
public final class LoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView choiceIv;

  @NonNull
  public final GradientView oneLoginTv;

  @NonNull
  public final LinearLayout mobile;

  @NonNull
  public final TextView privacy;

  @NonNull
  public final LinearLayout qq;

  @NonNull
  public final TextView userStatement;

  @NonNull
  public final LinearLayout wx;

  private LoginBinding(@NonNull FrameLayout rootView, @NonNull ImageView choiceIv,
      @NonNull GradientView oneLoginTv, @NonNull LinearLayout mobile, @NonNull TextView privacy,
      @NonNull LinearLayout qq, @NonNull TextView userStatement, @NonNull LinearLayout wx) {
    this.rootView = rootView;
    this.choiceIv = choiceIv;
    this.oneLoginTv = oneLoginTv;
    this.mobile = mobile;
    this.privacy = privacy;
    this.qq = qq;
    this.userStatement = userStatement;
    this.wx = wx;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the returned root is detached and carries no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false here, so the root returned is the layout's own; any attaching is done
    // below.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when the block is left early it still holds the id that
    // failed.
    int id;
    // Each null result breaks out of this labeled block; the constructor call is reached only when
    // all seven views are found.
    missingId: {
      id = R.id.m_choice_iv;
      ImageView choiceIv = (ImageView) rootView.findViewById(id);
      if (choiceIv == null) {
        break missingId;
      }

      id = R.id.m_one_login_tv;
      GradientView oneLoginTv = (GradientView) rootView.findViewById(id);
      if (oneLoginTv == null) {
        break missingId;
      }

      id = R.id.mobile;
      LinearLayout mobile = (LinearLayout) rootView.findViewById(id);
      if (mobile == null) {
        break missingId;
      }

      id = R.id.privacy;
      TextView privacy = (TextView) rootView.findViewById(id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.qq;
      LinearLayout qq = (LinearLayout) rootView.findViewById(id);
      if (qq == null) {
        break missingId;
      }

      id = R.id.user_statement;
      TextView userStatement = (TextView) rootView.findViewById(id);
      if (userStatement == null) {
        break missingId;
      }

      id = R.id.wx;
      LinearLayout wx = (LinearLayout) rootView.findViewById(id);
      if (wx == null) {
        break missingId;
      }

      // The layout root must be a FrameLayout, or this cast throws.
      return new LoginBinding((FrameLayout) rootView, choiceIv, oneLoginTv, mobile, privacy, qq,
          userStatement, wx);
    }
    // getResourceName turns the failed numeric id into its readable resource name for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
