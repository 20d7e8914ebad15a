/*
 * Shows the member's wallet of offers, loaded from the Solomo service and split into a
 * not-redeemed tab and a redeemed tab. onCreate calls walletBranch, which builds the adapter and,
 * once the Solomo session is set up, calls refreshWallet. That request's handler parses the reply
 * and passes it to getWalletDone, which records the filter, restyles the tabs and swaps the list
 * into the adapter. The isRedeemed field and the fragment-data flags KEY_REFRESH_LIST and
 * KEY_REFRESH_WALLET_LIST decide when onPageVisible reloads. Tapping a row opens the detail page,
 * or offers to delete the wallet when it can no longer be used.
 */
package com.teltatro.qbonsdk.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.teltatro.qbonsdk.R;
import com.teltatro.qbonsdk.adapter.WalletAdapter;
import com.teltatro.qbonsdk.data.Const;
import com.teltatro.qbonsdk.data.Model;
import com.teltatro.qbonsdk.solomo.data.SolomoResponse;
import com.teltatro.qbonsdk.solomo.data.Wallet;
import com.teltatro.qbonsdk.solomo.data.WalletListResponse;
import com.teltatro.qbonsdk.solomo.trans.ParserTool;
import com.teltatro.qbonsdk.solomo.trans.WalletParser;
import com.teltatro.qbonsdk.util.ApiHandler;
import com.teltatro.qbonsdk.util.CustomDialog;
import com.teltatro.qbonsdk.util.GpsManager;
import com.teltatro.qbonsdk.util.ListScrollUpdateUtil;
import com.teltatro.qbonsdk.util.SolomoSelf;
import com.teltatro.qbonsdk.util.SpInfo;
import com.teltatro.qbonsdk.util.TransUtil;
import com.teltatro.qbonsdk.util.ViewUtil;
import com.teltatro.qbonsdk.view.layout.WalletListLayout;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

public class WalletListFragment extends BaseFragment {

	protected WalletListLayout walletListLayout;

	protected ImageLoader imageLoader;
	protected WalletAdapter walletAdapter;

