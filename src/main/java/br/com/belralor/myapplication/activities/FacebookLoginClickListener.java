/*
 * Starts the Facebook login on click, showing the login buttons first and then setting their
 * visibility to the boolean that loginWithFacebook returns.
 */
package br.com.belralor.myapplication.activities;

import android.view.View;

class FacebookLoginClickListener implements View.OnClickListener {
    final MainActivity activity;

    FacebookLoginClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.setLoginButtonsVisible(true);
        activity.setLoginButtonsVisible(activity.facebookHelper.loginWithFacebook());

    }
}
