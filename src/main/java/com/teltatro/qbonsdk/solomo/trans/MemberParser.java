/*
 * Parses a JSON reply into a Member with Gson and reads no status. Only a thrown exception changes
 * the inherited type, to GSON_ERROR. After a successful parse, getType still returns its earlier
 * value, which is DISABLE on a new parser.
 */
package com.teltatro.qbonsdk.solomo.trans;

import com.google.gson.Gson;
import com.teltatro.qbonsdk.solomo.data.Member;

public class MemberParser extends ObjectParser {
	// ======================== Public method ========================
	public void parse(final String data) {
		try {
			response = new Gson().fromJson(data, Member.class);
		} catch (Exception e) {
			e.printStackTrace();
			type = ParserReturnType.GSON_ERROR;
		}
	}

	public Member getParserObject() {
		return response;
	}
	// ===============================================================

	// ======================== Private parameter ========================
	Member response = new Member();
	// ===============================================================
}
