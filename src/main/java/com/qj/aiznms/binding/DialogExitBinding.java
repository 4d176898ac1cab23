/*
 * Binds the exit dialog layout to typed fields. Either inflate builds the view tree from
 * R.layout.dialog_exit and hands it to bind, or a caller passes an existing tree straight to bind.
 * bind looks up the close icon, close text, content, confirm and title views by ID and keeps them
 * with the ConstraintLayout root, so callers reach each child without their own lookups.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qj.app.R;

public final class DialogExitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView closeText;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView title;

  /**
   * Private, so every instance comes from bind, which has already checked that each view is
   * present.
   */
  private DialogExitBinding(@NonNull ConstraintLayout root, @NonNull ImageView closeIcon,
      @NonNull TextView closeText, @NonNull TextView content, @NonNull TextView confirm,
      @NonNull TextView title) {
    this.root = root;
    this.closeIcon = closeIcon;
    this.closeText = closeText;
    this.content = content;
    this.confirm = confirm;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogExitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, while attaching
    // is left to the addView below. If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.dialog_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExitBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break out of this block leaves id
    // naming the first view not found, in the order listed.
    missingId: {
      id = R.id.iv_close;
      ImageView closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView closeText = rootView.findViewById(id);
      if (closeText == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the tree's root is not a ConstraintLayout.
      return new DialogExitBinding((ConstraintLayout) rootView, closeIcon, closeText, content,
          confirm, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
