// Stand-in for Google Analytics' HitBuilders: its EventBuilder.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    public static class EventBuilder {

        private final Map<String, String> fields = new HashMap<>();

        public EventBuilder() {
            fields.put("&t", "event");
        }

        /** Category. */
        public EventBuilder setCategory(String category) {
            fields.put("&ec", category);
            return this;
        }

        /** Action. */
        public EventBuilder setAction(String action) {
            fields.put("&ea", action);
            return this;
        }

        /** Label. */
        public EventBuilder setLabel(String label) {
            fields.put("&el", label);
            return this;
        }

        /** Builds the hit. */
        public Map<String, String> build() {
            return new HashMap<>(fields);
        }
    }
}
