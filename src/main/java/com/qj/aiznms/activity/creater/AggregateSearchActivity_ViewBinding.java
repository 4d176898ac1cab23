/*
 * Binds an AggregateSearchActivity search screen by filling eight view fields from the layout and
 * sending clicks on search_tv to the activity's onViewClicked. The constructor must run after the
 * layout is in place. unbind undoes both steps once and throws if it is called again.
 */
package com.qj.aiznms.activity.creater;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qj.aiznms.R;
import com.qj.baseutils.widget.ClearEditText;

public class AggregateSearchActivity_ViewBinding implements Unbinder {
    private AggregateSearchActivity target;

    /**
     * The only clickable view; it is held here so unbind can remove its listener, because the
     * activity has no field for it.
     */
    private View searchView;

    @UiThread
    public AggregateSearchActivity_ViewBinding(AggregateSearchActivity target) {
        // The decor view is the lookup root, so the content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AggregateSearchActivity_ViewBinding(final AggregateSearchActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if its id is missing or the view has the wrong type; mAiCreationRv is
        // looked up under rv_ai_creation, unlike the other ids ending in _rv, so renaming that
        // layout id means changing this line.
        target.mTrendingSearchTv = Utils.findRequiredViewAsType(source, R.id.trending_search_tv, "field 'mTrendingSearchTv'", TextView.class);
        target.mTrendingSearchRv = Utils.findRequiredViewAsType(source, R.id.trending_search_rv, "field 'mTrendingSearchRv'", RecyclerView.class);
        target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'mSearchEt'", ClearEditText.class);
        target.mSearchResultLl = Utils.findRequiredViewAsType(source, R.id.search_result_ll, "field 'mSearchResultLl'", NestedScrollView.class);
        target.mAiCreationTv = Utils.findRequiredViewAsType(source, R.id.ai_creation_tv, "field 'mAiCreationTv'", TextView.class);
        target.mAiCreationRv = Utils.findRequiredViewAsType(source, R.id.rv_ai_creation, "field 'mAiCreationRv'", RecyclerView.class);
        target.mPrivateAssistantTv = Utils.findRequiredViewAsType(source, R.id.private_assistant_tv, "field 'mPrivateAssistantTv'", TextView.class);
        target.mPrivateAssistantRv = Utils.findRequiredViewAsType(source, R.id.private_assistant_rv, "field 'mPrivateAssistantRv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.search_tv, "method 'onViewClicked'");
        searchView = view;
        // Debounced, so a quick repeat tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AggregateSearchActivity target = this.target;
        // A null target means unbind already ran, and a repeat call is rejected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTrendingSearchTv = null;
        target.mTrendingSearchRv = null;
        target.mSearchEt = null;
        target.mSearchResultLl = null;
        target.mAiCreationTv = null;
        target.mAiCreationRv = null;
        target.mPrivateAssistantTv = null;
        target.mPrivateAssistantRv = null;

        // The anonymous listener holds target, so it is detached before the view reference is
        // dropped.
        searchView.setOnClickListener(null);
        searchView = null;
    }
}
