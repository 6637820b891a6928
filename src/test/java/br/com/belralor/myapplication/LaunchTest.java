/*
 * Checks the cold start with no server running: the splash activity finishes and asks to start
 * MainActivity, and that same intent builds MainActivity. Its bound views are then checked: four
 * fuel entries ending in Diesel, a visible city field, both login buttons shown, one child in the
 * ad frame and a showing action bar.
 */
package br.com.belralor.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;

import br.com.belralor.myapplication.activities.MainActivity;
import br.com.belralor.myapplication.activities.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherOpensMainActivityWithItsViewsBound() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Robolectric records the started intent instead of launching it, so its component can be
        // checked directly.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Spinner fuels = main.findViewById(R.id.spinCombustiveis);
        assertEquals(4, fuels.getCount());
        assertEquals("Diesel", fuels.getItemAtPosition(3));
        EditText city = main.findViewById(R.id.edtTextCidade);
        assertEquals(View.VISIBLE, city.getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.btnLoginFace).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.btnLoginGoogle).getVisibility());
        // Exactly one child means the ad view was added to the frame once.
        assertEquals(1, ((FrameLayout) main.findViewById(R.id.frameAdMain)).getChildCount());
        assertTrue(main.getActionBar().isShowing());
    }
}
