/*
 * Connects a ChatFragment to its inflated layout: the constructor looks up each view by id in the
 * source hierarchy, stores most of them in fields on the fragment, and attaches click listeners
 * that all forward to the fragment's onViewClicked. The binding keeps its own references to the
 * eleven clickable views so that unbind can later detach their listeners. The constructor must run
 * after the layout containing these ids exists, and unbind may run only once, because a second
 * call throws.
 */
package com.qj.aiznms.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qj.aiznms.R;
import com.qj.aiznms.widget.ChineseNumberEditText;
import com.qj.aiznms.widget.SlideRecyclerView;
import com.qj.baseutils.widget.GradientView;

public class ChatFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private ChatFragment target;

  /**
   * Kept only so unbind can remove this view's listener; the other clickable-view fields below
   * follow the same pattern.
   */
  private View exampleTvView;

  private View example2TvView;

  private View example3TvView;

  private View example4TvView;

  private View example5TvView;

  private View example6TvView;

  private View example7TvView;

  private View example8TvView;

  private View sendIvView;

  private View stopAnswerGvView;

  private View photoFetchIvView;

  @UiThread
  public ChatFragment_ViewBinding(final ChatFragment target, View source) {
    this.target = target;

    // Reused as a scratch reference for each clickable view, because each one is needed three
    // times: for the field cast, the retained reference and the listener.
    View view;
    // The lookup is required, so if the id is missing or the view has another type, construction
    // fails with the quoted field description instead of leaving a null field.
    target.head_ll = Utils.findRequiredViewAsType(source, R.id.head_ll, "field 'head_ll'", LinearLayout.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scrollview, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", SlideRecyclerView.class);
    target.mInputEt = Utils.findRequiredViewAsType(source, R.id.m_input_et, "field 'mInputEt'", ChineseNumberEditText.class);
    // Finding and casting are split here because the untyped view must also be kept in
    // exampleTvView and given a listener.
    view = Utils.findRequiredView(source, R.id.example_tv, "field 'mExampleTv' and method 'onViewClicked'");
    target.mExampleTv = Utils.castView(view, R.id.example_tv, "field 'mExampleTv'", TextView.class);
    exampleTvView = view;
    // The debouncing listener ignores a click that arrives before clicks are re-enabled on the
    // main thread, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view forwards to this same handler, so onViewClicked has to tell them
        // apart by v's id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.example2_tv, "field 'mExample2Tv' and method 'onViewClicked'");
    target.mExample2Tv = Utils.castView(view, R.id.example2_tv, "field 'mExample2Tv'", TextView.class);
    example2TvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.example3_tv, "field 'mExample3Tv' and method 'onViewClicked'");
    target.mExample3Tv = Utils.castView(view, R.id.example3_tv, "field 'mExample3Tv'", TextView.class);
    example3TvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.example4_tv, "field 'mExample4Tv' and method 'onViewClicked'");
    target.mExample4Tv = Utils.castView(view, R.id.example4_tv, "field 'mExample4Tv'", TextView.class);
    example4TvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.example5_tv, "field 'mExample5Tv' and method 'onViewClicked'");
    target.mExample5Tv = Utils.castView(view, R.id.example5_tv, "field 'mExample5Tv'", TextView.class);
    example5TvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.example6_tv, "field 'mExample6Tv' and method 'onViewClicked'");
    target.mExample6Tv = Utils.castView(view, R.id.example6_tv, "field 'mExample6Tv'", TextView.class);
    example6TvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.example7_tv, "field 'mExample7Tv' and method 'onViewClicked'");
    target.mExample7Tv = Utils.castView(view, R.id.example7_tv, "field 'mExample7Tv'", TextView.class);
    example7TvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.example8_tv, "field 'mExample8Tv' and method 'onViewClicked'");
    target.mExample8Tv = Utils.castView(view, R.id.example8_tv, "field 'mExample8Tv'", TextView.class);
    example8TvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are found and cast in one step and keep no binding-side
    // reference.
    target.mHome1Iv = Utils.findRequiredViewAsType(source, R.id.home_1_iv, "field 'mHome1Iv'", ImageView.class);
    target.mHome2Iv = Utils.findRequiredViewAsType(source, R.id.home_2_iv, "field 'mHome2Iv'", ImageView.class);
    target.sendBottomRecycler = Utils.findRequiredViewAsType(source, R.id.send_bottom_recycler, "field 'sendBottomRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.m_send_iv, "field 'mSendIv' and method 'onViewClicked'");
    target.mSendIv = Utils.castView(view, R.id.m_send_iv, "field 'mSendIv'", ImageView.class);
    sendIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The trial-times GradientView gets only a field, while the stop-answer GradientView below
    // also gets a click handler.
    target.mTrialTimesTv = Utils.findRequiredViewAsType(source, R.id.trial_times_tv, "field 'mTrialTimesTv'", GradientView.class);
    view = Utils.findRequiredView(source, R.id.stop_answer_gv, "field 'mStopAnswerGv' and method 'onViewClicked'");
    target.mStopAnswerGv = Utils.castView(view, R.id.stop_answer_gv, "field 'mStopAnswerGv'", GradientView.class);
    stopAnswerGvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This view is bound only for clicks and has no fragment field, so photoFetchIvView is the
    // only reference the binding holds to it.
    view = Utils.findRequiredView(source, R.id.photo_fetch_iv, "method 'onViewClicked'");
    photoFetchIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Because of CallSuper, a subclass that overrides unbind must also call this version, or the
   * fields and listeners stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    ChatFragment target = this.target;
    // The target is cleared on the next line before any other work, so a second unbind, even after
    // a partial first one, throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Nulling the fragment's view fields lets the old view hierarchy be released while the
    // fragment itself lives on.
    target.head_ll = null;
    target.mNestedScrollView = null;
    target.mRecyclerView = null;
    target.mInputEt = null;
    target.mExampleTv = null;
    target.mExample2Tv = null;
    target.mExample3Tv = null;
    target.mExample4Tv = null;
    target.mExample5Tv = null;
    target.mExample6Tv = null;
    target.mExample7Tv = null;
    target.mExample8Tv = null;
    target.mHome1Iv = null;
    target.mHome2Iv = null;
    target.sendBottomRecycler = null;
    target.mSendIv = null;
    target.mTrialTimesTv = null;
    target.mStopAnswerGv = null;

    // Clearing each listener before dropping the reference breaks the view-to-listener link, since
    // each anonymous listener captured the fragment as target.
    exampleTvView.setOnClickListener(null);
    exampleTvView = null;
    example2TvView.setOnClickListener(null);
    example2TvView = null;
    example3TvView.setOnClickListener(null);
    example3TvView = null;
    example4TvView.setOnClickListener(null);
    example4TvView = null;
    example5TvView.setOnClickListener(null);
    example5TvView = null;
    example6TvView.setOnClickListener(null);
    example6TvView = null;
    example7TvView.setOnClickListener(null);
    example7TvView = null;
    example8TvView.setOnClickListener(null);
    example8TvView = null;
    sendIvView.setOnClickListener(null);
    sendIvView = null;
    stopAnswerGvView.setOnClickListener(null);
    stopAnswerGvView = null;
    // This view has no fragment field, so clearing this reference leaves nothing from the binding
    // pointing at it.
    photoFetchIvView.setOnClickListener(null);
    photoFetchIvView = null;
  }
}
