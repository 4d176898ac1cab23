/*
 * Binds the activity_video_work screen layout: a bottom bar, an included title section, three text
 * views and a SampleCoverVideo player. inflate creates the tree and passes it to bind, which looks
 * up each id in field order and builds the binding only when every one is found; the included
 * title is wrapped in its own CommonTitle2Binding, so its children are reached through that nested
 * object.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qj.app.R;
import com.qj.aiznms.video.SampleCoverVideo;

public final class VideoWorkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomLl;

  @NonNull
  public final CommonTitle2Binding includeTitle;

  @NonNull
  public final TextView modifyVideoTv;

  @NonNull
  public final TextView tvSetFrame;

  @NonNull
  public final TextView tvVideo;

  @NonNull
  public final SampleCoverVideo videoPlayer;

  private VideoWorkBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bottomLl,
      @NonNull CommonTitle2Binding includeTitle, @NonNull TextView modifyVideoTv,
      @NonNull TextView tvSetFrame, @NonNull TextView tvVideo,
      @NonNull SampleCoverVideo videoPlayer) {
    this.rootView = rootView;
    this.bottomLl = bottomLl;
    this.includeTitle = includeTitle;
    this.modifyVideoTv = modifyVideoTv;
    this.tvSetFrame = tvSetFrame;
    this.tvVideo = tvVideo;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters here; the view is added next when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_video_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoWorkBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.bottom_ll;
      LinearLayout bottomLl = (LinearLayout) rootView.findViewById(id);
      if (bottomLl == null) {
        break missingId;
      }

      id = R.id.include_title;
      // Looked up as a plain View because this id marks the included section's root, whose own
      // views are resolved by CommonTitle2Binding.bind rather than here.
      View includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }
      CommonTitle2Binding binding_includeTitle = CommonTitle2Binding.bind(includeTitle);

      id = R.id.modify_video_tv;
      TextView modifyVideoTv = (TextView) rootView.findViewById(id);
      if (modifyVideoTv == null) {
        break missingId;
      }

      id = R.id.tv_set_frame;
      TextView tvSetFrame = (TextView) rootView.findViewById(id);
      if (tvSetFrame == null) {
        break missingId;
      }

      id = R.id.tv_video;
      TextView tvVideo = (TextView) rootView.findViewById(id);
      if (tvVideo == null) {
        break missingId;
      }

      id = R.id.video_player;
      // The cast assumes the view under video_player is a SampleCoverVideo; a different class
      // fails with ClassCastException rather than the missing-view error.
      SampleCoverVideo videoPlayer = (SampleCoverVideo) rootView.findViewById(id);
      if (videoPlayer == null) {
        break missingId;
      }

      return new VideoWorkBinding((ConstraintLayout) rootView, bottomLl, binding_includeTitle,
          modifyVideoTv, tvSetFrame, tvVideo, videoPlayer);
    }
    // Reached only through a break, with id still holding the failed lookup; for example, a layout
    // that has the first three views but lacks tv_set_frame yields a message ending in that view's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
