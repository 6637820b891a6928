// Stand-in for Google Analytics' Tracker (short name u): hits are recorded in memory.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class u {

    private final String trackingId;
    private final List<Map<String, String>> hits = new ArrayList<>();

    u(String trackingId) {
        this.trackingId = trackingId;
    }

    /** Sends a hit: keeps a copy of it. */
    public synchronized void a(Map<String, String> hit) {
        hits.add(new HashMap<>(hit));
    }

    /** The hits sent so far, oldest first. */
    public synchronized List<Map<String, String>> getHits() {
        return Collections.unmodifiableList(new ArrayList<>(hits));
    }
}
