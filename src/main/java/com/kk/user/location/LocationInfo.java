/*
 * Plain holder for one location fix: city, city code, province, address and coordinates, filled in
 * by LocationManager2 from each successful result.
 */
package com.kk.user.location;

/**
 * 地理位置信息
 */
public class LocationInfo {

	private String city;

	private String cityCode;

	private String province;

	private String address;

	/**
	 * The coordinates stay 0.0 until set, so an unfilled object cannot be told apart from a fix at
	 * 0,0.
	 */
	private double geoLng;

	private double geoLat;

	public String getAddress() {
		return address;
	}

	public String getCity() {
		return city;
	}

	/**
	 * The accessor pair getCity_code and setCity_code reads and writes cityCode.
	 */
	public String getCity_code() {
		return cityCode;
	}

	public double getGeoLat() {
		return geoLat;
	}

	public double getGeoLng() {
		return geoLng;
	}

	public String getProvince() {
		return province;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCity_code(String cityCode) {
		this.cityCode = cityCode;
	}

	public void setGeoLat(double geoLat) {
		this.geoLat = geoLat;
	}

	public void setGeoLng(double geoLng) {
		this.geoLng = geoLng;
	}

	public void setProvince(String province) {
		this.province = province;
	}
}
