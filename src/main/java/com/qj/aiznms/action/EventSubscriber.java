package com.qj.aiznms.action;

/** Marks a screen that subscribes to the RxBus "refresh" events. */
public interface EventSubscriber {
}
