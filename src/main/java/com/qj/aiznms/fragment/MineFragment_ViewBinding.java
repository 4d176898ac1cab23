/*
 * Connects a MineFragment to its inflated layout with Butter Knife. The constructor looks up each
 * required view under source, stores nine of them in the fragment's fields, sends clicks on ten
 * views to the fragment's onViewClicked and sends list item taps to OnItemClick. The eleven View
 * fields here hold each view that gets a listener, so that unbind can remove exactly those
 * listeners later. The constructor runs on the UI thread after the layout exists, and unbind may
 * run only once, after which the fragment's bound fields are null.
 */
package com.qj.aiznms.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.qj.aiznms.R;
import com.qj.baseutils.widget.CircleImageView;
import com.qj.baseutils.widget.ListViewForScrollView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It becomes null once unbind has run, which is how a second unbind is
   * detected.
   */
  private MineFragment target;

  /**
   * These view fields exist only so that unbind can detach listeners. Apart from the refresh and
   * list views, they have no matching field in the fragment.
   */
  private View viewUserinfoLl;

  private View viewRefreshVip;

  private View viewTypeLv;

  private View viewBgPrivilege;

  private View viewPrivilege5;

  private View viewPrivilege6;

  private View viewPrivilege3;

  private View viewPrivilege4;

  private View viewPrivilege;

  private View viewPrivilege2;

  private View viewTimeLl;

  /**
   * Each lookup throws, quoting its description string, if the id is absent under source or the
   * view is of the wrong class. A layout that lacks any of these ids therefore fails here rather
   * than at first use.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Reused for every view that gets a listener, whether or not the view is also stored in a
    // fragment field.
    View view;
    target.mHeadIv = Utils.findRequiredViewAsType(source, R.id.m_head_iv, "field 'mHeadIv'", CircleImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.m_name_tv, "field 'mNameTv'", TextView.class);
    target.mUserinfoTv = Utils.findRequiredViewAsType(source, R.id.m_userinfo_tv, "field 'mUserinfoTv'", TextView.class);
    target.mVipTimeTv = Utils.findRequiredViewAsType(source, R.id.m_viptime_tv, "field 'mVipTimeTv'", TextView.class);
    target.mBanTv = Utils.findRequiredViewAsType(source, R.id.m_ban_iv, "field 'mBanTv'", TextView.class);
    // The view is found untyped and then cast, because the same untyped reference is also kept for
    // unbinding and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_refresh_vip, "field 'tvRefreshVip' and method 'onViewClicked'");
    target.tvRefreshVip = Utils.castView(view, R.id.tv_refresh_vip, "field 'tvRefreshVip'", TextView.class);
    viewRefreshVip = view;
    // Each click listener passes on the tapped view itself, so onViewClicked must tell the ten
    // views apart by their id. The debouncing base drops a second tap that arrives before the
    // first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_type_lv, "field 'mTypeLv' and method 'OnItemClick'");
    target.mTypeLv = Utils.castView(view, R.id.m_type_lv, "field 'mTypeLv'", ListViewForScrollView.class);
    viewTypeLv = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Only the position reaches the fragment, and the row view and id are discarded. A tap on
        // the third row calls OnItemClick(2).
        target.OnItemClick(position);
      }
    });
    target.mTodayImgTv = Utils.findRequiredViewAsType(source, R.id.m_today_img_tv, "field 'mTodayImgTv'", TextView.class);
    target.mTodayTimeTv = Utils.findRequiredViewAsType(source, R.id.m_today_time_tv, "field 'mTodayTimeTv'", TextView.class);
    // From here on, views are only click targets: they are looked up and wired but never stored in
    // the fragment.
    view = Utils.findRequiredView(source, R.id.m_userinfo_ll, "method 'onViewClicked'");
    viewUserinfoLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bg_privilege, "method 'onViewClicked'");
    viewBgPrivilege = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.privilege, "method 'onViewClicked'");
    viewPrivilege = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.privilege2, "method 'onViewClicked'");
    viewPrivilege2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.privilege3, "method 'onViewClicked'");
    viewPrivilege3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.privilege4, "method 'onViewClicked'");
    viewPrivilege4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.privilege5, "method 'onViewClicked'");
    viewPrivilege5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.privilege6, "method 'onViewClicked'");
    viewPrivilege6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_time_ll, "method 'onViewClicked'");
    viewTimeLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Reads this.target and clears it before anything else, so a second call throws
   * IllegalStateException instead of touching the views again.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the old view tree be released while the fragment
    // object lives on. Any later read of these fields gives null.
    target.mHeadIv = null;
    target.mNameTv = null;
    target.mUserinfoTv = null;
    target.mVipTimeTv = null;
    target.mBanTv = null;
    target.tvRefreshVip = null;
    target.mTypeLv = null;
    target.mTodayImgTv = null;
    target.mTodayTimeTv = null;

    // Listeners are removed because each anonymous listener holds the fragment, and leaving them
    // would keep the fragment reachable from the views. The list view uses the same AdapterView
    // cast as when its item listener was set.
    viewRefreshVip.setOnClickListener(null);
    viewRefreshVip = null;
    ((AdapterView<?>) viewTypeLv).setOnItemClickListener(null);
    viewTypeLv = null;
    viewUserinfoLl.setOnClickListener(null);
    viewUserinfoLl = null;
    viewBgPrivilege.setOnClickListener(null);
    viewBgPrivilege = null;
    viewPrivilege.setOnClickListener(null);
    viewPrivilege = null;
    viewPrivilege2.setOnClickListener(null);
    viewPrivilege2 = null;
    viewPrivilege3.setOnClickListener(null);
    viewPrivilege3 = null;
    viewPrivilege4.setOnClickListener(null);
    viewPrivilege4 = null;
    viewPrivilege5.setOnClickListener(null);
    viewPrivilege5 = null;
    viewPrivilege6.setOnClickListener(null);
    viewPrivilege6 = null;
    viewTimeLl.setOnClickListener(null);
    viewTimeLl = null;
  }
}
