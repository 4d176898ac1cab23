/*
 * Wires views from the fragment's inflated layout into the ExtractCopyLinkFragment's fields and
 * routes six views' clicks to its single onClick(View), which tells them apart by the view passed
 * in. The constructor looks up each view by id and assigns the typed reference to the target. For
 * each clickable view it keeps its own copy of the View. unbind() later uses those copies to
 * detach the listeners and null every reference, and it may run only once per binding.
 */
package com.qj.aiznms.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.qj.aiznms.R;

public class ExtractCopyLinkFragment_ViewBinding implements Unbinder {
  private ExtractCopyLinkFragment target;

  /**
   * Clickable views are kept here as well as on the target, because paste and extract have no
   * target field and unbind() needs every view to clear its listener.
   */
  private View viewVideoLl;

  private View viewChoiceVideoLl;

  private View viewTextLl;

  private View viewChoiceTextLl;

  private View viewPasteTv;

  private View viewExtractTv;

  @UiThread
  public ExtractCopyLinkFragment_ViewBinding(final ExtractCopyLinkFragment target, View source) {
    this.target = target;

    target.mLinkEt = Utils.findRequiredViewAsType(source, R.id.m_link_et, "field 'mLinkEt'", EditText.class);
    View view;
    // The description string only feeds the exception message when the id is absent or the view
    // has the wrong type.
    view = Utils.findRequiredView(source, R.id.m_video_ll, "field 'mVideoLl' and method 'onClick'");
    target.mVideoLl = Utils.castView(view, R.id.m_video_ll, "field 'mVideoLl'", LinearLayout.class);
    viewVideoLl = view;
    // ButterKnife's debouncing listener drops a second click that arrives before its posted
    // re-enable runs, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_choice_video_ll, "field 'mChoiceVideoLl' and method 'onClick'");
    target.mChoiceVideoLl = Utils.castView(view, R.id.m_choice_video_ll, "field 'mChoiceVideoLl'", LinearLayout.class);
    viewChoiceVideoLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mNameVideoTv = Utils.findRequiredViewAsType(source, R.id.m_name_video_tv, "field 'mNameVideoTv'", TextView.class);
    target.mTimeVideoTv = Utils.findRequiredViewAsType(source, R.id.m_time_video_tv, "field 'mTimeVideoTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_text_ll, "field 'mTextLl' and method 'onClick'");
    target.mTextLl = Utils.castView(view, R.id.m_text_ll, "field 'mTextLl'", LinearLayout.class);
    viewTextLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_choice_text_ll, "field 'mChoiceTextLl' and method 'onClick'");
    target.mChoiceTextLl = Utils.castView(view, R.id.m_choice_text_ll, "field 'mChoiceTextLl'", LinearLayout.class);
    viewChoiceTextLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mChoiceTextIv = Utils.findRequiredViewAsType(source, R.id.m_choice_text_iv, "field 'mChoiceTextIv'", ImageView.class);
    target.mNameTextTv = Utils.findRequiredViewAsType(source, R.id.m_name_text_tv, "field 'mNameTextTv'", TextView.class);
    target.mTimeTextTv = Utils.findRequiredViewAsType(source, R.id.m_time_text_tv, "field 'mTimeTextTv'", TextView.class);
    target.mTipTv = Utils.findRequiredViewAsType(source, R.id.m_tip_tv, "field 'mTipTv'", TextView.class);
    // Paste and extract are bound only for clicks; the target gets no field for them, so this
    // class holds the sole reference.
    view = Utils.findRequiredView(source, R.id.m_paste_tv, "method 'onClick'");
    viewPasteTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_extract_tv, "method 'onClick'");
    viewExtractTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Subclasses that override this must call super so these references are still released.
   */
  @Override
  @CallSuper
  public void unbind() {
    ExtractCopyLinkFragment target = this.target;
    // A second call fails fast because the target reference has already been dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinkEt = null;
    target.mVideoLl = null;
    target.mChoiceVideoLl = null;
    target.mNameVideoTv = null;
    target.mTimeVideoTv = null;
    target.mTextLl = null;
    target.mChoiceTextLl = null;
    target.mChoiceTextIv = null;
    target.mNameTextTv = null;
    target.mTimeTextTv = null;
    target.mTipTv = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which
    // captures the target fragment.
    viewVideoLl.setOnClickListener(null);
    viewVideoLl = null;
    viewChoiceVideoLl.setOnClickListener(null);
    viewChoiceVideoLl = null;
    viewTextLl.setOnClickListener(null);
    viewTextLl = null;
    viewChoiceTextLl.setOnClickListener(null);
    viewChoiceTextLl = null;
    viewPasteTv.setOnClickListener(null);
    viewPasteTv = null;
    viewExtractTv.setOnClickListener(null);
    viewExtractTv = null;
  }
}
