/*
 * Parses a JSON reply into a SolomoResponse with Gson and sets the inherited type to OK, API_ERROR
 * or GSON_ERROR by the same status rule as the other parsers. response has no initial value, so
 * getParserObject returns null before parse runs and also after Gson yields null.
 */
package com.teltatro.qbonsdk.solomo.trans;

import com.google.gson.Gson;
import com.teltatro.qbonsdk.solomo.data.SolomoResponse;

public class SolomoBaseParser extends ObjectParser {
	// ======================== Public method ========================
	public void parse(final String data) {
		try {
			response = new Gson().fromJson(data, SolomoResponse.class);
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
	public SolomoResponse getParserObject() {
		return response;
	}
	// ===============================================================

	// ======================== Private parameter ========================
	SolomoResponse response;
	// ===============================================================
}
