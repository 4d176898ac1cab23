package com.qj.aiznms.action;

/** Marks a screen that releases what it holds when its lifecycle ends. */
public interface LifecycleListener {
}
