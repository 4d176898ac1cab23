/*
 * Wraps Objects.requireNonNull, which throws NullPointerException with the given message on null.
 */
package com.rxjava.rxlife

import java.util.Objects

object ObjectHelper {
    @JvmStatic
    fun <T> requireNonNull(any: T?, message: String): T {
        return Objects.requireNonNull<T>(any, message)
    }
}
