/*
 * Response model for a distance request: a status code, a message and a nested DistanceEntity,
 * built on the shared HttpResponse base.
 */
package com.kk.user.presentation.equip.view;

import com.kk.http.base.HttpResponse;

public class DistanceResponseEntity extends HttpResponse {
	private DistanceEntity data;
	private String msg;
	private int status;

	public DistanceEntity getData() {
		return data;
	}

	public String getMsg() {
		return msg;
	}
	
	public int getStatus() {
		return status;
	}

	public void setData(DistanceEntity data) {
		this.data = data;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * The distance is held as text with no unit fixed here, so callers show or parse it as given.
	 */
	public static class DistanceEntity {
		private String distance;

		public String getDistance() {
			return distance;
		}

		public void setDistance(String distance) {
			this.distance = distance;
		}
	}
}
