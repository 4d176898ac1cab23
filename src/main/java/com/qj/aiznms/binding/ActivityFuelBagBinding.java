/*
 * Binds the activity_fuel_bag layout to typed fields under a ConstraintLayout root: an image view,
 * a grid, five text views and a gradient view. inflate creates the tree from the layout resource
 * and hands its root to bind. bind resolves each of the eight views by id in a fixed order and
 * throws a NullPointerException naming the first one absent. All fields are final and are set once
 * in the private constructor, so an instance exists only when every view was found.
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
import com.qj.baseutils.widget.GradientView;
import com.qj.baseutils.widget.GridViewForScrollView;

public final class ActivityFuelBagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView choiceIv;

  /**
   * Typed as GridViewForScrollView, so the view at m_fuel_bag_gv must be of that class; a plain
   * GridView there fails with ClassCastException in bind.
   */
  @NonNull
  public final GridViewForScrollView fuelBagGv;

  @NonNull
  public final TextView tipTv;

  @NonNull
  public final TextView totalTimeTv;

  @NonNull
  public final TextView videoImgTv;

  @NonNull
  public final TextView videoTimeTv;

  @NonNull
  public final GradientView moneyGradientView;

  @NonNull
  public final TextView privacy;

  private ActivityFuelBagBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView choiceIv,
      @NonNull GridViewForScrollView fuelBagGv, @NonNull TextView tipTv,
      @NonNull TextView totalTimeTv, @NonNull TextView videoImgTv, @NonNull TextView videoTimeTv,
      @NonNull GradientView moneyGradientView, @NonNull TextView privacy) {
    this.rootView = rootView;
    this.choiceIv = choiceIv;
    this.fuelBagGv = fuelBagGv;
    this.tipTv = tipTv;
    this.totalTimeTv = totalTimeTv;
    this.videoImgTv = videoImgTv;
    this.videoTimeTv = videoTimeTv;
    this.moneyGradientView = moneyGradientView;
    this.privacy = privacy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFuelBagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFuelBagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, LayoutInflater returns the inflated root itself, which bind needs;
    // with true it would return the parent instead.
    View root = inflater.inflate(R.layout.activity_fuel_bag, parent, false);
    // parent must not be null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFuelBagBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups run in declaration order, and the first failure ends the block; if both
      // m_choice_iv and privacy are missing, only m_choice_iv is reported.
      id = R.id.m_choice_iv;
      ImageView choiceIv = rootView.findViewById(id);
      if (choiceIv == null) {
        break missingId;
      }

      id = R.id.m_fuel_bag_gv;
      GridViewForScrollView fuelBagGv = rootView.findViewById(id);
      if (fuelBagGv == null) {
        break missingId;
      }

      id = R.id.m_tip_tv;
      TextView tipTv = rootView.findViewById(id);
      if (tipTv == null) {
        break missingId;
      }

      id = R.id.m_total_time_tv;
      TextView totalTimeTv = rootView.findViewById(id);
      if (totalTimeTv == null) {
        break missingId;
      }

      id = R.id.m_video_img_tv;
      TextView videoImgTv = rootView.findViewById(id);
      if (videoImgTv == null) {
        break missingId;
      }

      id = R.id.m_video_time_tv;
      TextView videoTimeTv = rootView.findViewById(id);
      if (videoTimeTv == null) {
        break missingId;
      }

      // As with the grid, the view at money_gradient_view must be a GradientView for the
      // assignment to succeed.
      id = R.id.money_gradient_view;
      GradientView moneyGradientView = rootView.findViewById(id);
      if (moneyGradientView == null) {
        break missingId;
      }

      id = R.id.privacy;
      TextView privacy = rootView.findViewById(id);
      if (privacy == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null; the root is cast to
      // ConstraintLayout, the type getRoot promises.
      return new ActivityFuelBagBinding((ConstraintLayout) rootView, choiceIv, fuelBagGv, tipTv,
          totalTimeTv, videoImgTv, videoTimeTv, moneyGradientView, privacy);
    }
    // The message carries the resource name rather than the int, so a layout lacking m_tip_tv
    // reports an id ending in id/m_tip_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
