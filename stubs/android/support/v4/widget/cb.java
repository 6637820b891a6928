// Stand-in for the support library's SwipeRefreshLayout.OnRefreshListener (short name cb).
package android.support.v4.widget;

public interface cb {

    /** Called when the user pulls the list down far enough to ask for a refresh. */
    void a();
}
