// Stand-in for the Snowplow tracker v2+ API (com.snowplowanalytics.snowplow; Maven Central serves
// only 1.x): keeps trackers by namespace. Analytics events are not sent anywhere here.
package com.snowplowanalytics.snowplow;

import android.content.Context;

import com.snowplowanalytics.snowplow.controller.TrackerController;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Snowplow {
    private static final Map<String, TrackerController> TRACKERS = new ConcurrentHashMap<>();

    public static TrackerController createTracker(Context context, String namespace, String endpoint) {
        // context and endpoint are ignored; the real tracker sends events there.
        TrackerController tracker = new TrackerController(namespace);
        TRACKERS.put(namespace, tracker);
        return tracker;
    }

    /** The tracker made under this namespace, or null before one is made. */
    public static TrackerController getTracker(String namespace) {
        return TRACKERS.get(namespace);
    }
}
