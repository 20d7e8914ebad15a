/*
 * The envelope plus the category list, empty rather than null before it is filled.
 */
package com.teltatro.qbonsdk.solomo.data;

import java.util.ArrayList;

public class CategoryResponse extends BaseResponse {
	private ArrayList<Category> items = new ArrayList<Category>();

	public ArrayList<Category> getItems() {
		return items;
	}
}
