/*
 * Abstract handler with one hook that receives an error message.
 */
package com.qj.aiznms.config;

public abstract class ErrorHandler2 {
   public abstract void onError(String message);
}
