/*
 * Binds the chat fragment layout's views to typed final fields, so callers reach them without
 * repeated id lookups. Both inflate overloads end in bind, and a caller holding an already
 * inflated tree can call bind directly. bind looks up each required child by id in a fixed order
 * and stops at the first one it cannot find, throwing with that id's resource name. When every
 * lookup succeeds, the private constructor stores the views, and getRoot returns the top-level
 * ConstraintLayout that all the other views sit under.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.qj.app.R;
import com.qj.aiznms.widget.ChineseNumberEditText;
import com.qj.aiznms.widget.SlideRecyclerView;
import com.qj.baseutils.widget.GradientView;

/**
 * All fields are final and set once in the constructor, and bind calls the constructor only after
 * every lookup has returned a view, so no public field here is ever null.
 */
public final class FragmentChatBinding implements ViewBinding {
    /**
     * Top-level view of the inflated layout, returned by getRoot; bind stores the same reference
     * in constraintLayout as well.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Not found by id: bind casts the root view itself into this field, so it and getRoot always
     * refer to one and the same view.
     */
    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final TextView example2Tv;

    @NonNull
    public final TextView example3Tv;

    @NonNull
    public final TextView example4Tv;

    @NonNull
    public final TextView example5Tv;

    @NonNull
    public final TextView example6Tv;

    @NonNull
    public final TextView example7Tv;

    @NonNull
    public final TextView example8Tv;

    @NonNull
    public final TextView exampleTv;

    @NonNull
    public final LinearLayout headLl;

    /**
     * Looked up under m_input_et; this field and the other model and send fields drop the m_
     * prefix their ids carry.
     */
    @NonNull
    public final ChineseNumberEditText inputEt;

    @NonNull
    public final ImageView modelIv;

    @NonNull
    public final TextView modelTv;

    @NonNull
    public final NestedScrollView nestedScrollview;

    @NonNull
    public final RecyclerView sendBottomRecycler;

    @NonNull
    public final ImageView photoFetchIv;

    /**
     * Typed as SlideRecyclerView, so the view declared under recycler_view must be that class or a
     * subclass, or the assignment in bind fails with a ClassCastException.
     */
    @NonNull
    public final SlideRecyclerView recyclerView;

    @NonNull
    public final ImageView sendIv;

    @NonNull
    public final LinearLayout sendLl;

    @NonNull
    public final LinearLayout modelLl;

    /**
     * Typed as GradientView, like stopAnswerGv, and looked up under trial_times_tv.
     */
    @NonNull
    public final GradientView trialTimesTv;

    @NonNull
    public final GradientView stopAnswerGv;

    /**
     * Parameter order differs from field order, with modelLl and constraintLayout placed among the
     * model and send views, so bind must pass arguments in exactly this sequence; many
     * neighbouring parameters share a type, so a swap would still compile and bind the wrong view.
     */
    private FragmentChatBinding(@NonNull ConstraintLayout rootView,
                                @NonNull TextView example2Tv,
                                @NonNull TextView example3Tv,
                                @NonNull TextView example4Tv,
                                @NonNull TextView example5Tv,
                                @NonNull TextView example6Tv,
                                @NonNull TextView example7Tv,
                                @NonNull TextView example8Tv,
                                @NonNull TextView exampleTv,
                                @NonNull LinearLayout headLl,
                                @NonNull ChineseNumberEditText inputEt,
                                @NonNull ImageView modelIv,
                                @NonNull LinearLayout modelLl,
                                @NonNull TextView modelTv,
                                @NonNull ConstraintLayout constraintLayout,
                                @NonNull ImageView sendIv,
                                @NonNull LinearLayout sendLl,
                                @NonNull NestedScrollView nestedScrollview,
                                @NonNull ImageView photoFetchIv,
                                @NonNull SlideRecyclerView recyclerView,
                                @NonNull RecyclerView sendBottomRecycler,
                                @NonNull GradientView stopAnswerGv,
                                @NonNull GradientView trialTimesTv) {
        this.rootView = rootView;
        this.example2Tv = example2Tv;
        this.example3Tv = example3Tv;
        this.example4Tv = example4Tv;
        this.example5Tv = example5Tv;
        this.example6Tv = example6Tv;
        this.example7Tv = example7Tv;
        this.example8Tv = example8Tv;
        this.exampleTv = exampleTv;
        this.headLl = headLl;
        this.inputEt = inputEt;
        this.modelIv = modelIv;
        this.modelTv = modelTv;
        this.constraintLayout = constraintLayout;
        this.sendIv = sendIv;
        this.sendLl = sendLl;
        this.nestedScrollview = nestedScrollview;
        this.photoFetchIv = photoFetchIv;
        this.recyclerView = recyclerView;
        this.sendBottomRecycler = sendBottomRecycler;
        this.modelLl = modelLl;
        this.stopAnswerGv = stopAnswerGv;
        this.trialTimesTv = trialTimesTv;
    }

