/*
 * Shows a scrollable list of offers under a banner pager that rotates on its own. When onCreate's
 * callback fires it checks GPS, builds the OfferListManager, requests banners, and then either
 * restores cached offers or loads fresh ones. The cached offers are used only while the stored
 * list time is under five minutes old. bannerHandler moves the pager forward every 4 s until
 * onPageInVisible removes its messages. Pull-to-refresh restarts the location provider and reloads
 * after a 3 s delay through refreshHandler. Banner taps and the search popup clone offerParams
 * into an OfferFliterSearchFragment and hand it to fragmentState.onChange.
 */
package com.teltatro.qbonsdk.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.teltatro.qbonsdk.R;
import com.teltatro.qbonsdk.adapter.OfferAdapter;
import com.teltatro.qbonsdk.adapter.ViewPagerAdapter;
import com.teltatro.qbonsdk.data.Const;
import com.teltatro.qbonsdk.data.Model;
import com.teltatro.qbonsdk.data.OfferParams;
import com.teltatro.qbonsdk.debug.Hlog;
import com.teltatro.qbonsdk.popup.SearchPopup;
import com.teltatro.qbonsdk.solomo.SolomoUtil;
import com.teltatro.qbonsdk.solomo.data.Banner;
import com.teltatro.qbonsdk.solomo.data.Offer;
import com.teltatro.qbonsdk.solomo.data.SolomoResponse;
import com.teltatro.qbonsdk.solomo.data.VersionInfo;
import com.teltatro.qbonsdk.solomo.trans.BannerParser;
import com.teltatro.qbonsdk.solomo.trans.ParserTool;
import com.teltatro.qbonsdk.solomo.trans.VersionParser;
import com.teltatro.qbonsdk.util.ApiHandler;
import com.teltatro.qbonsdk.util.CustomDialog;
import com.teltatro.qbonsdk.util.CustomDialog.IDialogBack;
import com.teltatro.qbonsdk.util.GpsManager;
import com.teltatro.qbonsdk.util.OfferControlUtil;
import com.teltatro.qbonsdk.util.OfferListManager;
import com.teltatro.qbonsdk.util.SolomoSelf;
import com.teltatro.qbonsdk.util.SpInfo;
import com.teltatro.qbonsdk.util.ViewUtil;
import com.teltatro.qbonsdk.view.BannerView;
import com.teltatro.qbonsdk.view.item.OfferItem;
import com.teltatro.qbonsdk.view.layout.OfferListLayout;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Page fragment registered in the menu as INDEX_OFFERLIST; most work is driven by callbacks from
 * BaseFragment, the list manager and the API handlers.
 */
public class OfferListFragment extends BaseFragment {

    OfferListLayout offerLayout;
    OfferListManager listManager;
    /**
     * Current search state. Every derived search clones it, so this instance keeps its values
     * after banner or popup searches; its needRefresh flag is cleared whenever the page is hidden.
     */
    OfferParams offerParams;
    SolomoSelf solomoSelf;

    /**
     * Replaced by the list passed in the fragment data, if any. The same reference goes into
     * OfferListManager, and onAddWalletClick looks up row positions in it.
     */
    ArrayList<Offer> offerList = new ArrayList<Offer>();

    private ImageLoader imageLoader;
    private SearchPopup popup;

    // ------------- GPS --------------
    GpsManager gpsManager;

    // ------------- Banner -------------
    ArrayList<Banner> banners = new ArrayList<Banner>();
    /**
     * Rebuilt on every getBannerAdapter call; the pager holds the same instance.
     */
    private ViewPagerAdapter bannerAdapter;

