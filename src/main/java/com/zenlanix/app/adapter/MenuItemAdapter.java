/*
 * Builds the rows of a menu list from CRMenuItem objects, where each row is one of four kinds:
 * section header, home entry, category or channel. getView inflates a new row on every call, wraps
 * its views in a MenuItemViewHolder stored as the view tag, and shows only the sub-layout that
 * matches the item. The flags are checked in a fixed order, so the section flag wins over the home
 * flag, and the home flag wins over the type string. setSelectedPosition chooses which row gets a
 * red background. The adapter reads that value on the next redraw.
 */
package com.zenlanix.app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.zenlanix.app.R;
import com.zenlanix.app.VolleyHelper;
import com.zenlanix.app.json.CRMenuItem;

public class MenuItemAdapter extends ArrayAdapter<CRMenuItem> {

	private final int layoutResId;
    private ImageLoader imageLoader;
    private LayoutInflater inflater;
    /**
     * The field starts at 0, so until setSelectedPosition is called the row at position 0 is
     * highlighted, unless that row is a section header.
     */
    private int selectedPosition; 

	/**
	 * Passes 0 to super as the row resource, because rows are inflated here and not by
	 * ArrayAdapter. The image loader comes from the shared VolleyHelper instance, so all rows use
	 * one loader.
	 */
	public MenuItemAdapter(Context context, int layoutResId) {
		super(context, 0);
		this.layoutResId = layoutResId;
		this.imageLoader = VolleyHelper.getInstance().getImageLoader();
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * Returns the given view unchanged. It inflates layoutResId only when the view is null.
	 */
	private View inflateIfNeeded(View view) {
		return view != null ? view : ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(layoutResId, null);
	}

	/**
	 * Reuses the holder kept in the view tag when it exists. Otherwise it looks up all twelve
	 * child views once and stores them in the tag. findViewById gives null for any id that the
	 * inflated layout lacks.
	 */
	private MenuItemViewHolder getViewHolder(View view) {
		MenuItemViewHolder viewHolder;
		Object tag = view.getTag();
		if (tag == null || !(tag instanceof MenuItemViewHolder)) {
			viewHolder = new MenuItemViewHolder();
			viewHolder.title = (TextView) view
					.findViewById(R.id.menu_item_title);
			viewHolder.image = (NetworkImageView) view
					.findViewById(R.id.menu_item_image);
			viewHolder.categoryTitle = (TextView) view
					.findViewById(R.id.menu_item_title_cat);
			viewHolder.categoryImage = (NetworkImageView) view
					.findViewById(R.id.menu_item_image_cat);
			viewHolder.homeTitle = (TextView) view
					.findViewById(R.id.home_item_title);
			viewHolder.homeImage = (ImageView) view
					.findViewById(R.id.home_item_image);
			viewHolder.sectionTitle = (TextView) view
					.findViewById(R.id.section_item_title);
			viewHolder.sectionImage = (ImageView) view
					.findViewById(R.id.section_item_image);
			viewHolder.homeLayout = (RelativeLayout) 
					view.findViewById(R.id.homeLayout);
			viewHolder.itemLayout = (RelativeLayout) 
					view.findViewById(R.id.itemLayout);
			viewHolder.itemLayoutCat = (RelativeLayout) 
					view.findViewById(R.id.itemLayoutCat);
			viewHolder.sectionLayout = (RelativeLayout) 
					view.findViewById(R.id.sectionLayout);
			view.setTag(viewHolder);
		} else {
			viewHolder = (MenuItemViewHolder) tag;
		}

		return viewHolder;
	}
	
	/**
	 * The argument is unboxed into an int, so it must not be null.
	 */
	public void setSelectedPosition(Integer selectedPosition) {
		this.selectedPosition =  selectedPosition;
    }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CRMenuItem item = getItem(position);
		
        // Always inflate a fresh row layout
        View rv = this.inflater.inflate(R.layout.menu_item_list, null);
        
		View v = inflateIfNeeded(rv);
		// The freshly inflated row has no tag, so a new holder is built on every call.
		MenuItemViewHolder viewHolder = getViewHolder(v);
		
		// Create Rambla font
	    Typeface font = Typeface.createFromAsset( getContext().getAssets(), "fonts/Rambla-Regular.ttf");
	    
	    // Formatting with "%s" turns a null title into the text "null".
	    String strTitle = String.format("%s", item.getTitle());
	    
	    // Each branch sets one sub-layout to VISIBLE and the other three to INVISIBLE, so hidden
	    // layouts still take up space. An item that is not a section, not home, and whose type is
	    // neither "category" nor "channel" keeps the visibility set in the XML.
	    if (item.getSection()) {
			viewHolder.itemLayout.setVisibility(View.INVISIBLE);
			viewHolder.itemLayoutCat.setVisibility(View.INVISIBLE);
			viewHolder.homeLayout.setVisibility(View.INVISIBLE);
			viewHolder.sectionLayout.setVisibility(View.VISIBLE);
			viewHolder.sectionTitle.setText(strTitle);
			viewHolder.sectionTitle.setTypeface(font);
		}else if (item.getHome()) {
			// Home Item
			if(position == selectedPosition)
				rv.setBackgroundColor(getContext().getResources().getColor(R.color.red));
			viewHolder.itemLayout.setVisibility(View.INVISIBLE);
			viewHolder.itemLayoutCat.setVisibility(View.INVISIBLE);
			viewHolder.homeLayout.setVisibility(View.VISIBLE);
			viewHolder.sectionLayout.setVisibility(View.INVISIBLE);
			viewHolder.homeTitle.setText(strTitle);
			viewHolder.homeTitle.setTypeface(font);
		}else if(item.getType().equals("category")){
			if(position == selectedPosition)
				rv.setBackgroundColor(getContext().getResources().getColor(R.color.red));
			viewHolder.itemLayoutCat.setVisibility(View.VISIBLE);
			viewHolder.itemLayout.setVisibility(View.INVISIBLE);
			viewHolder.homeLayout.setVisibility(View.INVISIBLE);
			viewHolder.sectionLayout.setVisibility(View.INVISIBLE);
			viewHolder.categoryTitle.setText(strTitle);
			// Category and channel rows load their image URL through Volley. Home and section
			// images are never set here.
			viewHolder.categoryImage.setImageUrl(item.getImage(), imageLoader);
	        viewHolder.categoryTitle.setTypeface(font);
		}else if(item.getType().equals("channel")){
			if(position == selectedPosition)
				rv.setBackgroundColor(getContext().getResources().getColor(R.color.red));
			viewHolder.itemLayout.setVisibility(View.VISIBLE);
			viewHolder.itemLayoutCat.setVisibility(View.INVISIBLE);
			viewHolder.homeLayout.setVisibility(View.INVISIBLE);
			viewHolder.sectionLayout.setVisibility(View.INVISIBLE);
			viewHolder.title.setText(strTitle);
			viewHolder.image.setImageUrl(item.getImage(), imageLoader);
	        viewHolder.title.setTypeface(font);
		}
		
		return v;
	}

}
