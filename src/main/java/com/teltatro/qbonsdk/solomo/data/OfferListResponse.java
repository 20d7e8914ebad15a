/*
 * The envelope plus the offers; the payload is named data, not items as in some other responses.
 */
package com.teltatro.qbonsdk.solomo.data;

import java.util.ArrayList;

public class OfferListResponse extends BaseResponse {
	private ArrayList<Offer> data = new ArrayList<Offer>();

	public ArrayList<Offer> getData() {
		return data;
	}
}
