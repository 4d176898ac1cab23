/*
 * Binds the activity_video_work_editor layout, giving typed access to an image list, a
 * ChineseNumberEditText input, two text views and a SampleCoverVideo player. inflate builds the
 * tree and delegates to bind, which resolves the five ids in field order and either returns the
 * binding or throws for the first one that is absent.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.qj.app.R;
import com.qj.aiznms.video.SampleCoverVideo;
import com.qj.aiznms.widget.ChineseNumberEditText;

public final class VideoWorkEditorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView imgRv;

  @NonNull
  public final ChineseNumberEditText inputEt;

  @NonNull
  public final TextView redrawTv;

  @NonNull
  public final TextView tvVideo;

  @NonNull
  public final SampleCoverVideo videoPlayer;

  private VideoWorkEditorBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView imgRv,
      @NonNull ChineseNumberEditText inputEt, @NonNull TextView redrawTv,
      @NonNull TextView tvVideo, @NonNull SampleCoverVideo videoPlayer) {
    this.rootView = rootView;
    this.imgRv = imgRv;
    this.inputEt = inputEt;
    this.redrawTv = redrawTv;
    this.tvVideo = tvVideo;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoWorkEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoWorkEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false means the parent only shapes layout parameters; the flag below decides whether
    // the view is added, and adding requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_video_work_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoWorkEditorBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this block, skipping construction; if img_rv is missing, no
    // later id is checked.
    missingId: {
      id = R.id.img_rv;
      RecyclerView imgRv = (RecyclerView) rootView.findViewById(id);
      if (imgRv == null) {
        break missingId;
      }

      id = R.id.input_et;
      // A view under input_et of another class would fail this cast with ClassCastException
      // instead of the missing-view error.
      ChineseNumberEditText inputEt = (ChineseNumberEditText) rootView.findViewById(id);
      if (inputEt == null) {
        break missingId;
      }

      id = R.id.redraw_tv;
      TextView redrawTv = (TextView) rootView.findViewById(id);
      if (redrawTv == null) {
        break missingId;
      }

      id = R.id.tv_video;
      TextView tvVideo = (TextView) rootView.findViewById(id);
      if (tvVideo == null) {
        break missingId;
      }

      id = R.id.video_player;
      SampleCoverVideo videoPlayer = (SampleCoverVideo) rootView.findViewById(id);
      if (videoPlayer == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so the layout's top-level element must be that type.
      return new VideoWorkEditorBinding((RelativeLayout) rootView, imgRv, inputEt, redrawTv,
          tvVideo, videoPlayer);
    }
    // Here id is the lookup that failed, for example redraw_tv when the first two views exist, and
    // getResourceName turns it into a readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
