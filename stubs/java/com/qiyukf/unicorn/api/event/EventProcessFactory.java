// Stand-in for the Qiyu customer-service SDK (not served by Maven Central): gives the app's handler
// for an event type, or null.
package com.qiyukf.unicorn.api.event;

public interface EventProcessFactory {
    UnicornEventBase eventOf(int eventType);
}
