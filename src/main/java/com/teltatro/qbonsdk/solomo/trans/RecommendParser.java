/*
 * Turns a JSON reply into a RecommendResponse with Gson and sets its own type code: OK when status
 * equals "ok", API_ERROR otherwise, and GSON_ERROR on any exception, including a null status.
 * Before parse runs, the getters return an empty RecommendResponse and DISABLE.
 */
package com.teltatro.qbonsdk.solomo.trans;

import com.google.gson.Gson;
import com.teltatro.qbonsdk.solomo.data.RecommendResponse;

public class RecommendParser extends ObjectParser {
	// ======================== Public method ========================
	public void parse(final String data) {
		try {
			response = new Gson().fromJson(data, RecommendResponse.class);
			if (response.getStatus().equals("ok")) {
				type = ParserReturnType.OK;
			} else {
				type = ParserReturnType.API_ERROR;
			}
		} catch (Exception e) {
			e.printStackTrace();
			type = ParserReturnType.GSON_ERROR;
		}
	}
	public RecommendResponse getParserObject() {
		return response;
	}
	public int getType() {
		return type;
	}
	// ===============================================================

	// ======================== Private parameter ========================
	RecommendResponse response = new RecommendResponse();
	private int type = ParserReturnType.DISABLE;
	// ===============================================================
}
