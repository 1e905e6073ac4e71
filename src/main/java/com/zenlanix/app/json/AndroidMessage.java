/*
 * A serializable bean for a message record. It holds a title, a message body, "yes" and "no"
 * strings, a redirect URL, an active flag and a frequency, all exposed through plain getters and
 * setters.
 */
package com.zenlanix.app.json;

import java.io.Serializable;

public class AndroidMessage implements Serializable {

	private String title;
	private String message;
	private String yes;
	private String no;
	private String url_redirect;
	/**
	 * Unlike the String fields, which stay null when unset, these primitives default to false and
	 * 0.
	 */
	private boolean active;
	private int frequency;

	public int getFrequency() {
		return frequency;
	}

	public String getMessage() {
		return message;
	}

	public String getNo() {
		return no;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl_redirect() {
		return url_redirect;
	}

	public String getYes() {
		return yes;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public void setFrequency(int frequency) {
		this.frequency = frequency;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setNo(String no) {
		this.no = no;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUrl_redirect(String url_redirect) {
		this.url_redirect = url_redirect;
	}

	public void setYes(String yes) {
		this.yes = yes;
	}
}
