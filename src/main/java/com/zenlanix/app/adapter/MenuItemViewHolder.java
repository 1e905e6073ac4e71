/*
 * Caches the views of one menu row, so that MenuItemAdapter finds them once and keeps them in the
 * row's tag. Each of the four row kinds has its own title, image and layout.
 */
package com.zenlanix.app.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class MenuItemViewHolder {
	public TextView title;
	public NetworkImageView image;
	
	public TextView categoryTitle;
	public NetworkImageView categoryImage;
	
	public TextView homeTitle;
	public ImageView homeImage;
	
	public TextView sectionTitle;
	public ImageView sectionImage;
	
	/**
	 * Exactly one of these four layouts is made visible for each item, depending on the item's
	 * kind.
	 */
	RelativeLayout itemLayout;
	RelativeLayout sectionLayout;
	RelativeLayout homeLayout;
	RelativeLayout itemLayoutCat;
	
}
