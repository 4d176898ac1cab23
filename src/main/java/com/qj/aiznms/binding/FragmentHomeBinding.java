/*
 * Binds the home fragment layout to typed fields under a NestedScrollView root: a banner, two
 * RecyclerViews, a LinearLayout and two TextViews. The inflate overloads create the tree from
 * R.layout.fragment_home and pass it to bind. bind looks up each child by ID and either returns a
 * binding holding all of them or throws on the first one that is absent.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.qj.app.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView root;

  @NonNull
  public final ConvenientBanner banner;

  @NonNull
  public final RecyclerView createRv;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView;

  private FragmentHomeBinding(@NonNull NestedScrollView root, @NonNull ConvenientBanner banner,
      @NonNull RecyclerView createRv, @NonNull LinearLayout linearLayout,
      @NonNull TextView tipText, @NonNull RecyclerView recyclerView, @NonNull TextView textView) {
    this.root = root;
    this.banner = banner;
    this.createRv = createRv;
    this.linearLayout = linearLayout;
    this.tipText = tipText;
    this.recyclerView = recyclerView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's own
    // layout params attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and calling addView separately keeps attaching under this method's
    // control. When attachToParent is true, the parent must not be null.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order: banner, create_rv, ll, m_tip_tv, recycler_view, tv. id is
    // updated before each one, so a break reports the first missing view.
    missingId: {
      id = R.id.banner;
      ConvenientBanner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.create_rv;
      RecyclerView createRv = rootView.findViewById(id);
      if (createRv == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.m_tip_tv;
      TextView tipText = rootView.findViewById(id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The cast assumes the layout's root is a
      // NestedScrollView.
      return new FragmentHomeBinding((NestedScrollView) rootView, banner, createRv, linearLayout,
          tipText, recyclerView, textView);
    }
    // getResourceName turns the numeric ID into its full resource name for the message. For
    // example, a missing recycler_view gives a name ending in id/recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
