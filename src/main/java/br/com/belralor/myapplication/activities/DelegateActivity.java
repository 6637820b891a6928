package br.com.belralor.myapplication.activities;

import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.support.v7.a.ai;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base {@link PreferenceActivity} that forwards content view, menu and
 * lifecycle calls to a support library delegate.
 */
public abstract class DelegateActivity extends PreferenceActivity {

    private ai delegate;

    /**
     * The delegate is created lazily, so overrides called before onCreate still get one.
     */
    private ai getDelegate() {
        if (delegate == null) {
            delegate = ai.a(this, null);
        }
        return delegate;
    }

    public android.support.v7.a.a getSupportActionBar() {
        return getDelegate().a();
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        // Content-view calls go only to the delegate and never to PreferenceActivity's own
        // implementation.
        getDelegate().b(view, params);
    }

    @Override
    public MenuInflater getMenuInflater() {
        return getDelegate().b();
    }

    @Override
    public void invalidateOptionsMenu() {
        getDelegate().e();
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        // Super handles the change first, and the delegate then gets the same configuration.
        getDelegate().a(config);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Delegate calls come before super.onCreate here. In the teardown and post hooks, super
        // runs first and the delegate after. Keep this order.
        getDelegate().h();
        getDelegate().a(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getDelegate().f();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        getDelegate().b(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        getDelegate().d();
    }

    @Override
    protected void onStop() {
        super.onStop();
        getDelegate().c();
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        getDelegate().a(title);
    }

    @Override
    public void setContentView(int layoutResId) {
        getDelegate().a(layoutResId);
    }

    @Override
    public void setContentView(View view) {
        getDelegate().a(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().a(view, params);
    }
}
