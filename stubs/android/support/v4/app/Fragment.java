// Stand-in for the support library's Fragment, built on the platform's android.app.Fragment that
// Robolectric runs: the members the app calls are the platform's.
package android.support.v4.app;

public class Fragment extends android.app.Fragment {
}
