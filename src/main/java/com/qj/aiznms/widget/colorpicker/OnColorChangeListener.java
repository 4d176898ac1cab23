package com.qj.aiznms.widget.colorpicker;

import com.qj.aiznms.dialog.ColorPickerDialog;

/** Told when the user starts picking a colour, while the hue moves, and when the pick ends. */
public interface OnColorChangeListener {
    void onPickStart(ColorPickerDialog dialog);

    /**
     * Called repeatedly between onPickStart and onPickEnd.
     */
    void onHueChanged(ColorPickerDialog dialog, int color);

    void onPickEnd(ColorPickerDialog dialog, int color);
}
