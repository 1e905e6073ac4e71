/*
 * Wraps the toggle's syncState in a Runnable so it can be posted.
 */
package com.zenlanix.app;

/**
 * Syncs the drawer toggle's indicator once the drawer layout has restored its state.
 */
class DrawerRefreshRunnable implements Runnable {
    final NavigationDrawerFragment fragment;

    DrawerRefreshRunnable(NavigationDrawerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // drawerToggle is read when this runs, not when it is built, so the fragment must have
        // assigned it by then.
        fragment.drawerToggle.syncState();
    }
}
