// Stand-in for the Facebook SDK's FacebookCallback (short name t): the outcome of a login.
package com.facebook;

public interface t {

    /** The user cancelled the login. */
    void a();

    /** The login failed. */
    void a(v error);

    /** The login succeeded; the result is a com.facebook.login.ag. */
    void a(Object result);
}
