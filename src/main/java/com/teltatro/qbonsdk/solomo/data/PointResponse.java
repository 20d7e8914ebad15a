/*
 * Holds a list of Point records and a Total on top of BaseResponse. Both fields start non-null (an
 * empty list and a new Total), so the getters return objects until a setter stores null. Setters
 * replace the fields by reference, and getPoints hands out the stored list itself, so changes made
 * through it show in this object.
 */
package com.teltatro.qbonsdk.solomo.data;

import java.util.ArrayList;
import java.util.List;

public class PointResponse extends BaseResponse {
	ArrayList <Point> record = new ArrayList<>();
	Total total = new Total();

	// ======================== Public method ========================
	public List<Point> getPoints() {
		return record;
	}

	public Total getTotal() {
		return total;
	}
	
	public void setPoints(ArrayList<Point> points) {
		this.record = points;
	}

	public void setTotal(Total total) {
		this.total = total;
	}
	// ===============================================================
}
