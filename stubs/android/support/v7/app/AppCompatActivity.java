// Stand-in for the support library's AppCompatActivity, built on the platform's
// android.app.Activity. Activities using it get a NoActionBar theme, so the toolbar can be the
// action bar. Up navigation is left to the platform (manifest parentActivityName).
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.app.FragmentManager;

public class AppCompatActivity extends Activity {

    /** Uses the toolbar as the action bar. */
    public void setSupportActionBar(android.support.v7.widget.Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** The action bar. */
    public ActionBar getSupportActionBar() {
        return new ActionBar(getActionBar());
    }

    /** The fragment manager. */
    public FragmentManager getSupportFragmentManager() {
        return new FragmentManager(getFragmentManager());
    }
}
