/*
 * Keeps a ListView of offers in step with the offer API. It owns the adapter, passes scroll-driven
 * paging to ListScrollUpdateUtil, and appends each fetched page to the shared offerList. Callers
 * construct it and call setParams with the list view and a StatusBack before any refresh, then
 * call refreshOfferData(true) for the first page; later pages arrive through the scroll helper's
 * onRefresh. Progress and the empty state are reported through StatusBack. On the plain offer
 * list, a first page is cached as JSON in Model and shown again when a load leaves the list empty.
 */
package com.teltatro.qbonsdk.util;

import android.content.Context;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.teltatro.qbonsdk.adapter.OfferAdapter;
import com.teltatro.qbonsdk.adapter.OfferAdapter.OfferAdapterListener;
import com.teltatro.qbonsdk.data.Const;
import com.teltatro.qbonsdk.data.Model;
import com.teltatro.qbonsdk.data.OfferParams;
import com.teltatro.qbonsdk.fragment.BaseFragment;
import com.teltatro.qbonsdk.fragment.I_QbonEventListener;
import com.teltatro.qbonsdk.solomo.data.Offer;
import com.teltatro.qbonsdk.solomo.data.OfferListResponse;
import com.teltatro.qbonsdk.solomo.data.SolomoResponse;
import com.teltatro.qbonsdk.solomo.trans.OfferParser;
import com.teltatro.qbonsdk.solomo.trans.ParserTool;

import java.util.ArrayList;

public class OfferListManager {
	
	
	SolomoSelf solomo;
	
	OfferParams offerParams;
	
	OfferAdapter offerAdapter;
	
	ArrayList<Offer> offerList;
	
	Context context;
	
	ListView listView;
	
	BaseFragment baseFragment;
	
	ListScrollUpdateUtil scrollUpdateUtil;
	
	OfferListManager.StatusBack callback;

	/**
	 * Only when this is true does the manager save and restore the cached page.
	 */
	boolean isOfferList = false;
	
	public OfferListManager(Context context, BaseFragment baseFragment,
			OfferParams offerParams, ArrayList<Offer> offerList,
			SolomoSelf solomo,boolean isOfferList) {
		super();
		
		this.context = context;
		this.baseFragment = baseFragment;
		this.offerParams = offerParams;
		this.offerList = offerList;
		this.solomo = solomo;
		this.isOfferList = isOfferList;
		scrollUpdateUtil = new ListScrollUpdateUtil(context);
	}
	
	public void setParams(ListView listView,OfferListManager.StatusBack callback){
		
		this.listView = listView;
		this.callback = callback;
		
		// The adapter is created or reused here. setAdapterListener and setTempData need it to
		// exist, so setParams or getAdapter must be called first.
		offerAdapter = getAdapter();
		listView.setAdapter(offerAdapter);
		
		scrollUpdateUtil.setParams(listView);
		scrollUpdateUtil.setChangeListener(new ListScrollUpdateUtil.OnChangeListener() {
			
			@Override
			public void onRefresh() {
				// Scroll-triggered loads are never first loads, so each one appends the next page
				// after the rows already held.
				refreshOfferData(false);
			}
		});
	}
	
	public OfferAdapter getAdapter(){
		
		// The adapter is created once, over the same offerList that this manager appends to.
		if(offerAdapter == null){
			offerAdapter = new OfferAdapter(context, offerList);	
		}
		
		return offerAdapter;
	}
	
	public void setAdapterListener(OfferAdapterListener l){
		offerAdapter.setAdapterListener(l);
	}
	
	/** Told how the list is scrolled (the next page loads by itself). */
	public void setScrollListener(I_QbonEventListener.IScrollListener scrollListener){
		scrollUpdateUtil.setScrollListener(scrollListener);
	}

	public void setUpdateDone(boolean isDone){
		scrollUpdateUtil.setUpdateDone(isDone);
	}
	
	public void setPreloadCount(int count){
		scrollUpdateUtil.setPreloadCount(count);
	}
	
	public void setTempData(ArrayList<Offer> temp){
		offerAdapter.setList(temp);
		offerAdapter.notifyDataSetChanged();
	}
	
	public void setSelectionFromTop(){
		scrollUpdateUtil.setSelectionFromTop();
	}
	
	public void setOfferParams(OfferParams offerParams){
		// A null argument keeps the current params.
		if(offerParams != null){
			this.offerParams = offerParams;
		}
	}
	
	public void refreshOfferData(boolean isFirst){
		refreshOfferData(isFirst,null);
	}
	
