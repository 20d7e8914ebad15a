/*
 * Parses a JSON reply into an OfferListResponse with Gson. On an "ok" status it removes offers
 * that carry a mission title whenever Model.getInstance().getFacebookUtil() returns null, then
 * records OK. Another status gives API_ERROR, and any exception gives GSON_ERROR. Call parse
 * before reading getParserObject or getType.
 */
package com.teltatro.qbonsdk.solomo.trans;

import com.google.gson.Gson;
import com.teltatro.qbonsdk.data.Model;
import com.teltatro.qbonsdk.solomo.SolomoUtil;
import com.teltatro.qbonsdk.solomo.data.Offer;
import com.teltatro.qbonsdk.solomo.data.OfferListResponse;

import java.util.Iterator;

public class OfferParser extends ObjectParser {
	// ======================== Public method ========================
	public void parse(final String data) {
		try {
			response = new Gson().fromJson(data, OfferListResponse.class);
			if (response.getStatus().equals("ok")) {
				Iterator<Offer> it = response.getData().iterator();
				while ( it.hasNext() ) {
					Offer offer = it.next();
					// An offer is kept if its mission title is null or "", or if getFacebookUtil
					// returns non-null. For example, with no Facebook util, an offer titled
					// "Share" is dropped and an untitled one stays.
					if ( !SolomoUtil.isNull(offer.getMissionTitle()) && Model.getInstance().getFacebookUtil() == null )
						it.remove();
				}
				// Set only after filtering, so an exception inside the loop ends as GSON_ERROR
				// rather than OK.
				type = ParserReturnType.OK;
			} else {
				type = ParserReturnType.API_ERROR;
			}
		} catch (Exception e) {
			e.printStackTrace();
			type = ParserReturnType.GSON_ERROR;
		}
	}
	public OfferListResponse getParserObject() {
		return response;
	}
	public int getType() {
		return type;
	}
	// ===============================================================

	// ======================== Private parameter ========================
	OfferListResponse response = new OfferListResponse();
	private int type = ParserReturnType.DISABLE;
	// ===============================================================

}
