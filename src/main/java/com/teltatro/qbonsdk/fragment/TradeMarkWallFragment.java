/*
 * Shows a paged wall of trade marks packed into rows, loading more as the list is scrolled.
 * refreshTrade asks solomoSelf for a page, parses it, and packs the marks into TradeListData rows
 * in tradeMarkArray, the same list the adapter is given in setLayout. listViewUtil is created in
 * init and must exist before onCreate and setLayout use it. onPageVisible reloads from the first
 * page when the KEY_REFRESH_LIST flag in the fragment data is true, then clears the flag. Clicking
 * a mark opens its offer list, and the close button shuts all fragments.
 */
package com.teltatro.qbonsdk.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.teltatro.qbonsdk.R;
import com.teltatro.qbonsdk.adapter.ObjectAdapter.ObjectAdapterListener;
import com.teltatro.qbonsdk.adapter.TradeMarkAdapter;
import com.teltatro.qbonsdk.data.Const;
import com.teltatro.qbonsdk.data.Model;
import com.teltatro.qbonsdk.solomo.data.SolomoResponse;
import com.teltatro.qbonsdk.solomo.data.TradeListData;
import com.teltatro.qbonsdk.solomo.data.TradeMark;
import com.teltatro.qbonsdk.solomo.data.TradeMarkWallResponse;
import com.teltatro.qbonsdk.solomo.trans.ParserTool;
import com.teltatro.qbonsdk.solomo.trans.TradeMarkParser;
import com.teltatro.qbonsdk.util.ApiHandler;
import com.teltatro.qbonsdk.util.ListScrollUpdateUtil;
import com.teltatro.qbonsdk.util.ListScrollUpdateUtil.OnChangeListener;
import com.teltatro.qbonsdk.util.SolomoSelf;
import com.teltatro.qbonsdk.util.ViewUtil;
import com.teltatro.qbonsdk.view.layout.TradeMarkWallLayout;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

public class TradeMarkWallFragment extends BaseFragment{

	private TradeMarkWallLayout layout;
	protected ListScrollUpdateUtil listViewUtil;
	private SolomoSelf solomoSelf;
	
	ArrayList<TradeListData> tradeMarkArray = new ArrayList<TradeListData>();
	TradeMarkAdapter adapter;
	
	private ImageLoader imageLoader;
	
	/**
	 * The next page's start is the number of marks already held, summed over all rows, not the
	 * number of rows; rows holding 3, 3 and 2 marks give "8".
	 */
	private String getTradeStart(){
		int cnt = 0;
		for(TradeListData trade : tradeMarkArray){
			cnt += (trade.size());
		}
		
		return String.valueOf(cnt);
	}
	/**
	 * With isRefresh true the request starts at Const.API_START_NUMBER under the full progress bar
	 * and the list is rebuilt on success; with false it starts after the marks already held, shows
	 * a progress row and appends.
	 */
	private void refreshTrade (final boolean isRefresh){
		String startNum = String.valueOf(Const.API_START_NUMBER);
		
		if(isRefresh){
			showProgressBar();
		} else {
			startNum = getTradeStart();
			listViewUtil.showProgressItem();
		}
		
		solomoSelf.getTradeMarkWall(startNum, String.valueOf(Const.TRADE_MARK_WALL_LIMIT), 
				new ApiHandler(context, this) {			
			@Override
			public void onSuccess(String response) {
				
				dismissProgressBar();
				ParserTool<TradeMarkWallResponse> parserTool = ParserTool.parse(new TradeMarkParser(), response);
				final TradeMarkWallResponse wallResponse = parserTool.getParserObject();
				
				if( isRefresh ){
					dismissProgressBar();
					tradeMarkArray.clear();
				} else {
					listViewUtil.dismissProgressItem();
				}
				
				// continue filling the last row unless it already holds ROW_SIZE marks
				TradeListData row = 
						( tradeMarkArray.size() > 0 ) ? 
						tradeMarkArray.get(tradeMarkArray.size() - 1).size() == TradeListData.ROW_SIZE ?
						new TradeListData() :
						tradeMarkArray.remove(tradeMarkArray.size() - 1) :
						new TradeListData();
				// no more data, update done
				if( wallResponse.getData().size() == 0		)
					listViewUtil.setUpdateDone(true);
				
				// When addTrade returns true the row is stored and a new one is started; a partly
				// filled row left after the loop is stored too, so the next page can take it back
				// off the end and keep filling it.
				for(TradeMark mark : wallResponse.getData()){		
					if( row.addTrade( mark ) ){
						tradeMarkArray.add(row);
						row = new TradeListData();
					}
				}
				
				if( row.size() > 0 ){
					tradeMarkArray.add(row);
				}
				
				adapter.setList(tradeMarkArray);
				
				// Clearing the request flag lets the scroll helper send the next page request.
				listViewUtil.setRequest(false);
			}
			
			@Override
			public void onFail(SolomoResponse failResponse) {
				dismissProgressBar();
				// a failed page lets the next scroll ask again
				listViewUtil.dismissProgressItem();
				listViewUtil.setRequest(false);
				showSimpleDialog(failResponse.getMessage());
			}
			
			@Override
			public void onConnectFail(String code, String message) {
				// The base handler's handling runs first, then the progress row and request flag
				// are reset as in onFail.
				super.onConnectFail(code, message);
				listViewUtil.dismissProgressItem();
				listViewUtil.setRequest(false);
			}
		});
	}
	
