/*
 * Response body for a list request: on top of HttpResponse it holds a code, a message and a list
 * of ResEntity items, each with a show id, two titles, a price code and a picture. Fields are
 * private and reached only through the getters and setters.
 */
package com.kk.user.presentation.course.offline.model;

import com.kk.http.base.HttpResponse;

import java.util.List;

public class ExperienceListResult extends HttpResponse {

	private int code;
	private String msg;
	private List<ResEntity> res;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	/**
	 * Can return null if the list was never set, so callers should check before iterating.
	 */
	public List<ResEntity> getRes() {
		return res;
	}

	public void setRes(List<ResEntity> res) {
		this.res = res;
	}

	public static class ResEntity {

		private int subject_show_id;
		private String title;
		private String title1;
		private String price_code;
		private String pic;

		public int getSubject_show_id() {
			return subject_show_id;
		}

		public void setSubject_show_id(int subject_show_id) {
			this.subject_show_id = subject_show_id;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getTitle1() {
			return title1;
		}

		public void setTitle1(String title1) {
			this.title1 = title1;
		}

		public String getPrice_code() {
			return price_code;
		}

		public void setPrice_code(String price_code) {
			this.price_code = price_code;
		}

		public String getPic() {
			return pic;
		}

		public void setPic(String pic) {
			this.pic = pic;
		}
	}
}
