/*
 * Gives typed access to the views of activity_cartoon_tweet: inflate creates the tree and forwards
 * its root to bind, which resolves twenty ids in a fixed order and keeps the results, with the
 * root, in final fields. The included title is found as a plain View and wrapped by
 * CommonTitle2Binding.bind, so callers reach its children through that nested binding. Lookups
 * stop at the first missing id, which becomes a NullPointerException carrying that id's resource
 * name, so no partly bound instance is ever returned.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.qj.app.R;
import com.qj.aiznms.widget.ChineseNumberEditText;

public final class CartoonTweetBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is the same object as the view handed to bind.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView aiGenerateTv;

  @NonNull
  public final LinearLayout anchorLl;

  @NonNull
  public final LinearLayout audioLl;

  @NonNull
  public final TextView audioTv;

  @NonNull
  public final LinearLayout audioVideoLl;

  @NonNull
  public final TextView delTv;

  @NonNull
  public final LinearLayout dubbingPaceLl;

  @NonNull
  public final TextView dubbingTv;

  /**
   * Holds the nested binding built from the included title view rather than the view itself.
   */
  @NonNull
  public final CommonTitle2Binding includeTitle;

  @NonNull
  public final ConstraintLayout inputCl;

  @NonNull
  public final ChineseNumberEditText inputEt;

  @NonNull
  public final LinearLayout llApply;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView paceTv;

  @NonNull
  public final LinearLayout selectDubbingLl;

  @NonNull
  public final RecyclerView styleRv;

  @NonNull
  public final TextView textNumTv;

  @NonNull
  public final TextView tvApply;

  @NonNull
  public final LinearLayout videoLl;

  @NonNull
  public final TextView videoTv;

  /**
   * Private so instances come only from bind, which has already checked every argument for null;
   * the constructor just stores the references.
   */
  private CartoonTweetBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView aiGenerateTv,
      @NonNull LinearLayout anchorLl,
      @NonNull LinearLayout audioLl,
      @NonNull TextView audioTv,
      @NonNull LinearLayout audioVideoLl,
      @NonNull TextView delTv,
      @NonNull LinearLayout dubbingPaceLl,
      @NonNull TextView dubbingTv,
      @NonNull CommonTitle2Binding includeTitle,
      @NonNull ConstraintLayout inputCl,
      @NonNull ChineseNumberEditText inputEt,
      @NonNull LinearLayout llApply,
      @NonNull NestedScrollView nestedScrollView,
      @NonNull TextView paceTv,
      @NonNull LinearLayout selectDubbingLl,
      @NonNull RecyclerView styleRv,
      @NonNull TextView textNumTv, @NonNull TextView tvApply,
      @NonNull LinearLayout videoLl, @NonNull TextView videoTv) {
    this.rootLayout = rootLayout;
    this.aiGenerateTv = aiGenerateTv;
    this.anchorLl = anchorLl;
    this.audioLl = audioLl;
    this.audioTv = audioTv;
    this.audioVideoLl = audioVideoLl;
    this.delTv = delTv;
    this.dubbingPaceLl = dubbingPaceLl;
    this.dubbingTv = dubbingTv;
    this.includeTitle = includeTitle;
    this.inputCl = inputCl;
    this.inputEt = inputEt;
    this.llApply = llApply;
    this.nestedScrollView = nestedScrollView;
    this.paceTv = paceTv;
    this.selectDubbingLl = selectDubbingLl;
    this.styleRv = styleRv;
    this.textNumTv = textNumTv;
    this.tvApply = tvApply;
    this.videoLl = videoLl;
    this.videoTv = videoTv;
  }

  @NonNull
  public static CartoonTweetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each null check breaks out past the return, so lookups short-circuit in the listed order and
    // id keeps the offending value for the error path. Example: if anchor_ll is absent,
    // ai_generate_tv is found first, then id becomes R.id.anchor_ll, the check breaks, and the
    // remaining eighteen lookups never run.
    missingId: {
      id = R.id.ai_generate_tv;
      TextView aiGenerateTv = rootView.findViewById(id);
      if (aiGenerateTv == null) {
        break missingId;
      }

      id = R.id.anchor_ll;
      LinearLayout anchorLl = rootView.findViewById(id);
      if (anchorLl == null) {
        break missingId;
      }

      id = R.id.audio_ll;
      LinearLayout audioLl = rootView.findViewById(id);
      if (audioLl == null) {
        break missingId;
      }

      id = R.id.audio_tv;
      TextView audioTv = rootView.findViewById(id);
      if (audioTv == null) {
        break missingId;
      }

      id = R.id.audio_video_ll;
      LinearLayout audioVideoLl = rootView.findViewById(id);
      if (audioVideoLl == null) {
        break missingId;
      }

      id = R.id.del_tv;
      TextView delTv = rootView.findViewById(id);
      if (delTv == null) {
        break missingId;
      }

      id = R.id.dubbing_pace_ll;
      LinearLayout dubbingPaceLl = rootView.findViewById(id);
      if (dubbingPaceLl == null) {
        break missingId;
      }

      id = R.id.dubbing_tv;
      TextView dubbingTv = rootView.findViewById(id);
      if (dubbingTv == null) {
        break missingId;
      }

      id = R.id.include_title;
      // Looked up as a plain View; only its presence is checked here before it is handed to the
      // nested bind.
      View includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }
      // This runs before input_cl and the later ids are checked, so anything the nested bind
      // throws surfaces ahead of a missing later view.
      CommonTitle2Binding binding_includeTitle = CommonTitle2Binding.bind(includeTitle);

      id = R.id.input_cl;
      ConstraintLayout inputCl = rootView.findViewById(id);
      if (inputCl == null) {
        break missingId;
      }

      id = R.id.input_et;
      ChineseNumberEditText inputEt = rootView.findViewById(id);
      if (inputEt == null) {
        break missingId;
      }

      id = R.id.ll_apply;
      LinearLayout llApply = rootView.findViewById(id);
      if (llApply == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.pace_tv;
      TextView paceTv = rootView.findViewById(id);
      if (paceTv == null) {
        break missingId;
      }

      id = R.id.select_dubbing_ll;
      LinearLayout selectDubbingLl = rootView.findViewById(id);
      if (selectDubbingLl == null) {
        break missingId;
      }

      id = R.id.style_rv;
      RecyclerView styleRv = rootView.findViewById(id);
      if (styleRv == null) {
        break missingId;
      }

      id = R.id.text_num_tv;
      TextView textNumTv = rootView.findViewById(id);
      if (textNumTv == null) {
        break missingId;
      }

      id = R.id.tv_apply;
      TextView tvApply = rootView.findViewById(id);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.video_ll;
      LinearLayout videoLl = rootView.findViewById(id);
      if (videoLl == null) {
        break missingId;
      }

      id = R.id.video_tv;
      TextView videoTv = rootView.findViewById(id);
      if (videoTv == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all lookups succeed; a layout with another
      // root type fails here with ClassCastException.
      return new CartoonTweetBinding((ConstraintLayout) rootView, aiGenerateTv, anchorLl, audioLl,
          audioTv, audioVideoLl, delTv, dubbingPaceLl, dubbingTv, binding_includeTitle, inputCl,
          inputEt, llApply, nestedScrollView, paceTv, selectDubbingLl, styleRv, textNumTv, tvApply,
          videoLl, videoTv);
    }
    // getResourceName turns the numeric id into its readable form, package:id/entry, so the
    // message names the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CartoonTweetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the XML root's layout attributes have nothing to build LayoutParams from,
    // and the tree is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartoonTweetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false so the inflater uses parent only for LayoutParams and returns
    // the inflated root rather than the parent; bind depends on getting that root.
    View root = inflater.inflate(R.layout.activity_cartoon_tweet, parent, false);
    // Passing true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }
}
