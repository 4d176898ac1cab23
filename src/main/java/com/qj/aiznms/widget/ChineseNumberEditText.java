/*
 * Both constructors add one text watcher whose afterTextChanged passes the length of the whole
 * current text to the listener, so the count follows every change, typing, deleting or pasting
 * alike. setMaxLength puts a single length filter in place of the existing ones.
 */
package com.qj.aiznms.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An input box that reports its character count after every change (each Chinese character
 * counts as one) and can be capped to a maximum length.
 */
public class ChineseNumberEditText extends AppCompatEditText {

    public interface OnEditListener {
        void onCountChanged(int count);
    }

    /**
     * May be null; changes made before a listener is set go unreported, and setting one later does
     * not replay the current count.
     */
    private OnEditListener onEditListener;

    public ChineseNumberEditText(Context context) {
        super(context);
        init();
    }

    public ChineseNumberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (onEditListener != null) {
                    onEditListener.onCountChanged(s.length());
                }
            }
        });
    }

    public void setOnEditListener(OnEditListener listener) {
        this.onEditListener = listener;
    }

    public void setMaxLength(int maxLength) {
        // Replaces any filters set before, including any from the layout; with a maxLength of 0
        // every new character is rejected.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }
}
