/*
 * Static accessors over the app's default SharedPreferences, holding the signed-in user's details,
 * today's points, a distance, the last known location and per-screen tour flags. Every method
 * opens the same store through getPreferences, so values written here are seen by all readers.
 * commit writes synchronously and apply writes in the background, but both update the in-memory
 * copy at once. Getters fall back to fixed defaults when a key was never written or after
 * clearPreferences.
 */
package br.com.belralor.myapplication.managers;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

public class PreferenceHelper {

    /**
     * The token is stored under the key "username" and read back by getToken. Email and picture
     * use the keys "anonymous@anonymous" and "anonymous".
     */
    public static void saveUser(Context context, String token, String name, String email, String picture){
        SharedPreferences pref = getPreferences(context);
        SharedPreferences.Editor editor = pref.edit();

        editor.putString("username", token);
        editor.putString("name", name);
        editor.putString("anonymous@anonymous", email);
        editor.putString("anonymous", picture);

        editor.commit();
    }

    public static int getPointsToday(Context context){
        SharedPreferences pref = getPreferences(context);
        return pref.getInt("PONTOS_HOJE", 0);
    }

    /**
     * Integer.valueOf throws NumberFormatException for non-integer text such as "3.5", so callers
     * must pass a whole number.
     */
    public static void saveDistance(Context context, String distance){
        SharedPreferences pref = getPreferences(context);
        SharedPreferences.Editor editor = pref.edit();

        editor.putInt("DISTANCIA", Integer.valueOf(distance));

        editor.apply();
    }

    public static void savePointsToday(Context context, int points){
        SharedPreferences pref = getPreferences(context);
        SharedPreferences.Editor editor = pref.edit();

        editor.putInt("PONTOS_HOJE", points);

        editor.commit();
    }

    /**
     * Coordinates are narrowed to float, which keeps about seven significant digits: a latitude of
     * -23.5505199 comes back near -23.55052.
     */
    public static void saveLocation(Context context, double latitude, double longitude) {
        SharedPreferences pref = getPreferences(context);
        SharedPreferences.Editor editor = pref.edit();

        editor.putFloat("LATITUDE", (float) latitude);
        editor.putFloat("LONGITUDE", (float) longitude);

        editor.commit();
    }

    /**
     * Returns 0 until saveLocation has run, which callers cannot tell apart from a stored 0.
     */
    public static double getLatitude(Context context) {
        SharedPreferences pref = getPreferences(context);
        return pref.getFloat("LATITUDE", 0);
    }

    public static double getLongitude(Context context) {
        SharedPreferences pref = getPreferences(context);
        return pref.getFloat("LONGITUDE", 0);
    }

    /**
     * When the key is unset, each of these three getters returns its own key name as the default.
     */
    public static String getName(Context context){
        SharedPreferences pref = getPreferences(context);
        return pref.getString("name", "name");
    }

    public static String getEmail(Context context){
        SharedPreferences pref = getPreferences(context);
        return pref.getString("anonymous@anonymous", "anonymous@anonymous");
    }

    public static String getPicture(Context context){
        SharedPreferences pref = getPreferences(context);
        return pref.getString("anonymous", "anonymous");
    }

    static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Tour flags default to true, so a tour counts as enabled until its disable method runs, and
     * again after clearPreferences.
     */
    public static boolean isMainTourEnabled(Context context) {
        SharedPreferences pref = getPreferences(context);
        return pref.getBoolean("MAIN_ACTIVITY", true);
    }

    public static boolean isListaTourEnabled(Context context) {
        SharedPreferences pref = getPreferences(context);
        return pref.getBoolean("LISTA_ACTIVITY", true);
    }

    public static boolean isPostoTourEnabled(Context context) {
        SharedPreferences pref = getPreferences(context);
        return pref.getBoolean("POSTO_ACTIVITY", true);
    }

    /**
     * Removes every key, including the token and the tour flags.
     */
    public static void clearPreferences(Context context) {
        SharedPreferences pref = getPreferences(context);
        SharedPreferences.Editor editor = pref.edit();

        editor.clear();
        editor.commit();
    }

    /**
     * Returns an empty string, not null, when no user was saved.
     */
    public static String getToken(Context context) {
        SharedPreferences pref = getPreferences(context);
        return pref.getString("username", "");
    }

    /**
     * The read-back after apply already sees false, because apply updates the in-memory
     * preferences before its disk write finishes.
     */
    public static void disableMainTour(Context context) {
        if(isMainTourEnabled(context)){
            SharedPreferences pref = getPreferences(context);
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean("MAIN_ACTIVITY", false);
            editor.apply();
            Log.e("main", String.valueOf(getPreferences(context).getBoolean("MAIN_ACTIVITY", true)));
        }
    }

    public static void disableListaTour(Context context) {
        if(isListaTourEnabled(context)){
            SharedPreferences pref = getPreferences(context);
            SharedPreferences.Editor editor = pref.edit();

            editor.putBoolean("LISTA_ACTIVITY", false);
            editor.commit();
        }
    }

    /**
     * SPLASH_ACTIVITY has no getter here, so any reader must use this key with a true default to
     * agree with this check.
     */
    public static void disableSplashActivity(Context context) {
        if(getPreferences(context).getBoolean("SPLASH_ACTIVITY", true)){
            SharedPreferences pref = getPreferences(context);
            SharedPreferences.Editor editor = pref.edit();

            editor.putBoolean("SPLASH_ACTIVITY", false);
            editor.commit();
        }
    }
}
