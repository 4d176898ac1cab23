/*
 * Gives the "mine" fragment typed, final references to twenty-one views of its inflated layout,
 * plus the root LinearLayout. inflate creates the tree from fragment_mine and may attach it to a
 * parent by hand, then calls bind. bind resolves twenty of the views by id in a fixed order and
 * takes the other from the root itself. The first id that cannot be found stops construction with
 * a NullPointerException naming that id's resource. Because only the private constructor assigns
 * the fields, and only after every lookup succeeds, a FragmentMineBinding exists only when all
 * views were found.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qj.app.R;
import com.qj.baseutils.widget.CircleImageView;
import com.qj.baseutils.widget.ListViewForScrollView;

public final class FragmentMineBinding implements androidx.viewbinding.ViewBinding {

  @androidx.annotation.NonNull
  private final LinearLayout rootLayout;

  @androidx.annotation.NonNull
  public final ImageView bgPrivilegeImage;

  @androidx.annotation.NonNull
  public final TextView banIcon;

  @androidx.annotation.NonNull
  public final CircleImageView headImage;

  @androidx.annotation.NonNull
  public final TextView nameText;

  /**
   * Holds the same object as rootLayout: bind sets it from the cast root, not from an id lookup.
   */
  @androidx.annotation.NonNull
  public final LinearLayout topLayout;

  @androidx.annotation.NonNull
  public final LinearLayout timeLayout;

  @androidx.annotation.NonNull
  public final TextView titleText;

  @androidx.annotation.NonNull
  public final TextView todayImageText;

  @androidx.annotation.NonNull
  public final TextView todayTimeText;

  @androidx.annotation.NonNull
  public final ListViewForScrollView typeList;

  @androidx.annotation.NonNull
  public final LinearLayout userInfoLayout;

  @androidx.annotation.NonNull
  public final TextView userInfoText;

  @androidx.annotation.NonNull
  public final TextView vipTimeText;

  /**
   * The six privilege fields are typed as plain View, so callers must cast before using any
   * narrower widget API.
   */
  @androidx.annotation.NonNull
  public final View privilegeView;

  @androidx.annotation.NonNull
  public final View privilegeView2;

  @androidx.annotation.NonNull
  public final View privilegeView3;

  @androidx.annotation.NonNull
  public final View privilegeView4;

  @androidx.annotation.NonNull
  public final View privilegeView5;

  @androidx.annotation.NonNull
  public final View privilegeView6;

  @androidx.annotation.NonNull
  public final LinearLayout privilegeLayout;

  @androidx.annotation.NonNull
  public final TextView refreshVipText;

  /**
   * Called only from bind, after every lookup has returned non-null. Many neighbouring parameters
   * share a type (TextView, View), so arguments given in the wrong order would still compile and
   * bind the wrong views.
   */
  private FragmentMineBinding(@androidx.annotation.NonNull LinearLayout rootLayout,
      @androidx.annotation.NonNull ImageView bgPrivilegeImage,
      @androidx.annotation.NonNull TextView banIcon,
      @androidx.annotation.NonNull CircleImageView headImage,
      @androidx.annotation.NonNull TextView nameText,
      @androidx.annotation.NonNull LinearLayout topLayout,
      @androidx.annotation.NonNull LinearLayout timeLayout,
      @androidx.annotation.NonNull TextView titleText,
      @androidx.annotation.NonNull TextView todayImageText,
      @androidx.annotation.NonNull TextView todayTimeText,
      @androidx.annotation.NonNull ListViewForScrollView typeList,
      @androidx.annotation.NonNull LinearLayout userInfoLayout,
      @androidx.annotation.NonNull TextView userInfoText,
      @androidx.annotation.NonNull TextView vipTimeText,
      @androidx.annotation.NonNull View privilegeView,
      @androidx.annotation.NonNull View privilegeView2,
      @androidx.annotation.NonNull View privilegeView3,
      @androidx.annotation.NonNull View privilegeView4,
      @androidx.annotation.NonNull View privilegeView5,
      @androidx.annotation.NonNull View privilegeView6,
      @androidx.annotation.NonNull LinearLayout privilegeLayout,
      @androidx.annotation.NonNull TextView refreshVipText) {
    this.rootLayout = rootLayout;
    this.bgPrivilegeImage = bgPrivilegeImage;
    this.banIcon = banIcon;
    this.headImage = headImage;
    this.nameText = nameText;
    this.topLayout = topLayout;
    this.timeLayout = timeLayout;
    this.titleText = titleText;
    this.todayImageText = todayImageText;
    this.todayTimeText = todayTimeText;
    this.typeList = typeList;
    this.userInfoLayout = userInfoLayout;
    this.userInfoText = userInfoText;
    this.vipTimeText = vipTimeText;
    this.privilegeView = privilegeView;
    this.privilegeView2 = privilegeView2;
    this.privilegeView3 = privilegeView3;
    this.privilegeView4 = privilegeView4;
    this.privilegeView5 = privilegeView5;
    this.privilegeView6 = privilegeView6;
    this.privilegeLayout = privilegeLayout;
    this.refreshVipText = refreshVipText;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @androidx.annotation.NonNull
  public static FragmentMineBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the caller must add getRoot() to a hierarchy, and
    // no parent-derived layout params are generated for the root.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FragmentMineBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    // With false, the returned view is the layout root, not the parent, which is what bind
    // expects.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      // This path requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FragmentMineBinding bind(@androidx.annotation.NonNull View rootView) {
    // Declared outside the labeled block so that its last assignment survives a break and
    // identifies which lookup failed.
    int id;
    // Each step sets id before calling findViewById, so a break leaves id on the missing view. For
    // example, if m_title_tv is absent, the five lookups by id before it succeed, the titleText
    // check breaks, and the message names m_title_tv.
    missingId: {
      id = R.id.bg_privilege;
      // findViewById searches rootView and its descendants. The generic result is cast to the
      // declared type on assignment, so a view of another class under this id throws
      // ClassCastException instead of breaking.
      ImageView bgPrivilegeImage = rootView.findViewById(id);
      if (bgPrivilegeImage == null) {
        break missingId;
      }

      id = R.id.m_ban_iv;
      TextView banIcon = rootView.findViewById(id);
      if (banIcon == null) {
        break missingId;
      }

      id = R.id.m_head_iv;
      CircleImageView headImage = rootView.findViewById(id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.m_name_tv;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      // Not an id lookup: the root is cast to LinearLayout, so a root of another type throws
      // ClassCastException here, after the first four lookups have already run.
      LinearLayout topLayout = (LinearLayout) rootView;

      id = R.id.m_time_ll;
      LinearLayout timeLayout = rootView.findViewById(id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.m_title_tv;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.m_today_img_tv;
      TextView todayImageText = rootView.findViewById(id);
      if (todayImageText == null) {
        break missingId;
      }

      id = R.id.m_today_time_tv;
      TextView todayTimeText = rootView.findViewById(id);
      if (todayTimeText == null) {
        break missingId;
      }

      id = R.id.m_type_lv;
      // The view under m_type_lv must be a ListViewForScrollView or a subclass of it, or the
      // assignment cast fails.
      ListViewForScrollView typeList = rootView.findViewById(id);
      if (typeList == null) {
        break missingId;
      }

      id = R.id.m_userinfo_ll;
      LinearLayout userInfoLayout = rootView.findViewById(id);
      if (userInfoLayout == null) {
        break missingId;
      }

      id = R.id.m_userinfo_tv;
      TextView userInfoText = rootView.findViewById(id);
      if (userInfoText == null) {
        break missingId;
      }

      id = R.id.m_viptime_tv;
      TextView vipTimeText = rootView.findViewById(id);
      if (vipTimeText == null) {
        break missingId;
      }

      id = R.id.privilege;
      // These six lookups only need a View, so any widget type under the privilege ids passes.
      View privilegeView = rootView.findViewById(id);
      if (privilegeView == null) {
        break missingId;
      }

      id = R.id.privilege2;
      View privilegeView2 = rootView.findViewById(id);
      if (privilegeView2 == null) {
        break missingId;
      }

      id = R.id.privilege3;
      View privilegeView3 = rootView.findViewById(id);
      if (privilegeView3 == null) {
        break missingId;
      }

      id = R.id.privilege4;
      View privilegeView4 = rootView.findViewById(id);
      if (privilegeView4 == null) {
        break missingId;
      }

      id = R.id.privilege5;
      View privilegeView5 = rootView.findViewById(id);
      if (privilegeView5 == null) {
        break missingId;
      }

      id = R.id.privilege6;
      View privilegeView6 = rootView.findViewById(id);
      if (privilegeView6 == null) {
        break missingId;
      }

      id = R.id.privilege_ll2;
      LinearLayout privilegeLayout = rootView.findViewById(id);
      if (privilegeLayout == null) {
        break missingId;
      }

      id = R.id.tv_refresh_vip;
      TextView refreshVipText = rootView.findViewById(id);
      if (refreshVipText == null) {
        break missingId;
      }

      // rootView is cast again for rootLayout, so rootLayout and topLayout refer to one object.
      return new FragmentMineBinding((LinearLayout) rootView, bgPrivilegeImage, banIcon, headImage,
          nameText, topLayout, timeLayout, titleText, todayImageText, todayTimeText, typeList,
          userInfoLayout, userInfoText, vipTimeText, privilegeView, privilegeView2, privilegeView3,
          privilegeView4, privilegeView5, privilegeView6, privilegeLayout, refreshVipText);
    }
    // getResourceName turns the numeric id into its full resource name for the message. This line
    // is reached only through a break, because the successful path returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
