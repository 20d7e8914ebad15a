/*
 * Turns a JSON reply into a BannerListResponse with Gson and records the outcome as a
 * ParserReturnType code. The code is OK for status "ok", API_ERROR for any other status, and
 * GSON_ERROR when parsing or the status check throws. Call parse first; until then getParserObject
 * gives an empty BannerListResponse and getType gives DISABLE.
 */
package com.teltatro.qbonsdk.solomo.trans;

import com.google.gson.Gson;
import com.teltatro.qbonsdk.solomo.data.BannerListResponse;

public class BannerParser extends ObjectParser {
	// ======================== Public method ========================
	public void parse(final String data) {
		try {
			response = new Gson().fromJson(data, BannerListResponse.class);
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

	public BannerListResponse getParserObject() {
		return response;
	}

	public int getType() {
		return type;
	}
	// ===============================================================

	// ======================== Private parameter ========================
	BannerListResponse response = new BannerListResponse();
	/**
	 * This field hides ObjectParser's protected type, which is why getType is overridden to read
	 * it.
	 */
	private int type = ParserReturnType.DISABLE;
	// ===============================================================
}
