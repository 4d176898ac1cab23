/*
 * Lays out RecyclerView items left to right and wraps to a new row when the next item would
 * overflow the layout's width. onLayoutChildren scraps every attached view, then measures and
 * places all items in a single pass. Three running values are shared across the loop: the width
 * used on the current row, the tallest item on it, and the row's top offset. Auto-measure is
 * enabled, so RecyclerView sizes itself from this layout.
 */
package com.qj.aiznms.widget

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import kotlin.math.max

class FlowLayoutManager : RecyclerView.LayoutManager() {
    public override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun isAutoMeasureEnabled(): Boolean {
        return true
    }

    /**
     * Widths and heights include margins, so each item's decorated bounds are inset by its own
     * margins inside the space it uses.
     */
    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State?) {
        detachAndScrapAttachedViews(recycler)
        val itemCount = itemCount
        var lineUsedWidth = 0
        var lineHeight = 0
        var offsetLineY = 0
        for (i in 0 until itemCount) {
            val view = recycler.getViewForPosition(i)
            val params = view.layoutParams as RecyclerView.LayoutParams
            addView(view)
            measureChildWithMargins(view, 0, 0)
            val itemWidthUsed = getDecoratedMeasuredWidth(view) + params.leftMargin + params.rightMargin
            val itemHeightUsed = getDecoratedMeasuredHeight(view) + params.topMargin + params.bottomMargin
            lineUsedWidth += itemWidthUsed
            // Items join the current row while the total fits; e.g. width 300 with 120-wide items:
            // 120 and 240 fit, 360 wraps.
            if (lineUsedWidth <= width) {
                layoutDecorated(
                    view,
                    lineUsedWidth - itemWidthUsed + params.leftMargin,
                    params.topMargin + offsetLineY,
                    lineUsedWidth - params.rightMargin,
                    offsetLineY + itemHeightUsed - params.bottomMargin
                )
                lineHeight = max(lineHeight, itemHeightUsed)
            } else {
                // The row height is zero only when the very first item already overflows, so its
                // own height is used for the step.
                if (lineHeight == 0) {
                    lineHeight = itemHeightUsed
                }
                // Moves down by the tallest item of the finished row.
                offsetLineY += lineHeight
                layoutDecorated(
                    view,
                    params.leftMargin,
                    offsetLineY + params.topMargin,
                    itemWidthUsed - params.rightMargin,
                    offsetLineY + itemHeightUsed - params.bottomMargin
                )
                // The wrapped item starts the new row, so the next item is placed after its width.
                lineUsedWidth = itemWidthUsed
                lineHeight = itemHeightUsed
            }
        }
    }
}
