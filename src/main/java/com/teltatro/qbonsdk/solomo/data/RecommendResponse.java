/*
 * The envelope plus keyword suggestions; both fields start empty rather than null.
 */
package com.teltatro.qbonsdk.solomo.data;

import java.util.ArrayList;

/**
 * keyword echoes the suggestion query; recommendArray holds the suggested words.
 */
public class RecommendResponse extends BaseResponse {
	private String keyword = "";
	private ArrayList<String> recommendArray = new ArrayList<String>();

	public String getKeyword() {
		return keyword;
	}

	public ArrayList<String> getRecommendArray() {
		return recommendArray;
	}
}
