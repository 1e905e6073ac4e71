package com.zenlanix.app;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.android.volley.toolbox.JsonObjectRequest;
import com.zenlanix.app.adapter.VideoListAdapter;
import com.zenlanix.app.json.AdsConfigItem;
import com.zenlanix.app.json.CRMenuItem;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class MainActivity extends ActionBarActivity implements SearchView.OnQueryTextListener, DrawerPositionListener {
    /**
     * Interstitial ad
     */
    public static InterstitialAd interstitialAd;
    static boolean interstitialShown = false;
    static Intent pendingIntent;
    public GridView videoGrid;
    public VideoListAdapter videoAdapter;
    public String currentUrl;
    public LinearLayout loadingLayout;
    public LinearLayout errorLayout;
    public String pendingUrl;
    private NavigationDrawerFragment drawerFragment;

    /**
     * Load the video list from the given url
     */
    private void loadUrl(String url) {
        currentUrl = url;

        JsonObjectRequest request = new JsonObjectRequest(url,
                null,
                new VideoListListener(this, url),
                new VideoListErrorListener(this));

        // add the request to the queue
        VolleyHelper.getInstance().addToRequestQueue(request);
    }

    final void loadOldAppMessage() {
        // request the message for the old app
        JsonObjectRequest request = new JsonObjectRequest(
                "http://video.videoapp.example/api/android_config/v2/android_message_oldYt",
                null,
                new PopupMessageListener(this),
                new NoInternetErrorListener(this));

        // add the request to the queue
        VolleyHelper.getInstance().addToRequestQueue(request);
    }

    private void showNewAppDialog() {
        // check if the new app is installed
        if (isNewAppInstalled()) {
            new AlertDialog.Builder(this)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle("Nouvelle application")
                    .setMessage("Vous avez déjà installé la nouvelle application. Utilisez là !")
                    .setPositiveButton("Oui", new LaunchAppClickListener(this))
                    .setNegativeButton("Non", null)
                    .show();
        }
    }

    /**
     * @return true if new app installed
     */
    private boolean isNewAppInstalled() {
        // Null when the package is absent or has no launch activity; both count as not installed.
        return getPackageManager().getLaunchIntentForPackage("com.yamatele.app") != null;
    }

    /**
     * Load the interstitial ad once, if the ads config allows it.
     */
    final void showInterstitialAd() {
        // load ad if not already requested
        if ((interstitialAd == null || !interstitialAd.isLoaded()) && !interstitialShown) {
            AdsConfigItem interstitialConfig = CRApplication.getInterstitialConfig();
            // check if we should show the ad
            if (interstitialConfig != null && new Random().nextInt(101) < interstitialConfig.getFrequency()) {
                interstitialAd = new InterstitialAd(CRApplication.getAppContext());
                interstitialAd.setAdUnitId(interstitialConfig.getId());
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitialAd.loadAd(adRequest);
                // Static, so unless something resets it, later calls from any MainActivity in this
                // process skip loading.
                interstitialShown = true;

                interstitialAd.setAdListener(new InterstitialAdListener(this));
            }
        }
    }

    final void showInterstitial() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    final void startPendingActivity() {
        // pendingIntent is static, so every MainActivity instance shares it.
        this.startActivity(pendingIntent);
    }

    public void loadAdsConfig() {
        JsonObjectRequest request = new JsonObjectRequest(getString(R.string.ads_config_url),
                null,
                new AdsConfigUpdateListener(this),
                new MainErrorListener(this));

        // add the request to the queue
        VolleyHelper.getInstance().addToRequestQueue(request);
    }

    /**
     * Switch to another fragment based on Drawer selected position
     *
     * @param position Current position of the fragment
     */
    @Override
    public void onPositionSelected(int position) {
        android.support.v4.app.FragmentManager fragmentManager = getSupportFragmentManager();
        // The fragment gets the drawer position plus one, so position 0 becomes 1.
        fragmentManager.beginTransaction().replace(R.id.container, VideoGridFragment.newInstance(position + 1)).commit();
    }

    /**
     * Display a specific section depending on the position
     *
     * @param position Position of the section
     */
    public void loadSection(int position) {
        try {
            // Positions 0 and 1 fall to the home feed and 2 to the popular feed. From 3 on, a
            // drawer menu entry is used, but only once the menu has items.
            if (position >= 3 && drawerFragment.menuAdapter.getCount() > 0) {
                // subtract one on side menu
                CRMenuItem menu = drawerFragment.menuAdapter.getItem(position - 1);
                getSupportActionBar().setTitle(menu.getTitle());

                String url;
                if (menu.getType().equals("channel")) {
                    url = getString(R.string.url_channel) + menu.getSlug();
                } else {
                    url = getString(R.string.url_category) + menu.getSlug();
                }

                loadUrl(url);
            } else {
                // not a channel?
                String url;
                if (position == 2) {
                    // update actionbar
                    getSupportActionBar().setTitle(getString(R.string.title_popular));
                    url = getString(R.string.url_watched);
                } else {
                    // update actionbar
                    getSupportActionBar().setTitle(getString(R.string.title_home));
                    url = getString(R.string.url_latest);
                }

                loadUrl(url);
            }
        } catch (Exception ex) {
            // Any failure, such as a position past the end of the menu, is printed and leaves the
            // title and the current list unchanged.
            ex.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // No dialog on an activity that is already finishing, since it would have no live window
        // to attach to.
        if (this.isFinishing()) {
            return;
        }

        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(getString(R.string.leave_app_title))
                .setMessage(getString(R.string.leave_app))
                .setPositiveButton(getString(R.string.yes), new ExitClickListener(this))
                .setNegativeButton(getString(R.string.no), null)
                .show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // get fragment manager
        this.drawerFragment = (NavigationDrawerFragment)
                getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
        // Set up the drawer.
        this.drawerFragment.setUp(R.id.navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout));

        loadUrl(getString(R.string.url_latest));

        // do not fetch ad config if we already have it
        if (CRApplication.hasBannerConfig()) {
            this.showInterstitialAd();
        } else {
            this.loadAdsConfig();
        }

        this.showNewAppDialog();

        // run the deferred task after a delay
        new Handler().postDelayed(new DeferredMainRunnable(this), Constants.DEFERRED_TASK_DELAY);
    }

    /**
     * only display items in the menu if the drawer is closed
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // While the drawer is open the options menu stays empty, so the search view exists only
        // with the drawer closed.
        if (!this.drawerFragment.isDrawerOpen()) {
            getMenuInflater().inflate(R.menu.main, menu);
            // add search view
            SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.search));
            searchView.setOnQueryTextListener(this);

            return super.onCreateOptionsMenu(menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onQueryTextChange(String arg0) {
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String term) {
        // ignore empty queries
        if (term.length() != 0) {
            // create new intent to start the SearchActivity
            Intent intent = new Intent(this, SearchActivity.class);
            intent.putExtra("query", term);
            this.startActivity(intent);
            return true;
        }
        // Returning false lets the SearchView apply its default handling to an empty query.
        return false;
    }
}
