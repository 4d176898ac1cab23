/*
 * Listener told the integer position of the item that was clicked.
 */
package com.qj.aiznms.callback;

public interface ItemClickListener {
    void  onItemsClick(int clickPosition);
}
