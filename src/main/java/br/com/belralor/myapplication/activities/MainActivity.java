/*
 * Runs the app's home screen: a fuel-type spinner, a city field and a nearby-search button, a
 * navigation drawer, a banner ad, a guided tour, and sign-in through Facebook or Google. A
 * GoogleApiClient, connected in onStart and disconnected in onStop, drives location: onConnected
 * reads the last fix, checks location settings and subscribes, so every new fix is written to
 * PreferenceHelper. Sign-in results come back through onActivityResult, go to the backend via
 * ApiRequest, and return in onSuccess tagged by a request code string. The stored token decides
 * the login state, which updateLoginState, onLoginResult and logout keep in sync with the header
 * views and the login buttons.
 */
package br.com.belralor.myapplication.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.ShareActionProvider;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import br.com.belralor.myapplication.R;
import br.com.belralor.myapplication.callbacks.BitmapCallback;
import br.com.belralor.myapplication.callbacks.ResponseCallback;
import br.com.belralor.myapplication.managers.ApiRequest;
import br.com.belralor.myapplication.managers.ImageLoader;
import br.com.belralor.myapplication.managers.MyAlarmManager;
import br.com.belralor.myapplication.managers.MyNotificationManager;
import br.com.belralor.myapplication.managers.NetworkManager;
import br.com.belralor.myapplication.managers.PreferenceHelper;
import br.com.belralor.myapplication.models.HttpRequest;
import br.com.belralor.myapplication.models.UserSession;
import br.com.belralor.myapplication.helpers.DialogManager;
import br.com.belralor.myapplication.helpers.FacebookAuth;
import br.com.belralor.myapplication.helpers.GoogleAuth;
import br.com.belralor.myapplication.helpers.JsonParser;
import br.com.belralor.myapplication.helpers.ShowcaseRectShape;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.widget.LoginButton;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;

import org.json.JSONException;
import org.json.JSONObject;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, ActivityCompat.OnRequestPermissionsResultCallback, BitmapCallback,
        ResponseCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        LocationListener