    /**
     * Reloads with refreshOfferData(true) when the params ask for it, the adapter list is empty,
     * or the cache is stale; otherwise the shown list is kept. Either way the list scroll position
     * is restored and banner rotation is scheduled.
     */
    @Override
    protected void onPageVisible() {
        m.setCurrentMenu(INDEX_OFFERLIST);

        m.getImageLoader(context, R.drawable.qbon_img_list);
        listManager.getAdapter().setImageLoader(imageLoader);
        if(offerParams.getNeedRefresh() || listManager.getAdapter().getList().size()==0) {
            listManager.setUpdateDone(false);
            listManager.refreshOfferData(true);
        } else if(isOutCacheTime()) {
                listManager.setUpdateDone(false);
                listManager.refreshOfferData(true);
        }

        listManager.setSelectionFromTop();
        // Starts the 4 s loop that bannerHandler keeps re-posting itself.
        bannerHandler.sendEmptyMessageDelayed(1, 4000);
    }

    @Override
    protected void onPageInVisible() {
        // Clearing the flag means a later return to this page reloads only for an empty list or a
        // stale cache.
        offerParams.setNeedRefresh(false);
        bannerHandler.removeMessages(1);
    }

    /**
     * Compares now with the saved KEY_LONG_OFFERLIST_TIME against 5*60*1000 = 300000 ms. Example:
     * saved 1,000,000 and now 1,250,000 gives 250,000, not over 300,000, so false and the cache
     * counts as fresh.
     */
    final boolean isOutCacheTime() {
        SpInfo info = new SpInfo(context);
        Long now = System.currentTimeMillis();
        long lastTime = info.getLong(SpInfo.KEY_LONG_OFFERLIST_TIME);
        return now - lastTime > 5*60*1000;
    }

    @Override
    protected void init() {
        m.setCurrentMenu(INDEX_OFFERLIST);

        // Stops and drops any earlier GpsManager so a repeated init replaces it rather than
        // leaving two.
        if(gpsManager!=null) {
            gpsManager.stop();
            gpsManager = null;
        }
        solomoSelf = Model.getInstance().getSolomoSelf(context, solomoSelf);
        gpsManager = m.getGpsManager(context);

        initOfferParams();
        imageLoader = m.getImageLoader(context, R.drawable.qbon_img_list);
    }

