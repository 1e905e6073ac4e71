/*
 * Gson fills the fields by name from each element of a reply's "entries"; MenuLoadTask sets only
 * title and home on the two built-in rows.
 */
package com.zenlanix.app.json;

import java.io.Serializable;

/**
 * One drawer row: a channel or category from the API, or one of the home feeds (home true).
 */
public class CRMenuItem implements Serializable {

	private String title;
	private String slug;
	private String image;
	private String type;
	private boolean section;
	/**
	 * Defaults to false for API rows that have no "home" key.
	 */
	private boolean home;

	public boolean getHome() {
		return home;
	}

	public String getImage() {
		return image;
	}

	public boolean getSection() {
		return section;
	}

	public String getSlug() {
		return slug;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	public void setHome(boolean home) {
		this.home = home;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
