/*
 * Wraps the download dialog layout in typed references to its progress bar and two text views.
 * inflate loads the layout and passes the root to bind, which finds each child by ID and fails on
 * the first absent one. Callers show getRoot and update the bar and the texts through the final
 * fields.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qj.app.R;

public final class DialogDownloadBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final ProgressBar progressBar;

  @androidx.annotation.NonNull
  public final TextView progressText;

  @androidx.annotation.NonNull
  public final TextView infoText;

  private DialogDownloadBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull ProgressBar progressBar,
      @androidx.annotation.NonNull TextView progressText,
      @androidx.annotation.NonNull TextView infoText) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.progressText = progressText;
    this.infoText = infoText;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static DialogDownloadBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static DialogDownloadBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root, not parent, must reach bind, so attaching is left to addView below; parent
    // may be null only while attachToParent is false.
    View root = inflater.inflate(R.layout.dialog_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static DialogDownloadBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // Lookups run in field order: progress bar, progress text, then info text. Each null breaks
    // out with id still set, so the message names the first missing ID and later IDs are not
    // checked.
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_tv;
      TextView progressText = rootView.findViewById(id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.txt_info;
      TextView infoText = rootView.findViewById(id);
      if (infoText == null) {
        break missingId;
      }

      return new DialogDownloadBinding((LinearLayout) rootView, progressBar, progressText,
          infoText);
    }
    // getResourceName turns the int ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
