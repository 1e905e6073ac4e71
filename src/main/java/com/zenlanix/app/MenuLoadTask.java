/*
 * Builds the drawer rows off the main thread. It reads each address through a plain URL stream,
 * parses the reply's entries array with Gson and appends the rows in address order, then
 * onPostExecute hands the whole list to callback.
 */
package com.zenlanix.app;

import android.os.AsyncTask;

import com.zenlanix.app.json.CRMenuItem;
import com.google.gson.Gson;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

import org.json.JSONObject;

/**
 * Fetches each given list address in order and hands the drawer rows to callback on the main
 * thread: Home and Popular first, then the "entries" of each reply.
 */
class MenuLoadTask extends AsyncTask<String, Void, List<CRMenuItem>> {
    /**
     * Must be set before execute, because onPostExecute calls it with no null check.
     */
    MenuItemsListener callback;

    private CRMenuItem homeItem(int titleResId) {
        CRMenuItem item = new CRMenuItem();
        item.setTitle(CRApplication.getAppContext().getString(titleResId));
        item.setHome(true);
        return item;
    }

    @Override
    protected List<CRMenuItem> doInBackground(String... urls) {
        List<CRMenuItem> items = new ArrayList<>();
        items.add(homeItem(R.string.title_home));
        items.add(homeItem(R.string.title_popular));
        Gson gson = new Gson();
        for (String url : urls) {
            try (InputStream in = new URL(url).openStream()) {
                // The \\A delimiter makes next() return the whole body as one token.
                String body = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
                String entries = new JSONObject(body).get("entries").toString();
                Collections.addAll(items, gson.fromJson(entries, CRMenuItem[].class));
            } catch (Exception e) {
                // A failed or malformed reply adds no rows, but the remaining addresses are still
                // read, so the list always holds at least the two home rows.
                e.printStackTrace();
            }
        }
        return items;
    }

    @Override
    protected void onPostExecute(List<CRMenuItem> items) {
        callback.onMenuItemsLoaded(items);
    }
}
