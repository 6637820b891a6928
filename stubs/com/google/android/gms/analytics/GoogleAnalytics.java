// Stand-in for Google Analytics' GoogleAnalytics: one per application, makes
// trackers from a tracker XML resource. Nothing goes over the network.
package com.google.android.gms.analytics;

import android.content.Context;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;

public class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private final Context context;

    private GoogleAnalytics(Context context) {
        this.context = context;
    }

    /** The instance for this application. */
    public static synchronized GoogleAnalytics getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new GoogleAnalytics(app);
        }
        return instance;
    }

    /** A tracker configured by the XML resource (its string ga_trackingId, if present). */
    public Tracker newTracker(int xmlRes) {
        String trackingId = null;
        try (XmlResourceParser parser = context.getResources().getXml(xmlRes)) {
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG && "string".equals(parser.getName())
                        && "ga_trackingId".equals(parser.getAttributeValue(null, "name"))) {
                    trackingId = parser.nextText();
                }
                event = parser.next();
            }
        } catch (Exception e) {
            // No readable tracker file: the tracker has no id.
        }
        return new Tracker(trackingId);
    }
}
