package android.support.v7.cardview;

/**
 * Style resource ids used by CardView; values must equal the app's resource ids.
 */
public final class R
{
    public static final class style
    {
        public static final int Base_CardView = 2131427468;
        public static final int CardView = 2131427456;
        public static final int CardView_Dark = 2131427510;
        public static final int CardView_Light = 2131427511;
    }
}