    /**
     * Needs no lookup, because rootView is the exact view that bind was given.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout parameters are not built against any
     * container, and the caller must add the returned root to a hierarchy itself.
     */
    @NonNull
    public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates detached and, if asked, adds the root to parent afterwards, so bind receives
     * the layout's own root and not the parent; parent must be non-null whenever attachToParent is
     * true, or addView throws a NullPointerException.
     */
    @NonNull
    public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent, even with attaching turned off, lets the inflater build layout
        // parameters for the root from that container.
        View root = inflater.inflate(R.layout.fragment_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The first missing id wins: if both example3_tv and head_ll are absent, id still holds
     * example3_tv when the block is left, and that is the name the exception reports.
     */
    @NonNull
    public static FragmentChatBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id for the error below.
        int id;
        missingId:
        {
            id = R.id.example2_tv;
            TextView example2Tv = rootView.findViewById(R.id.example2_tv);
            if (example2Tv == null) {
                break missingId;
            }

            id = R.id.example3_tv;
            TextView example3Tv = rootView.findViewById(R.id.example3_tv);
            if (example3Tv == null) {
                break missingId;
            }

            id = R.id.example4_tv;
            TextView example4Tv = rootView.findViewById(R.id.example4_tv);
            if (example4Tv == null) {
                break missingId;
            }

            id = R.id.example5_tv;
            TextView example5Tv = rootView.findViewById(R.id.example5_tv);
            if (example5Tv == null) {
                break missingId;
            }

            id = R.id.example6_tv;
            TextView example6Tv = rootView.findViewById(R.id.example6_tv);
            if (example6Tv == null) {
                break missingId;
            }

            id = R.id.example7_tv;
            TextView example7Tv = rootView.findViewById(R.id.example7_tv);
            if (example7Tv == null) {
                break missingId;
            }

            id = R.id.example8_tv;
            TextView example8Tv = rootView.findViewById(R.id.example8_tv);
            if (example8Tv == null) {
                break missingId;
            }

            id = R.id.example_tv;
            TextView exampleTv = rootView.findViewById(R.id.example_tv);
            if (exampleTv == null) {
                break missingId;
            }

            id = R.id.head_ll;
            LinearLayout headLl = rootView.findViewById(R.id.head_ll);
            if (headLl == null) {
                break missingId;
            }

            id = R.id.m_input_et;
            ChineseNumberEditText inputEt = rootView.findViewById(R.id.m_input_et);
            if (inputEt == null) {
                break missingId;
            }

            id = R.id.m_model_iv;
            ImageView modelIv = rootView.findViewById(R.id.m_model_iv);
            if (modelIv == null) {
                break missingId;
            }

            id = R.id.m_model_ll;
            LinearLayout modelLl = rootView.findViewById(R.id.m_model_ll);
            if (modelLl == null) {
                break missingId;
            }

            id = R.id.m_model_tv;
            TextView modelTv = rootView.findViewById(R.id.m_model_tv);
            if (modelTv == null) {
                break missingId;
            }

            // Placed among the lookups, this cast throws a ClassCastException if the given root is
            // not a ConstraintLayout, before the send, scroll and recycler ids are ever checked.
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

            id = R.id.m_send_iv;
            ImageView sendIv = rootView.findViewById(R.id.m_send_iv);
            if (sendIv == null) {
                break missingId;
            }

            id = R.id.m_send_ll;
            LinearLayout sendLl = rootView.findViewById(R.id.m_send_ll);
            if (sendLl == null) {
                break missingId;
            }

            id = R.id.nested_scrollview;
            NestedScrollView nestedScrollview = rootView.findViewById(R.id.nested_scrollview);
            if (nestedScrollview == null) {
                break missingId;
            }

            id = R.id.photo_fetch_iv;
            ImageView photoFetchIv = rootView.findViewById(R.id.photo_fetch_iv);
            if (photoFetchIv == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            SlideRecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.send_bottom_recycler;
            RecyclerView sendBottomRecycler = rootView.findViewById(R.id.send_bottom_recycler);
            if (sendBottomRecycler == null) {
                break missingId;
            }

            id = R.id.stop_answer_gv;
            GradientView stopAnswerGv = rootView.findViewById(R.id.stop_answer_gv);
            if (stopAnswerGv == null) {
                break missingId;
            }

            id = R.id.trial_times_tv;
            GradientView trialTimesTv = rootView.findViewById(R.id.trial_times_tv);
            if (trialTimesTv == null) {
                break missingId;
            }

            // Reached only when all lookups succeeded; the root is cast again here for rootView,
            // so rootView and constraintLayout hold the same reference.
            return new FragmentChatBinding((ConstraintLayout) rootView, example2Tv, example3Tv, example4Tv,
                    example5Tv, example6Tv, example7Tv, example8Tv, exampleTv, headLl, inputEt, modelIv,
                    modelLl, modelTv, constraintLayout, sendIv, sendLl, nestedScrollview, photoFetchIv,
                    recyclerView, sendBottomRecycler, stopAnswerGv, trialTimesTv);
        }
        // Runs only after a break, so id holds the first missing view's id; getResourceName turns
        // it into its full package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
