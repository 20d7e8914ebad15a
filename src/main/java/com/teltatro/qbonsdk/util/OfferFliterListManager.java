/*
 * Manages the filter offer list. Paging, refresh and adapter handling come from OfferListManager,
 * but each page is fetched with solomo.getOfferFliterList using the whole OfferParams.
 * saveTempOffer does nothing here, so no page is cached.
 */
package com.teltatro.qbonsdk.util;

import android.content.Context;

import com.teltatro.qbonsdk.data.OfferParams;
import com.teltatro.qbonsdk.fragment.BaseFragment;
import com.teltatro.qbonsdk.solomo.data.Offer;

import java.util.ArrayList;

public class OfferFliterListManager extends OfferListManager {

	public OfferFliterListManager(Context context, BaseFragment baseFragment,
			OfferParams offerParams, ArrayList<Offer> offerList,
			SolomoSelf solomo,boolean isOfferList) {
		super(context, baseFragment, offerParams, offerList, solomo,isOfferList);
	}
	
	@Override
	public void requestOffer(ApiHandler apiHandler){
		solomo.getOfferFliterList(offerParams, apiHandler);
	}
	
	/**
	 * 篩選列表不暫存OfferList
	 */
	@Override
	public void saveTempOffer(Context context,ArrayList<Offer> temp){
	}
}
