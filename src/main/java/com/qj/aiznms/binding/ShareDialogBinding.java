/*
 * Binds the dialog_share layout, giving typed access to its RelativeLayout root, a close icon, a
 * link icon and text, and three LinearLayout rows named link, poster and wx. Callers either use
 * inflate, which creates the views and delegates to bind, or call bind on an existing view tree.
 * bind checks six IDs in a fixed order and returns a populated instance only when every one of
 * them resolves.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qj.app.R;

/**
 * Every public field is final and set to a non-null view in the constructor, so holders can read
 * the fields without null checks.
 */
public final class ShareDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView linkIcon;

  @NonNull
  public final LinearLayout linkLayout;

  @NonNull
  public final TextView linkText;

  @NonNull
  public final LinearLayout posterLayout;

  @NonNull
  public final LinearLayout wxLayout;

  private ShareDialogBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ImageView closeIcon,
      @NonNull ImageView linkIcon,
      @NonNull LinearLayout linkLayout,
      @NonNull TextView linkText,
      @NonNull LinearLayout posterLayout,
      @NonNull LinearLayout wxLayout) {
    this.rootLayout = rootLayout;
    this.closeIcon = closeIcon;
    this.linkIcon = linkIcon;
    this.linkLayout = linkLayout;
    this.linkText = linkText;
    this.posterLayout = posterLayout;
    this.wxLayout = wxLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent, so the root gets no parent-derived layout
    // params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    // Attaching happens only after inflation. A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID before the lookup, so a miss breaks out with id naming exactly that
    // view. If m_close_iv and m_wx_ll were both missing, only m_close_iv would be reported.
    missingId: {
      id = R.id.m_close_iv;
      ImageView closeIcon = rootView.findViewById(R.id.m_close_iv);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.m_link_iv;
      ImageView linkIcon = rootView.findViewById(R.id.m_link_iv);
      if (linkIcon == null) {
        break missingId;
      }

      id = R.id.m_link_ll;
      LinearLayout linkLayout = rootView.findViewById(R.id.m_link_ll);
      if (linkLayout == null) {
        break missingId;
      }

      id = R.id.m_link_tv;
      TextView linkText = rootView.findViewById(R.id.m_link_tv);
      if (linkText == null) {
        break missingId;
      }

      id = R.id.m_poster_ll;
      LinearLayout posterLayout = rootView.findViewById(R.id.m_poster_ll);
      if (posterLayout == null) {
        break missingId;
      }

      id = R.id.m_wx_ll;
      LinearLayout wxLayout = rootView.findViewById(R.id.m_wx_ll);
      if (wxLayout == null) {
        break missingId;
      }

      // The cast requires the root of dialog_share to be a RelativeLayout, matching the type
      // getRoot returns.
      return new ShareDialogBinding((RelativeLayout) rootView, closeIcon, linkIcon, linkLayout,
          linkText, posterLayout, wxLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
