/*
 * Binds the dialog_outline_edit layout, a ConstraintLayout holding one close icon and four text
 * views, into typed fields. The inflate overloads inflate the layout detached, add it to the
 * parent only when asked, and pass the root to bind. bind checks the five ids in order and throws
 * naming the first one missing, so every field of a returned instance is non-null.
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

public final class DialogOutlineEditBinding implements ViewBinding {
  /**
   * The root as given to bind, cast to ConstraintLayout, and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView addText;

  @NonNull
  public final TextView addItemText;

  @NonNull
  public final TextView deleteText;

  @NonNull
  public final TextView titleText;

  private DialogOutlineEditBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeIcon,
      @NonNull TextView addText, @NonNull TextView addItemText, @NonNull TextView deleteText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.addText = addText;
    this.addItemText = addItemText;
    this.deleteText = deleteText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOutlineEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOutlineEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to build layout params; attaching is left to addView, so the
    // root goes through the same bind call whether or not it is added.
    View root = inflater.inflate(R.layout.dialog_outline_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOutlineEditBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // A break skips the return below. Because id is written before each search, it holds the id of
    // the view that failed, for example tv_delete when iv_close, tv_add and tv_add_item were all
    // found.
    missingId: {
      id = R.id.iv_close;
      ImageView closeIcon = rootView.findViewById(R.id.iv_close);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView addText = rootView.findViewById(R.id.tv_add);
      if (addText == null) {
        break missingId;
      }

      id = R.id.tv_add_item;
      TextView addItemText = rootView.findViewById(R.id.tv_add_item);
      if (addItemText == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView deleteText = rootView.findViewById(R.id.tv_delete);
      if (deleteText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(R.id.tv_title);
      if (titleText == null) {
        break missingId;
      }

      return new DialogOutlineEditBinding((ConstraintLayout) rootView, closeIcon, addText,
          addItemText, deleteText, titleText);
    }
    // getResourceName turns the int id into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
