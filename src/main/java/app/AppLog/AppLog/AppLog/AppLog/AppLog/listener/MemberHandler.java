/*
 * Single-method callback that receives one non-null MemberBase node to handle.
 */
package app.AppLog.AppLog.AppLog.AppLog.AppLog.listener;

import org.jetbrains.annotations.NotNull;

import app.AppLog.AppLog.AppLog.AppLog.AppLog.MemberBase;

public interface MemberHandler {

    void handle(@NotNull MemberBase node);

}
