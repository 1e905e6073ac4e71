/*
 * Each test builds activities with Robolectric against the local VideoApiServer from AppTestBase.
 * It drives them through package-visible members and listeners, and waits on the main looper for
 * replies to land. Tests read app state directly: adapters, layouts, static ad fields, started
 * intents and the latest toast and dialog. Several steps depend on main-looper clock: the splash
 * delay, the deferred message request, refresh scheduling and the drawer slide. Tests that need a
 * network failure call cutNetwork, and those that need the network back call resetState.
 */
package com.zenlanix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.android.volley.toolbox.NetworkImageView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.zenlanix.app.json.VideoListItem;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

/**
 * One short test for each feature of the app, against the stand-in video API.
 */
@RunWith(RobolectricTestRunner.class)
public class FeaturesTest extends AppTestBase {

    private static NavigationDrawerFragment drawer(MainActivity main) {
        return (NavigationDrawerFragment) main.getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
    }

    /**
     * Nothing is drawn, so the drawer's slide moves on only while computeScroll runs as the clock advances.
     */
    private static void slide(MainActivity main) {
        DrawerLayout layout = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        // Fifty steps of 20 ms give one second of clock for the slide to finish.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            layout.computeScroll();
        }
    }

    private static void pressHome(MainActivity main) {
        // Delivers the action bar home item through the options panel path; in the drawer test,
        // each press flips the drawer.
        main.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(android.R.id.home));
        slide(main);
    }

    @Test
    public void splashOpensMainAfterEightSeconds() {
        FirstScreenActivity splash = Robolectric.buildActivity(FirstScreenActivity.class).setup().get();
        // At 7.9 s nothing has started; the next 100 ms crosses the 8 s delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(7900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // The splash finishes itself once it has started MainActivity.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void homeFeedFillsTheGrid() throws Exception {
        MainActivity main = startMain();
        assertEquals(View.GONE, main.loadingLayout.getVisibility());
        // Ten rows is the first page; later pages come only from scrolling.
        assertEquals(10, main.videoAdapter.getCount());
        VideoListItem newest = main.videoAdapter.getItem(0);
        assertEquals("Salade niçoise", newest.getTitle());

        // A null convertView makes the adapter inflate a fresh row.
        View row = main.videoAdapter.getView(0, null, main.videoGrid);
        TextView title = (TextView) row.findViewById(R.id.video_item_title);
        assertEquals("Salade niçoise", title.getText().toString());
        // Any typeface other than the default passes, so a custom font is applied to titles.
        assertNotEquals(android.graphics.Typeface.DEFAULT, title.getTypeface());
        // The address is read by reflection from the view's private field.
        java.lang.reflect.Field url = NetworkImageView.class.getDeclaredField("mUrl");
        url.setAccessible(true);
        assertEquals(newest.getImage(), url.get(row.findViewById(R.id.video_item_image)));
        assertEquals("16:25", ((TextView) row.findViewById(R.id.video_item_duration)).getText().toString());
        // The expected text is recomputed with the same parse pattern and DateUtils call, so it
        // matches as long as both calls fall in the same relative span.
        long added = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(newest.getDate_added()).getTime();
        assertEquals(android.text.format.DateUtils.getRelativeTimeSpanString(added, System.currentTimeMillis(), 0L).toString(),
                ((TextView) row.findViewById(R.id.video_item_date_string)).getText().toString());
        // The view count is shown as a plain decimal number.
        assertEquals(String.valueOf(newest.getViews()), ((TextView) row.findViewById(R.id.view_count_item)).getText().toString());
    }

    @Test
    public void drawerLoadsMenuOpensUntilLearnedAndToggles() throws Exception {
        MainActivity main = startMain();
        NavigationDrawerFragment drawer = drawer(main);
        // Eight rows: the two built-in home rows plus six from the fetched lists.
        waitFor(() -> drawer.menuAdapter.getCount() == 8);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            rows.add(drawer.menuAdapter.getItem(i).getTitle());
        }
        assertEquals(Arrays.asList("Accueil", "Populaires", "Cuisine Facile", "Voyage Monde", "Sport Direct",
                "Recettes", "Découverte", "Football"), rows);
        // Open on the first launch, since no learned flag is stored yet.
        assertTrue(drawer.isDrawerOpen());

        pressHome(main);
        assertFalse(drawer.isDrawerOpen());
        pressHome(main);
        assertTrue(drawer.isDrawerOpen());
        // After the drawer has been opened by the toggle, the learned flag is stored.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(main).getBoolean("navigation_drawer_learned", false));
        // A new launch reads that flag and starts with the drawer closed.
        assertFalse(drawer(startMain()).isDrawerOpen());
    }

    @Test
    public void drawerRowOpensItsSection() throws Exception {
        MainActivity main = startMain();
        NavigationDrawerFragment drawer = drawer(main);
        waitFor(() -> drawer.menuAdapter.getCount() == 8);
        ListView list = (ListView) drawer.getView();
        // Row index 2 is the first row after Home and Popular.
        list.performItemClick(null, 2, 2);
        // The channel has nine videos, so this count shows that its rows have replaced the home
        // feed's ten.
        waitFor(() -> main.videoAdapter.getCount() == 9);
        VideoGridFragment grid = (VideoGridFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        // The section number is the row position plus one.
        assertEquals(3, grid.getArguments().getInt("section_number"));
        assertEquals("Cuisine Facile", main.getSupportActionBar().getTitle());
        // The section address is the channel prefix followed by the row's slug.
        assertEquals(main.getString(R.string.url_channel) + "cuisine-facile", main.currentUrl);
        assertEquals("Mousse au chocolat", main.videoAdapter.getItem(1).getTitle());
    }

    @Test
    public void scrollingNearTheEndAppendsPagesUntilTheLast() throws Exception {
        MainActivity main = startMain();
        VideoGridFragment fragment = (VideoGridFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        // At the top of the grid, an idle scroll does not ask for more.
        fragment.onScrollStateChanged(main.videoGrid, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertFalse(fragment.isLoadingMore);

        for (int expected : new int[] {20, 25}) {
            // Selecting the last row puts it in view, and idle lets the grid lay out before the
            // scroll event.
            main.videoGrid.setSelection(main.videoAdapter.getCount() - 1);
            shadowOf(Looper.getMainLooper()).idle();
            fragment.onScrollStateChanged(main.videoGrid, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
            // The flag is true as soon as the request goes out and clears when the page lands.
            assertTrue(fragment.isLoadingMore);
            waitFor(() -> !fragment.isLoadingMore);
            // 10 rows plus a full page of 10 gives 20, then a last page of 5 gives 25.
            assertEquals(expected, main.videoAdapter.getCount());
        }
        // An empty pending address marks the last page, so another idle scroll requests nothing.
        assertEquals("", main.pendingUrl);
        fragment.onScrollStateChanged(main.videoGrid, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertFalse(fragment.isLoadingMore);
    }

    @Test
    public void failedLoadShowsReloadAndReloadsLoadAgain() throws Exception {
        // The network is cut before the activity starts, so its first load fails.
        cutNetwork();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.errorLayout.getVisibility() == View.VISIBLE);
        // Settling lets any second failing reply land before the checks.
        settle();
        assertEquals(View.GONE, main.loadingLayout.getVisibility());
        assertEquals(main.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());

        // The click runs RefreshRunnable directly, so the layouts change before any reply arrives.
        main.findViewById(R.id.bt_refresh).performClick();
        assertEquals(View.VISIBLE, main.loadingLayout.getVisibility());
        assertEquals(View.GONE, main.errorLayout.getVisibility());
        waitFor(() -> main.errorLayout.getVisibility() == View.VISIBLE);
        settle();

        // Restores the proxy port so the next load reaches the server again.
        resetState();
        VideoGridFragment fragment = (VideoGridFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        fragment.onRefresh();
        // Seven seconds of looper clock let whatever onRefresh scheduled run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertEquals(View.GONE, main.errorLayout.getVisibility());
        waitFor(() -> main.videoAdapter != null && main.videoAdapter.getCount() == 10);
        assertEquals(View.GONE, main.loadingLayout.getVisibility());
    }

    @Test
    public void tappingARowOpensTheVideoOrTheDueInterstitial() throws Exception {
        MainActivity main = startMain();
        // Gives MainActivity a loaded interstitial to show on the first tap.
        MainActivity.interstitialAd = new InterstitialAd(main);
        MainActivity.interstitialAd.loadAd(new AdRequest.Builder().build());

        // The first tap counts a click and shows the interstitial instead of opening the video,
        // which uses up the ad.
        main.videoGrid.performItemClick(null, 0, 0);
        assertEquals(1, CRApplication.getClickCount());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(MainActivity.interstitialAd.isLoaded());

        // The second tap starts VideoActivity with the tapped item.
        main.videoGrid.performItemClick(null, 0, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        VideoListItem item = (VideoListItem) intent.getSerializableExtra("VideoListItem");
        assertEquals("Salade niçoise", item.getTitle());
        // Building VideoActivity from that intent checks the extra from sender to receiver.
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        assertEquals("Salade niçoise", ((TextView) video.findViewById(R.id.video_title)).getText().toString());
        ShadowVideoView player = shadowOf((VideoView) video.findViewById(R.id.video_view));
        assertEquals(item.getVideo(), player.getVideoURIString());
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
    }

    @Test
    public void searchShowsResultsReplacesThemAndOpensOne() throws Exception {
        MainActivity main = startMain();
        // true means the query was handled; MainActivity starts SearchActivity with it.
        assertTrue(main.onQueryTextSubmit("chocolat"));
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Two results come back for this query.
        waitFor(() -> search.resultsAdapter.getCount() == 2);
        assertEquals(View.GONE, search.progressLayout.getVisibility());
        assertEquals("Mousse au chocolat", search.resultsAdapter.getItem(0).getTitle());

        // A new query inside SearchActivity replaces the two rows with its single one.
        assertTrue(search.onQueryTextSubmit("lyon"));
        waitFor(() -> search.resultsAdapter.getCount() == 1);
        assertEquals("Résumé du match de Lyon", search.resultsAdapter.getItem(0).getTitle());

        search.resultsGrid.performItemClick(null, 0, 0);
        Intent intent = shadowOf(search).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), intent.getComponent().getClassName());
        // The uid shows that the tapped row's item is the one passed on.
        assertEquals("v03", ((VideoListItem) intent.getSerializableExtra("VideoListItem")).getUid());
    }

    @Test
    public void adsConfigIsFetchedAtStartAndByMainWhenMissingThenLoadsTheInterstitial() throws Exception {
        // The application fetched the ads config at start, before any activity existed.
        waitFor(CRApplication::hasBannerConfig);
        assertEquals("interstitial_home", CRApplication.getInterstitialConfig().getType());
        assertEquals("interstitial_page", CRApplication.getVideoConfig().getType());

        resetState();
        // With the config cleared, MainActivity fetches it again itself.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(CRApplication::hasBannerConfig);
        assertEquals("banner", CRApplication.getBannerConfig().getType());

        // above 100 the random draw always lets the ad load; the interstitial follows its own
        // config, not the banner's
        CRApplication.getInterstitialConfig().setFrequency(101);
        CRApplication.getBannerConfig().setFrequency(0);
        MainActivity.interstitialAd = null;
        MainActivity.interstitialShown = false;
        main.showInterstitialAd();
        // showInterstitialAd loads and shows in one call, and the shown flag is set at once.
        assertTrue(MainActivity.interstitialAd.isLoaded());
        assertTrue(MainActivity.interstitialShown);
        // Once the looper runs, the ad is used up and the flag is cleared.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(MainActivity.interstitialAd.isLoaded());
        assertFalse(MainActivity.interstitialShown);
    }

    @Test
    public void messageIsFetchedLaterCountedAndOpensItsAddress() throws Exception {
        MainActivity main = startMain();
        // Advancing by the deferred delay runs MainActivity's postponed message request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Constants.DEFERRED_TASK_DELAY));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Nouvelle version", shadowOf(dialog).getTitle());
        // The print count is stored as a string and reads 1 after the first display.
        assertEquals("1", new AppPreferences().getValue(main, "popup_print_count"));
        // The positive button opens the message's address in a view intent.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://video.videoapp.example/nouvelle-application", opened.getDataString());

        cutNetwork();
        // Called directly with the network cut, the request shows the no-internet toast.
        main.loadOldAppMessage();
        waitFor(() -> main.getString(R.string.no_internet).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void installedNewAppIsOfferedAndLaunched() throws Exception {
        // Registering a launcher activity in the shadow package manager makes that package appear
        // installed.
        ComponentName launcher = new ComponentName("com.yamatele.app", "com.yamatele.app.Start");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(launcher);
        packages.addIntentFilterForActivity(launcher, filter);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The offer appears during setup, with no network wait.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Nouvelle application", shadowOf(dialog).getTitle());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("com.yamatele.app", shadowOf(main).getNextStartedActivity().getComponent().getPackageName());
        // After launching the other package, MainActivity finishes.
        assertTrue(main.isFinishing());
    }

    @Test
    public void backAsksThenResetsClicksAndLeaves() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // One counted click makes the reset visible.
        CRApplication.incrementClickCount();
        main.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.leave_app), shadowOf(dialog).getMessage());
        // Back only asks; the activity stays until the positive button is pressed.
        assertFalse(main.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Leaving resets the click count to zero.
        assertEquals(0, CRApplication.getClickCount());
        assertTrue(main.isFinishing());
    }
}
