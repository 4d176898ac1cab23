/*
 * Callback interface that takes a non-null MemberBase node and a boolean begin flag.
 */
package app.AppLog.AppLog.AppLog.AppLog.AppLog.listener;

import org.jetbrains.annotations.NotNull;

import app.AppLog.AppLog.AppLog.AppLog.AppLog.MemberBase;

public interface DOM2SAX {

    void root(@NotNull MemberBase node, boolean begin);

}
