package com.qj.aiznms.listener;

/** Marks a page that hosts the chat list's items. */
public interface ChatItemListener {
}
