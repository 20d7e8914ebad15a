/*
 * Parses a JSON reply into a CategoryResponse with Gson and sets a ParserReturnType code. On an
 * "ok" status it also strips categories whose name contains "#". The codes are OK, API_ERROR for
 * another status, and GSON_ERROR whenever parse throws. Before parse, getParserObject gives an
 * empty response and getType gives DISABLE.
 */
package com.teltatro.qbonsdk.solomo.trans;

import com.google.gson.Gson;
import com.teltatro.qbonsdk.solomo.data.Category;
import com.teltatro.qbonsdk.solomo.data.CategoryResponse;

import java.util.ArrayList;
import java.util.Iterator;

public class CategoryParser extends ObjectParser {
	// ======================== Public method ========================
	public void parse(final String data) {
		try {
			response = new Gson().fromJson(data, CategoryResponse.class);
			if (response.getStatus().equals("ok")) {
				type = ParserReturnType.OK;
				// Runs after type is set to OK, so if filtering throws, for instance on a null
				// item list or name, the catch overwrites OK with GSON_ERROR.
				fliterCategory(response.getItems());
			} else {
				type = ParserReturnType.API_ERROR;
			}
		} catch (Exception e) {
			e.printStackTrace();
			type = ParserReturnType.GSON_ERROR;
		}
	}
	public CategoryResponse getParserObject() {
		return response;
	}
	public int getType() {
		return type;
	}
	// ===============================================================

	// ======================== Private parameter ========================
	CategoryResponse response = new CategoryResponse();
	private int type = ParserReturnType.DISABLE;

	/**
	 * Removes through the iterator so the list can shrink while it is walked. For example, names
	 * "Food", "#test", "Drink" leave "Food" and "Drink".
	 */
	private void fliterCategory(final ArrayList<Category> items) {
		Iterator<Category> it = items.iterator();
		while (it.hasNext()) {
			if ( it.next().getName().contains("#") )
				it.remove();
		}
	}
	// ===============================================================

}