	final void requestTrade( boolean isRefresh ){
		refreshTrade(isRefresh);
	}
	@Override
	public ViewGroup getLayout() {
		return layout;
	}

	@Override
	protected void init() {
		
		m.setCurrentMenu(INDEX_TRADEWALL);
		// model setting
		solomoSelf = Model.getInstance().getSolomoSelf(context, solomoSelf);
	
		imageLoader = m.getImageLoader(context, R.drawable.qbon_img_list);
		
		listViewUtil = new ListScrollUpdateUtil(context);
		
		// Starts false so the Boolean cast in onPageVisible finds a value; setting it true before
		// the page is shown again forces a reload.
		getFragmantData().put(KEY_REFRESH_LIST, false);
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Scroll-triggered onRefresh always appends the next page, while the first page is
		// requested at once below.
		listViewUtil.setPreloadCount(Const.TRADE_MARK_PRELOAD_COUNT);
		listViewUtil.setChangeListener( new OnChangeListener() {
			
			@Override
			public void onRefresh() {
				requestTrade(false);
			}
		});
		
		refreshTrade(true);
	}
	@Override
	protected void onPageInVisible() {
		
		
	}

	@Override
	protected void onPageVisible() {
		
		m.setCurrentMenu(INDEX_TRADEWALL);
		
		imageLoader = m.getImageLoader(context, R.drawable.qbon_img_list);
		adapter.setImageLoader(imageLoader);
		
		// refresh check
		boolean refresh_check = (Boolean)getFragmantData().get(KEY_REFRESH_LIST);

		listViewUtil.setSelectionFromTop();

		// refresh
		if(refresh_check){
			// Clears the end-of-data state so paging works again after a reload, even if earlier
			// pages had reached the end.
			listViewUtil.setUpdateDone(false);
			requestTrade(true);
		}
		
		// refresh_key,  clear!
		getFragmantData().put(KEY_REFRESH_LIST, false);
	}


	@Override
	protected void setLayout() {

		layout = new TradeMarkWallLayout(getActivity());
		layout.titleText.setText(context.getString(R.string.qbon_title_trade_mark));
		ViewUtil.setMenuLayout(this	, layout.menuLayout);
		layout.menuHeightLayout.setVisibility(View.VISIBLE);
		
		listViewUtil.setParams(layout.listView);
		
		// The adapter gets the same list object that refreshTrade changes, and setList passes it
		// again after each load.
		adapter = new TradeMarkAdapter(getActivity(), tradeMarkArray);
		adapter.setImageLoader(imageLoader);
		layout.listView.setAdapter(adapter);
	}

	@Override
	protected void setListener() {
		
		adapter.setAdapterListener(new ObjectAdapterListener() {
			
			@Override
			public void onItemClick(Object obj) {
				
				// The cast relies on the adapter passing TradeMark items; the brand id and name
				// become the offer list fragment's data.
				TradeMark trade = (TradeMark)obj;
				
				HashMap<String, Object> hash = new HashMap<String, Object>();
				hash.put(KEY_TRADE_WALL_SEARCH_ID, trade.getBrandId());
				hash.put(KEY_TRADE_WALL_TITLE_NAME, trade.getName());
				
				TradeMarkOfferListFragment fragment = new TradeMarkOfferListFragment();
				fragment.setFragmentData(hash);
				
				fragmentState.onChange(TradeMarkWallFragment.this, fragment);
			}
		});
		
		
		layout.closeLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// close
				fragmentState.onFragmentAllClose();
			}
		});
	}
	
	
	
	
}
