/*
 * Plain holder for one area entry of the city list, with its coordinates kept as strings so
 * callers parse them when they need numbers.
 */
package com.teltatro.qbonsdk.data;

/**
 * An area of a City: name, postal code and central point (decimal degrees as text).
 */
public class Area {
	private String area;
	private String code;
	private String lat;
	private String longi;

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getLongi() {
		return longi;
	}

	public void setLongi(String longi) {
		this.longi = longi;
	}
}
