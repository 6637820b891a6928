// Stand-in for the support library's Fragment (short name v), built on the platform's
// android.app.Fragment that Robolectric runs. Only the members the app calls.
package android.support.v4.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class v extends android.app.Fragment {

    /** Create view: subclasses override this instead of onCreateView. */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** Create: subclasses override this instead of onCreate. */
    public void a(Bundle savedInstanceState) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    /** Sets the arguments. */
    public void g(Bundle args) {
        setArguments(args);
    }

    /** The arguments. */
    public Bundle h() {
        return getArguments();
    }

    /** The activity, used as the Context. */
    public android.app.Activity i() {
        return getActivity();
    }

    /** The child fragment manager. */
    public af m() {
        return new af(getChildFragmentManager());
    }

    /** Starts an activity. */
    public void a(Intent intent) {
        startActivity(intent);
    }
}
