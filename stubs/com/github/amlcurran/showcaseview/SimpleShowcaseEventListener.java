// Stand-in for ShowcaseView's SimpleShowcaseEventListener: a class the app's tour listeners
// extend.
package com.github.amlcurran.showcaseview;

public class SimpleShowcaseEventListener {

    /** Called after the tour view was hidden by its button. */
    public void onShowcaseViewHide(ShowcaseView view) {
    }
}
