// Stand-in for the Snowplow tracker v2+ API (com.snowplowanalytics.snowplow; Maven Central serves
// only 1.x): a named tracker whose app id the app sets.
package com.snowplowanalytics.snowplow.controller;

public class TrackerController {
    private final String namespace;
    private String appId;

    public TrackerController(String namespace) {
        this.namespace = namespace;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
