/*
 * Launches the Google sign-in flow on click, then hides the login buttons.
 */
package br.com.belralor.myapplication.activities;

import android.view.View;

class GoogleLoginClickListener implements View.OnClickListener{
    final  MainActivity activity;

    GoogleLoginClickListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startGoogleSignIn();
        activity.setLoginButtonsVisible(false);
    }

}
