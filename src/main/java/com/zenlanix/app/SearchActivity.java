package com.zenlanix.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.zenlanix.app.adapter.VideoListAdapter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class SearchActivity extends ActionBarActivity implements SearchView.OnQueryTextListener, AbsListView.OnScrollListener {
    public GridView resultsGrid;
    public LinearLayout progressLayout;
    VideoListAdapter resultsAdapter;
    String nextPageUrl;
    Boolean loadingMore = false;
    private String query;
    private SearchView searchView;
    /**
     * Shared by every request this class makes.
     */
    private int requestTimeoutMs = 5000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "query" extra must hold a String, as MainActivity puts it; the cast below fails on
        // any other type.
        setContentView(R.layout.activity_search);

        // get the query from the activity intent
        query = (String) this.getIntent().getSerializableExtra("query");
        setTitle(this.query);

        progressLayout = (LinearLayout) findViewById(R.id.linProgressBarWaitInternetMain);
        progressLayout.setVisibility(View.VISIBLE);

        String url = this.getString(R.string.url_search);
        try {
            url += URLEncoder.encode(query, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Queued before resultsAdapter is created. Volley delivers responses on the main thread,
        // so the listener cannot run before onCreate returns.
        JsonObjectRequest request = new JsonObjectRequest(url,
                null,
                new SearchResponseListener(this),
                new SearchErrorListener(this));

        // wait max 5s for the connection
        request.setRetryPolicy(new DefaultRetryPolicy(this.requestTimeoutMs, 1, 1.0f));
        // add the request to the queue
        VolleyHelper.getInstance().addToRequestQueue(request);

        // initialize the adapter
        resultsAdapter = new VideoListAdapter(getApplicationContext(), R.layout.video_item_list);

        GridView view = (GridView) findViewById(R.id.list_main);

        // add the listeners
        view.setOnScrollListener(this);
        view.setOnItemClickListener(new SearchItemClickListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.search, menu);

        // add search view
        this.searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.search));
        this.searchView.setOnQueryTextListener(this);

        this.searchView.setQuery(query, false);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onQueryTextChange(String arg0) {
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String newQuery) {
        // ignore empty queries
        if (newQuery.length() != 0) {
            // display progressbar
            progressLayout.setVisibility(View.VISIBLE);

            // The query and title change before the request goes out, so the screen shows the new
            // term while it loads.
            query = newQuery;
            setTitle(query);

            Intent intent = new Intent(this, SearchActivity.class);
            intent.putExtra("query", query);

            // and the api url
            String url = null;
            try {
                // Form encoding, where a space becomes a plus: "red car" is sent as "red+car".
                url = "http://video.videoapp.example/api/search?q=" + URLEncoder.encode(newQuery, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                // this should never happen as we know that UTF-8 is supported by the platform
                e.printStackTrace();
                return false;
            }

            // clear the previous results
            resultsAdapter.clear();

            // The old results are cleared just before this, so pages from the previous query do
            // not mix with the new ones.
            JsonObjectRequest request = new JsonObjectRequest(url,
                    null,
                    new SearchResponseListener(this),
                    new SearchErrorListener(this));

            // wait max 5s for the connection
            request.setRetryPolicy(new DefaultRetryPolicy(requestTimeoutMs, 1, 1.0f));
            // add the request to the queue
            VolleyHelper.getInstance().addToRequestQueue(request);

            searchView.setQuery(query, false);
            searchView.onActionViewCollapsed();

            // we have handled the query
            return true;
        }
        return false;
    }

    /**
     * Nothing happens while scrolling; paging waits for the idle state below.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // items currently in the list
        int totalItems = resultsGrid.getCount();

        if (scrollState == SCROLL_STATE_IDLE) {
            // Fires when the last visible item is among the final three: with 20 items, from
            // position 17 on.
            if (resultsGrid.getLastVisiblePosition() >= totalItems - 3 && !loadingMore) {
                // An empty nextPageUrl means there is no further page. loadingMore stays true
                // until something else clears it, so repeated idle events queue only one request.
                if (this.nextPageUrl.length() != 0) {
                    // do not load more than once
                    loadingMore = true;
                    // request the next page
                    JsonObjectRequest request = new JsonObjectRequest(nextPageUrl,
                            null,
                            new NextPageResponseListener(this),
                            new LoadMoreErrorListener(this));

                    // wait max 5s for the connection
                    request.setRetryPolicy(new DefaultRetryPolicy(this.requestTimeoutMs, 1, 1.0f));
                    // add the request to the queue
                    VolleyHelper.getInstance().addToRequestQueue(request);
                }
            }
        }
    }
}
