// Stand-in for the support library's ActionBar (short name a), over the platform's
// android.app.ActionBar.
package android.support.v7.a;

import android.app.ActionBar;

public class a {

    final ActionBar actionBar;

    public a(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    /** Shows the Up button. */
    public void a(boolean showHomeAsUp) {
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
        }
    }

    /** Sets the title. */
    public void a(CharSequence title) {
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }
}
