/*
 * Parses a JSON reply into a Profile with Gson and stores the outcome in the type field inherited
 * from ObjectParser, which the inherited getType returns. The outcome is OK for status "ok",
 * API_ERROR for another status, and GSON_ERROR when parsing or the status check throws.
 */
package com.teltatro.qbonsdk.solomo.trans;

import com.google.gson.Gson;
import com.teltatro.qbonsdk.solomo.data.Profile;

public class ProfileParser extends ObjectParser {
	// ======================== Public method ========================
	public void parse(final String data) {
		try {
			response = new Gson().fromJson(data, Profile.class);
			if ( response.getStatus().equals("ok") )
				type = ParserReturnType.OK;
			else
				type = ParserReturnType.API_ERROR;
		} catch (Exception e) {
			e.printStackTrace();
			type = ParserReturnType.GSON_ERROR;
		}
	}
	public Profile getParserObject() {
		return response;
	}
	// ===============================================================

	// ======================== Private parameter ========================
	Profile response = new Profile();
	// ===============================================================
}
