/*
 * Adds a right-end clear icon that follows focus and text. The text watcher and focus listener
 * both call refreshClearIcon, and a touch released over the icon's strip empties the field.
 */
package com.qj.baseutils.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/** An EditText with a clear (x) icon at its right end while it has text and focus. */
public class ClearEditText extends AppCompatEditText {

    private Drawable clearIcon;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // If the drawable cannot be loaded, clearIcon stays null and the clear feature is off.
        clearIcon = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        if (clearIcon != null) {
            // Bounds must be set because setCompoundDrawables uses them as given; 18 dp at density
            // 3 gives 54 px.
            int size = (int) (18 * getResources().getDisplayMetrics().density);
            clearIcon.setBounds(0, 0, size, size);
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                refreshClearIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // A later setOnFocusChangeListener call on this view replaces this listener, after which
        // focus changes stop updating the icon.
        setOnFocusChangeListener((v, hasFocus) -> refreshClearIcon());
        refreshClearIcon();
    }

    /** Shows the clear icon when the field has focus and text, hides it otherwise. */
    public void refreshClearIcon() {
        if (clearIcon == null) return;
        boolean show = hasFocus() && getText() != null && getText().length() > 0;
        Drawable[] d = getCompoundDrawables();
        // Left, top and bottom drawables are passed back unchanged, so only the right slot
        // changes.
        setCompoundDrawables(d[0], d[1], show ? clearIcon : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable right = getCompoundDrawables()[2];
        // The hit area is the strip ending at the right padding: width 600, right padding 30 and a
        // 54 px icon give x ≥ 516.
        if (right != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - right.getBounds().width()) {
            setText("");
            // The touch is consumed, so the release over the icon does not reach EditText.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
