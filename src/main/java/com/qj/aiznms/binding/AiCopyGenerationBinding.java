/*
 * Maps the views of the activity_ai_copy_generation layout onto typed fields so callers reach them
 * without repeated lookups. Callers either inflate the layout through one of the two inflate
 * methods, which both end in bind, or hand an already inflated root straight to bind. bind checks
 * every required id in a fixed order and either builds the instance or throws for the first id it
 * cannot find. The title area is exposed as a nested CommonTitle2Binding rather than as a plain
 * view.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.qj.app.R;
import com.qj.aiznms.widget.ChineseNumberEditText;

public final class AiCopyGenerationBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot; it is the same view that was passed to bind, cast
     * to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout applyLl;

    @NonNull
    public final TextView contentTv;

    @NonNull
    public final TextView delTv;

    @NonNull
    public final RecyclerView exampleRv;

    @NonNull
    public final TextView exampleTv;

    /**
     * Holds a nested binding instead of a view, built from the view found under
     * R.id.include_title.
     */
    @NonNull
    public final CommonTitle2Binding includeTitle;

    /**
     * Bound to R.id.input_cl, so the field name and the id differ.
     */
    @NonNull
    public final ConstraintLayout inputLayout;

    @NonNull
    public final ChineseNumberEditText inputEt;

    @NonNull
    public final TextView textNumTv;

    @NonNull
    public final ChineseNumberEditText topicsEt;

    @NonNull
    public final TextView topicsTv;

    /**
     * Bound to R.id.tv_apply, with the word order reversed from the field name.
     */
    @NonNull
    public final TextView applyTv;

    @NonNull
    public final RecyclerView videoDurationRv;

    @NonNull
    public final TextView videoDurationTv;

    /**
     * The only caller is bind, which has already checked every argument for null, so the
     * constructor just stores them.
     */
    private AiCopyGenerationBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout applyLl, @NonNull TextView contentTv, @NonNull TextView delTv,
            @NonNull RecyclerView exampleRv, @NonNull TextView exampleTv,
            @NonNull CommonTitle2Binding includeTitle, @NonNull ConstraintLayout inputLayout,
            @NonNull ChineseNumberEditText inputEt, @NonNull TextView textNumTv,
            @NonNull ChineseNumberEditText topicsEt, @NonNull TextView topicsTv,
            @NonNull TextView applyTv, @NonNull RecyclerView videoDurationRv,
            @NonNull TextView videoDurationTv) {
        this.rootView = rootView;
        this.applyLl = applyLl;
        this.contentTv = contentTv;
        this.delTv = delTv;
        this.exampleRv = exampleRv;
        this.exampleTv = exampleTv;
        this.includeTitle = includeTitle;
        this.inputLayout = inputLayout;
        this.inputEt = inputEt;
        this.textNumTv = textNumTv;
        this.topicsEt = topicsEt;
        this.topicsTv = topicsTv;
        this.applyTv = applyTv;
        this.videoDurationRv = videoDurationRv;
        this.videoDurationTv = videoDurationTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AiCopyGenerationBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent means the inflater has no parent from which to build layout params
        // for the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AiCopyGenerationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout params, and false
        // keeps it from attaching, because attaching is done separately below.
        View root = inflater.inflate(R.layout.activity_ai_copy_generation, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AiCopyGenerationBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // A failed lookup breaks out of this block with id still set to the id that failed, so the
        // code after the block can name it.
        missingId: {
            id = R.id.apply_ll;
            LinearLayout applyLl = rootView.findViewById(id);
            if (applyLl == null) {
                break missingId;
            }

            id = R.id.content_tv;
            TextView contentTv = rootView.findViewById(id);
            if (contentTv == null) {
                break missingId;
            }

            id = R.id.del_tv;
            TextView delTv = rootView.findViewById(id);
            if (delTv == null) {
                break missingId;
            }

            id = R.id.example_rv;
            RecyclerView exampleRv = rootView.findViewById(id);
            if (exampleRv == null) {
                break missingId;
            }

            id = R.id.example_tv;
            TextView exampleTv = rootView.findViewById(id);
            if (exampleTv == null) {
                break missingId;
            }

            id = R.id.include_title;
            View includeTitle = rootView.findViewById(id);
            if (includeTitle == null) {
                break missingId;
            }
            // Runs only once the include view is known to exist, so CommonTitle2Binding.bind is
            // never handed null.
            CommonTitle2Binding binding_includeTitle = CommonTitle2Binding.bind(includeTitle);

            id = R.id.input_cl;
            ConstraintLayout inputLayout = rootView.findViewById(id);
            if (inputLayout == null) {
                break missingId;
            }

            id = R.id.input_et;
            ChineseNumberEditText inputEt = rootView.findViewById(id);
            if (inputEt == null) {
                break missingId;
            }

            id = R.id.text_num_tv;
            TextView textNumTv = rootView.findViewById(id);
            if (textNumTv == null) {
                break missingId;
            }

            id = R.id.topics_et;
            ChineseNumberEditText topicsEt = rootView.findViewById(id);
            if (topicsEt == null) {
                break missingId;
            }

            id = R.id.topics_tv;
            TextView topicsTv = rootView.findViewById(id);
            if (topicsTv == null) {
                break missingId;
            }

            id = R.id.tv_apply;
            TextView applyTv = rootView.findViewById(id);
            if (applyTv == null) {
                break missingId;
            }

            id = R.id.video_duration_rv;
            RecyclerView videoDurationRv = rootView.findViewById(id);
            if (videoDurationRv == null) {
                break missingId;
            }

            id = R.id.video_duration_tv;
            TextView videoDurationTv = rootView.findViewById(id);
            if (videoDurationTv == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups succeed; the cast throws ClassCastException
            // if the root view is not a ConstraintLayout.
            return new AiCopyGenerationBinding((ConstraintLayout) rootView, applyLl, contentTv,
                    delTv, exampleRv, exampleTv, binding_includeTitle, inputLayout, inputEt,
                    textNumTv, topicsEt, topicsTv, applyTv, videoDurationRv, videoDurationTv);
        }
        // Only the first missing view is reported: if example_rv is absent, id still holds
        // R.id.example_rv, so the message names a resource ending in id/example_rv and the later
        // lookups never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
