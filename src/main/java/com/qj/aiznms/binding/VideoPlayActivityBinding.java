/*
 * Binds the video play screen: a bottom LinearLayout, an included title bar, a title TextView and
 * a SampleCoverVideo player under a ConstraintLayout root. bind checks the four IDs in order. For
 * the included title it hands the found view to CommonTitle2Binding.bind and stores the nested
 * binding rather than a raw view. Any missing ID stops construction and is reported by name.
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

public final class VideoPlayActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final CommonTitle2Binding titleBar;

  @NonNull
  public final TextView videoTitleTv;

  @NonNull
  public final SampleCoverVideo videoPlayer;

  private VideoPlayActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull CommonTitle2Binding titleBar,
      @NonNull TextView videoTitleTv, @NonNull SampleCoverVideo videoPlayer) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.titleBar = titleBar;
    this.videoTitleTv = videoTitleTv;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; attaching is a separate addView step so that bind always
    // receives the inflated root itself.
    View root = inflater.inflate(R.layout.activity_video_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_ll;
      LinearLayout bottomLayout = (LinearLayout) rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.include_title;
      // The include tag's ID is read as a plain View because only its presence is checked here.
      View includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }
      // The child views inside the included title are resolved by CommonTitle2Binding.bind, not by
      // this method.
      CommonTitle2Binding titleBar = CommonTitle2Binding.bind(includeTitle);

      id = R.id.tv_video;
      TextView videoTitleTv = (TextView) rootView.findViewById(id);
      if (videoTitleTv == null) {
        break missingId;
      }

      id = R.id.video_player;
      // The player element in the layout must be a SampleCoverVideo or this cast fails.
      SampleCoverVideo videoPlayer = (SampleCoverVideo) rootView.findViewById(id);
      if (videoPlayer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; titleBar is the nested binding, not the include view.
      return new VideoPlayActivityBinding((ConstraintLayout) rootView, bottomLayout, titleBar,
          videoTitleTv, videoPlayer);
    }
    // A missing view aborts the whole bind, so no partially filled binding is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
