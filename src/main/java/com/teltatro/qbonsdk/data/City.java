/*
 * Plain holder for one city entry: its name, its id and the Area list it owns.
 */
package com.teltatro.qbonsdk.data;

import java.util.ArrayList;

/**
 * A city of Const.assestFile with its areas.
 */
public class City {
	private String city;
	private String id;
	/**
	 * Starts as an empty list, so getData only returns null if setData was given null.
	 */
	private ArrayList<Area> data = new ArrayList<Area>();

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setId(String id) {
		this.id = id;
	}

	public ArrayList<Area> getData() {
		return data;
	}

	public void setData(ArrayList<Area> data) {
		this.data = data;
	}
}
