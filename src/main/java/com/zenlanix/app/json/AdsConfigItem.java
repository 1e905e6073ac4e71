/*
 * A serializable bean with four ad settings: an id, a type string, a frequency and
 * click_between_ads.
 */
package com.zenlanix.app.json;

import java.io.Serializable;

public class AdsConfigItem implements Serializable {

	private String id;
	/**
	 * The two counts are boxed Integers, so they stay null when they are never set. Unboxing a
	 * missing value throws NullPointerException.
	 */
	private Integer frequency;
	private String type;
	private Integer click_between_ads;

	public Integer getClick_between_ads() {
		return click_between_ads;
	}
	
	public Integer getFrequency() {
		return frequency;
	}

	public String getId() {
		return id;
	}

	public String getType() {
		return type;
	}

	public void setClick_between_ads(Integer click_between_ads) {
		this.click_between_ads = click_between_ads;
	}
	
	public void setFrequency(Integer frequency) {
		this.frequency = frequency;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setType(String type) {
		this.type = type;
	}

}
