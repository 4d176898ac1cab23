/*
 * Wraps the activity_aggregate_search layout, finding its nine required child views once and
 * exposing them as public final fields beside the LinearLayout root. Both inflate overloads
 * inflate the layout and pass its root to bind, which looks up each view by id in a fixed order.
 * The first id that is not found ends the lookups and becomes a NullPointerException naming that
 * resource, so a binding that is returned never holds a null view.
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

import com.qj.app.R;
import com.qj.baseutils.widget.ClearEditText;
import com.qj.baseutils.widget.GradientView;

public final class AggregateSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aiCreationTv;

  @NonNull
  public final RecyclerView privateAssistantRv;

  @NonNull
  public final TextView privateAssistantTv;

  @NonNull
  public final RecyclerView rvAiCreation;

  @NonNull
  public final ClearEditText searchEt;

  @NonNull
  public final NestedScrollView searchResultLl;

  @NonNull
  public final GradientView searchTv;

  @NonNull
  public final RecyclerView trendingSearchRv;

  @NonNull
  public final TextView trendingSearchTv;

  /**
   * The constructor is private, so instances come only from bind, after every lookup has returned
   * a non-null view.
   */
  private AggregateSearchBinding(@NonNull LinearLayout rootView, @NonNull TextView aiCreationTv,
      @NonNull RecyclerView privateAssistantRv, @NonNull TextView privateAssistantTv,
      @NonNull RecyclerView rvAiCreation, @NonNull ClearEditText searchEt,
      @NonNull NestedScrollView searchResultLl, @NonNull GradientView searchTv,
      @NonNull RecyclerView trendingSearchRv, @NonNull TextView trendingSearchTv) {
    this.rootView = rootView;
    this.aiCreationTv = aiCreationTv;
    this.privateAssistantRv = privateAssistantRv;
    this.privateAssistantTv = privateAssistantTv;
    this.rvAiCreation = rvAiCreation;
    this.searchEt = searchEt;
    this.searchResultLl = searchResultLl;
    this.searchTv = searchTv;
    this.trendingSearchRv = trendingSearchRv;
    this.trendingSearchTv = trendingSearchTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AggregateSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AggregateSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that layout parameters are generated for it, but attaching is done
    // by hand so that inflate returns the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_aggregate_search, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or this call fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AggregateSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the missing
    // view's id, and only a full pass reaches the return inside it.
    missingId: {
      id = R.id.ai_creation_tv;
      TextView aiCreationTv = rootView.findViewById(id);
      if (aiCreationTv == null) {
        break missingId;
      }

      id = R.id.private_assistant_rv;
      RecyclerView privateAssistantRv = rootView.findViewById(id);
      if (privateAssistantRv == null) {
        break missingId;
      }

      id = R.id.private_assistant_tv;
      TextView privateAssistantTv = rootView.findViewById(id);
      if (privateAssistantTv == null) {
        break missingId;
      }

      id = R.id.rv_ai_creation;
      RecyclerView rvAiCreation = rootView.findViewById(id);
      if (rvAiCreation == null) {
        break missingId;
      }

      id = R.id.search_et;
      ClearEditText searchEt = rootView.findViewById(id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.search_result_ll;
      NestedScrollView searchResultLl = rootView.findViewById(id);
      if (searchResultLl == null) {
        break missingId;
      }

      id = R.id.search_tv;
      GradientView searchTv = rootView.findViewById(id);
      if (searchTv == null) {
        break missingId;
      }

      id = R.id.trending_search_rv;
      RecyclerView trendingSearchRv = rootView.findViewById(id);
      if (trendingSearchRv == null) {
        break missingId;
      }

      id = R.id.trending_search_tv;
      TextView trendingSearchTv = rootView.findViewById(id);
      if (trendingSearchTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding any other root type throws a
      // ClassCastException.
      return new AggregateSearchBinding((LinearLayout) rootView, aiCreationTv, privateAssistantRv,
          privateAssistantTv, rvAiCreation, searchEt, searchResultLl, searchTv, trendingSearchRv,
          trendingSearchTv);
    }
    // For example, if search_et is absent, id still equals R.id.search_et, and its full resource
    // name is put into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
