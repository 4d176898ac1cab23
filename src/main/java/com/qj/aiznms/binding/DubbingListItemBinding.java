/*
 * Wraps the views of one dubbing list row so callers read them as typed final fields instead of
 * looking them up by ID. Either inflate overload loads the row layout and hands its root to bind,
 * which finds each of the eight child views under that root in a fixed order and, once all are
 * found, builds the immutable holder. The first absent view ends the search and raises an
 * exception naming its ID. getRoot returns the row's outer RelativeLayout for adding to a list or
 * parent.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qj.app.R;
import com.qj.baseutils.widget.CircleImageView;

public final class DubbingListItemBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView collectIcon;

  @NonNull
  public final CircleImageView headImage;

  @NonNull
  public final RelativeLayout headLayout;

  @NonNull
  public final CircleImageView maskImage;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView useText;

  private DubbingListItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView collectIcon,
      @NonNull CircleImageView headImage, @NonNull RelativeLayout headLayout,
      @NonNull CircleImageView maskImage, @NonNull ImageView playIcon, @NonNull TextView descText,
      @NonNull TextView nameText, @NonNull TextView useText) {
    this.rootView = rootView;
    this.collectIcon = collectIcon;
    this.headImage = headImage;
    this.headLayout = headLayout;
    this.maskImage = maskImage;
    this.playIcon = playIcon;
    this.descText = descText;
    this.nameText = nameText;
    this.useText = useText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DubbingListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DubbingListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching; parent here only supplies layout params,
    // and attaching, if asked for, is done explicitly just below.
    View root = inflater.inflate(R.layout.item_dubbing_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DubbingListItemBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress so that after a break it still names the view that
    // was missing.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor and falling
    // through to the throw below; reaching the return means all eight views exist.
    missingId: {
      id = R.id.collect_iv;
      ImageView collectIcon = (ImageView) rootView.findViewById(id);
      if (collectIcon == null) {
        break missingId;
      }

      id = R.id.m_head_iv;
      CircleImageView headImage = (CircleImageView) rootView.findViewById(id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.m_head_rl;
      RelativeLayout headLayout = (RelativeLayout) rootView.findViewById(id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.m_mask_iv;
      CircleImageView maskImage = (CircleImageView) rootView.findViewById(id);
      if (maskImage == null) {
        break missingId;
      }

      id = R.id.m_play_iv;
      ImageView playIcon = (ImageView) rootView.findViewById(id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView descText = (TextView) rootView.findViewById(id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = (TextView) rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_use;
      TextView useText = (TextView) rootView.findViewById(id);
      if (useText == null) {
        break missingId;
      }

      // The root is cast unchecked, so a root that is not a RelativeLayout fails here with a
      // ClassCastException rather than the missing-view message.
      return new DubbingListItemBinding((RelativeLayout) rootView, collectIcon, headImage,
          headLayout, maskImage, playIcon, descText, nameText, useText);
    }
    // getResourceName turns the numeric ID into its full resource name; if only tv_use is absent,
    // id still holds R.id.tv_use and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
