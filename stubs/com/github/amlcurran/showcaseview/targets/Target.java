// Stand-in for ShowcaseView's Target: the point the tour highlights.
package com.github.amlcurran.showcaseview.targets;

import android.graphics.Point;

public interface Target {

    /** No target: nothing is highlighted. */
    Target NONE = () -> null;

    /** The target's centre in window coordinates, or null when there is none. */
    Point getPoint();
}
