/*
 * Binds the illustration-writing screen: a LinearLayout root with create, prompt, size and tips
 * text views, delete and photo-fetch containers, and a ChineseNumberEditText for input. inflate
 * creates the view tree and passes it to bind, which checks the seven required children one after
 * another. bind returns a fully populated instance, or throws NullPointerException naming the
 * first ID not found. Because View.findViewById also matches the view it is called on, an ID on
 * the root itself would satisfy a lookup.
 */
package com.qj.aiznms.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qj.app.R;
import com.qj.aiznms.widget.ChineseNumberEditText;

/**
 * Binding class for layout resource R.layout.activity_writing_illustrations
 */
public final class WritingIllustrationsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView createText;
    @NonNull
    public final LinearLayout deleteLayout;
    /**
     * Typed as the custom edit text class, so the layout must declare that class for this ID or
     * bind fails with ClassCastException.
     */
    @NonNull
    public final ChineseNumberEditText inputEdit;
    @NonNull
    public final TextView promptText;
    @NonNull
    public final TextView sizeText;
    @NonNull
    public final TextView tipsText;
    @NonNull
    public final LinearLayout photoFetchLayout;

    /**
     * Private. bind is the only caller and passes only views whose lookups returned non-null.
     */
    private WritingIllustrationsBinding(@NonNull LinearLayout rootLayout,
            @NonNull TextView createText, @NonNull LinearLayout deleteLayout,
            @NonNull ChineseNumberEditText inputEdit, @NonNull TextView promptText,
            @NonNull TextView sizeText, @NonNull TextView tipsText,
            @NonNull LinearLayout photoFetchLayout) {
        this.rootLayout = rootLayout;
        this.createText = createText;
        this.deleteLayout = deleteLayout;
        this.inputEdit = inputEdit;
        this.promptText = promptText;
        this.sizeText = sizeText;
        this.tipsText = tipsText;
        this.photoFetchLayout = photoFetchLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static WritingIllustrationsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater does not turn the root's XML layout attributes into layout
        // parameters until the view is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WritingIllustrationsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false keeps the returned view as the inflated root. It is
        // attached below only on request, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_writing_illustrations, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WritingIllustrationsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in field order. If several children are missing, only the first is
            // reported; for example, with both m_create_tv and m_tips_tv absent, the message names
            // m_create_tv.
            id = R.id.m_create_tv;
            TextView createText = rootView.findViewById(id);
            if (createText == null) {
                break missingId;
            }
            id = R.id.m_delete_ll;
            LinearLayout deleteLayout = rootView.findViewById(id);
            if (deleteLayout == null) {
                break missingId;
            }
            id = R.id.m_input_et;
            ChineseNumberEditText inputEdit = rootView.findViewById(id);
            if (inputEdit == null) {
                break missingId;
            }
            id = R.id.m_prompt_tv;
            TextView promptText = rootView.findViewById(id);
            if (promptText == null) {
                break missingId;
            }
            id = R.id.m_size_tv;
            TextView sizeText = rootView.findViewById(id);
            if (sizeText == null) {
                break missingId;
            }
            id = R.id.m_tips_tv;
            TextView tipsText = rootView.findViewById(id);
            if (tipsText == null) {
                break missingId;
            }
            id = R.id.photo_fetch_ll;
            LinearLayout photoFetchLayout = rootView.findViewById(id);
            if (photoFetchLayout == null) {
                break missingId;
            }
            // The root cast comes last, after all seven children are found, so a non-LinearLayout
            // root throws ClassCastException only at this point.
            return new WritingIllustrationsBinding((LinearLayout) rootView, createText, deleteLayout,
                    inputEdit, promptText, sizeText, tipsText, photoFetchLayout);
        }
        // Reached only through a break. id then holds the missing child's ID, and the thrown
        // message appends its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
