/*
 * A serializable holder for three ad settings of the types Pre, Mids and Post. They are read and
 * written through plain accessors.
 */
package com.zenlanix.app.json;

import java.io.Serializable;

public class Ads implements Serializable {

	private Post post;
	private Mids mids;
	private Pre pre;

	public Mids getMids() {
		return mids;
	}

	public Post getPost() {
		return post;
	}

	public Pre getPre() {
		return pre;
	}

	public void setMids(Mids mids) {
		this.mids = mids;
	}

	public void setPost(Post post) {
		this.post = post;
	}

	public void setPre(Pre pre) {
		this.pre = pre;
	}

}
