/*
 * Adapts the offer list manager to one retailer's trademark offers. The adapter is created on
 * first use as a TradeMarkOfferAdapter over offerList and is reused afterwards. Fetches go through
 * getTradeMarkOfferList, and saving temporary offers does nothing.
 */
package com.teltatro.qbonsdk.util;

import android.content.Context;

import com.teltatro.qbonsdk.adapter.OfferAdapter;
import com.teltatro.qbonsdk.adapter.TradeMarkOfferAdapter;
import com.teltatro.qbonsdk.data.OfferParams;
import com.teltatro.qbonsdk.fragment.BaseFragment;
import com.teltatro.qbonsdk.solomo.data.Offer;

import java.util.ArrayList;

public class TradeMarkListManager extends OfferListManager {
	public TradeMarkListManager(Context context, BaseFragment fragment, OfferParams params,
			ArrayList<Offer> offerList, SolomoSelf solomo, boolean isOfferList) {
		super(context, fragment, params, offerList, solomo, isOfferList);
	}

	@Override
	public void saveTempOffer(Context context, ArrayList<Offer> offers) {

	}

	@Override
	public OfferAdapter getAdapter() {
		if (offerAdapter == null) {
			offerAdapter = new TradeMarkOfferAdapter(context, offerList);
		}
		return offerAdapter;
	}

	@Override
	public void requestOffer(ApiHandler handler) {
		// Retailer id, start and limit are read from offerParams at call time; start and limit are
		// sent as decimal strings.
		solomo.getTradeMarkOfferList(offerParams.getRetailerId(), String.valueOf(offerParams.getStart()),
				String.valueOf(offerParams.getLimit()), handler);

	}
}
