/*
 * A serializable description of one video, with identity, text, media URLs, counts, date and
 * nested Ads settings. Gson annotations map some JSON keys to fields. VideoListAdapter reads the
 * title, image, human_duration, views and date_added to fill a row.
 */
package com.zenlanix.app.json;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VideoListItem implements Serializable {
	private String uid;
	private String title;
	private String description;
	/**
	 * Holds the numeric duration. The list row shows human_duration instead, so a null here does
	 * not affect the display.
	 */
	private Integer duration;
	/**
	 * A null count appears as "null" in the list row.
	 */
	private Integer views;
	/**
	 * Gson fills this field from the JSON key "_privacy" and not from "privacy".
	 */
	@SerializedName("_privacy")
	private String privacy;
	private String image;
	private String channel_image;
	/**
	 * The annotation repeats the field name, so the JSON key stays "human_duration".
	 */
	@SerializedName("human_duration")
	private String human_duration;
	private String video;
	private String link;
	private String youtube;
	/**
	 * VideoListAdapter parses this as "yyyy-MM-dd HH:mm:ss". Any other format falls back to the
	 * current time.
	 */
	private String date_added;
	private Ads ads;

	public Ads getAds() {
		return ads;
	}

	public String getChannel_image() {
		return channel_image;
	}

	public String getDate_added() {
		return date_added;
	}

	public String getDescription() {
		return description;
	}

	public Integer getDuration() {
		return duration;
	}

	public String getHuman_duration() {
		return human_duration;
	}

	public String getImage() {
		return image;
	}

	public String getLink() {
		return link;
	}

	public String getPrivacy() {
		return privacy;
	}

	public String getTitle() {
		return title;
	}

	public String getUid() {
		return uid;
	}

	public String getVideo() {
		return video;
	}

	public Integer getViews() {
		return views;
	}

	public String getYoutube() {
		return youtube;
	}

	public void setAds(Ads ads) {
		this.ads = ads;
	}

	public void setChannel_image(String channel_image) {
		this.channel_image = channel_image;
	}

	public void setDate_added(String date_added) {
		this.date_added = date_added;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDuration(Integer duration) {
		this.duration = duration;
	}

	public void setHuman_duration(String human_duration) {
		this.human_duration = human_duration;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public void setPrivacy(String privacy) {
		this.privacy = privacy;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setVideo(String video) {
		this.video = video;
	}

	public void setViews(Integer views) {
		this.views = views;
	}

	public void setYoutube(String youtube) {
		this.youtube = youtube;
	}

}
