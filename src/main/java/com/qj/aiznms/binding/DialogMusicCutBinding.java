/*
 * Binds the views of the dialog_music_cut layout to typed fields, so callers can reach the seek
 * bar, waveform cutter, play button and text labels without repeated lookups. Callers either use
 * an inflate overload, which passes the new view to bind, or pass an already inflated view
 * straight to bind. bind looks up each child id in a fixed order and builds the instance only when
 * every view is present. Otherwise it throws, naming the first id it could not find.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qj.app.R;
import com.qj.aiznms.widget.WaveCutView;

public final class DialogMusicCutBinding implements ViewBinding {
  /**
   * This is the same object as contentLayout, because bind passes the root view for both
   * constructor arguments.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SeekBar durBar;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout loadLayout;

  @NonNull
  public final FrameLayout bottomLayout;

  @NonNull
  public final WaveCutView cutView;

  @NonNull
  public final ImageView playIv;

  /**
   * This field is not looked up by id: bind casts the root view itself, so it always equals
   * getRoot().
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView okTv;

  @NonNull
  public final TextView playDurTv;

  @NonNull
  public final TextView totalDurTv;

  @NonNull
  public final TextView txtInfoTv;

  private DialogMusicCutBinding(@NonNull RelativeLayout rootView, @NonNull SeekBar durBar,
      @NonNull ImageView imageView, @NonNull RelativeLayout loadLayout,
      @NonNull FrameLayout bottomLayout, @NonNull WaveCutView cutView, @NonNull ImageView playIv,
      @NonNull RelativeLayout contentLayout, @NonNull TextView okTv, @NonNull TextView playDurTv,
      @NonNull TextView totalDurTv, @NonNull TextView txtInfoTv) {
    this.rootView = rootView;
    this.durBar = durBar;
    this.imageView = imageView;
    this.loadLayout = loadLayout;
    this.bottomLayout = bottomLayout;
    this.cutView = cutView;
    this.playIv = playIv;
    this.contentLayout = contentLayout;
    this.okTv = okTv;
    this.playDurTv = playDurTv;
    this.totalDurTv = totalDurTv;
    this.txtInfoTv = txtInfoTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMusicCutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and its XML layout params are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMusicCutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. Passing parent still lets the root's XML layout
    // params be built for it. Attaching is done by hand below, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_music_cut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMusicCutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any break skips the return and falls through to the throw, so only the first missing view is
    // reported. For example, if dur_bar and imageView exist but load does not, id still holds
    // R.id.load and the later ids are never checked.
    missingId: {
      id = R.id.dur_bar;
      SeekBar durBar = rootView.findViewById(R.id.dur_bar);
      if (durBar == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(R.id.imageView);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.load;
      RelativeLayout loadLayout = rootView.findViewById(R.id.load);
      if (loadLayout == null) {
        break missingId;
      }

      id = R.id.m_bottom_ll;
      FrameLayout bottomLayout = rootView.findViewById(R.id.m_bottom_ll);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.m_cut_view;
      WaveCutView cutView = rootView.findViewById(R.id.m_cut_view);
      if (cutView == null) {
        break missingId;
      }

      id = R.id.m_play_iv;
      ImageView playIv = rootView.findViewById(R.id.m_play_iv);
      if (playIv == null) {
        break missingId;
      }

      // The root itself serves as the content layout. A root that is not a RelativeLayout fails
      // here with ClassCastException instead of the missing-view error.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.ok;
      TextView okTv = rootView.findViewById(R.id.ok);
      if (okTv == null) {
        break missingId;
      }

      id = R.id.play_dur;
      TextView playDurTv = rootView.findViewById(R.id.play_dur);
      if (playDurTv == null) {
        break missingId;
      }

      id = R.id.total_dur;
      TextView totalDurTv = rootView.findViewById(R.id.total_dur);
      if (totalDurTv == null) {
        break missingId;
      }

      id = R.id.txt_info;
      TextView txtInfoTv = rootView.findViewById(R.id.txt_info);
      if (txtInfoTv == null) {
        break missingId;
      }

      return new DialogMusicCutBinding(contentLayout, durBar, imageView, loadLayout,
          bottomLayout, cutView, playIv, contentLayout, okTv, playDurTv, totalDurTv, txtInfoTv);
    }
    // Converts the numeric id last stored in id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
