/*
 * Gives typed access to the seven required child views of the adapter_audio layout, whose root is
 * a LinearLayout. The two inflate overloads and bind form one chain: the one-argument inflate
 * calls the three-argument one, which inflates the layout and then calls bind. bind checks each id
 * and throws a NullPointerException naming the first view it cannot find. Only a successful bind
 * runs the private constructor, so every public field is guaranteed non-null.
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
import androidx.viewbinding.ViewBinding;

import com.qj.app.R;
import com.qj.baseutils.widget.CircleImageView;

public final class AdapterAudioBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView artistTv;
    @NonNull
    public final ImageView choiceIv;
    @NonNull
    public final LinearLayout choiceLl;
    @NonNull
    public final TextView durationTv;
    @NonNull
    public final CircleImageView headIv;
    @NonNull
    public final LinearLayout rootLl;
    @NonNull
    public final TextView titleTv;

    /**
     * Reached only from bind after all seven lookups succeeded; the fields are final and never
     * reassigned.
     */
    private AdapterAudioBinding(@NonNull LinearLayout rootView, @NonNull TextView artistTv,
                                @NonNull ImageView choiceIv, @NonNull LinearLayout choiceLl,
                                @NonNull TextView durationTv, @NonNull CircleImageView headIv,
                                @NonNull LinearLayout rootLl, @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.artistTv = artistTv;
        this.choiceIv = choiceIv;
        this.choiceLl = choiceLl;
        this.durationTv = durationTv;
        this.headIv = headIv;
        this.rootLl = rootLl;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterAudioBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the full overload with a null parent and false, leaving the root
        // detached with no parent layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterAudioBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater returns the layout's root and not the
        // parent; the parent only shapes the layout parameters.
        View root = inflater.inflate(R.layout.adapter_audio, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent makes this line throw a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterAudioBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the last id tried names the missing one.
        int id;
        // Any failed lookup breaks out of this block, so the error path below runs with id set to
        // the view that was missing.
        missingId:
        {
            id = R.id.m_artist_tv;
            TextView artistTv = rootView.findViewById(R.id.m_artist_tv);
            if (artistTv == null) {
                break missingId;
            }

            id = R.id.m_choice_iv;
            ImageView choiceIv = rootView.findViewById(R.id.m_choice_iv);
            if (choiceIv == null) {
                break missingId;
            }

            id = R.id.m_choice_ll;
            LinearLayout choiceLl = rootView.findViewById(R.id.m_choice_ll);
            if (choiceLl == null) {
                break missingId;
            }

            id = R.id.m_duration_tv;
            TextView durationTv = rootView.findViewById(R.id.m_duration_tv);
            if (durationTv == null) {
                break missingId;
            }

            id = R.id.m_head_iv;
            CircleImageView headIv = rootView.findViewById(R.id.m_head_iv);
            if (headIv == null) {
                break missingId;
            }

            // View.findViewById also tests the view it is called on, so m_root_ll resolves to the
            // root itself if the root carries that id, and to a descendant otherwise.
            id = R.id.m_root_ll;
            LinearLayout rootLl = rootView.findViewById(R.id.m_root_ll);
            if (rootLl == null) {
                break missingId;
            }

            id = R.id.m_title_tv;
            TextView titleTv = rootView.findViewById(R.id.m_title_tv);
            if (titleTv == null) {
                break missingId;
            }

            // Casting to LinearLayout assumes that root type; a layout with another root fails
            // here with a ClassCastException.
            return new AdapterAudioBinding((LinearLayout) rootView, artistTv, choiceIv, choiceLl,
                    durationTv, headIv, rootLl, titleTv);
        }
        // getResourceName yields the package, type and entry of the id, giving a readable name in
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
