/*
 * Pair of colour strings for a comment tag, an edge colour and a content colour, set at
 * construction and changeable through setters; no format is checked.
 */
package com.kk.user.presentation.course.offline.model;

public class CommentColor {

	//评论颜色标签
	private String edgColor;
	private String contentColor;

	public CommentColor(String edgColor, String contentColor) {
		this.edgColor = edgColor;
		this.contentColor = contentColor;
	}

	public String getContentColor() {
		return contentColor;
	}

	public String getEdgColor() {
		return edgColor;
	}

	public void setContentColor(String contentColor) {
		this.contentColor = contentColor;
	}

	public void setEdgColor(String edgColor) {
		this.edgColor = edgColor;
	}

}
