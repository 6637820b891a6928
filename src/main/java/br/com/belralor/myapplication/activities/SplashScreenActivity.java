/*
 * Startup screen with no layout: it makes sure the two local files exist, calls
 * disableSplashActivity, starts the nearby-station search and price sync when online, then hands
 * over to MainActivity and finishes.
 */
package br.com.belralor.myapplication.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import br.com.belralor.myapplication.managers.FileStorage;
import br.com.belralor.myapplication.managers.NetworkManager;
import br.com.belralor.myapplication.managers.PreferenceHelper;
import br.com.belralor.myapplication.managers.StationManager;

public class SplashScreenActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NetworkManager networkManager = new NetworkManager();
        StationManager manager = new StationManager();
        FileStorage storage = new FileStorage();
        // A read result of "NoFile" counts as missing, and an empty file is written in its place
        // so later reads find one.
        if(storage.readFile("precos.txt", this).compareTo("NoFile") == 0){
            storage.writeFile("precos.txt", "", this);
        }
        if(storage.readFile("lista.txt", this).compareTo("NoFile") == 0){
            storage.writeFile("lista.txt", "", this);
        }
        PreferenceHelper.disableSplashActivity(this);
        // The station search runs only when online, but MainActivity opens either way.
        // Prices saved offline are sent at the same time.
        if(networkManager.isOnline(this)) {
            manager.searchStationsNearby(this);
            manager.syncPendingPrices(this);
        }
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes the splash from the back stack, so Back from MainActivity does not
        // return here.
        finish();
    }
}
