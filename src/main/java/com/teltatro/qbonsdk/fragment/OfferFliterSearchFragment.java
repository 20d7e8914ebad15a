/*
 * Drives a filtered offer list from one OfferParams object. The keyword, banner keyword and
 * category lists in it decide both what the title shows and what the list manager fetches.
 * onCreate relies on super.onCreate having built the layout, then makes the list manager, fills
 * the title and holds the first fetch until the SolomoSelf init finishes. Every later change to
 * the params goes through refreshSearch, which clears the pending-refresh flag, redraws the title
 * and reloads. The category list is fetched once and kept, and picking a category rewrites the
 * params' category lists.
 */
package com.teltatro.qbonsdk.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.teltatro.qbonsdk.R;
import com.teltatro.qbonsdk.adapter.CategoryAdapter;
import com.teltatro.qbonsdk.adapter.ObjectAdapter.ObjectAdapterListener;
import com.teltatro.qbonsdk.adapter.OfferAdapter;
import com.teltatro.qbonsdk.data.Model;
import com.teltatro.qbonsdk.data.OfferParams;
import com.teltatro.qbonsdk.popup.SearchPopup;
import com.teltatro.qbonsdk.solomo.SolomoUtil;
import com.teltatro.qbonsdk.solomo.data.Category;
import com.teltatro.qbonsdk.solomo.data.Offer;
import com.teltatro.qbonsdk.solomo.data.SolomoResponse;
import com.teltatro.qbonsdk.solomo.trans.CategoryParser;
import com.teltatro.qbonsdk.solomo.trans.ParserTool;
import com.teltatro.qbonsdk.util.ApiHandler;
import com.teltatro.qbonsdk.util.GpsManager;
import com.teltatro.qbonsdk.util.OfferControlUtil;
import com.teltatro.qbonsdk.util.OfferFliterListManager;
import com.teltatro.qbonsdk.util.OfferListManager;
import com.teltatro.qbonsdk.util.SolomoSelf;
import com.teltatro.qbonsdk.util.ViewUtil;
import com.teltatro.qbonsdk.view.layout.OfferFliterSearchLayout;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Offer list for the KEY_OFFER_PARAMS a search or a banner hands over. The title's search bar
 * searches again, "all categories" opens the category list over the offers, "nearby" shows the
 * results on the map. Subclasses swap the list manager, the layout and the click handling.
 */
public class OfferFliterSearchFragment extends BaseFragment {

	OfferFliterSearchLayout fliterSearchLayout;
	OfferParams offerParams;
	/**
	 * Handed to the list manager, and later to the map page, as the same object, so the map sees
	 * the offers loaded at that moment.
	 */
	ArrayList<Offer> offerList = new ArrayList<Offer>();
	SolomoSelf solomoSelf;
	GpsManager gpsManager;
	ImageLoader imageLoader;
	/**
	 * Made in onCreate by setListManager and null until then; refreshSearch and onPageVisible rely
	 * on it.
	 */
	OfferListManager listManager;

	private SearchPopup popup;
	private CategoryAdapter categoryAdapter;
	/**
	 * Stays empty until the first successful category fetch; its size is what tells showCategories
	 * whether to fetch.
	 */
	private ArrayList<Category> categories = new ArrayList<Category>();

	/**
	 * Subclasses override this to swap in their own manager; it is called once, from
	 * setListManager, after init has set offerParams and solomoSelf.
	 */
	protected OfferListManager getOfferListManager() {
		return new OfferFliterListManager(context, this, offerParams, offerList, solomoSelf, false);
	}

	protected void clickOfferToAddWallet(Offer offer, View parent) {
		OfferControlUtil.clickAddWalletWithFliterOfferList(offer, this, fragmentState, context, solomoSelf, gpsManager,
				true, fliterSearchLayout, parent);
	}

	protected void clickOffer(Offer offer) {
		OfferControlUtil.onOfferClickWithFliterOfferList(context, solomoSelf, offer, this, fragmentState);
	}

	/**
	 * Shows the search state in the title and the category strip.
	 */
	protected void OfferFliterSearchBranch() {
		// In a banner search the title shows the banner keyword, but the close button's visibility
		// depends only on the plain keyword.
		String keyword = offerParams.isBannerSearch() ? offerParams.getBannerKeyword() : offerParams.getKeyword();
		fliterSearchLayout.searchText.setText(keyword);
		fliterSearchLayout.closeImage.setVisibility(SolomoUtil.isNull(offerParams.getKeyword()) ? View.GONE : View.VISIBLE);
		// Only the first base category is shown; chooseCategory never sets more than one.
		if (offerParams.getBaseCategory().size() > 0) {
			fliterSearchLayout.leftSearchText.setText(offerParams.getBaseCategory().get(0));
		} else {
			fliterSearchLayout.leftSearchText.setText(context.getString(R.string.qbon_choose_category_all));
		}
	}