    /**
     * Reads params and a prefilled offer list from the fragment data map. A failed cast is printed
     * and left with whatever values the fields already had. A null list becomes empty. Missing
     * params fall back to defaults, after which city and near location are set from them.
     */
    private void initOfferParams() {
        try {
            offerParams = (OfferParams) getFragmantData().get(KEY_OFFER_PARAMS);
            offerList = (ArrayList<Offer>) getFragmantData().get(KEY_OFFER_DATA_ARRAY);
            if (offerList == null) {
                offerList = new ArrayList<Offer>();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (offerParams == null) {
            offerParams = m.getDefaultOfferParams();
            m.initCity();
            m.setNearLocation(offerParams.getLocation(), offerParams);
        }
    }

    /**
     * Fetches banners. On success it installs a fresh adapter and the arrow and page listeners.
     * Connection failures are only logged and onFail does nothing, so the pager may have no
     * adapter; bannerHandler tolerates that.
     */
    final void getBanner() {
        solomoSelf.getBannerList(new ApiHandler(context, this) {
            @Override
            public void onConnectFail(String code, String message) {
                Hlog.v("banner exception ::"+message);
            }

            @Override
            public void onSuccess(String json) {
                BannerParser parser = ParserTool.parse(new BannerParser(), json);
                banners = parser.getParserObject().getItems();
                offerLayout.bannerView.bannerPager.setAdapter(getBannerAdapter(banners));

                // The right arrow is shown only when there is somewhere to move to; onPageSelected
                // takes over arrow visibility once pages change.
                if (banners.size() > 1) {
                    offerLayout.bannerView.rightLayout.setVisibility(View.VISIBLE);
                }
                offerLayout.bannerView.bannerPager.setOnPageChangeListener(getPageChangeListener());
                offerLayout.bannerView.leftLayout.setOnClickListener(getArrowListener(2));
                offerLayout.bannerView.rightLayout.setOnClickListener(getArrowListener(3));
                // Restarts rotation now that the pager has an adapter, in place of any pending one.
                bannerHandler.removeMessages(1);
                bannerHandler.sendEmptyMessageDelayed(1, 4000);
            }

            @Override
            public void onFail(SolomoResponse res) {

            }
        });
    }

    /**
     * Each message advances one page and wraps from the last back to 0. Example with 3 pages: 0→1,
     * 1→2, 2→0. With no adapter, getAdapter() returns null and the exception is caught. The
     * message is re-posted every 4000 ms in all cases, so the loop runs until removeMessages(1).
     */
    Handler bannerHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);

            try{
                final int count = offerLayout.bannerView.bannerPager.getAdapter().getCount();
                final int current = offerLayout.bannerView.bannerPager.getCurrentItem();
                int nextPage = 0;
                if (count - 1 == current) {
                    nextPage = 0;
                } else {
                    nextPage = current + 1;
                }
                offerLayout.bannerView.bannerPager.setCurrentItem(nextPage, true);
            }catch (Exception ex){
                ex.printStackTrace();
            }

            // delay for banner change
            this.sendEmptyMessageDelayed(1, 4000);
        };
    };

    /**
     * Builds one ImageView per banner, in list order, so pager positions match banners indexes
     * used by onPageSelected. An image loads only when the original image URL is non-empty. Taps
     * branch on banner type: "1" does nothing, "2" opens its URL with ACTION_VIEW, "3" searches by
     * category, "4" searches by keyword. Other types do nothing.
     */
    final ViewPagerAdapter getBannerAdapter(ArrayList<Banner> banners) {
        final ArrayList<View> views = new ArrayList<View>();
        for (final Banner banner : banners) {
            ImageView image = new ImageView(context);
            if(!SolomoUtil.isNull(banner.getOriImage())) {
                imageLoader.displayImage(banner.getOriImage(), image);
            }
            image.setTag(banner);
            views.add(image);
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (banner.getBannerType().equals("1")) {
                        // type "1" banners have no click action
                    } else if (banner.getBannerType().equals("2")) {
                        if (!SolomoUtil.isNull(banner.getBannerUrl())) {
                            Uri uri = Uri.parse(banner.getBannerUrl());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            getActivity().startActivity(intent);
                        }
                    } else if (banner.getBannerType().equals("3")) {
                        ArrayList<String> categoryIds = new ArrayList<String>();

                        try{
                            // Category ids arrive comma-separated, e.g. "12,34" gives ["12","34"].
                            // A null value throws inside the try and leaves the list empty, and
                            // the search still opens.
                            String[] array = banner.getCategoryId().split(",");
                            for(String temp : array){
                                categoryIds.add(temp);
                            }
                        }catch(Exception ex){
                            ex.printStackTrace();
                        }

                        // Works on a clone so this page's params stay unchanged. The search radius
                        // is Const.OFFER_SEARCH_RANGE converted from km to miles.
                        OfferParams params = offerParams.clone();
                        params.setCategoryIds(categoryIds);
                        params.setBannerSearch(true);
                        params.setSearchRange(SolomoUtil.kmToMile(Const.OFFER_SEARCH_RANGE));

                        params.setBannerKeyword(banner.getKeyword());
                        params.setNeedRefresh(true);
                        OfferFliterSearchFragment fragment = new OfferFliterSearchFragment();
                        fragment.getFragmantData().put(KEY_OFFER_PARAMS, params);
                        fragmentState.onChange(OfferListFragment.this, fragment);
                    } else if (banner.getBannerType().equals("4")) {
                        // Unlike type "3", this sets the plain keyword as well as the banner
                        // keyword and leaves the category ids as cloned.
                        OfferParams params = offerParams.clone();
                        params.setBannerSearch(true);
                        params.setKeyword(banner.getKeyword());
                        params.setNeedRefresh(true);
                        params.setBannerKeyword(banner.getKeyword());

                        params.setSearchRange(SolomoUtil.kmToMile(Const.OFFER_SEARCH_RANGE));

                        OfferFliterSearchFragment fragment = new OfferFliterSearchFragment();
                        fragment.getFragmantData().put(KEY_OFFER_PARAMS, params);
                        fragmentState.onChange(OfferListFragment.this, fragment);
                    }
                }
            });

        }
        bannerAdapter = new ViewPagerAdapter(views);
        return bannerAdapter;
    }

    /**
     * Direction 2 moves to the previous page and 3 to the next, relative to the pager's current
     * item; the listeners installed in getBanner use only these two values.
     */
    final OnClickListener getArrowListener(final int direction) {
        return new OnClickListener() {

            @Override
            public void onClick(View v) {
                BannerView view = null;
                int setPage = 0;
                switch (direction) {
                    case 2:
                        view = offerLayout.bannerView;
                        setPage = view.bannerPager.getCurrentItem() - 1;
                        break;
                    case 3:
                        view = offerLayout.bannerView;
                        setPage = view.bannerPager.getCurrentItem() + 1;
                        break;
                }

                view.bannerPager.setCurrentItem(setPage, true);

            }
        };
    }

    final ViewPager.OnPageChangeListener getPageChangeListener() {
        return new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Reports an impression through solomoSelf with the selected banner's getB()
                // value; the position indexes banners because the adapter was built from the same
                // list.
                solomoSelf.offerImpression(banners.get(position).getB());
                BannerView bannerView = offerLayout.bannerView;
                int count = offerLayout.bannerView.bannerPager.getAdapter().getCount();
                // The first page hides the left arrow, the last hides the right, and pages between
                // show both.
                if (position == 0) {
                    bannerView.leftLayout.setVisibility(View.GONE);
                    bannerView.rightLayout.setVisibility(View.VISIBLE);
                } else if (position == count - 1) {
                    bannerView.leftLayout.setVisibility(View.VISIBLE);
                    bannerView.rightLayout.setVisibility(View.GONE);
                } else {
                    bannerView.leftLayout.setVisibility(View.VISIBLE);
                    bannerView.rightLayout.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
    }


    @Override
    protected void setLayout() {
        // Builds the view tree that getLayout returns; setListManager and the listeners read its
        // child views, so this must run first.
        offerLayout = new OfferListLayout(getActivity());
        ViewUtil.setMenuLayout(this, offerLayout.menuLayout);
    }

    @Override
    protected void setListener() {
        offerLayout.closeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                fragmentState.onFragmentClose();
            }
        });

        offerLayout.searchLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showSearchPopup();
            }
        });

        offerLayout.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override public void onRefresh() {
                // With GPS off the user gets the settings prompt and the spinner is stopped at
                // once. Otherwise the location provider restarts and the reload waits 3000 ms. The
                // spinner is stopped later by refreshHandler's onFinish.
                if(!gpsManager.isOpen(context)) {
                    showDisableGpsMessage();
                    offerLayout.refreshLayout.setRefreshing(false);
                } else {
                    gpsManager.initLocationProvider(context);
                    refreshHandler.sendEmptyMessageDelayed(0, 3000);
                }
            }
        });
        // This SwipeRefreshLayout takes colour resources: the platform's nearest to yellow, dark
        // orange, blue and green-blue.
        offerLayout.refreshLayout.setColorScheme(android.R.color.holo_orange_light, android.R.color.holo_orange_dark, android.R.color.holo_blue_dark, android.R.color.holo_green_light);
    }

    /**
     * Any message triggers a full reload; only the pull-to-refresh path posts to it, and the
     * onFinish callback ends the spinner.
     */
    Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            listManager.refreshOfferData(true, new OfferListManager.IRefreshState() {
                @Override
                public void onFinish() {
                    offerLayout.refreshLayout.setRefreshing(false);
                }
            });
        }
    };

    @Override
    public ViewGroup getLayout() {
        return offerLayout;
    }

    /**
     * Builds the list manager with the shared params, offer list and solomoSelf. It reads
     * offerLayout.offerListView and imageLoader, so layout and init must already have run.
     */
    final void setListManager() {
        listManager = new OfferListManager(context, this, offerParams, offerList, solomoSelf, true);
        listManager.setParams(offerLayout.offerListView, new OfferListManager.StatusBack() {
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
                offerLayout.emptyView.setVisibility(isShow ? View.VISIBLE : View.GONE);
            }

            @Override
            public void showDialog(String msg) {
                showSimpleDialog(msg);
            }
        });
        listManager.setScrollListener(new I_QbonEventListener.IScrollListener() {
            @Override
            public void scrollTouch() {
            }

            @Override
            public void scrollStopAtBottom() {
                // The false flag is passed only here, on reaching the list bottom; every other
                // reload in this class passes true.
                listManager.refreshOfferData(false);
            }

            @Override
            public void scrollUp(int counter) {
                // Ten or more counted scroll steps show the jump control; fewer hide it only if it
                // is currently shown. scroolDown below mirrors this for the other direction.
                if (counter >= 10) {
                    offerLayout.showUp();
                } else if (offerLayout.isShowUp()) {
                    offerLayout.hideUp();
                }
            }

            @Override
            public void scroolDown(int counter) {
                if (counter >= 10) {
                    offerLayout.showDown();
                } else if (offerLayout.isShowDown()) {
                    offerLayout.hideDown();
                }
            }

            @Override
            public void scrollIdle() {
            }
        });

        listManager.getAdapter().setImageLoader(imageLoader);
        listManager.setAdapterListener(new OfferAdapter.OfferAdapterListener() {
            @Override
            public void onAddFavoriteClick(Offer offer) {
                OfferControlUtil.onOfferClickWithOfferList(context, solomoSelf, offer, OfferListFragment.this, fragmentState);
            }

            @Override
            public void onLongClick(Offer offer) {

            }

            @Override
            public void onAddWalletClick(Offer offer) {
                // indexOf finds the row by equals, so the offer must be in the shared offerList
                // for the matching cell view to be found.
                int pos = offerList.indexOf(offer);
                final View item = ViewUtil.getListviewCell(offerLayout.offerListView, pos);
                // Tags the wallet add as coming from this list before handing it to
                // OfferControlUtil.
                offer.setWalletSource("3");
                OfferControlUtil.clickAddWalletWithOfferList(offer, OfferListFragment.this, fragmentState, context, solomoSelf, gpsManager, true, offerLayout, item);
            }

            @Override
            public void onItemClick(Object obj) {
                OfferControlUtil.onOfferClickWithOfferList(context, solomoSelf, (Offer) obj, OfferListFragment.this, fragmentState);
            }
        });
    }

    /**
     * Frees bitmaps and child views of every created OfferItem, recycles the adapter's drawables,
     * destroys the manager and drops the layout. The whole block is in a try, so a failure, such
     * as a null listManager when onCreate's callback never ran, is printed and super.onDestroy
     * still runs.
     */
    @Override
    public void onDestroy() {
        try {
            HashSet<OfferItem> listItem = listManager.getAdapter().getOfferItem();
            Iterator<OfferItem> iterator = listItem.iterator();

            while (iterator.hasNext()) {
                OfferItem item = iterator.next();
                unbindImageBitmap(item.offerImage);
                unbindImageBitmap(item.unUseWalletImage);
                unbindDrawables(item);
                item.removeAllViews();
            }
            listItem.clear();

            for(Drawable draw : listManager.getAdapter().getListDrawable()){
                ViewUtil.recycle(draw);
            }

            // Release adapter
            listManager.destroy();

            offerLayout = null;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        popup = null;
        super.onDestroy();
    }

    /**
     * Prompts only when location is switched off; an enabled GPS shows nothing.
     */
    final void checkGps() {
        if (!gpsManager.isOpen(context)) {
            showDisableGpsMessage();
        }
    }

    final void showDisableGpsMessage() {
        CustomDialog dialog = new CustomDialog(context);
        dialog.setMessage(context.getString(R.string.qbon_gps_message));
        // The "later" button has no callback, so it only closes the dialog; the other button opens
        // the system location settings.
        dialog.setPositive(context.getString(R.string.qbon_gps_message_setting_later), null);
        dialog.setNegative(context.getString(R.string.qbon_gps_message_setting), new IDialogBack() {
            @Override public void onclick() {
                getActivity().startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        });
        dialog.showDialog();
    }

    private void checkVersion() {
        String verstionName = "";
        try {
            String version = "1.4.2 Build 26-1";
            String[] versionArray = version.split(" ");
            verstionName = versionArray[0];
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        solomoSelf.checkVersion(verstionName, new ApiHandler(getActivity(), this) {
            @Override
            public void onSuccess(String json) {
                VersionParser parser = ParserTool.parse(new VersionParser(), json);
                final VersionInfo info = parser.getParserObject().getItems();
                if (info.getUpdateStatus().equals("0")) {
                    checkGps();
                } else {

                    CustomDialog dialog = new CustomDialog(getActivity());
                    dialog.setCancelable(false);
                    dialog.setTitle(String.format(getActivity().getString(R.string.qbon_update_version), info.getAppVersion()));
                    dialog.setMessage(info.getDetails());
                    if (info.getUpdateStatus().equals("1")) {
                        dialog.setPositive(getActivity().getString(R.string.qbon_update_next_time), new IDialogBack() {
                            @Override
                            public void onclick() {
                                checkGps();
                            }
                        });
                    }
                    dialog.setNegative(getActivity().getString(R.string.qbon_update_right_now), new IDialogBack() {
                        @Override
                        public void onclick() {
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(info.getUrl()));
                                startActivity(intent);
                                fragmentState.onFragmentAllClose();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    });
                    dialog.showDialog();
                }
            }

            @Override
            public void onFail(SolomoResponse res) {
                checkGps();
            }
        });
    }

    /**
     * Creates the popup once and reuses it on later taps; onDestroy clears the reference.
     */
    final void showSearchPopup() {
        if (popup == null) {
            popup = new SearchPopup(getActivity());
            popup.setCallback(getPopupCallback());
        }
        popup.showDialog();
    }

    private SearchPopup.PopupCallback getPopupCallback() {
        return new SearchPopup.PopupCallback() {

            @Override
            public void onSearchClick(String text) {
                // Clones params and stores the trimmed text as keyword, so " pizza " searches
                // "pizza". An empty text still opens the search fragment.
                OfferParams params = offerParams.clone();
                params.setKeyword(text.trim());

                params.setNeedRefresh(true);
                OfferFliterSearchFragment fragment = new OfferFliterSearchFragment();
                fragment.getFragmantData().put(KEY_OFFER_PARAMS, params);
                fragmentState.onChange(OfferListFragment.this, fragment);
            }

            @Override
            public void onClose() {
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The callback uses gpsManager, offerLayout, offerParams and imageLoader, so it depends on
        // init and setLayout having run before it fires.
        Model.getInstance().initSolomoWithSelf(solomoSelf, new Model.SolomoSelfInitListener() {
            @Override
            public void call() {
                checkGps();
                setListManager();
                getBanner();
                // A fresh cache (under five minutes) is restored from temporary storage first, and
                // a non-empty result returns before any network load. A stale cache, or a restore
                // that yields no offers, falls through to refreshOfferData(true).
                if(!isOutCacheTime()) {
                    listManager.restoreTempOffer(context);
                    if(listManager.getAdapter().getList()!=null && listManager.getAdapter().getList().size()!=0) {
                        return;
                    }
                }
                listManager.refreshOfferData(true);
            }
        });
    }
}
