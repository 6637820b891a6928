/*
 * Shows one selected station in two tabs, a map and an information page, under a toolbar with an
 * up arrow. onCreate builds the pager and links the tabs to it. It then reads the station and its
 * three fuel prices from the launching intent and copies them, under the same keys, into one
 * Bundle that both tab fragments receive as their arguments.
 */
package br.com.belralor.myapplication.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import br.com.belralor.myapplication.R;
import br.com.belralor.myapplication.fragments.InfoFragment;
import br.com.belralor.myapplication.fragments.MapFragment;
import br.com.belralor.myapplication.models.Posto;

/**
 * Tela com as informações do posto selecionado.
 */
public class InfoActivity extends AppCompatActivity {

    /**
     * Posto selecionado.
     */
    Posto posto;

    private ViewPager viewPager;
    private TabLayout tabLayout;

    /**
     * Preços atuais do posto.
     */
    private double valorGasolina, valorAlcool, valorDiesel;

    /**
     * Both fragments get this same instance as arguments from setupViewPager, and onCreate fills
     * it with the station and its three prices.
     */
    Bundle extras = new Bundle();

    /**
     * Tab order follows the addFragment calls, so position 0 is the map tab titled "Mapa", which
     * setCurrentItem opens first.
     */
    private void setupViewPager(ViewPager viewPage) {
        InfoPagerAdapter adapter = new InfoPagerAdapter(this, getSupportFragmentManager());

        MapFragment mapFragment = new MapFragment();
        mapFragment.setArguments(extras);
        adapter.addFragment(mapFragment, "Mapa");

        InfoFragment infoFragment = new InfoFragment();
        infoFragment.setArguments(extras);
        adapter.addFragment(infoFragment, "Informações");

        viewPage.setAdapter(adapter);
        viewPage.setCurrentItem(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        viewPager = findViewById(R.id.container);
        setupViewPager(viewPager);

        tabLayout = findViewById(R.id.tabs);
        // Runs after setupViewPager so that the pager already has its adapter when the tabs are
        // linked to it.
        tabLayout.setupWithViewPager(viewPager);

        Intent intent = getIntent();
        posto = intent.getParcelableExtra("br.com.mygass.myapplication.models.posto");
        // A price missing from the intent reads as 0 rather than failing.
        valorAlcool = intent.getDoubleExtra("valorAlc", 0);
        valorGasolina = intent.getDoubleExtra("valorGas", 0);
        valorDiesel = intent.getDoubleExtra("valorDie", 0);

        // The keys are the same ones read from the intent, so the fragments look the values up
        // exactly as this activity did.
        extras.putParcelable("br.com.mygass.myapplication.models.posto", posto);
        extras.putDouble("valorAlc", valorAlcool);
        extras.putDouble("valorGas", valorGasolina);
        extras.putDouble("valorDie", valorDiesel);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // No menu item is handled here, so every selection, including the up arrow, goes to the
        // default handling.
        return super.onOptionsItemSelected(item);
    }


}
