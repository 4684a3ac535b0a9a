/*
 * Carries a link's summary, title and address as three strings, each with a plain getter and
 * setter and no checks or defaults.
 */
package com.kk.user.index.model;

public class LinkEntity {

	private String summary;// 标题摘要
	private String title;// 标题
	private String url;// 链接地址

	public String getSummary() {
		return summary;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