	public boolean isListviewShowing() {
		return fliterSearchLayout.fliterConditionListview.getVisibility() == View.VISIBLE;
	}

	/**
	 * Closes the category list that covers the offers.
	 */
	public void backClick() {
		fliterSearchLayout.fliterConditionListview.setVisibility(View.GONE);
	}

	@Override
	protected void init() {
		// Whatever opened this page must have put KEY_OFFER_PARAMS, because later steps read
		// offerParams without a null check.
		offerParams = (OfferParams) getFragmantData().get(KEY_OFFER_PARAMS);
		solomoSelf = Model.getInstance().getSolomoSelf(context, solomoSelf);
		gpsManager = m.getGpsManager(context);
		imageLoader = m.getImageLoader(context, R.drawable.qbon_img_list);
	}

	@Override
	protected void setLayout() {
		fliterSearchLayout = new OfferFliterSearchLayout(getActivity());
		fliterSearchLayout.titleText.setText(context.getString(R.string.qbon_title_fliter_offer));
		// The menu only shows while an added offer flies into the wallet cell.
		ViewUtil.setMenuLayout(this, fliterSearchLayout.menuLayout, false);
		fliterSearchLayout.menuLayout.setVisibility(View.GONE);
		fliterSearchLayout.menuHeightLayout.setVisibility(View.GONE);
	}

