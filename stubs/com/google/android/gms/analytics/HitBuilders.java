// Stand-in for Google Analytics v4 HitBuilders: an event hit is a map of its category and action.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    public static class EventBuilder {
        final Map<String, String> hit = new HashMap<>();

        public EventBuilder(String category, String action) {
            // These keys are plain words, where the library uses "&ec" and "&ea".
            hit.put("category", category);
            hit.put("action", action);
        }

        public Map<String, String> build() {
            return hit;
        }
    }
}
