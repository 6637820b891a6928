// Stand-in for Google Analytics' HitBuilders.EventBuilder (short name p).
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class p {

    private final Map<String, String> fields = new HashMap<>();

    public p() {
        fields.put("&t", "event");
    }

    /** Category. */
    public p a(String category) {
        fields.put("&ec", category);
        return this;
    }

    /** Action. */
    public p b(String action) {
        fields.put("&ea", action);
        return this;
    }

    /** Label. */
    public p c(String label) {
        fields.put("&el", label);
        return this;
    }

    /** Builds the hit. */
    public Map<String, String> a() {
        return new HashMap<>(fields);
    }
}
