// Stand-in for the Qiyu customer-service SDK (not served by Maven Central): how an event handler
// lets the SDK go on.
package com.qiyukf.unicorn.api.event;

public interface EventCallback<T> {
    void onProcessEventSuccess(T result);
}
