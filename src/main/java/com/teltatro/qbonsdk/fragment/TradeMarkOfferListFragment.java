/*
 * Lists the offers of one retailer, reusing the filter-search list screen with its menu hidden.
 * init reads the retailer id and title from fragment data and puts the id into a fresh set of
 * default offer params. The list manager and the add-to-wallet action then work with those params
 * and this fragment's list. Tapping an offer fetches its detail for that retailer before handing
 * it on, and the page does nothing extra when it becomes visible or hidden.
 */
package com.teltatro.qbonsdk.fragment;

import android.view.View;
import android.view.View.OnClickListener;

import com.teltatro.qbonsdk.R;
import com.teltatro.qbonsdk.data.Model;
import com.teltatro.qbonsdk.solomo.data.Offer;
import com.teltatro.qbonsdk.solomo.data.OfferListResponse;
import com.teltatro.qbonsdk.solomo.data.SolomoResponse;
import com.teltatro.qbonsdk.solomo.trans.OfferParser;
import com.teltatro.qbonsdk.solomo.trans.ParserTool;
import com.teltatro.qbonsdk.util.ApiHandler;
import com.teltatro.qbonsdk.util.OfferControlUtil;
import com.teltatro.qbonsdk.util.OfferListManager;
import com.teltatro.qbonsdk.util.TradeMarkListManager;
import com.teltatro.qbonsdk.util.ViewUtil;
import com.teltatro.qbonsdk.view.layout.TradeMarkOfferListLayout;

public class TradeMarkOfferListFragment extends OfferFliterSearchFragment{
	String retailerId;
	String name;

	@Override
	protected OfferListManager getOfferListManager() {
		// The manager shares this fragment's params, offer list and SDK client, so what it loads
		// is what the page shows.
		return new TradeMarkListManager(context,
				this, 
				offerParams,
				offerList, 
				solomoSelf, 
				false);
	}

	@Override
	protected void setLayout() {
		fliterSearchLayout=new TradeMarkOfferListLayout(getActivity());
		// The title comes from name, read in init. The menu is still configured, but it is hidden
		// together with its height spacer.
		fliterSearchLayout.titleText.setText(name);
		ViewUtil.setMenuLayout(this, fliterSearchLayout.menuLayout, false);
		fliterSearchLayout.menuLayout.setVisibility(View.GONE);
		fliterSearchLayout.menuHeightLayout.setVisibility(View.GONE);
	}

	@Override
	protected void setListener() {
		fliterSearchLayout.backButton.setOnClickListener(new OnClickListener() { 
			@Override
			public void onClick(View view) {
				fragmentState.onFinish(TradeMarkOfferListFragment.this);
			}
		});
	}

	@Override
	protected void clickOfferToAddWallet(Offer offer,final View parent) {
		OfferControlUtil.clickAddWalletWithTradeMarkOfferList(
				offer, 
				TradeMarkOfferListFragment.this, 
				fragmentState, 
				context,
				solomoSelf, 
				gpsManager,
				true, 
				fliterSearchLayout,
				parent);
	}

	@Override
	protected void OfferFliterSearchBranch() {
	}

	@Override
	protected void init() { 
		// A missing or wrongly typed entry is printed and skips the rest of the try block. The SDK
		// client, GPS manager and image loader are set up outside it, so they are assigned anyway.
		try {
			retailerId=(String) getFragmantData().get(KEY_TRADE_WALL_SEARCH_ID);
			name=(String) getFragmantData().get(KEY_TRADE_WALL_TITLE_NAME);
			offerParams=m.getDefaultOfferParams();
			offerParams.setRetailerId(retailerId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		solomoSelf=Model.getInstance().getSolomoSelf(context, solomoSelf);
		gpsManager=m.getGpsManager(context);
		imageLoader=m.getImageLoader(context, R.drawable.qbon_img_list);
	}
	 
	@Override
	protected void clickOffer(Offer offer) {
		// The detail request is scoped to retailerId and sends the current GPS location. The
		// response is parsed as an offer list, and its first entry is passed to OfferControlUtil.
		// On failure, the server's message is shown in a dialog.
		showProgressBar();
		solomoSelf.getOfferDetail(retailerId,
				String.valueOf(offer.getOfferId()), 
				gpsManager.getLocation(), 
				new ApiHandler(context, this) {
					
					@Override
					public void onSuccess(String response) {
						dismissProgressBar();
						OfferParser parser=new OfferParser();
						ParserTool<OfferListResponse> tool=ParserTool.parse(parser, response);
						OfferListResponse offerResponse=tool.getParserObject();
						OfferControlUtil.onOfferClickWithTradeMarkOfferList(
								context,
								solomoSelf,
								offerResponse.getData().get(0),
								TradeMarkOfferListFragment.this,
								fragmentState);
					}
					
					@Override
					public void onFail(SolomoResponse response) {
						dismissProgressBar();
						showSimpleDialog(response.getMessage());
					}
				});
		 
	}

	/**
	 * Empty on purpose: unlike the map page, this page does no refresh when shown again.
	 */
	@Override
	protected void onPageVisible() {
	}

	@Override
	protected void onPageInVisible() {
	} 
}
