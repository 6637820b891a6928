// Stand-in for Google Play services' Result (short name w).
package com.google.android.gms.common.api;

public interface w {
}
