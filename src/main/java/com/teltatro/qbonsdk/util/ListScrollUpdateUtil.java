/*
 * Adds endless scrolling to a ListView. setParams attaches a progress footer and a scroll listener
 * that reports direction and idle or touch states, and asks the OnChangeListener for more rows
 * near the end. isRequest and isUpdateDone gate those requests. The caller must call
 * setRequest(false) after each load and setUpdateDone(true) once no data remains. The first
 * visible row and its offset are saved at each state change, so setSelectionFromTop can restore
 * them.
 */
package com.teltatro.qbonsdk.util;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.teltatro.qbonsdk.debug.Hlog;
import com.teltatro.qbonsdk.fragment.I_QbonEventListener;
import com.teltatro.qbonsdk.view.item.ProgressItem;

public class ListScrollUpdateUtil {
	ProgressItem progressItem;
	ListScrollUpdateUtil.OnChangeListener listener;
	ListView listView;
	Context context;
	int tmpPosition = 0;
	int tmpOffset = 0;
	public int preloadCount = 6; // list scroll bar preloaded countdown finding new update item
	boolean isRequest = false;
	boolean isUpdateDone = false;
	I_QbonEventListener.IScrollListener scrollListener;
	int lastFirstItem = 0;
	// rows passed in one direction, reset when the direction turns
	int directionCount = 0;
	boolean isScrollUp = false;
	
	public ListScrollUpdateUtil(Context context){
		this.context = context;
		progressItem = new ProgressItem(context);
	}
	/**
	 * 關閉 progressItem
	 * */
	public void dismissProgressItem() {
		progressItem.setVisibility(View.GONE);
	}
	
	public boolean isRequest() {
		return isRequest;
	}
	
	public boolean isUpdateDone() {
		return isUpdateDone;
	}
	
	public void setScrollListener(I_QbonEventListener.IScrollListener scrollListener){
		this.scrollListener = scrollListener;
	}

	public void setChangeListener(ListScrollUpdateUtil.OnChangeListener listener){
		this.listener = listener;
	}
	
	public void setParams(ListView list){
		listView = list;
		listView.addFooterView(progressItem);
		progressItem.setVisibility(View.GONE);
	
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// Only a change of first visible row counts as movement. Going 0→1→2 reports
				// scroolDown(1) then scroolDown(2). Returning to 1 reports scrollUp(1), because
				// the direction turned.
				if (firstVisibleItem != lastFirstItem) {
					boolean up = firstVisibleItem < lastFirstItem;
					directionCount = (up == isScrollUp) ? directionCount + 1 : 1;
					isScrollUp = up;
					lastFirstItem = firstVisibleItem;
					if (scrollListener != null) {
						if (up) {
							scrollListener.scrollUp(directionCount);
						} else {
							scrollListener.scroolDown(directionCount);
						}
					}
				}
			}

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				int index = listView.getFirstVisiblePosition();
				View v = listView.getChildAt(0);
				// An empty list has no child, so the offset defaults to 0.
				int top = (v == null) ? 0 : v.getTop();
				tmpPosition = index;
				tmpOffset = top;

				switch (scrollState) {
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
					if (scrollListener != null) {
						scrollListener.scrollIdle();
					}
					break;

				case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
					if (scrollListener != null) {
						scrollListener.scrollTouch();
					}
					break;

				case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
					break;
				}
				
				int lastPosition = listView.getLastVisiblePosition();
				// After addFooterView, the adapter count includes the footer row. With a count of
				// 20 and preloadCount 6, a load starts once the last visible position reaches 14.
				// This is checked only on state changes, not on every onScroll.
				boolean isPreload = lastPosition >= (listView.getAdapter().getCount() - preloadCount );
				
				if (isPreload && !isRequest && !isUpdateDone) {
					Hlog.v("now preload index is :: " + lastPosition);
					// Set before onRefresh, so later state changes cannot start a second load
					// until the caller clears it.
					isRequest = true;
					if ( listener != null ) {
						listener.onRefresh();
					}
				}
			}
		});
		
	}
	public void setPreloadCount(int count) {
		 preloadCount = count;
	}
	/**
	 * 設定是否已經請求更新
	 * */
	public void setRequest(boolean isRequest) {
		this.isRequest = isRequest;
	}
	/**
	 * 設定滾動的地方
	 * */
	public void setSelectionFromTop(){
		listView.setSelectionFromTop(tmpPosition, tmpOffset);
	}
	/**
	 * 設定是否已經更新到沒資料
	 * */
	public void setUpdateDone(boolean isUpdateDone) {
		this.isUpdateDone = isUpdateDone;
	}
	/**
	 * 顯示 progressItem
	 * */
	public void showProgressItem() {
		progressItem.setVisibility(View.VISIBLE);
	}


	public interface OnChangeListener {
		public void onRefresh();
	}
}
