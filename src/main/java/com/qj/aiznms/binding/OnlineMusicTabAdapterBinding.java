/*
 * Binds the online_music_tab_adapter layout to typed fields. inflate builds the view tree, and
 * bind resolves six views by id into a holder whose root is a LinearLayout: the download and play
 * controls, the name and time texts, the play layout and a progress wheel. If any lookup returns
 * null, bind throws a NullPointerException naming that id, so a returned binding always has every
 * field set. The public final fields are the only way callers reach these views.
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
import com.qj.aiznms.utils.ProgressWheel;

public final class OnlineMusicTabAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView downloadBtn;

  @NonNull
  public final TextView musicName;

  @NonNull
  public final TextView musicTime;

  @NonNull
  public final ImageView playBtn;

  @NonNull
  public final RelativeLayout playLayout;

  @NonNull
  public final ProgressWheel progressWheel;

  private OnlineMusicTabAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView downloadBtn, @NonNull TextView musicName, @NonNull TextView musicTime,
      @NonNull ImageView playBtn, @NonNull RelativeLayout playLayout,
      @NonNull ProgressWheel progressWheel) {
    this.rootView = rootView;
    this.downloadBtn = downloadBtn;
    this.musicName = musicName;
    this.musicTime = musicTime;
    this.playBtn = playBtn;
    this.playLayout = playLayout;
    this.progressWheel = progressWheel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnlineMusicTabAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnlineMusicTabAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout params
    // while still returning the root itself, which bind requires.
    View root = inflater.inflate(R.layout.online_music_tab_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnlineMusicTabAdapterBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be named in the error.
    int id;
    // The lookup order decides which id is reported when several are missing, and only the first
    // is reported. For example, if both play_btn and progress_wheel are absent, the message names
    // play_btn, since its break skips the rest.
    missingId: {
      id = R.id.download_btn;
      TextView downloadBtn = rootView.findViewById(id);
      if (downloadBtn == null) {
        break missingId;
      }

      id = R.id.music_name;
      TextView musicName = rootView.findViewById(id);
      if (musicName == null) {
        break missingId;
      }

      id = R.id.music_time;
      TextView musicTime = rootView.findViewById(id);
      if (musicTime == null) {
        break missingId;
      }

      id = R.id.play_btn;
      ImageView playBtn = rootView.findViewById(id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.play_layout;
      RelativeLayout playLayout = rootView.findViewById(id);
      if (playLayout == null) {
        break missingId;
      }

      id = R.id.progress_wheel;
      ProgressWheel progressWheel = rootView.findViewById(id);
      if (progressWheel == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view of another type throws
      // ClassCastException instead of returning.
      return new OnlineMusicTabAdapterBinding((LinearLayout) rootView, downloadBtn, musicName,
          musicTime, playBtn, playLayout, progressWheel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
