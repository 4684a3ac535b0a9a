/*
 * Holds one string named refresh with a plain getter and setter.
 */
package com.kk.user.index.model;

public class RefreshEntity {

	private String refresh;

	public String getRefresh() {
		return refresh;
	}

	public void setRefresh(String refresh) {
		this.refresh = refresh;
	}

}
