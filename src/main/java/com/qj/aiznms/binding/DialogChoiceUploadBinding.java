/*
 * Wraps the dialog_choice_upload layout, exposing its LinearLayout root and three inner views as
 * typed fields. Both inflate overloads end in bind, which looks up each required view by ID and
 * then either builds the binding or throws, naming the first ID it could not find.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qj.app.R;
import com.qj.baseutils.widget.GradientView;

/**
 * A view Binding class for the layout: layout/dialog_choice_upload.xml
 */
public final class DialogChoiceUploadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GradientView albumTv;

  @NonNull
  public final ImageView cancelIv;

  @NonNull
  public final GradientView takePhotoTv;

  private DialogChoiceUploadBinding(@NonNull LinearLayout rootView,
      @NonNull GradientView albumTv, @NonNull ImageView cancelIv,
      @NonNull GradientView takePhotoTv) {
    this.rootView = rootView;
    this.albumTv = albumTv;
    this.cancelIv = cancelIv;
    this.takePhotoTv = takePhotoTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChoiceUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChoiceUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply. Attachment stays false here and is
    // done by addView below, so bind always receives the inflated root itself. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_choice_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChoiceUploadBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out leaves id naming the first
    // view that was absent. For example, if m_album_tv is found but m_cancel_iv is not, the
    // exception reports m_cancel_iv.
    missingId: {
      id = R.id.m_album_tv;
      GradientView albumTv = rootView.findViewById(R.id.m_album_tv);
      if (albumTv == null) {
        break missingId;
      }

      id = R.id.m_cancel_iv;
      ImageView cancelIv = rootView.findViewById(R.id.m_cancel_iv);
      if (cancelIv == null) {
        break missingId;
      }

      id = R.id.m_take_photo_tv;
      GradientView takePhotoTv = rootView.findViewById(R.id.m_take_photo_tv);
      if (takePhotoTv == null) {
        break missingId;
      }

      return new DialogChoiceUploadBinding((LinearLayout) rootView, albumTv, cancelIv, takePhotoTv
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
