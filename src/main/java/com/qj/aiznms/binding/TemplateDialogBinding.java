/*
 * Binds the dialog_template layout, holding its ConstraintLayout root plus title, ok and cancel
 * texts, a close icon, a RecyclerView and a SmartRefreshLayout. inflate produces the view tree and
 * hands it to bind. bind resolves six children by ID in a fixed order and either constructs the
 * binding or throws, naming the first ID it could not find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.qj.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class TemplateDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView okText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView titleText;

  private TemplateDialogBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView cancelText,
      @NonNull ImageView closeIcon,
      @NonNull TextView okText,
      @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView titleText) {
    this.rootLayout = rootLayout;
    this.cancelText = cancelText;
    this.closeIcon = closeIcon;
    this.okText = okText;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static TemplateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given, but the inflater never attaches the view
    // itself. Attachment is done explicitly below.
    View root = inflater.inflate(R.layout.dialog_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every findViewById, so after a break it holds the lookup that
    // failed. For example, if recycler_view is absent, the block stops after four lookups and the
    // message names recycler_view, never reaching smartRefreshLayout or title_tv.
    missingId: {
      id = R.id.cancel_tv;
      TextView cancelText = rootView.findViewById(R.id.cancel_tv);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIcon = rootView.findViewById(R.id.close_iv);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.ok_tv;
      TextView okText = rootView.findViewById(R.id.ok_tv);
      if (okText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.smartRefreshLayout);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleText = rootView.findViewById(R.id.title_tv);
      if (titleText == null) {
        break missingId;
      }

      // All six lookups have succeeded at this point. The cast requires rootView itself to be a
      // ConstraintLayout.
      return new TemplateDialogBinding((ConstraintLayout) rootView, cancelText, closeIcon, okText,
          recyclerView, refreshLayout, titleText);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the exception text
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
