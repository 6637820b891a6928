// Stand-in for the support library's AppCompatActivity (short name ag), built on the platform's
// android.app.Activity. Activities using it get a NoActionBar theme, so the toolbar can be the
// action bar. Up navigation is left to the platform (manifest parentActivityName).
package android.support.v7.a;

import android.app.Activity;
import android.support.v4.app.af;

public class ag extends Activity {

    /** Uses the toolbar as the action bar. */
    public void a(android.support.v7.widget.Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** The action bar. */
    public a h() {
        return new a(getActionBar());
    }

    /** The fragment manager. */
    public af f() {
        return new af(getFragmentManager());
    }
}
