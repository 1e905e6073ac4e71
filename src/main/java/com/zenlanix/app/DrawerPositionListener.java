/*
 * Callback through which the drawer reports the chosen row to its host.
 */
package com.zenlanix.app;

/**
 * Implemented by the activity that hosts NavigationDrawerFragment.
 */
public interface DrawerPositionListener {
    void onPositionSelected(int position);
}
