// Stand-in for the Facebook SDK's FacebookCallback: the outcome of a login.
package com.facebook;

public interface FacebookCallback {

    /** The user cancelled the login. */
    void onCancel();

    /** The login failed. */
    void onError(FacebookException error);

    /** The login succeeded; the result is a com.facebook.login.LoginResult. */
    void onSuccess(Object result);
}
