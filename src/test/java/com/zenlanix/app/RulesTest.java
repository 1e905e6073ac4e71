/*
 * Robolectric tests that build the real activities, the drawer fragment, the listeners and the
 * menu adapter, then check what they do. Server-shaped JSON is passed straight to the listeners'
 * onResponse, and results are read from package-visible fields such as currentUrl, menuAdapter,
 * resultsAdapter, loadingMore, nextPageUrl and progressLayout. Shown dialogs and toasts are read
 * through ShadowDialog and ShadowToast. Replies that arrive later are awaited with waitFor before
 * any assertion depends on them. The ad test sets click and config state through CRApplication's
 * static methods before it reads the results.
 */
package com.zenlanix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenlanix.app.adapter.MenuItemAdapter;
import com.zenlanix.app.json.AdsConfigItem;
import com.zenlanix.app.json.CRMenuItem;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The rules the features rest on: section mapping, ad click rules, ads config storage, the message
 * counter, the drawer's row styles and the search's query handling, paging and failure.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest extends AppTestBase {

    @Test
    public void loadSectionMapsDrawerRowsToFeeds() throws Exception {
        MainActivity main = startMain();
        NavigationDrawerFragment drawer = (NavigationDrawerFragment)
                main.getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
        // The drawer rows come from asynchronous replies, so sections are loaded only once all 8
        // rows are present.
        waitFor(() -> drawer.menuAdapter.getCount() == 8);
        // Sections 0 and 1 both give the home title and the latest feed. Channel and category rows
        // append their slug to a base address: section 3, for example, gives url_channel followed
        // by cuisine-facile.
        String[][] expected = {
                {"Accueil", main.getString(R.string.url_latest)},
                {"Accueil", main.getString(R.string.url_latest)},
                {"Populaires", main.getString(R.string.url_watched)},
                {"Cuisine Facile", main.getString(R.string.url_channel) + "cuisine-facile"},
                {"Football", main.getString(R.string.url_category) + "football"},
        };
        int[] sections = {0, 1, 2, 3, 8};
        // Each call replaces the title and currentUrl, so each pair checked comes from that
        // section alone.
        for (int i = 0; i < sections.length; i++) {
            main.loadSection(sections[i]);
            assertEquals(expected[i][0], main.getSupportActionBar().getTitle());
            assertEquals(expected[i][1], main.currentUrl);
        }
    }

    /**
     * Only the click gap is set; every other field keeps AdsConfigItem's defaults.
     */
    private static AdsConfigItem clicksBetweenAds(int clicks) {
        AdsConfigItem item = new AdsConfigItem();
        item.setClick_between_ads(clicks);
        return item;
    }

    @Test
    public void adsShowOnTheFirstClickThenEveryConfiguredClick() {
        // These two clicks are not a first click, so with no interstitial config neither ad may
        // show.
        CRApplication.incrementClickCount();
        CRApplication.incrementClickCount();
        // without a banner config only the first click shows an ad
        assertFalse(CRApplication.shouldShowInterstitial() || CRApplication.shouldShowVideoAd());
        // a banner config alone gives no interstitial past the first click
        CRApplication.setBannerConfig(clicksBetweenAds(2));
        assertFalse(CRApplication.shouldShowInterstitial());
        // After the reset, the loop's first increment counts as click 1 again.
        CRApplication.resetClickCount();
        CRApplication.setInterstitialConfig(clicksBetweenAds(3));
        CRApplication.setBannerConfig(clicksBetweenAds(4));
        String interstitial = "";
        String video = "";
        // Interstitial gap 3 and banner gap 4 give interstitials on clicks 1, 3 and 6 and video
        // ads on clicks 1, 4 and 8. Both checks read the same count on each pass.
        for (int click = 1; click <= 8; click++) {
            CRApplication.incrementClickCount();
            interstitial += CRApplication.shouldShowInterstitial() ? "T" : "F";
            video += CRApplication.shouldShowVideoAd() ? "T" : "F";
        }
        assertEquals("TFTFFTFF", interstitial);
        assertEquals("TFFTFFFT", video);
    }

    @Test
    public void adsConfigIsStoredByTypeAndOtherTypesSkipped() throws Exception {
        // The native entry matches no slot, interstitial_home fills the interstitial config and
        // interstitial_page fills the video config.
        new AdsConfigResponseListener((CRApplication) RuntimeEnvironment.getApplication()).onResponse(new JSONObject(
                "{\"entries\":[{\"id\":\"b\",\"type\":\"banner\"},{\"id\":\"n\",\"type\":\"native\"},"
                        + "{\"id\":\"p\",\"type\":\"interstitial_page\"},{\"id\":\"h\",\"type\":\"interstitial_home\"}]}"));
        assertEquals("b", CRApplication.getBannerConfig().getId());
        assertEquals("h", CRApplication.getInterstitialConfig().getId());
        assertEquals("p", CRApplication.getVideoConfig().getId());
    }

    @Test
    public void activeMessageShowsOnTheFirstAndEveryFrequencyThReply() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PopupMessageListener listener = new PopupMessageListener(main);
        // The JSON is left open after "active": so that each reply can append false} or true}.
        String message = "{\"title\":\"T\",\"message\":\"M\",\"yes\":\"Oui\",\"no\":\"Non\",\"frequency\":3,\"active\":";
        // An inactive message stores no print count at all: the value is null, not "0".
        listener.onResponse(new JSONObject(message + "false}"));
        assertNull(new AppPreferences().getValue(main, "popup_print_count"));
        String shown = "";
        // With frequency 3, six active replies show the dialog on replies 1, 3 and 6. The stored
        // count still reaches "6", so every active reply is counted, not only the shown ones.
        for (int reply = 1; reply <= 6; reply++) {
            // The shown-dialog list only grows, so each reply is judged by whether it added one.
            int before = ShadowDialog.getShownDialogs().size();
            listener.onResponse(new JSONObject(message + "true}"));
            shown += ShadowDialog.getShownDialogs().size() > before ? "S" : "-";
        }
        assertEquals("S-S--S", shown);
        assertEquals("6", new AppPreferences().getValue(main, "popup_print_count"));
    }

    @Test
    public void menuRowsTakeOneOfFourStyles() {
        MenuItemAdapter adapter = new MenuItemAdapter(RuntimeEnvironment.getApplication(), R.layout.menu_item_list);
        Gson gson = new Gson();
        // A row with both section and home set takes the section style. Home alone takes the home
        // style, type category takes the category style and type channel takes the plain item
        // style.
        for (String json : new String[] {"{\"title\":\"S\",\"section\":true,\"home\":true}", "{\"title\":\"H\",\"home\":true}",
                "{\"title\":\"K\",\"type\":\"category\"}", "{\"title\":\"C\",\"type\":\"channel\"}"}) {
            adapter.add(gson.fromJson(json, CRMenuItem.class));
        }
        // Only the selected row, 3, should get the red background.
        adapter.setSelectedPosition(3);
        int[][] layoutAndTitle = {{R.id.sectionLayout, R.id.section_item_title}, {R.id.homeLayout, R.id.home_item_title},
                {R.id.itemLayoutCat, R.id.menu_item_title_cat}, {R.id.itemLayout, R.id.menu_item_title}};
        for (int position = 0; position < 4; position++) {
            View row = adapter.getView(position, null, null);
            for (int[] style : layoutAndTitle) {
                // The matching layout is VISIBLE and the other three are INVISIBLE rather than
                // GONE, so all four layouts stay in every row.
                assertEquals(style == layoutAndTitle[position] ? View.VISIBLE : View.INVISIBLE,
                        row.findViewById(style[0]).getVisibility());
            }
            assertEquals(adapter.getItem(position).getTitle(),
                    ((TextView) row.findViewById(layoutAndTitle[position][1])).getText().toString());
            // Row 3 must have a ColorDrawable equal to R.color.red, and rows 0 to 2 must not.
            assertEquals(position == 3, row.getBackground() instanceof ColorDrawable
                    && ((ColorDrawable) row.getBackground()).getColor() == RuntimeEnvironment.getApplication().getResources().getColor(R.color.red));
        }
    }

    @Test
    public void emptyQueryIsIgnoredAndTheQueryIsFormEncoded() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // An empty query returns false and starts no activity.
        assertFalse(main.onQueryTextSubmit(""));
        assertNull(shadowOf(main).getNextStartedActivity());

        // The accented query with a space finds its one result only if it reaches the search
        // encoded and is decoded back intact.
        Intent intent = new Intent(main, SearchActivity.class).putExtra("query", "crêpes au");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        waitFor(() -> search.resultsAdapter.getCount() == 1);
        assertEquals("Crêpes au chocolat", search.resultsAdapter.getItem(0).getTitle());
        // Inside the search, an empty query is refused and a non-empty one is accepted.
        assertFalse(search.onQueryTextSubmit(""));
        assertTrue(search.onQueryTextSubmit("Gâteau au"));
        // Waiting for a single result that starts with G shows that the new results replace the
        // crêpes result rather than add to it.
        waitFor(() -> search.resultsAdapter.getCount() == 1 && search.resultsAdapter.getItem(0).getTitle().startsWith("G"));
    }

    @Test
    public void searchLoadsTheNextPageNearTheEndAndReportsFailure() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("query", "un");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        // The first page holds 10 results.
        waitFor(() -> search.resultsAdapter.getCount() == 10);
        // While the grid is at the top, an idle scroll does not start a new load.
        search.onScrollStateChanged(search.resultsGrid, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertFalse(search.loadingMore);
        // Row 9 is the last of the 10. Idling the looper lets the grid lay out at that position
        // before the scroll state is sent.
        search.resultsGrid.setSelection(9);
        shadowOf(Looper.getMainLooper()).idle();
        search.onScrollStateChanged(search.resultsGrid, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertTrue(search.loadingMore);
        waitFor(() -> !search.loadingMore);
        // With pages of 10, 17 results are a full first page and a last page of 7. An empty
        // nextPageUrl then means there are no pages left.
        assertEquals(17, search.resultsAdapter.getCount());
        assertEquals("", search.nextPageUrl);

        // With the network down, the progress layout shows at once, then hides, and the
        // no_internet toast is raised.
        cutNetwork();
        search.onQueryTextSubmit("voyage");
        assertEquals(View.VISIBLE, search.progressLayout.getVisibility());
        waitFor(() -> search.progressLayout.getVisibility() == View.GONE);
        assertEquals(search.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
    }
}
