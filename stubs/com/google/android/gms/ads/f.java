// Stand-in for Google Mobile Ads' AdRequest.Builder (short name f).
package com.google.android.gms.ads;

public class f {

    /** Builds the request. */
    public AdRequest a() {
        return new AdRequest();
    }
}
