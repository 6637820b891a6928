// Stand-in for ShowcaseView's OnShowcaseEventListener (short name ac): a class the app's tour
// handlers extend.
package com.b.a.a;

public class ac {

    /** Called after the tour view was hidden by its button. */
    public void a(w view) {
    }
}
