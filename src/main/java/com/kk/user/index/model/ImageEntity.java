/*
 * Wraps a single image string with a plain getter and setter.
 */
package com.kk.user.index.model;

public class ImageEntity {

	private String image;

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

}
