// Stand-in for the support library's AppCompatDelegate, used by an activity that
// overrides setContentView, addContentView, getMenuInflater and invalidateOptionsMenu. It goes to
// the Window and the platform action bar directly, never back through the activity's overridden
// methods.
package android.support.v7.app;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public class AppCompatDelegate {

    private final Activity activity;

    private AppCompatDelegate(Activity activity) {
        this.activity = activity;
    }

    /** Creates the delegate for the activity. */
    public static AppCompatDelegate create(Activity activity, Object callback) {
        return new AppCompatDelegate(activity);
    }

    /** The action bar, or null when the activity has none. */
    public ActionBar getSupportActionBar() {
        android.app.ActionBar actionBar = activity.getActionBar();
        return actionBar == null ? null : new ActionBar(actionBar);
    }

    public void setContentView(int layoutResId) {
        activity.getWindow().setContentView(layoutResId);
    }

    public void setContentView(View view) {
        activity.getWindow().setContentView(view);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        activity.getWindow().setContentView(view, params);
    }

    public void addContentView(View view, ViewGroup.LayoutParams params) {
        activity.getWindow().addContentView(view, params);
    }

    /** A menu inflater on the action bar's themed context when there is one. */
    public MenuInflater getMenuInflater() {
        android.app.ActionBar actionBar = activity.getActionBar();
        Context context = actionBar != null ? actionBar.getThemedContext() : activity;
        return new MenuInflater(context);
    }

    /** Invalidates the options menu. */
    public void invalidateOptionsMenu() {
        activity.getWindow().invalidatePanelMenu(Window.FEATURE_OPTIONS_PANEL);
    }

    public void onConfigurationChanged(Configuration config) {
    }

    public void installViewFactory() {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onPostCreate(Bundle savedInstanceState) {
    }

    public void onPostResume() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    /** Sets the action bar title (once the window's decor exists, so no feature request breaks). */
    public void setTitle(CharSequence title) {
        if (activity.getWindow().peekDecorView() == null) {
            return;
        }
        android.app.ActionBar actionBar = activity.getActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }
}
