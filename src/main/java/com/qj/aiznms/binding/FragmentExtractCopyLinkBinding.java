/*
 * Gives typed access to the copy-link layout: a ScrollView root and thirteen descendants found by
 * id. Those are one ImageView, four LinearLayouts, one EditText and seven TextViews. inflate
 * always creates the tree detached, optionally adds it to the parent, and then hands it to bind.
 * bind resolves every id or throws before any binding object exists, so a constructed binding
 * never holds a null field. The references are final, so callers reuse one binding instead of
 * repeating findViewById.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qj.app.R;

/**
 * Binding for the fragment_extract_copy_link layout.
 */
public final class FragmentExtractCopyLinkBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final ImageView choiceTextIv;

    @NonNull
    public final LinearLayout choiceTextLayout;

    @NonNull
    public final LinearLayout choiceVideoLayout;

    @NonNull
    public final TextView extractText;

    @NonNull
    public final EditText linkEdit;

    @NonNull
    public final TextView nameTextView;

    @NonNull
    public final TextView nameVideoView;

    @NonNull
    public final TextView pasteText;

    @NonNull
    public final LinearLayout textLayout;

    @NonNull
    public final TextView timeTextView;

    @NonNull
    public final TextView timeVideoView;

    @NonNull
    public final TextView tipText;

    @NonNull
    public final LinearLayout videoLayout;

    private FragmentExtractCopyLinkBinding(@NonNull ScrollView rootView,
            @NonNull ImageView choiceTextIv,
            @NonNull LinearLayout choiceTextLayout,
            @NonNull LinearLayout choiceVideoLayout,
            @NonNull TextView extractText,
            @NonNull EditText linkEdit,
            @NonNull TextView nameTextView,
            @NonNull TextView nameVideoView,
            @NonNull TextView pasteText,
            @NonNull LinearLayout textLayout,
            @NonNull TextView timeTextView,
            @NonNull TextView timeVideoView,
            @NonNull TextView tipText,
            @NonNull LinearLayout videoLayout) {
        this.rootView = rootView;
        this.choiceTextIv = choiceTextIv;
        this.choiceTextLayout = choiceTextLayout;
        this.choiceVideoLayout = choiceVideoLayout;
        this.extractText = extractText;
        this.linkEdit = linkEdit;
        this.nameTextView = nameTextView;
        this.nameVideoView = nameVideoView;
        this.pasteText = pasteText;
        this.textLayout = textLayout;
        this.timeTextView = timeTextView;
        this.timeVideoView = timeVideoView;
        this.tipText = tipText;
        this.videoLayout = videoLayout;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentExtractCopyLinkBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the layout's root parameters are not resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentExtractCopyLinkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only lends layout params. The view is attached below only if
        // attachToParent is true, in which case parent must not be null.
        View root = inflater.inflate(R.layout.fragment_extract_copy_link, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentExtractCopyLinkBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // The lookups run in alphabetical id order, and a missing view breaks out to the throw
        // with id left set. If m_paste_tv and m_tip_tv were both absent, the eight earlier lookups
        // would succeed and only m_paste_tv would be reported.
        missingId: {
            id = R.id.m_choice_text_iv;
            // findViewById searches the whole subtree. If it finds a view of another class under
            // this id, the implicit cast on assignment throws ClassCastException rather than
            // returning null.
            ImageView choiceTextIv = rootView.findViewById(id);
            if (choiceTextIv == null) {
                break missingId;
            }

            id = R.id.m_choice_text_ll;
            LinearLayout choiceTextLayout = rootView.findViewById(id);
            if (choiceTextLayout == null) {
                break missingId;
            }

            id = R.id.m_choice_video_ll;
            LinearLayout choiceVideoLayout = rootView.findViewById(id);
            if (choiceVideoLayout == null) {
                break missingId;
            }

            id = R.id.m_extract_tv;
            TextView extractText = rootView.findViewById(id);
            if (extractText == null) {
                break missingId;
            }

            id = R.id.m_link_et;
            // Like every lookup here, this must find an EditText or a subclass under m_link_et, or
            // the assignment fails with ClassCastException.
            EditText linkEdit = rootView.findViewById(id);
            if (linkEdit == null) {
                break missingId;
            }

            id = R.id.m_name_text_tv;
            TextView nameTextView = rootView.findViewById(id);
            if (nameTextView == null) {
                break missingId;
            }

            id = R.id.m_name_video_tv;
            TextView nameVideoView = rootView.findViewById(id);
            if (nameVideoView == null) {
                break missingId;
            }

            id = R.id.m_paste_tv;
            TextView pasteText = rootView.findViewById(id);
            if (pasteText == null) {
                break missingId;
            }

            id = R.id.m_text_ll;
            LinearLayout textLayout = rootView.findViewById(id);
            if (textLayout == null) {
                break missingId;
            }

            id = R.id.m_time_text_tv;
            TextView timeTextView = rootView.findViewById(id);
            if (timeTextView == null) {
                break missingId;
            }

            id = R.id.m_time_video_tv;
            TextView timeVideoView = rootView.findViewById(id);
            if (timeVideoView == null) {
                break missingId;
            }

            id = R.id.m_tip_tv;
            TextView tipText = rootView.findViewById(id);
            if (tipText == null) {
                break missingId;
            }

            id = R.id.m_video_ll;
            LinearLayout videoLayout = rootView.findViewById(id);
            if (videoLayout == null) {
                break missingId;
            }

            // The cast requires the root passed in to be a ScrollView. A root of any other class
            // throws ClassCastException even though every child was found.
            return new FragmentExtractCopyLinkBinding((ScrollView) rootView, choiceTextIv, choiceTextLayout,
                    choiceVideoLayout, extractText, linkEdit, nameTextView, nameVideoView, pasteText, textLayout,
                    timeTextView, timeVideoView, tipText, videoLayout);
        }
        // Only reached through a break, so id always names a lookup that returned null. The
        // resource name is the package:type/entry string for that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
