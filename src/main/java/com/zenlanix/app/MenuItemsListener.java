/*
 * Drawer row events: a chosen position, and the full row list once it has loaded.
 */
package com.zenlanix.app;

import com.zenlanix.app.json.CRMenuItem;

import java.util.List;

public interface MenuItemsListener {
    void onMenuItemSelected(int position);

    void onMenuItemsLoaded(List<CRMenuItem> items);
}
