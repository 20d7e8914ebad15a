/*
 * Parses a JSON reply into an Offer with Gson and takes the ParserReturnType code from a second
 * parse of the same text as BaseResponse, whose status must be "ok". An exception from either
 * parse, or a missing status, gives GSON_ERROR.
 */
package com.teltatro.qbonsdk.solomo.trans;

import com.google.gson.Gson;
import com.teltatro.qbonsdk.solomo.data.BaseResponse;
import com.teltatro.qbonsdk.solomo.data.Offer;

public class OfferDetailParser extends ObjectParser {
	// ======================== Public method ========================
	public void parse(final String data) {
		try {
			response = new Gson().fromJson(data, Offer.class);
			// The status comes from this separate BaseResponse parse, not from the Offer. If this
			// parse throws, response already holds the new Offer while type becomes GSON_ERROR.
			if (new Gson().fromJson(data, BaseResponse.class).getStatus().equals("ok")) {
				type = ParserReturnType.OK;
			} else {
				type = ParserReturnType.API_ERROR;
			}
		} catch (Exception e) {
			e.printStackTrace();
			type = ParserReturnType.GSON_ERROR;
		}
	}
	public Offer getParserObject() {
		return response;
	}
	public int getType() {
		return type;
	}
	// ===============================================================

	// ======================== Private parameter ========================
	Offer response = new Offer();
	private int type = ParserReturnType.DISABLE;
	// ===============================================================
}
