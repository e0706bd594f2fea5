// Stand-in for Segment's Analytics client (com.segment.analytics), which sends events to Segment's
// servers; none can be reached here. It keeps the tracked events and identities in memory instead.
package com.segment.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Analytics {

    private static Analytics singleton;

    private final List<Object[]> queue = Collections.synchronizedList(new ArrayList<>());

    private Analytics() {
    }

    public static void setSingletonInstance(Analytics analytics) {
        singleton = analytics;
    }

    public static Analytics with(Context context) {
        if (singleton == null) {
            singleton = new Analytics();
        }
        return singleton;
    }

    public void track(String event) {
        track(event, new Properties());
    }

    public void track(String event, Properties properties) {
        // Only kept in memory here; Segment's client sends events to its servers.
        queue.add(new Object[] {"track", event, properties});
    }

    public void identify(String userId, Traits traits, Options options) {
        queue.add(new Object[] {"identify", userId, traits});
    }

    public static class Builder {
        public Builder(Context context, String writeKey) {
        }

        public Builder trackApplicationLifecycleEvents() {
            return this;
        }

        public Builder flushQueueSize(int size) {
            return this;
        }

        /**
         * Ignores the write key and all builder settings, unlike Segment.
         */
        public Analytics build() {
            return new Analytics();
        }
    }
}
