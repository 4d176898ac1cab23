/*
 * Wraps the activity_gallery_film_confirmation layout so callers get typed references to its views
 * instead of repeated lookups. Either inflate overload inflates the layout and passes the root to
 * bind. bind looks up every required view once, binds the included title through
 * CommonTitle2Binding, and builds an instance. A layout missing any of these IDs makes bind throw
 * rather than return a partial binding. The fields are final, so the references stay fixed for the
 * life of the instance.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;
import com.qj.app.R;
import com.qj.aiznms.widget.StreamEditText;

public final class GalleryFilmConfirmationBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Root view given to bind; it is private and reached only through getRoot, while the child views
   * are public fields.
   */
  @androidx.annotation.NonNull
  private final ConstraintLayout rootLayout;

  @androidx.annotation.NonNull
  public final LottieAnimationView animationView;

  @androidx.annotation.NonNull
  public final StreamEditText et;

  /**
   * Nested binding for the included title rather than a view; the title's own views are reached
   * through it.
   */
  @androidx.annotation.NonNull
  public final CommonTitle2Binding includeTitle;

  @androidx.annotation.NonNull
  public final NestedScrollView nestedScrollview;

  @androidx.annotation.NonNull
  public final LinearLayout refreshLl;

  @androidx.annotation.NonNull
  public final TextView tipTv;

  @androidx.annotation.NonNull
  public final TextView tvApply;

  @androidx.annotation.NonNull
  public final TextView tvTextNum;

  private GalleryFilmConfirmationBinding(
      @androidx.annotation.NonNull ConstraintLayout rootLayout,
      @androidx.annotation.NonNull LottieAnimationView animationView,
      @androidx.annotation.NonNull StreamEditText et,
      @androidx.annotation.NonNull CommonTitle2Binding includeTitle,
      @androidx.annotation.NonNull NestedScrollView nestedScrollview,
      @androidx.annotation.NonNull LinearLayout refreshLl,
      @androidx.annotation.NonNull TextView tipTv,
      @androidx.annotation.NonNull TextView tvApply,
      @androidx.annotation.NonNull TextView tvTextNum) {
    this.rootLayout = rootLayout;
    this.animationView = animationView;
    this.et = et;
    this.includeTitle = includeTitle;
    this.nestedScrollview = nestedScrollview;
    this.refreshLl = refreshLl;
    this.tipTv = tipTv;
    this.tvApply = tvApply;
    this.tvTextNum = tvTextNum;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @androidx.annotation.NonNull
  public static GalleryFilmConfirmationBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout_* attributes get no parent
    // LayoutParams to resolve against.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static GalleryFilmConfirmationBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when the caller asks for attachment, so the parent
    // only supplies the root's LayoutParams. Attaching happens in the next lines and calls addView
    // on parent, so a caller passing true must also pass a non-null parent.
    View root = inflater.inflate(R.layout.activity_gallery_film_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so if a view is missing, the root has already been added
    // to parent when bind throws.
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static GalleryFilmConfirmationBinding bind(@androidx.annotation.NonNull View rootView) {
    // Holds the ID of the lookup in progress; when a lookup returns null, the break leaves it set
    // to that ID so the code after the block can name the missing view.
    int id;
    missingId: {
      id = R.id.animation_view;
      LottieAnimationView animationView = (LottieAnimationView) rootView.findViewById(id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.et;
      StreamEditText et = (StreamEditText) rootView.findViewById(id);
      if (et == null) {
        break missingId;
      }

      id = R.id.include_title;
      // The included title is found as a plain View and then handed to CommonTitle2Binding.bind,
      // which does its own lookups before nested_scrollview and the later views are checked.
      View includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }
      CommonTitle2Binding binding_includeTitle = CommonTitle2Binding.bind(includeTitle);

      id = R.id.nested_scrollview;
      NestedScrollView nestedScrollview = (NestedScrollView) rootView.findViewById(id);
      if (nestedScrollview == null) {
        break missingId;
      }

      id = R.id.refresh_ll;
      LinearLayout refreshLl = (LinearLayout) rootView.findViewById(id);
      if (refreshLl == null) {
        break missingId;
      }

      id = R.id.tip_tv;
      TextView tipTv = (TextView) rootView.findViewById(id);
      if (tipTv == null) {
        break missingId;
      }

      id = R.id.tv_apply;
      TextView tvApply = (TextView) rootView.findViewById(id);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.tv_text_num;
      TextView tvTextNum = (TextView) rootView.findViewById(id);
      if (tvTextNum == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, so a root of another class fails with
      // ClassCastException rather than the missing-ID error.
      return new GalleryFilmConfirmationBinding((ConstraintLayout) rootView, animationView, et,
          binding_includeTitle, nestedScrollview, refreshLl, tipTv, tvApply, tvTextNum);
    }
    // Reached only through a break. getResourceName turns the int ID into its full resource name;
    // for example, if only tv_apply is absent, the first seven lookups succeed, id still holds
    // R.id.tv_apply, and the message ends in id/tv_apply.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
