// Stand-in for ShowcaseView's Target (short name a): the point the tour highlights.
package com.b.a.a.a;

import android.graphics.Point;

public interface a {

    /** No target: nothing is highlighted. */
    a a = () -> null;

    /** The target's centre in window coordinates, or null when there is none. */
    Point getPoint();
}
