/*
 * Binds an AIVideoFragment to its inflated layout. The constructor writes the indicator and pager
 * into the fragment's fields and gives five views a debounced click listener that calls the
 * fragment's onViewClicked. unbind must run only once after construction; it nulls those fields,
 * detaches every listener and drops the kept views.
 */
package com.qj.aiznms.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qj.aiznms.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class AIVideoFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared at the start of unbind, so a null here means the bindings
   * were already released.
   */
  private AIVideoFragment target;

  /**
   * Kept only so unbind can remove this view's listener, as are the four view fields below.
   */
  private View cartoonTweetIv;

  private View montageTweetIv;

  private View videoRecord;

  private View freeCreationLl;

  private View storyCreationLl;

  @UiThread
  public AIVideoFragment_ViewBinding(final AIVideoFragment fragment, View source) {
    this.target = fragment;

    View view;
    // findRequiredViewAsType throws, naming this field, if the id is absent or the view has
    // another type; so a bad layout fails here instead of leaving a null field.
    fragment.exampleIndicator = Utils.findRequiredViewAsType(source, R.id.example_indicator, "field 'exampleIndicator'", MagicIndicator.class);
    fragment.mExampleVp = Utils.findRequiredViewAsType(source, R.id.example_vp, "field 'mExampleVp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.cartoon_tweet_iv, "method 'onViewClicked'");
    cartoonTweetIv = view;
    // Each anonymous listener captures fragment and passes on the clicked view, so onViewClicked
    // must tell the five views apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.montage_tweet_iv, "method 'onViewClicked'");
    montageTweetIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_record, "method 'onViewClicked'");
    videoRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.free_creation_ll, "method 'onViewClicked'");
    freeCreationLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.story_creation_ll, "method 'onViewClicked'");
    storyCreationLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AIVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exampleIndicator = null;
    target.mExampleVp = null;

    // Removing the listener also drops the anonymous class's reference to the fragment, not only
    // this binding's reference to the view.
    cartoonTweetIv.setOnClickListener(null);
    cartoonTweetIv = null;
    montageTweetIv.setOnClickListener(null);
    montageTweetIv = null;
    videoRecord.setOnClickListener(null);
    videoRecord = null;
    freeCreationLl.setOnClickListener(null);
    freeCreationLl = null;
    storyCreationLl.setOnClickListener(null);
    storyCreationLl = null;
  }
}
