// Stand-in for Google Mobile Ads' AdRequest: the plain request object the builder f makes.
package com.google.android.gms.ads;

public class AdRequest {
}
