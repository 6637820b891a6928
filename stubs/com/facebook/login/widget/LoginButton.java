// Stand-in for the Facebook SDK's LoginButton: a Button showing "Facebook"; a click runs the app's
// click listener and then starts the login for result (request code 64206) from its Activity with
// an Intent of action ACTION_LOGIN carrying the read permissions in EXTRA_PERMISSIONS.
package com.facebook.login.widget;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.facebook.CallbackManager;

public class LoginButton extends Button {

    /** Action of the Intent that starts the login. */
    public static final String ACTION_LOGIN = "com.facebook.LOGIN";

    /** Extra of that Intent holding the read permissions (a String[]). */
    public static final String EXTRA_PERMISSIONS = "permissions";

    private String[] readPermissions = new String[0];
    private View.OnClickListener clickListener;

    public LoginButton(Context context) {
        super(context);
        init();
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setText("Facebook");
        super.setOnClickListener(view -> {
            if (clickListener != null) {
                clickListener.onClick(view);
            }
            startLogin();
        });
    }

    public void setReadPermissions(String... permissions) {
        readPermissions = permissions == null ? new String[0] : permissions.clone();
    }

    /** Keeps the listener; a click runs it before starting the login. */
    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    private void startLogin() {
        Activity activity = findActivity(getContext());
        if (activity == null) {
            Log.e("LoginButton", "No Activity to start the login from");
            return;
        }
        Intent intent = new Intent(ACTION_LOGIN);
        intent.putExtra(EXTRA_PERMISSIONS, readPermissions.clone());
        try {
            activity.startActivityForResult(intent, CallbackManager.REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            Log.e("LoginButton", "No login activity", e);
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