	@Override
	protected void setListener() {
		fliterSearchLayout.backButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Back and the empty view's link both just close this page and leave the params as
				// they are.
				fragmentState.onFinish(OfferFliterSearchFragment.this);
			}
		});
		fliterSearchLayout.emptyView.noResultClickText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				fragmentState.onFinish(OfferFliterSearchFragment.this);
			}
		});
		fliterSearchLayout.searchLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showSearchPopup();
			}
		});
		fliterSearchLayout.closeImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing also ends banner mode, so the title falls back to the now-empty keyword
				// rather than the banner keyword.
				offerParams.setKeyword("");
				offerParams.setBannerSearch(false);
				refreshSearch();
			}
		});
		fliterSearchLayout.leftSearchText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The same text toggles the category list open and shut.
				if (isListviewShowing()) {
					backClick();
				} else {
					showCategories();
				}
			}
		});
		fliterSearchLayout.rightSearchText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				SearchMapFragment fragment = new SearchMapFragment();
				// The map page gets the same params and offer list objects, not copies.
				fragment.getFragmantData().put(KEY_OFFER_PARAMS, offerParams);
				fragment.getFragmantData().put(KEY_OFFER_DATA_ARRAY, offerList);
				fragmentState.onChange(OfferFliterSearchFragment.this, fragment);
			}
		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setListManager();
		OfferFliterSearchBranch();
		// The first fetch waits for the SolomoSelf init. Turning the flag off first keeps a later
		// onPageVisible from reloading what this call already loads.
		Model.getInstance().initSolomoWithSelf(solomoSelf, new Model.SolomoSelfInitListener() {
			@Override
			public void call() {
				offerParams.setNeedRefresh(false);
				listManager.refreshOfferData(true);
			}
		});
	}

	final void setListManager() {
		// Must run after the layout exists, since the manager is bound to its offer list view.
		listManager = getOfferListManager();
		listManager.setParams(fliterSearchLayout.offerListView, new OfferListManager.StatusBack() {
			@Override
			public void onShowProgress() {
				showProgressBar();
			}

			@Override
			public void onDismissProgress() {
				dismissProgressBar();
			}

			@Override
			public void onShowEmpty(boolean isShow) {
				// The list shows its empty view by itself.
			}

			@Override
			public void showDialog(String msg) {
				showSimpleDialog(msg);
			}
		});
		listManager.getAdapter().setImageLoader(imageLoader);
		listManager.setAdapterListener(new OfferAdapter.OfferAdapterListener() {
			@Override
			public void onLongClick(Offer offer) {
			}

			@Override
			public void onAddFavoriteClick(Offer offer) {
				// The favourite button opens the offer the same way a row tap does.
				clickOffer(offer);
			}

			@Override
			public void onAddWalletClick(Offer offer) {
				// The row view is looked up by the offer's position in offerList, and it is the
				// view an added offer starts from; an offer not in the list gives index -1.
				View item = ViewUtil.getListviewCell(fliterSearchLayout.offerListView, offerList.indexOf(offer));
				clickOfferToAddWallet(offer, item);
			}

			@Override
			public void onItemClick(Object obj) {
				clickOffer((Offer) obj);
			}
		});
	}

	/**
	 * Reloads the list from its first page with the current params.
	 */
	final void refreshSearch() {
		offerParams.setNeedRefresh(false);
		// The title is redrawn before the reload, so it already shows the new keyword or category
		// while the list loads.
		OfferFliterSearchBranch();
		listManager.setUpdateDone(false);
		listManager.refreshOfferData(true);
	}

	final void showSearchPopup() {
		// The popup is made once and reused; its callback writes into whichever offerParams is
		// current when the search is made.
		if (popup == null) {
			popup = new SearchPopup(getActivity());
			popup.setCallback(new SearchPopup.PopupCallback() {
				@Override
				public void onSearchClick(String keyword) {
					// The keyword is trimmed and banner mode turned off, so a search here always
					// replaces a banner search: banner "X" followed by a typed " shoes " leaves
					// keyword "shoes" and no banner.
					offerParams.setKeyword(keyword.trim());
					offerParams.setBannerSearch(false);
					refreshSearch();
				}

				@Override
				public void onClose() {
				}
			});
		}
		// Prefilled with the plain keyword, never the banner keyword.
		popup.setKeyword(offerParams.getKeyword());
		popup.showDialog();
	}

	/**
	 * The categories load once; picking one filters by it, picking the checked one again goes back
	 * to all categories.
	 */
	final void showCategories() {
		// The adapter is set up once and bound to the categories list, which stays the same object
		// throughout.
		if (categoryAdapter == null) {
			categoryAdapter = new CategoryAdapter(context, categories);
			categoryAdapter.setAdapterListener(new ObjectAdapterListener() {
				@Override
				public void onItemClick(Object obj) {
					chooseCategory((Category) obj);
				}
			});
			fliterSearchLayout.fliterConditionListview.setAdapter(categoryAdapter);
		}
		// Once categories are loaded, no request is made; a failed fetch leaves the list empty, so
		// the next tap tries again.
		if (categories.size() > 0) {
			fliterSearchLayout.fliterConditionListview.setVisibility(View.VISIBLE);
			return;
		}
		showProgressBar();
		solomoSelf.getCategories(0, gpsManager.getLocation(), new ApiHandler(context, this) {
			@Override
			public void onSuccess(String response) {
				dismissProgressBar();
				categories.addAll(ParserTool.parse(new CategoryParser(), response).getParserObject().getItems());
				for (Category category : categories) {
					// A category is checked when its id, as text, is already among the params'
					// ids; for example, id 7 matches "7".
					category.setCheck(offerParams.getCategoryIds().contains(String.valueOf(category.getId())));
				}
				categoryAdapter.setList(categories);
				fliterSearchLayout.fliterConditionListview.setVisibility(View.VISIBLE);
			}

			@Override
			public void onFail(SolomoResponse response) {
				dismissProgressBar();
				showSimpleDialog(response.getMessage());
			}
		});
	}

	final void chooseCategory(Category chosen) {
		// Toggle: tapping the checked category unchecks it and leaves both lists empty, which
		// means all categories; tapping another clears every check and selects only that one.
		boolean select = !chosen.getCheck();
		for (Category category : categories) {
			category.setCheck(false);
		}
		chosen.setCheck(select);
		ArrayList<String> ids = new ArrayList<String>();
		ArrayList<String> names = new ArrayList<String>();
		if (select) {
			ids.add(String.valueOf(chosen.getId()));
			names.add(chosen.getName());
		}
		// Fresh lists replace the old ones instead of editing them, so anything still holding the
		// old lists does not see the change.
		offerParams.setCategoryIds(ids);
		offerParams.setBaseCategory(names);
		categoryAdapter.notifyDataSetChanged();
		// The category list closes before the reload, so the offers show while they load.
		backClick();
		refreshSearch();
	}

	@Override
	protected ViewGroup getLayout() {
		return fliterSearchLayout;
	}

	/**
	 * A search handed over again while this page exists brings new params.
	 */
	@Override
	protected void onPageVisible() {
		OfferParams params = (OfferParams) getFragmantData().get(KEY_OFFER_PARAMS);
		// A different params object under KEY_OFFER_PARAMS replaces the current one here and in
		// the manager; the same object is left alone but can still ask for a reload through its
		// refresh flag.
		if (params != null && params != offerParams) {
			offerParams = params;
			listManager.setOfferParams(params);
		}
		if (offerParams.getNeedRefresh()) {
			refreshSearch();
		}
	}

	@Override
	protected void onPageInVisible() {
	}
}
