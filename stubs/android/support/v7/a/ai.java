// Stand-in for the support library's AppCompatDelegate (short name ai), used by an activity that
// overrides setContentView, addContentView, getMenuInflater and invalidateOptionsMenu. It goes to
// the Window and the platform action bar directly, never back through the activity's overridden
// methods.
package android.support.v7.a;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public class ai {

    private final Activity activity;

    private ai(Activity activity) {
        this.activity = activity;
    }

    /** Creates the delegate for the activity. */
    public static ai a(Activity activity, Object callback) {
        return new ai(activity);
    }

    /** The action bar, or null when the activity has none. */
    public a a() {
        ActionBar actionBar = activity.getActionBar();
        return actionBar == null ? null : new a(actionBar);
    }

    public void a(int layoutResId) {
        activity.getWindow().setContentView(layoutResId);
    }

    public void a(View view) {
        activity.getWindow().setContentView(view);
    }

    public void a(View view, ViewGroup.LayoutParams params) {
        activity.getWindow().setContentView(view, params);
    }

    public void b(View view, ViewGroup.LayoutParams params) {
        activity.getWindow().addContentView(view, params);
    }

    /** A menu inflater on the action bar's themed context when there is one. */
    public MenuInflater b() {
        ActionBar actionBar = activity.getActionBar();
        Context context = actionBar != null ? actionBar.getThemedContext() : activity;
        return new MenuInflater(context);
    }

    /** Invalidates the options menu. */
    public void e() {
        activity.getWindow().invalidatePanelMenu(Window.FEATURE_OPTIONS_PANEL);
    }

    public void a(Configuration config) {
    }

    public void h() {
    }

    public void a(Bundle savedInstanceState) {
    }

    public void b(Bundle savedInstanceState) {
    }

    public void d() {
    }

    public void c() {
    }

    public void f() {
    }

    /** Sets the action bar title (once the window's decor exists, so no feature request breaks). */
    public void a(CharSequence title) {
        if (activity.getWindow().peekDecorView() == null) {
            return;
        }
        ActionBar actionBar = activity.getActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }
}