	public void refreshOfferData(final boolean isFirst,final OfferListManager.IRefreshState refreshState){

		// There are three cases. A pull refresh (first, with refreshState) starts from
		// Const.API_START_NUMBER and keeps the old rows until success clears them. A first load
		// without refreshState clears the list now and shows full progress, so start becomes 0. A
		// next page shows the footer progress item and starts at the current size; for example, 20
		// rows loaded gives start 20.
		if(isFirst && refreshState != null){
			
			offerParams.setStart(Const.API_START_NUMBER);
		
		}else if(isFirst){

			offerList.clear();
			callback.onShowProgress();
			offerParams.setStart(offerList.size());
			
		}else{
			
			scrollUpdateUtil.showProgressItem();
			offerParams.setStart(offerList.size());
		}
		
		requestOffer(new ApiHandler(context,baseFragment) {
			
			// Connection failures and API failures both hide progress, finish a pull refresh and
			// reset the request state; the list keeps its rows.
			@Override
			protected void onConnectFailListener() {
				checkEmptyViewShowState();
				callback.onDismissProgress();
				if(refreshState != null)refreshState.onFinish();
				refreshOfferDataBack(isFirst);
			}
			
			@Override
			public void onFail(SolomoResponse solomoResponse) {
				callback.onDismissProgress();
				if(refreshState != null)refreshState.onFinish();
				
				checkEmptyViewShowState();
				refreshOfferDataBack(isFirst);
			}
			
			@Override
			public void onSuccess(String result) {
				callback.onDismissProgress();
				
				// The old rows of a pull refresh are dropped only now that new data has arrived,
				// so a failed refresh leaves them on screen.
				if(isFirst && refreshState != null){
					offerList.clear();
				}
				
				OfferListResponse offerListResponse = ParserTool.parse(new OfferParser(), result).getParserObject();
				
				// Progress is hidden and the scroll helper's request flag is cleared before the
				// new rows are added.
				refreshOfferDataBack(isFirst);
				
				ArrayList<Offer> temp = offerListResponse.getData();
				// An empty page sets the scroll helper's update-done flag.
				if(temp.size() == 0 )scrollUpdateUtil.setUpdateDone(true);

				// This runs before the rows are appended, so offerList can still be empty here
				// only on a first load or pull refresh. That is when the page gets cached.
				saveTempOffer(context, temp);
				
				for (Offer offer : temp) {
					offerList.add(offer);
				}
				
				offerAdapter.setList(offerList);
		
				if(refreshState != null)refreshState.onFinish();
				
				// This runs after appending, so offerList is empty only if this page had no rows
				// and none were held before. The cached page is then put into the adapter while
				// offerList stays empty, so the empty-state check below still reports true.
				restoreTempOffer(context);
				checkEmptyViewShowState();
			}
		});
		
	}
	
	final void checkEmptyViewShowState(){
		if(offerList.size() == 0){
			callback.onShowEmpty(true);
		}else{
			callback.onShowEmpty(false);
		}
		
	}

	/**
	 * 請求結束後，關閉讀取中狀態
	 */
	final void refreshOfferDataBack(boolean isFirst){
		if(isFirst){
			callback.onDismissProgress();
		}else{
			// First loads used full-screen progress; next pages used the list's footer progress
			// item.
			scrollUpdateUtil.dismissProgressItem();
		}
		scrollUpdateUtil.setRequest(false);
	}

	public void requestOffer(ApiHandler apiHandler){
		solomo.getOfferList(offerParams.getAccountId(),
							offerParams.getCategoryIds(),
							offerParams.getIncludeMission(),
							offerParams.getKeyword(),
							offerParams.getLimit(),
							offerParams.getLocationId(), 
							offerParams.getSearchRange(), 
							offerParams.getStart(),
							offerParams.getType(),
							offerParams.getLocation(),
							offerParams.getSortField(), apiHandler);
		
	}
	/**
	 * 原來的offerlist (oldoffer),暫存OfferList
	 * @param context
	 * @param temp
	 */
	public void saveTempOffer(Context context,ArrayList<Offer> temp) {
		// Writes the page as JSON through Model and records the save time in SpInfo under
		// KEY_LONG_OFFERLIST_TIME. Failures are only printed.
		if(isOfferList && offerList != null && offerList.size() == 0){

			Gson gson = new Gson();
			String tempOfferArray = "";
			
			try{
				tempOfferArray = gson.toJson(temp);
				Model.getInstance().setOfferArray(context, tempOfferArray);
				SpInfo spinfo = new SpInfo(context);
				spinfo.putLong(SpInfo.KEY_LONG_OFFERLIST_TIME,System.currentTimeMillis());
				
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 原來的offerlist (oldoffer),還原OfferList
	 * @param context
	 */
	public void restoreTempOffer(Context context) {
		if(isOfferList && offerList != null && offerList.size() == 0){

			Gson gson = new Gson();
			String tempOfferArray = "";
			// Reads whatever string Model holds. If parsing throws, the adapter keeps its current
			// list.
			tempOfferArray = Model.getInstance().getTempOfferString(context);
			
			ArrayList<Offer> oldoffer = null;
			try{
				oldoffer = gson.fromJson(tempOfferArray, 
                         new TypeToken<ArrayList<Offer>>(){}.getType());
				offerAdapter.setList(oldoffer);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		
		
	}
	
	public void destroy(){
		offerParams = null;
		context = null;
		listView = null;
		
		if(offerList != null){
			
			// offerList is cleared in place, so a list passed in by the caller is emptied too.
			// After destroy the fields are null, so the manager must not be used again.
			offerList.clear();
			offerAdapter.notifyDataSetChanged();
			offerAdapter = null;
			offerList = null;
			
		}
		
		baseFragment = null;
	}

	public interface StatusBack {
		public void onShowProgress();
		public void onDismissProgress();
		public void onShowEmpty(boolean isShow);
		public void showDialog(String msg);
	}

	/** Told when a refresh has finished. */
	public interface IRefreshState {
		/**
		 * refreshOfferData calls this on success, API failure and connection failure alike, but
		 * only when a refreshState was passed.
		 */
		public void onFinish();
	}
}
