// Stand-in for Google Play services' Auth (short name a).
package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.common.api.Api;

public final class a {

    /** The Google sign-in Api. */
    public static final Api j = new Api("Auth.GOOGLE_SIGN_IN_API");

    /** The Google sign-in calls. */
    public static final GoogleSignInApi q = new GoogleSignInApi();

    private a() {
    }
}