	/**
	 * The field is compared with the captured tab value, so tapping the tab that is already active
	 * sends no request.
	 */
	private OnClickListener getFilterListener(final boolean isRedeemed) {
		return new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (WalletListFragment.this.isRedeemed != isRedeemed) {
					refreshWallet(isRedeemed);
				}
			}
		};
	}

	/**
	 * The wallet and this fragment (as the previous controller) travel to the detail fragment
	 * through the data map before fragmentState switches pages.
	 */
	protected void clickWallet(Wallet wallet) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put(KEY_WALLET_DETAIL_DATA, wallet);
		map.put(KEY_CONTROLLER_LAST, this);
		WalletDetailFragment nextFragment = new WalletDetailFragment();
		nextFragment.setFragmentData(map);
		fragmentState.onChange(this, nextFragment);
	}

	/**
	 * The dialog's negative button carries the confirm text and runs the removal; the positive
	 * button carries the cancel text and has no handler.
	 */
	protected void deleteWallet(final Wallet wallet, String message) {
		CustomDialog dialog = new CustomDialog(context);
		dialog.setMessage(message);
		dialog.setNegative(context.getString(R.string.qbon_confirm_text), new CustomDialog.IDialogBack() {

			@Override
			public void onclick() {
				showProgressBar();
				getSolomo().removeWallet(m.getProfile().getMember().getId(), wallet.getTransactionId(),
						gpsManager.getLocation(), new ApiHandler(context, WalletListFragment.this) {
							@Override
							public void onSuccess(String response) {
								dismissProgressBar();
								Wallet temp = null;
								// The reply has no body to use, so the local copy is found by
								// transaction id and removed; if nothing matches, temp stays null
								// and the list is left as it is unless it holds a null entry.
								for (Wallet w : walletList) {
									// longValue() compares the numbers; == on two Long objects
									// would compare references.
									if (w.getTransactionId().longValue() == wallet.getTransactionId().longValue()) {
										temp = w;
										break;
									}
								}
								walletList.remove(temp);
								walletAdapter.notifyDataSetChanged();
							}

							@Override
							public void onFail(SolomoResponse error) {
								dismissProgressBar();
								showSimpleDialog(error.getMessage());
							}
						});

			}
		});
		dialog.setPositive(context.getString(R.string.qbon_cancel_text), null);
		dialog.showDialog();
	}

	protected SpInfo spinfo;
	protected ArrayList<Wallet> walletList = new ArrayList<Wallet>();

	@Override
	public ViewGroup getLayout() {
		return walletListLayout;
	}

	private SolomoSelf solomoSelf;

	GpsManager gpsManager;

	protected ListScrollUpdateUtil listViewUtil;

	/**
	 * Created on first use, so callers that run before init still get a service object.
	 */
	protected SolomoSelf getSolomo() {
		if (solomoSelf == null)
			solomoSelf = Model.getInstance().getSolomoSelf(context, solomoSelf);
		return solomoSelf;
	}

	/**
	 * isRedeemed is set before refreshLayout so the highlighted tab matches the filter this data
	 * was loaded with. walletList is then pointed at the new list, which the adapter also
	 * receives, so later removals in deleteWallet show in the list.
	 */
	protected void getWalletDone(WalletListResponse response, boolean isRedeemed) {
		this.isRedeemed = isRedeemed;
		refreshLayout();
		walletList = response.getData();
		walletAdapter.setList(walletList);

	}

	/**
	 * The filter of the list on screen. Only getWalletDone sets it after a load; onPageVisible
	 * resets it to false before reloading.
	 */
	public boolean isRedeemed = false;

	@Override
	protected void init() {
		m.setCurrentMenu(INDEX_WALLET);
		solomoSelf = Model.getInstance().getSolomoSelf(context, solomoSelf);
		gpsManager = m.getGpsManager(context);
		listViewUtil = new ListScrollUpdateUtil(context);
		imageLoader = m.getImageLoader(context, R.drawable.qbon_img_list);
		spinfo = new SpInfo(context);
	}

	protected void initAdapter() {
		walletAdapter = new WalletAdapter(getActivity(), walletList);
		walletAdapter.setShowMissionType(false);
		walletListLayout.walletListView.setAdapter(walletAdapter);
		walletAdapter.setImageLoader(imageLoader);
		walletAdapter.setAdapterListener(new WalletAdapter.WalletAdapterListener() {

			@Override
			public void onItemLongClick(Wallet wallet) {
				deleteWallet(wallet, context.getString(R.string.qbon_delete_confirm));
			}

			// The checks run in order: inactive offer, then expired, then no redemptions left. The
			// first that matches asks to delete with that reason, and only a wallet that passes
			// all three opens the detail page.
			@Override
			public void onItemClick(Object bean) {
				Wallet wallet = (Wallet) bean;
				if (wallet.getOfferActive().equals("false")) {
					deleteWallet(wallet, context.getString(R.string.qbon_wallet_not_sale_text));
				} else if (TransUtil.isOutOfDate(wallet.getExpiration())) {
					deleteWallet(wallet, context.getString(R.string.qbon_wallet_out_date_text));
				} else if (wallet.getRedemptionsRemaining() <= 0) {
					deleteWallet(wallet, context.getString(R.string.qbon_wallet_no_num_text));
				} else {
					clickWallet(wallet);
				}
			}
		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		walletBranch();
	}

	/**
	 * Recycles the images the adapter holds and empties its list so the bitmaps are not kept after
	 * the fragment is gone.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		for (Drawable draw : walletAdapter.getListDrawable()) {
			ViewUtil.recycle(draw);
		}
		walletAdapter.getList().clear();
		walletAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onPageInVisible() {
	}

	@Override
	protected void onPageVisible() {
		// Resets the wallet badge count to zero and invalidates the menu so the badge is redrawn.
		spinfo.putInt(SpInfo.KEY_INTEGER_BADGE_WALLET, 0);
		walletListLayout.baseMenuLayout.invalidate();
		m.setCurrentMenu(INDEX_WALLET);

		imageLoader = m.getImageLoader(context, R.drawable.qbon_img_list);
		walletAdapter.setImageLoader(imageLoader);

		// Unboxing requires KEY_REFRESH_LIST to be present in the fragment data; if it is missing,
		// this throws a NullPointerException.
		boolean isNeedRefresh = (Boolean) getFragmantData().get(KEY_REFRESH_LIST);
		// A true KEY_REFRESH_WALLET_LIST forces a fresh load of the not-redeemed tab and is reset
		// to false. isNeedRefresh is cleared so the check below does not send a second request.
		if (getFragmantData().get(KEY_REFRESH_WALLET_LIST) != null &&
				(Boolean) getFragmantData().get(KEY_REFRESH_WALLET_LIST)) {
			isRedeemed = false;
			isNeedRefresh = false;
			getFragmantData().put(KEY_REFRESH_WALLET_LIST, false);
			walletList.clear();
			refreshWallet(isRedeemed);
		}

		listViewUtil.setSelectionFromTop();
		// KEY_REFRESH_LIST also reloads, always starting from the not-redeemed tab.
		if (isNeedRefresh) {
			isRedeemed = false;
			refreshWallet(isRedeemed);
		}

	}

	/**
	 * The active tab gets the "_on" background, its marker view and white text. The other tab gets
	 * the plain background, a hidden marker and orange text.
	 */
	protected void refreshLayout() {
		if (isRedeemed) {
			walletListLayout.filterLayout.notRedeemLayout.setBackgroundResource(R.drawable.qbon_btn_label_left);
			walletListLayout.filterLayout.redeemedLayout.setBackgroundResource(R.drawable.qbon_btn_label_right_on);
			walletListLayout.filterLayout.rightPointView.setVisibility(View.VISIBLE);
			walletListLayout.filterLayout.leftPointView.setVisibility(View.GONE);
			walletListLayout.filterLayout.leftText.setTextColor(Color.parseColor(Const.COLOR_ORANGE_BASE));
			walletListLayout.filterLayout.rightText.setTextColor(Color.WHITE);

		} else {
			walletListLayout.filterLayout.notRedeemLayout.setBackgroundResource(R.drawable.qbon_btn_label_left_on);
			walletListLayout.filterLayout.redeemedLayout.setBackgroundResource(R.drawable.qbon_btn_label_right);
			walletListLayout.filterLayout.leftPointView.setVisibility(View.VISIBLE);
			walletListLayout.filterLayout.rightPointView.setVisibility(View.GONE);
			walletListLayout.filterLayout.rightText.setTextColor(Color.parseColor(Const.COLOR_ORANGE_BASE));
			walletListLayout.filterLayout.leftText.setTextColor(Color.WHITE);
		}

	}

	public void refreshWallet(final boolean isRedeemed) {
		// Clearing the flag first means a later onPageVisible does not reload again unless someone
		// sets it to true.
		getFragmantData().put(KEY_REFRESH_LIST, false);
		showProgressBar();
		getSolomo().getWalletOffers(m.getProfile().getMember().getId(), isRedeemed,
				gpsManager.getLocation(), getApiHandler(isRedeemed));
	}

	/**
	 * The filter is captured here so getWalletDone records the filter that was requested, not
	 * whatever the field holds when the reply arrives.
	 */
	protected ApiHandler getApiHandler(final boolean isRedeemed) {
		return new ApiHandler(context, this) {
			@Override
			public void onSuccess(String response) {
				dismissProgressBar();
				WalletListResponse walletListResponse = ParserTool.parse(new WalletParser(), response).getParserObject();
				getWalletDone(walletListResponse, isRedeemed);
			}

			@Override
			public void onFail(SolomoResponse error) {
				dismissProgressBar();
				showSimpleDialog(error.getMessage());
			}
		};
	}

	@Override
	protected void setLayout() {
		walletListLayout = new WalletListLayout(context);
	
		ViewUtil.setMenuLayout(this, walletListLayout.menuLayout);

		// listViewUtil is created in init, so init must run before this method.
		listViewUtil.setParams(walletListLayout.walletListView);

	}

	@Override
	protected void setListener() {
		walletListLayout.closeLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				fragmentState.onFragmentAllClose();
			}
		});

		walletListLayout.filterLayout.notRedeemLayout.setOnClickListener(getFilterListener(false));
		walletListLayout.filterLayout.redeemedLayout.setOnClickListener(getFilterListener(true));
	}

	/**
	 * The adapter is built first so the list view has it before any reply arrives. The load starts
	 * only after the Solomo session setup succeeds.
	 */
	protected void walletBranch() {
		initAdapter();
		Model.getInstance().initSolomoWithSelf(getSolomo(), new SelfLogoutCallBack(context) {
			@Override
			public void onSuccess() {
				refreshWallet(isRedeemed);
			}
		});
	}

}