{


    protected FrameLayout adFrame;
    protected TextView userNameText;
    protected TextView userEmailText;
    protected TextView userPointsText;
    protected Spinner fuelSpinner;
    protected EditText cityEditText;
    protected LoginButton facebookLoginButton;
    protected SignInButton googleLoginButton;
    protected FloatingActionButton nearbyButton;
    protected ImageView userPictureView;
    /**
     * Shared by requestLocationUpdates, which configures it, and startLocationUpdatesIfPermitted,
     * which subscribes with it.
     */
    LocationRequest locationRequest = new LocationRequest();
    Location currentLocation;
    Location lastLocation;
    /**
     * Selects which tour screen showShowcase builds; 0 to 3 are handled and any other value shows
     * nothing.
     */
    int showcaseStep = 0;
    /**
     * Request codes that onActivityResult uses to tell a Google sign-in result from a Facebook
     * one.
     */
    int googleRequestCode = 0;
    int facebookRequestCode = 64206;
    ShowcaseView showcaseView;
    DialogManager toaster = new DialogManager();
    MyAlarmManager alarmManager = new MyAlarmManager();
    NetworkManager networkManager = new NetworkManager();
    MyNotificationManager notificationManager = new MyNotificationManager();
    Tracker tracker;

    FacebookAuth facebookHelper = new FacebookAuth();
    GoogleAuth googleHelper = new GoogleAuth();

    /**
     * Used by every permission request here, so all grants arrive in the same branch of
     * onRequestPermissionsResult.
     */
    private final int locationPermissionRequestCode = 222;
    private GoogleApiClient googleApiClient;
    /**
     * Set from the backend reply in onSuccess; null when parsing fails, which onLoginResult treats
     * as a failed login.
     */
    private UserSession userAccount;

    private ShareActionProvider shareActionProvider;
    private ShareActionProvider inviteActionProvider;

    /**
     * Only one provider is updated: the share provider wins when it exists, and the invite
     * provider gets the intent only if the share provider is null. Before onCreateOptionsMenu has
     * run, both are null and nothing is set.
     */
    private void setShareIntent(Intent shareIntent) {

        if (shareActionProvider != null) {
            shareActionProvider.setShareIntent(shareIntent);
        } else if (inviteActionProvider != null) {
            inviteActionProvider.setShareIntent(shareIntent);
        }
    }

    private void requestLocationPermission() {
        // Acts only when neither location permission is granted. The request also asks for
        // external storage read and write, and its result goes to onRequestPermissionsResult under
        // code 222.
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_COARSE_LOCATION) != PERMISSION_GRANTED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    locationPermissionRequestCode);


        }
    }


    /**
     * An empty stored token means logged out. Note that setLoginButtonsVisible(false) shows the
     * login buttons. The picture and points are fetched only when a network is available.
     */
    private void updateLoginState() {
        if (PreferenceHelper.getToken(this).length() == 0) {
            setLoginButtonsVisible(false);
        } else {
            setLoginButtonsVisible(true);
            userEmailText = findViewById(R.id.userEmail);
            userNameText = findViewById(R.id.userName);
            userNameText.setText(PreferenceHelper.getName(this));


            userEmailText.setText(PreferenceHelper.getEmail(this));
            if (networkManager.isConnected(this)) {
                // The activity is passed in as the BitmapCallback, so the picture arrives in
                // onBitmapLoaded.
                new ImageLoader(this, PreferenceHelper.getPicture(this), this);
                fetchPoints();

            }

        }
    }

    /**
     * The header views and buttons are reset only while the Google client is connected. The
     * Facebook logout and the clearing of preferences run in every case, so the stored token
     * becomes empty and later checks see the user as logged out.
     */
    private void logout() {
        if (googleApiClient.isConnected()) {
            // Clears the chosen Google account so the next sign-in asks again, then cycles the
            // connection.
            googleApiClient.clearDefaultAccountAndReconnect();
            googleApiClient.disconnect();
            googleApiClient.connect();
            setLoginButtonsVisible(false);
            // These text views are assigned in onCreateOptionsMenu, so this relies on the menu
            // having been created.
            userNameText.setText("");
            userEmailText.setText("");
            if (userPictureView != null)
                userPictureView.setImageResource(android.R.color.transparent);
            userPointsText.setText("");
        }

        if (AccessToken.getCurrentAccessToken() != null)
            LoginManager.getInstance().logOut();

        PreferenceHelper.clearPreferences(this);

        toaster.showToast(this, "Logout realizado com sucesso");


    }

    private void setupViews() {

        // Both alarms are scheduled on every onCreate, not only the first.
        alarmManager.scheduleMorningAlarm(this);
        alarmManager.scheduleEveningAlarm(this);

        fuelSpinner = findViewById(R.id.spinCombustiveis);
        ArrayAdapter<CharSequence> fuelOptions = ArrayAdapter.createFromResource(this,
                R.array.combustiveis_array, android.R.layout.simple_spinner_item);

        fuelOptions.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        fuelSpinner.setAdapter(fuelOptions);

        cityEditText = findViewById(R.id.edtTextCidade);
        SearchStartClickListener startSearch = new SearchStartClickListener(this);
        cityEditText.setOnClickListener(startSearch);

        // Without a network the city search cannot load its list, so the field is hidden.
        if (!networkManager.isConnected(this))
            cityEditText.setVisibility(View.INVISIBLE);
        else
            cityEditText.setVisibility(View.VISIBLE);

        userPictureView = findViewById(R.id.userPicture);


        setupFacebookLogin();
        setupGoogleLogin();

        adFrame = findViewById(R.id.frameAdMain);
        AdView adView = new AdView(this);

        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id_mainactivity));
        adFrame.addView(adView);

        // The banner is created in code, added to the ad frame and loaded right away.
        adView.loadAd(new AdRequest.Builder().build());


        nearbyButton = findViewById(R.id.btnNearby);

        TrackedSearchClickListener searchListener = new TrackedSearchClickListener(this);

        nearbyButton.setOnClickListener(searchListener);


    }

    private void setupFacebookLogin() {
        facebookLoginButton = findViewById(R.id.btnLoginFace);
        // Asks for the profile and email, which the backend login step in onSuccess reads back as
        // name, email and picture.
        facebookLoginButton.setReadPermissions("public_profile", "email");
        facebookLoginButton.setOnClickListener(new FacebookLoginClickListener(this));

    }

    private void setupGoogleLogin() {
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.server_client_id))
                .requestEmail()
                .build();

        // Built only once per activity. The same client serves location and Google sign-in, and
        // enableAutoManage ties its lifecycle to this activity.
        if (googleApiClient == null) {
            googleApiClient = new GoogleApiClient.Builder(this)
                    .enableAutoManage(this, this)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .addApi(Auth.GOOGLE_SIGN_IN_API, options)
                    .build();
        }


        googleLoginButton = findViewById(R.id.btnLoginGoogle);
        googleLoginButton.setColorScheme(SignInButton.COLOR_DARK);
        googleLoginButton.setSize(SignInButton.SIZE_STANDARD);
        googleLoginButton.setOnClickListener(new GoogleLoginClickListener(this));
    }

    final void startGoogleSignIn() {
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
        // The result returns to onActivityResult with googleRequestCode.
        startActivityForResult(signInIntent, googleRequestCode);
    }

    /**
     * Asks the backend for the points of the stored email. The reply comes back through onSuccess
     * under the tag "pegaPontos", whose branch reads the "pontos" field and shows it with
     * showPoints.
     */
    private void fetchPoints() {
        HttpRequest request = new HttpRequest();
        request.setUrl("https://fuelprices.example/Posto/src/handlers/usuariosHandler.php");
        request.addParam("a", "points");
        request.addParam("email", PreferenceHelper.getEmail(this));

        new ApiRequest(this, "pegaPontos", request, this);
    }

    final void showShowcase() {
        // Once step 3 is built, the tour flag is turned off, so later launches skip the tour. Each
        // step builds a fresh ShowcaseView and registers a ShowcaseStepListener.
        if (PreferenceHelper.isMainTourEnabled(this)) {
            switch (showcaseStep) {
                case 0:
                    showcaseView = new ShowcaseView.Builder(this).withMaterialShowcase().
                            setContentTitle("Esta é a tela inicial")
                            .setContentText("Realize o login com o Facebook ou Google para juntar pontos e concorrer a combustível.")
                            .setStyle(R.style.CustomShowcaseThemeNext)
                            .setShowcaseEventListener(new ShowcaseStepListener(this))
                            .build();
                    break;
                case 1:
                    showcaseView = new ShowcaseView.Builder(this).withMaterialShowcase().
                            setContentTitle("Selecione o tipo de combustível:")
                            .setTarget(new ViewTarget(R.id.spinCombustiveis, this))
                            .setShowcaseDrawer(new ShowcaseRectShape(getResources(), this, findViewById(R.id.spinCombustiveis).getWidth(), findViewById(R.id.spinCombustiveis).getHeight()))
                            .setStyle(R.style.CustomShowcaseThemeNext)
                            .setShowcaseEventListener(new ShowcaseStepListener(this))
                            .build();
                    break;
                case 2:
                    showcaseView = new ShowcaseView.Builder(this).withMaterialShowcase().
                            setTarget(new ViewTarget(R.id.btnNearby, this))
                            .setContentTitle("Clique neste botão para procurar combustível ao redor:")
                            .setStyle(R.style.CustomShowcaseThemeNext)
                            .setShowcaseEventListener(new ShowcaseStepListener(this))
                            .build();
                    break;
                case 3:
                    showcaseView = new ShowcaseView.Builder(this).withMaterialShowcase().
                            setContentTitle("Lembre-se:")
                            .setContentText("É necessário estar com o GPS ligado")

                            .setStyle(R.style.CustomShowcaseTheme2)
                            .setShowcaseEventListener(new ShowcaseStepListener(this))
                            .build();
                    PreferenceHelper.disableMainTour(this);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onBitmapLoaded(Bitmap loadedBitmap) {
        userPictureView = findViewById(R.id.userPicture);
        userPictureView.setImageBitmap(loadedBitmap);

    }

    @Override
    public void onLocationChanged(Location location) {
        currentLocation = location;
        // Every fix is persisted, so the latest coordinates outlive the activity.
        PreferenceHelper.saveLocation(this, currentLocation.getLatitude(), currentLocation.getLongitude());


    }

    @Override
    public void onConnected(Bundle bundle) {
        // Order: the last known fix first, then the settings check, then the live subscription.
        requestLastLocation();
        requestLocationUpdates();
        startLocationUpdatesIfPermitted();
    }

    /**
     * Listeners are detached before the view is removed from the decor view, so a removed showcase
     * gets no further events.
     */
    public void dismissShowcase(ShowcaseView showcase) {
        showcase.setOnClickListener(null);
        showcase.setOnShowcaseEventListener(null);
        showcase.setOnTouchListener(null);
        ((ViewGroup) getWindow().getDecorView()).removeView(showcase);
        showcase.removeAllViews();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.e("Connection", "failed" + connectionResult);
        // The settings check still runs after a failed connection.
        requestLocationUpdates();
    }

    protected void showPoints(String response) {
        userEmailText = findViewById(R.id.userEmail);
        userNameText = findViewById(R.id.userName);

        userEmailText.setText(PreferenceHelper.getEmail(this));
        userNameText.setText(PreferenceHelper.getName(this));

        userPointsText = findViewById(R.id.userPoints);


        // For example, a reply of 12 is shown as "12 pontos".
        response += " pontos";

        userPointsText.setText(response);


    }

    @Override
    public void onSuccess(String response, String apiRequestCode, Context context) {
        // compareToIgnoreCase returning 0 means a case-insensitive match of the tag given to
        // ApiRequest. Both login tags share one path; any tag other than these and "pegaPontos" is
        // ignored.
        if (apiRequestCode.compareToIgnoreCase("facebookAuth") == 0 || apiRequestCode.compareToIgnoreCase("googleAuth") == 0) {
            userAccount = JsonParser.parseUser(response);
            onLoginResult();
            if (userAccount != null) {
                // The picture is loaded only when the reply parsed into an account.
                new ImageLoader(this, userAccount.getPicture(), this);
            }

        } else {
            if (apiRequestCode.compareToIgnoreCase("pegaPontos") == 0) {
                JSONObject json = null;
                try {
                    json = new JSONObject(response);
                    String points = json.getString("pontos");
                    showPoints(points);


                } catch (JSONException e) {

                    e.printStackTrace();
                }


            }

        }


    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.nav_manage) {
            startActivity(new Intent(this, SettingsActivity.class));
        } else if (id == R.id.nav_share) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Encontre o menor preco em combustiveis");
            shareIntent.setType("text/plain");

            setShareIntent(shareIntent);
            // The intent is started directly as well as handed to the provider.
            startActivity(shareIntent);


        } else if (id == R.id.send_convite) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Você acabou de receber o convite para fazer o download do app belraLor. Com ele você pode encontrar o menor preço em combustíveis, ajudar outras pessoas e ainda concorrer R$100 reais em combustível: https://play.google.com/apps/testing/br.com.belralor.myapplication ");
            shareIntent.setType("text/plain");

            setShareIntent(shareIntent);
            startActivity(shareIntent);

        } else if (id == R.id.logoutDrawer) {
            // Uses the same logged-in test as updateLoginState: a non-empty stored token.
            if (PreferenceHelper.getToken(this).length() > 0)
                logout();
            else
                toaster.showToast(this, "Você não está logado");
        }
        // Runs for every item, including unknown ones, and the selection is always reported as
        // handled.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);
        return true;
    }

    @Override
    public void onConnectionSuspended(int cause) {
        // Live updates stop while the client is suspended and resume through onConnected.
        stopLocationUpdates();
    }

    // true means a user is logged in, so the login buttons are hidden
    protected void setLoginButtonsVisible(boolean visible) {
        if (visible) {
            facebookLoginButton.setVisibility(View.INVISIBLE);
            googleLoginButton.setVisibility(View.INVISIBLE);
        } else {
            facebookLoginButton.setVisibility(View.VISIBLE);
            googleLoginButton.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Lazily creates one Tracker per activity. The method is synchronized, so concurrent first
     * calls build it only once.
     */
    synchronized public Tracker getTracker() {
        if (tracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            tracker = analytics.newTracker(R.xml.global_tracker);
        }
        return tracker;
    }

    /**
     * With a parsed account, the user is persisted using UserSession.token, the buttons are
     * hidden and points are fetched. A null account only shows a toast and the buttons.
     */
    protected void onLoginResult() {
        Log.e("Thread", "result");
        if (userAccount != null) {
            userEmailText = findViewById(R.id.userEmail);
            userNameText = findViewById(R.id.userName);

            userEmailText.setText(userAccount.getEmail());

            userNameText.setText(userAccount.getName());

            // Storing a non-empty token here is what makes updateLoginState and the logout item
            // treat the user as logged in later.
            PreferenceHelper.saveUser(this, UserSession.token, userAccount.getName(), userAccount.getEmail(), userAccount.getPicture());


            toaster.showToast(this, "Login realizado com sucesso");

            setLoginButtonsVisible(true);
            fetchPoints();
        } else {
            toaster.showToast(this, "Não foi possível realizar o login");
            setLoginButtonsVisible(false);
        }
    }

    protected void requestLastLocation() {
        // When neither location permission is granted, it asks for both (coarse first, fine
        // second) and stops. The grant path in onRequestPermissionsResult calls this method again.
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_COARSE_LOCATION) != PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION},
                    locationPermissionRequestCode);
        } else {
            // Null when the device has no fix yet; in that case nothing is saved.
            lastLocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);

            if (lastLocation != null)
                PreferenceHelper.saveLocation(this, lastLocation.getLatitude(), lastLocation.getLongitude());
        }
    }

    /**
     * Sets updates to every 1000 ms, at most one per 500 ms, at high accuracy, and asks the
     * settings API whether the device meets that. setAlwaysShow lets the check prompt the user.
     * This method does not subscribe; startLocationUpdatesIfPermitted does.
     */
    protected void requestLocationUpdates() {
        locationRequest.setInterval(1000L);
        locationRequest.setFastestInterval(500L);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);

        builder.setAlwaysShow(true);


        LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build())
                .setResultCallback(new LocationSettingsResultCallback(this));

    }

    @Override
    public void onActivityResult(final int requestCode, final int responseCode,
                                 final Intent intent) {

        super.onActivityResult(requestCode, responseCode, intent);

        // A responseCode of RESULT_CANCELED or a null intent is ignored, so no
        // request is sent.
        if (requestCode == facebookRequestCode && intent != null && responseCode != RESULT_CANCELED) {
            // The Facebook helper turns the result into the backend request, whose reply returns
            // to onSuccess tagged "facebookAuth".
            new ApiRequest(this, "facebookAuth", facebookHelper.handleActivityResult(requestCode, responseCode, intent), this);

        } else {
            if (requestCode == googleRequestCode && intent != null && responseCode != RESULT_CANCELED) {
                GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(intent);
                // A failed Google result only shows a toast; a successful one is sent to the
                // backend tagged "googleAuth".
                if (result.isSuccess()) {
                    new ApiRequest(this, "googleAuth", googleHelper.handleSignIn(result), this);

                } else {
                    toaster.showToast(this, "Não foi possível realizar o login");

                }
            }
        }


    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Back first closes an open drawer and leaves the activity only when the drawer is shut.
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {
            super.onBackPressed();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is initialized before setContentView, because the layout contains the Facebook
        // LoginButton.
        FacebookSdk.sdkInitialize(this.getApplicationContext());
        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        drawer.addDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        // The permission prompt depends on whether GPS is off, not on the permission state itself.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
            requestLocationPermission();

        getTracker();

        // Must run before showShowcase, whose steps target the spinner and the nearby button set
        // up here.
        setupViews();

        showShowcase();


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.main, menu);

        MenuItem item = menu.findItem(R.id.nav_share);
        // Both providers are captured here for setShareIntent. The header views are also looked up
        // here, which is where logout and onLoginResult first find them assigned.
        shareActionProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(item);

        MenuItem item2 = menu.findItem(R.id.send_convite);
        inviteActionProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(item2);

        userEmailText = findViewById(R.id.userEmail);
        userNameText = findViewById(R.id.userName);
        userPointsText = findViewById(R.id.userPoints);

        userEmailText.setText("");
        userNameText.setText("");
        userPointsText.setText("");
        // After the clearing, so a logged-in user's name and email stay in the header.
        updateLoginState();

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case locationPermissionRequestCode: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PERMISSION_GRANTED) {
                    // Only the first grant result is checked; with the arrays sent by this class
                    // that is fine location from requestLocationPermission, or coarse location
                    // from the other two requesters.
                    requestLastLocation();
                    startLocationUpdatesIfPermitted();
                }
                return;
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Connecting leads to onConnected, which starts the location flow; onStop disconnects to
        // end it.
        googleApiClient.connect();
    }

    @Override
    protected void onStop() {
        super.onStop();
        googleApiClient.disconnect();
    }


    protected void startLocationUpdatesIfPermitted() {
        // If neither location permission is granted, it only requests them. Otherwise it
        // subscribes this activity with the shared locationRequest, and fixes arrive in
        // onLocationChanged.
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_COARSE_LOCATION) != PERMISSION_GRANTED) {


            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION) != PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(this,
                            Manifest.permission.ACCESS_COARSE_LOCATION) != PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_FINE_LOCATION},
                        locationPermissionRequestCode);
            }
        } else {
            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);

        }
    }

    protected void stopLocationUpdates() {
        // Unsubscribes the listener registered by startLocationUpdatesIfPermitted.
        LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
    }
}
