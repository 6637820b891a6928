// Stand-in for Google Mobile Ads' AdRequest: the plain request object its Builder makes.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        /** Builds the request. */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
