/*
 * Drives MainActivity through sign-in and sign-out under Robolectric, with a FuelServer started
 * for each test, and checks the user header, the login buttons, the toasts and the stored token.
 * Each test builds the activity with start and clicks a login button through signIn, which answers
 * the sign-in screen with a faked result. It then waits through assertLoggedIn for the header to
 * fill in. setUp and tearDown clear the static UserSession.token and the current Facebook access
 * token before and after each test, because that state outlives one activity and would carry a
 * login into the next test.
 */
package br.com.belralor.myapplication;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.belralor.myapplication.activities.MainActivity;
import br.com.belralor.myapplication.managers.PreferenceHelper;
import br.com.belralor.myapplication.models.UserSession;

import com.facebook.AccessToken;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import server.FuelServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    FuelServer server;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        UserSession.token = null;
        AccessToken.setCurrentAccessToken(null);
    }

    @After
    public void tearDown() {
        server.stop();
        UserSession.token = null;
        AccessToken.setCurrentAccessToken(null);
    }

    static MainActivity start() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling the main looper lets work posted during setup run before a test reads views;
        // without it, UI updates queued during create would not be seen yet.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    static String text(MainActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static IntentForResult signIn(MainActivity a, int button, String extra, String token) {
        a.findViewById(button).performClick();
        IntentForResult i;
        // A runtime permission request can be the first activity started for result, so those are
        // skipped until the sign-in intent appears; if none is left, i is null and the loop fails
        // on i.intent.
        do i = shadowOf(a).getNextStartedActivityForResult();
        while (i.intent.getAction().endsWith("REQUEST_PERMISSIONS"));
        Intent data = new Intent();
        // A null token sends a RESULT_OK result with no credential extra, which the failed-login
        // test uses.
        if (token != null) data.putExtra(extra, token);
        // The shadow delivers the result to the activity's onActivityResult with the request code
        // the activity used, as if the sign-in screen had returned.
        shadowOf(a).receiveResult(i.intent, Activity.RESULT_OK, data);
        return i;
    }

    static void assertLoggedIn(MainActivity a, String points) {
        // Points text and picture appear asynchronously, so the helper waits until both the
        // expected text and a drawable are present before checking that both login buttons are
        // hidden.
        TestSupport.await(() -> text(a, R.id.userPoints).equals(points)
                && ((ImageView) a.findViewById(R.id.userPicture)).getDrawable() != null);
        assertEquals(View.INVISIBLE, a.findViewById(R.id.btnLoginFace).getVisibility());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.btnLoginGoogle).getVisibility());
    }

    @Test
    public void facebookLoginShowsUserPointsAndPictureAndIsKept() {
        MainActivity a = start();
        IntentForResult login = signIn(a, R.id.btnLoginFace, "access_token", "tok-ana-123");
        assertEquals("com.facebook.LOGIN", login.intent.getAction());
        assertEquals(64206, login.requestCode);
        assertLoggedIn(a, "10 pontos");
        assertEquals("Ana Souza", text(a, R.id.userName));
        assertEquals("ana.souza@mail.example", text(a, R.id.userEmail));
        assertTrue(ShadowToast.showedToast("Login realizado com sucesso"));
        // The token passed in the result must also become the SDK's current access token.
        assertEquals("tok-ana-123", AccessToken.getCurrentAccessToken().getToken());

        // A second activity built in the same test shows the same user without signing in again,
        // so the login outlives one activity instance.
        MainActivity next = start();
        assertLoggedIn(next, "10 pontos");
        assertEquals("Ana Souza", text(next, R.id.userName));
    }

    @Test
    public void googleLoginShowsUserPointsAndPicture() {
        MainActivity a = start();
        IntentForResult login = signIn(a, R.id.btnLoginGoogle, "idToken", "tok-bruno-456");
        assertEquals("com.google.android.gms.auth.SIGN_IN", login.intent.getAction());
        assertEquals(0, login.requestCode);
        assertLoggedIn(a, "0 pontos");
        assertEquals("Bruno Lima", text(a, R.id.userName));
        assertTrue(ShadowToast.showedToast("Login realizado com sucesso"));
    }

    @Test
    public void failedLoginsLeaveTheButtons() {
        MainActivity a = start();
        // With no idToken in the Google result, the failure toast is checked without waiting.
        signIn(a, R.id.btnLoginGoogle, "idToken", null);
        assertEquals("Não foi possível realizar o login", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, a.findViewById(R.id.btnLoginGoogle).getVisibility());
        // Clearing toasts lets the wait below detect the Facebook failure, which is not present
        // right after signIn returns.
        ShadowToast.reset();
        signIn(a, R.id.btnLoginFace, "access_token", "tok-unknown");
        TestSupport.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Não foi possível realizar o login", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, a.findViewById(R.id.btnLoginFace).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.btnLoginGoogle).getVisibility());
        // The stored token stays empty after both failures.
        assertEquals("", PreferenceHelper.getToken(a));
    }

    @Test
    public void logoutClearsUserAndShowsButtonsAgain() {
        MainActivity a = start();
        signIn(a, R.id.btnLoginFace, "access_token", "tok-ana-123");
        assertLoggedIn(a, "10 pontos");
        a.findViewById(R.id.logoutDrawer).performClick();
        assertEquals("Logout realizado com sucesso", ShadowToast.getTextOfLatestToast());
        // Joining name and points checks in one assertion that both fields were emptied.
        assertEquals("", text(a, R.id.userName) + text(a, R.id.userPoints));
        assertEquals(View.VISIBLE, a.findViewById(R.id.btnLoginFace).getVisibility());
        assertNull(AccessToken.getCurrentAccessToken());
        assertEquals("", PreferenceHelper.getToken(a));
        // A fresh activity still shows the login buttons, so logout also removes what let the
        // earlier test restore the session.
        assertEquals(View.VISIBLE, start().findViewById(R.id.btnLoginGoogle).getVisibility());
    }
}
