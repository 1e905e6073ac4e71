package com.zenlanix.app;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zenlanix.app.adapter.MenuItemAdapter;
import com.zenlanix.app.json.CRMenuItem;

import java.util.List;

/**
 * Fragment used for managing interactions for and presentation of a
 * navigation drawer.
 */
public class NavigationDrawerFragment extends Fragment implements MenuItemsListener {
    public MenuItemAdapter menuAdapter;
    /**
     * Whether the user has already learned about the drawer (stored in the shared preferences).
     */
    boolean userLearnedDrawer;
    /**
     * Helper component that ties the action bar to the navigation drawer.
     */
    ActionBarDrawerToggle drawerToggle;
    /**
     * Remember the position of the selected item.
     */
    private int currentPosition = 0;
    /**
     * Callbacks interface that all activities using this fragment must implement.
     */
    private DrawerPositionListener callbacks;
    /**
     * Contains list of navigation buttons.
     */
    private ListView drawerListView;
    /**
     * The view of this fragment in its activity's layout.
     */
    private View fragmentContainerView;
    /**
     * The DrawerLayout containing this fragment's UI.
     */
    private DrawerLayout drawerLayout;
    /**
     * Flag indicating whether the fragment was restored from a saved state.
     */
    private boolean fromSavedState;

    public NavigationDrawerFragment() {
        // We must have a default constructor here
    }

    private void setupActionBar() {
        // get support action bar
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        // set title
        actionBar.setTitle(R.string.app_name);
    }

    /**
     * @return action bar
     */
    private ActionBar getActionBar() {
        return ((ActionBarActivity) this.getActivity()).getSupportActionBar();
    }

    /**
     * Set the position when fragment item is selected
     */
    private void selectItem(int position) {
        // currentPosition is stored even when the views are not built yet, so onCreateView can
        // check that row later. Each null check lets this run before onCreateView or setUp has set
        // its field.
        this.currentPosition = position;
        if (drawerListView != null) {
            drawerListView.setItemChecked(position, true);
        }
        if (drawerLayout != null) {
            drawerLayout.closeDrawer(fragmentContainerView);
        }
        // callbacks is null before onAttach and again after onDetach(), so no selection reaches the
        // activity then.
        if (callbacks != null) {
            // tell the main activity to load the content for this position
            callbacks.onPositionSelected(position);
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        drawerListView = (ListView) inflater.inflate(
                R.layout.fragment_navigation_drawer, container, false);

        // item click listener
        drawerListView.setOnItemClickListener(new DrawerItemClickListener(this));

        // Load the menu
        MenuLoadTask menuLoadTask = new MenuLoadTask();
        // Set before execute so the loaded items reach onMenuItemsLoaded.
        menuLoadTask.callback = this;
        // Channel list first, then category list.
        menuLoadTask.execute("http://video.videoapp.example/api/channel/list", "http://video.videoapp.example/api/category/list");

        drawerListView.setItemChecked(currentPosition, true);
        return drawerListView;
    }

    @Override
    public void onMenuItemSelected(int position) {
        menuAdapter.setSelectedPosition(position);
        selectItem(position);
    }

    /**
     * Users of this fragment must call this method to set up the navigation drawer interactions.
     *
     * @param fragmentId   The android:id of this fragment in its activity's layout.
     * @param drawerLayout The DrawerLayout containing this fragment's UI.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout) {
        fragmentContainerView = getActivity().findViewById(fragmentId);
        this.drawerLayout = drawerLayout;

        // set a custom shadow that overlays the main content when the drawer opens
        this.drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);

        // enable the home button in the action bar
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        // ActionBarDrawerToggle ties together the the proper interactions
        // between the navigation drawer and the action bar app icon.
        drawerToggle = new DrawerToggleListener(this, getActivity(), drawerLayout, R.drawable.ic_drawer,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        // If the user hasn't 'learned' about the drawer, open it to introduce them to the drawer.
        if (!userLearnedDrawer && !fromSavedState) {
            drawerLayout.openDrawer(fragmentContainerView);
        }

        // Defer code dependent on restoration of previous instance state.
        this.drawerLayout.post(new DrawerRefreshRunnable(this));
        this.drawerLayout.setDrawerListener(drawerToggle);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // get the callback from the activity
            this.callbacks = (DrawerPositionListener) activity;
        } catch (ClassCastException e) {
            // A host activity that does not implement DrawerPositionListener fails here at attach
            // time, not at the first selection.
            throw new ClassCastException("Activity must implement DrawerPositionListener.");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // If the drawer is open, show the global app actions in the action bar. See also
        // setupActionBar, which controls the top-left area of the action bar.
        if (drawerLayout != null && isDrawerOpen()) {
            inflater.inflate(R.menu.global, menu);
            setupActionBar();
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onMenuItemsLoaded(List<CRMenuItem> jsonObject) {
        if (isAdded()) {
            try {
                // Replaces the empty adapter from onCreate(), so MainActivity.loadSection now reads the
                // loaded menu. A failure midway is printed and leaves the adapter with only the
                // items added so far.
                menuAdapter = new MenuItemAdapter(getActivity(), R.layout.menu_item_list);

                // add all items in adapter
                for (CRMenuItem item : jsonObject) {
                    menuAdapter.add(item);
                }

                // Set the adapter object to the fragment's own ListView
                drawerListView.setAdapter(menuAdapter);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The drawer toggle sees the item first, and the item goes no further when the toggle
        // consumes it.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read in the flag indicating whether or not the user has demonstrated awareness of the drawer
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Defaults to false when the key has never been written, so the drawer opens on first use.
        userLearnedDrawer = sp.getBoolean("navigation_drawer_learned", false);

        if (savedInstanceState != null) {
            // This key must match the one written in onSaveInstanceState(); a missing key reads
            // as 0, the first item.
            this.currentPosition = savedInstanceState.getInt("selected_navigation_drawer_position");
            // we are from a saved state if we are in this if statement
            fromSavedState = true;
        }

        // create an empty menu adapter
        this.menuAdapter = new MenuItemAdapter(this.getActivity(), R.layout.menu_item_list);
        // Select either the default item (0) or the last selected item.
        selectItem(currentPosition);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate(); keep both spellings of the key identical.
        outState.putInt("selected_navigation_drawer_position", this.currentPosition);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After this, selectItem no longer calls into the activity.
        callbacks = null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forward the new configuration the drawer toggle component.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * @return true if the drawer is open
     */
    public boolean isDrawerOpen() {
        // False before setUp, while drawerLayout is still null.
        return drawerLayout != null && drawerLayout.isDrawerOpen(fragmentContainerView);
    }
}
