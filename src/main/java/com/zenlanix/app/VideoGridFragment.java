/*
 * Hosts the video grid for one section and drives its paging. Attaching asks MainActivity to load
 * the section stored in the arguments. Creating the view hands the loading and error layouts to
 * the activity, whose network listeners toggle them. It also wires grid taps, pull-to-refresh and
 * the reload button. When scrolling comes to rest near the end of the grid, the fragment requests
 * the activity's pendingUrl page, and VideoPageListener appends the result. isLoadingMore keeps
 * these page requests from overlapping.
 */
package com.zenlanix.app;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.android.volley.toolbox.JsonObjectRequest;

/**
 * Fragment showing a grid of videos for one section.
 */
public class VideoGridFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener {

	MainActivity mainActivity;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Set when a page request is queued; only VideoPageListener clears it, after a successful
     * append.
     */
    Boolean isLoadingMore = false;
    public Button refreshButton;
    /**
     * Returns a new instance of this fragment for the given section
     * number.
     */
    public static VideoGridFragment newInstance(int sectionNumber) {
        // The section number travels in the argument Bundle, which Android restores when it
        // re-creates the fragment through the empty constructor.
        VideoGridFragment fragment = new VideoGridFragment();
        Bundle args = new Bundle();
        args.putInt("section_number", sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    public VideoGridFragment() {
    }

    /**
     * Boilerplate for reacting to reload button
     */
	private void bindRefreshButton(View rootView) {
		refreshButton = (Button)rootView.findViewById(R.id.bt_refresh);
		refreshButton.setOnClickListener(new ReloadClickListener(this));
	}

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_main, container, false);
        mainActivity = (MainActivity)getActivity();
        // Each call overwrites the activity's layout references, so the activity's listeners act
        // on the most recently created view.
        mainActivity.loadingLayout = (LinearLayout)rootView.findViewById(R.id.linProgressBarWaitInternetMain);
        mainActivity.loadingLayout.setVisibility(View.VISIBLE);
        GridView grid = (GridView)rootView.findViewById(R.id.list_main);
        
        grid.setOnScrollListener(this);
        grid.setOnItemClickListener(new VideoItemClickListener(this));
        
        swipeRefreshLayout =(SwipeRefreshLayout) rootView.findViewById(R.id.swipe_container);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.green_light, R.color.red_light, R.color.blue_light, R.color.yellow_light);
        
        mainActivity.errorLayout = (LinearLayout)rootView.findViewById(R.id.linbt_refresh);
        bindRefreshButton(rootView);

        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        // onAttach runs before onCreateView, so the section request is queued before the layouts
        // are handed over. VideoListListener and VideoListErrorListener read those layouts when
        // the response arrives.
        super.onAttach(activity);
        ((MainActivity) activity).loadSection(
        getArguments().getInt("section_number"));
    }

    @Override
	public void onRefresh() {
		// The handler binds to the calling thread, the main thread for refresh callbacks.
		// RefreshRunnable runs 7000 ms later.
		Handler handler = new Handler();
		//Add delay
	    handler.postDelayed(new RefreshRunnable(this), 7000);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		int total = mainActivity.videoGrid.getCount();
		String page = mainActivity.pendingUrl;
		// Load the next page when the list stops near its end
		if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE){
	        // This relies on videoGrid being set by VideoListListener. With 20 items, a last
	        // visible position of 17 or more (0-based) triggers the request. An empty pendingUrl
	        // means no further page exists.
	        if (mainActivity.videoGrid.getLastVisiblePosition() >= total - 3 &&
	        	 !isLoadingMore &&
	        	 page.length() != 0) {
	            // The flag is set before queuing, so idle events during the request do not queue
	            // duplicates.
	            isLoadingMore = true;
	            JsonObjectRequest jsObjRequest = new JsonObjectRequest(page, null,
	                    new VideoPageListener(this),
	                    new RefreshErrorListener(this));
				VolleyHelper.getInstance().addToRequestQueue(jsObjRequest);
	        }
		}
	}
}
