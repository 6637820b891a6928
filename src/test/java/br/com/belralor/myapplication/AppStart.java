/*
 * Runs the launch path under Robolectric against a local FuelServer from TestSupport. The splash
 * activity is built, the intent it asked to start is fed into MainActivity, and the main looper is
 * drained. The decor view is then walked for visible text and drawn into a bitmap. The server is
 * stopped in finally, so a failing step still releases it.
 */
package br.com.belralor.myapplication;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import br.com.belralor.myapplication.activities.MainActivity;
import br.com.belralor.myapplication.activities.SplashScreenActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import server.FuelServer;

/**
 * The app's start as its host runs it: the launcher opens MainActivity, whose texts are printed and
 * whose screen is saved as target/main-screen.png. Not part of the test suite; the README says how
 * to run it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        FuelServer server = TestSupport.startServer();
        try {
            // Sets the shadow external storage state to mounted before either activity is built.
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
            // Under Robolectric the splash only records the activity it starts, so that intent is
            // taken from its shadow and passed on, keeping its extras for MainActivity.
            Intent next = shadowOf(splash).getNextStartedActivity();
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            // Runs tasks posted to the main looper during setup, so views they change are in their
            // final state before being read and drawn.
            shadowOf(Looper.getMainLooper()).idle();
            View decor = main.getWindow().getDecorView();
            System.out.println("== " + main.getClass().getSimpleName() + " ==");
            printTexts(decor);
            // The bitmap takes the decor view's laid-out size, which the screen qualifiers on the
            // class fix.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            File png = new File("target/main-screen.png");
            // try-with-resources closes the stream even if compress throws; PNG is lossless, so
            // the quality of 100 has no effect.
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== screen saved to " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    /**
     * Walks the view tree depth-first. A view that is not VISIBLE ends the walk at once, so its
     * children are skipped too.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Prints the text if any; an empty field shows its hint in parentheses, and a view
            // with neither prints nothing.
            String shown = text.getText().length() > 0 ? text.getText().toString()
                    : text.getHint() == null ? "" : "(" + text.getHint() + ")";
            if (!shown.isEmpty()) {
                System.out.println(shown);
            }
        }
        // A Spinner prints every adapter item, starring the selected one, and is not descended
        // into as a ViewGroup; items A and B with B selected print "  A" then "* B".
        if (view instanceof Spinner) {
            Spinner spinner = (Spinner) view;
            for (int i = 0; i < spinner.getCount(); i++) {
                System.out.println((i == spinner.getSelectedItemPosition() ? "* " : "  ") + spinner.getItemAtPosition(i));
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
