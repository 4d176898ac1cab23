// Stand-in for the Qiyu customer-service SDK (not served by Maven Central): a permission request
// event, with the scene (what the SDK wants to do) that needs the permissions.
package com.qiyukf.unicorn.api.event.entry;

public class RequestPermissionEventEntry {
    private int scenesType;

    public int getScenesType() {
        return scenesType;
    }
}
