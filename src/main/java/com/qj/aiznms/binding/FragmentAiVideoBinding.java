/*
 * Holds direct references to the views of the fragment_ai_video layout, so callers can reach them
 * without repeated lookups. Callers either inflate the layout through one of the two inflate
 * methods, which both end in bind, or pass an already inflated root straight to bind. bind looks
 * up all nineteen child views by ID in a fixed order. It builds the instance only when every one
 * is found, and otherwise throws with the name of the first ID it could not find. The root view
 * must be a FrameLayout.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.qj.app.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentAiVideoBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as a FrameLayout rather
   * than a plain View.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final ImageView cartoonTweetIv;

  @NonNull
  public final CoordinatorLayout contentCl;

  @NonNull
  public final CollapsingToolbarLayout creationCollapsingToolBar;

  @NonNull
  public final MagicIndicator exampleIndicator;

  @NonNull
  public final TextView exampleTv;

  @NonNull
  public final ViewPager exampleVp;

  @NonNull
  public final LinearLayout freeCreationLl;

  @NonNull
  public final AppBarLayout homeAppBarLayout;

  @NonNull
  public final Toolbar homeToolBar;

  @NonNull
  public final ImageView montageTweetIv;

  @NonNull
  public final LinearLayout storyCreationLl;

  /**
   * Typed as a plain View, so bind accepts whatever widget class the layout uses for this ID
   * without a cast.
   */
  @NonNull
  public final View titleView;

  @NonNull
  public final FrameLayout videoMenuFl;

  @NonNull
  public final TextView videoMenuTv;

  @NonNull
  public final TextView videoRecord;

  @NonNull
  public final ImageView videoTitleIv;

  @NonNull
  public final FrameLayout writeMenuFl;

  @NonNull
  public final TextView writeMenuTv;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded; all arguments
   * are therefore non-null.
   */
  private FragmentAiVideoBinding(@NonNull FrameLayout rootView, @NonNull ImageView bgIv,
      @NonNull ImageView cartoonTweetIv, @NonNull CoordinatorLayout contentCl,
      @NonNull CollapsingToolbarLayout creationCollapsingToolBar,
      @NonNull MagicIndicator exampleIndicator, @NonNull TextView exampleTv,
      @NonNull ViewPager exampleVp, @NonNull LinearLayout freeCreationLl,
      @NonNull AppBarLayout homeAppBarLayout, @NonNull Toolbar homeToolBar,
      @NonNull ImageView montageTweetIv, @NonNull LinearLayout storyCreationLl,
      @NonNull View titleView, @NonNull FrameLayout videoMenuFl, @NonNull TextView videoMenuTv,
      @NonNull TextView videoRecord, @NonNull ImageView videoTitleIv,
      @NonNull FrameLayout writeMenuFl, @NonNull TextView writeMenuTv) {
    this.rootView = rootView;
    this.bgIv = bgIv;
    this.cartoonTweetIv = cartoonTweetIv;
    this.contentCl = contentCl;
    this.creationCollapsingToolBar = creationCollapsingToolBar;
    this.exampleIndicator = exampleIndicator;
    this.exampleTv = exampleTv;
    this.exampleVp = exampleVp;
    this.freeCreationLl = freeCreationLl;
    this.homeAppBarLayout = homeAppBarLayout;
    this.homeToolBar = homeToolBar;
    this.montageTweetIv = montageTweetIv;
    this.storyCreationLl = storyCreationLl;
    this.titleView = titleView;
    this.videoMenuFl = videoMenuFl;
    this.videoMenuTv = videoMenuTv;
    this.videoTitleIv = videoTitleIv;
    this.videoRecord = videoRecord;
    this.writeMenuFl = writeMenuFl;
    this.writeMenuTv = writeMenuTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a container; use the
   * three-argument form when the view will be placed inside one.
   */
  @NonNull
  public static FragmentAiVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent supply LayoutParams for the root
    // while leaving it detached, so bind always receives the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.fragment_ai_video, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiVideoBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a lookup fails it still holds the ID that failed and the
    // error below names that view.
    int id;
    // Any null lookup breaks out of this labeled block, which skips construction and falls through
    // to the exception after it; an instance is built only if all nineteen lookups succeed.
    missingId: {
      id = R.id.bg_iv;
      // Each cast assumes the layout declares this ID with a compatible class; a different class
      // raises ClassCastException rather than the missing-view error.
      ImageView bgIv = (ImageView) rootView.findViewById(id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.cartoon_tweet_iv;
      ImageView cartoonTweetIv = (ImageView) rootView.findViewById(id);
      if (cartoonTweetIv == null) {
        break missingId;
      }

      id = R.id.content_cl;
      CoordinatorLayout contentCl = (CoordinatorLayout) rootView.findViewById(id);
      if (contentCl == null) {
        break missingId;
      }

      id = R.id.creation_collapsing_tool_bar;
      CollapsingToolbarLayout creationCollapsingToolBar = (CollapsingToolbarLayout) rootView.findViewById(id);
      if (creationCollapsingToolBar == null) {
        break missingId;
      }

      id = R.id.example_indicator;
      MagicIndicator exampleIndicator = (MagicIndicator) rootView.findViewById(id);
      if (exampleIndicator == null) {
        break missingId;
      }

      id = R.id.example_tv;
      TextView exampleTv = (TextView) rootView.findViewById(id);
      if (exampleTv == null) {
        break missingId;
      }

      id = R.id.example_vp;
      ViewPager exampleVp = (ViewPager) rootView.findViewById(id);
      if (exampleVp == null) {
        break missingId;
      }

      id = R.id.free_creation_ll;
      LinearLayout freeCreationLl = (LinearLayout) rootView.findViewById(id);
      if (freeCreationLl == null) {
        break missingId;
      }

      id = R.id.home_app_bar_layout;
      AppBarLayout homeAppBarLayout = (AppBarLayout) rootView.findViewById(id);
      if (homeAppBarLayout == null) {
        break missingId;
      }

      id = R.id.home_tool_bar;
      Toolbar homeToolBar = (Toolbar) rootView.findViewById(id);
      if (homeToolBar == null) {
        break missingId;
      }

      id = R.id.montage_tweet_iv;
      ImageView montageTweetIv = (ImageView) rootView.findViewById(id);
      if (montageTweetIv == null) {
        break missingId;
      }

      id = R.id.story_creation_ll;
      LinearLayout storyCreationLl = (LinearLayout) rootView.findViewById(id);
      if (storyCreationLl == null) {
        break missingId;
      }

      id = R.id.title_view;
      View titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.video_menu_fl;
      FrameLayout videoMenuFl = (FrameLayout) rootView.findViewById(id);
      if (videoMenuFl == null) {
        break missingId;
      }

      id = R.id.video_menu_tv;
      TextView videoMenuTv = (TextView) rootView.findViewById(id);
      if (videoMenuTv == null) {
        break missingId;
      }

      id = R.id.video_record;
      TextView videoRecord = (TextView) rootView.findViewById(id);
      if (videoRecord == null) {
        break missingId;
      }

      id = R.id.video_title_iv;
      ImageView videoTitleIv = (ImageView) rootView.findViewById(id);
      if (videoTitleIv == null) {
        break missingId;
      }

      id = R.id.write_menu_fl;
      FrameLayout writeMenuFl = (FrameLayout) rootView.findViewById(id);
      if (writeMenuFl == null) {
        break missingId;
      }

      id = R.id.write_menu_tv;
      TextView writeMenuTv = (TextView) rootView.findViewById(id);
      if (writeMenuTv == null) {
        break missingId;
      }

      // The root itself is cast to FrameLayout, so a root of any other type fails here even when
      // every child was found.
      return new FragmentAiVideoBinding((FrameLayout) rootView, bgIv, cartoonTweetIv, contentCl,
          creationCollapsingToolBar, exampleIndicator, exampleTv, exampleVp, freeCreationLl,
          homeAppBarLayout, homeToolBar, montageTweetIv, storyCreationLl, titleView, videoMenuFl,
          videoMenuTv, videoRecord, videoTitleIv, writeMenuFl, writeMenuTv);
    }
    // getResourceName turns the numeric ID into its full name of the form package:id/entry, e.g.
    // ending in bg_iv if the first lookup failed, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying that name; this path never
    // returns a binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
