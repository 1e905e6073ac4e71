/*
 * Passes the position of a tapped drawer list row, unchanged, to the fragment's
 * onMenuItemSelected.
 */
package com.zenlanix.app;

import android.view.View;
import android.widget.AdapterView;

/**
 * Hands a tapped drawer row to the fragment.
 */
class DrawerItemClickListener implements AdapterView.OnItemClickListener {
    final NavigationDrawerFragment fragment;

    DrawerItemClickListener(NavigationDrawerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // In FeaturesTest, row 2 opens section 3, the third drawer row.
        fragment.onMenuItemSelected(position);
    }
}
