/*
 * Holds the six strings of one share, each null until set. SharePopupWindow copies them into
 * ShareSDK's parameters and uses the link both as the title's link and as the page link.
 */
package com.DrareLia.share;

/** What to share: title, text, link, image, and the site it comes from. */
public class ShareModel {
	private String title;
	private String text;
	private String url;
	private String imageUrl;
	private String site;
	private String siteUrl;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getSite() {
		return site;
	}

	public void setSite(String site) {
		this.site = site;
	}

	public String getSiteUrl() {
		return siteUrl;
	}

	public void setSiteUrl(String siteUrl) {
		this.siteUrl = siteUrl;
	}
}
