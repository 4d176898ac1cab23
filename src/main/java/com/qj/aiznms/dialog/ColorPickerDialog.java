/*
 * Builds a colour-picker dialog in code. A white vertical layout holds the swatch, a hue bar from
 * 0 to 360 and, when alpha is on, an opacity bar from 0 to 255. The colour lives in hsv and
 * alphaValue. Each bar writes its own part and calls changed, which redraws the swatch and tells
 * the listener only for moves made by the user. Touch start and end on either bar send onPickStart
 * and onPickEnd. Saturation and value are fixed in the constructor, so only hue and opacity ever
 * change.
 */
package com.qj.aiznms.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.qj.aiznms.widget.colorpicker.OnColorChangeListener;

import java.util.Locale;

/**
 * Picks a colour: a swatch with the colour's hex code above a hue bar (and an opacity bar when
 * alpha is on). Moving a bar reports the new colour to the listener.
 */
public class ColorPickerDialog {
    private final Dialog dialog;
    private final OnColorChangeListener listener;
    private final boolean alpha;
    private final TextView swatch;
    /**
     * Holds hue in degrees and saturation and value in 0 to 1. After construction only index 0
     * changes.
     */
    private final float[] hsv = new float[3];
    /**
     * Set to 255 when alpha is off, so getColor stays fully opaque.
     */
    private int alphaValue;

    public ColorPickerDialog(Context context, int color, boolean alpha, OnColorChangeListener listener) {
        this.listener = listener;
        this.alpha = alpha;
        this.alphaValue = alpha ? Color.alpha(color) : 255;
        Color.colorToHSV(color, hsv);
        // A colour without saturation (white, greys) would not change with the hue bar.
        if (hsv[1] == 0) {
            // For example, grey 0xFF808080 gives saturation 0 and hue 0, so the picker starts at
            // full red.
            hsv[1] = 1;
            hsv[2] = 1;
        }
        dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // Converts 16 dp to pixels. At density 2 this gives 32 px of padding and a swatch at least
        // 128 px tall.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(Color.WHITE);

        swatch = new TextView(context);
        swatch.setGravity(Gravity.CENTER);
        swatch.setMinHeight(pad * 4);
        root.addView(swatch, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        SeekBar hueBar = new SeekBar(context);
        hueBar.setMax(360);
        // The hue is cut down to a whole degree. Progress is set before the listener is attached,
        // so the first value does not call changed.
        hueBar.setProgress((int) hsv[0]);
        hueBar.setOnSeekBarChangeListener(new BarListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                hsv[0] = progress;
                changed(fromUser);
            }
        });
        root.addView(hueBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        if (alpha) {
            SeekBar alphaBar = new SeekBar(context);
            alphaBar.setMax(255);
            alphaBar.setProgress(alphaValue);
            alphaBar.setOnSeekBarChangeListener(new BarListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    alphaValue = progress;
                    changed(fromUser);
                }
            });
            root.addView(alphaBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        dialog.setContentView(root);
        // Runs only after the swatch exists, so it can paint the first colour.
        showColor();
    }

    /**
     * Shared by both bars, so touch start and end are reported the same way and each bar supplies
     * only onProgressChanged.
     */
    private abstract class BarListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            if (listener != null) {
                listener.onPickStart(ColorPickerDialog.this);
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (listener != null) {
                listener.onPickEnd(ColorPickerDialog.this, getColor());
            }
        }
    }

    /**
     * Progress set from code still redraws the swatch, but only user drags reach onHueChanged, the
     * opacity bar included.
     */
    private void changed(boolean fromUser) {
        showColor();
        if (fromUser && listener != null) {
            listener.onHueChanged(this, getColor());
        }
    }

    private void showColor() {
        int color = getColor();
        swatch.setBackgroundColor(color);
        swatch.setText(getHexColor());
        // Dark text on light colours, light text on dark ones.
        double luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        swatch.setTextColor(luminance > 0.6 ? Color.BLACK : Color.WHITE);
    }

    public int getColor() {
        return Color.HSVToColor(alphaValue, hsv);
    }

    /** The colour as "#RRGGBB", or "#AARRGGBB" when alpha is on. */
    public String getHexColor() {
        int color = getColor();
        if (alpha) {
            // %08X prints all eight hex digits, alpha included. For example, half-opaque red
            // 0x80FF0000 gives "#80FF0000".
            return String.format(Locale.US, "#%08X", color);
        }
        // The mask drops alpha. For example, 0xFFFF0000 gives "#FF0000".
        return String.format(Locale.US, "#%06X", color & 0xFFFFFF);
    }

    public ColorPickerDialog show() {
        dialog.show();
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
