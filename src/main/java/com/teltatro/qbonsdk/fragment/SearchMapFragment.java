/*
 * Shows offers as store markers on a map, with a summary line above it, and opens an offer's
 * detail page when its marker's info window is tapped. onCreate sets up the map, and only after
 * both the map and the SDK client are ready does it wire the map listeners, move the camera, draw
 * the offers handed over by the previous page, start a polling thread and ask for location to be
 * switched on. Moving the camera more than 5000 meters fetches offers around the new center and
 * adds markers only for unseen locations. Returning to the page with the refresh flag set reloads
 * the whole list. onDestroy puts back the location offerParams held at init, and sets isFinish so
 * late responses and the polling thread stop.
 */
package com.teltatro.qbonsdk.fragment;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.android.gms.maps.GoogleMap.InfoWindowAdapter;
import com.google.android.gms.maps.GoogleMap.OnCameraChangeListener;
import com.google.android.gms.maps.GoogleMap.OnInfoWindowClickListener;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.teltatro.qbonsdk.R;
import com.teltatro.qbonsdk.data.Const;
import com.teltatro.qbonsdk.data.Model;
import com.teltatro.qbonsdk.data.Model.SolomoSelfInitListener;
import com.teltatro.qbonsdk.data.OfferParams;
import com.teltatro.qbonsdk.solomo.data.Offer;
import com.teltatro.qbonsdk.solomo.data.OfferListResponse;
import com.teltatro.qbonsdk.solomo.data.SolomoResponse;
import com.teltatro.qbonsdk.solomo.trans.OfferParser;
import com.teltatro.qbonsdk.solomo.trans.ParserTool;
import com.teltatro.qbonsdk.util.ApiHandler;
import com.teltatro.qbonsdk.util.CustomDialog;
import com.teltatro.qbonsdk.util.CustomDialog.IDialogBack;
import com.teltatro.qbonsdk.util.GpsManager;
import com.teltatro.qbonsdk.util.MapControlUtil;
import com.teltatro.qbonsdk.util.SolomoSelf;
import com.teltatro.qbonsdk.view.layout.MapStoreInfoLayout;
import com.teltatro.qbonsdk.view.layout.SearchMapLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchMapFragment extends BaseFragment{
	SearchMapLayout mapLayout;
	OfferParams offerParams;
	private GpsManager gpsManager;
	MapControlUtil mapControlUtil;
	/**
	 * Polling thread started by startStoreInfoThread; it drives infoLayoutHandler.
	 */
	Thread infoLayoutThread;
	
	ArrayList<Offer> offerList=new ArrayList<Offer>();
	/**
	 * Becomes true on the first camera change. The camera listener ignores that first change, and
	 * refreshLayout picks its wording from this flag.
	 */
	boolean isLocationInit=false;
	/**
	 * Lets only one incremental fetch run at a time; both callbacks of addOfferData clear it.
	 */
	boolean isAdding=false;
	/**
	 * Reference point for the 5000-meter check, first taken from GPS by initGps. While it is null,
	 * camera moves fetch nothing.
	 */
	Location lastLocation;
	
	private SolomoSelf solomoSelf;
	private boolean isInitSuccess=false;
	/**
	 * Camera position seen on the previous poll; it starts at 0,0 so the first poll compares
	 * against that.
	 */
	CameraPosition position=new CameraPosition(new LatLng(0, 0), 0, 0, 0);
	
	/**
	 * Location offerParams had when the page opened, restored in onDestroy because camera moves
	 * overwrite it.
	 */
	private Location tempLocation=new Location("");
	boolean isFinish=false;
	
	@Override
	public ViewGroup getLayout() {
		return mapLayout;
	}
	
	@Override
	protected void setLayout() {
		mapLayout=new SearchMapLayout(getActivity());
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void init() {
		// Copies the offers passed in from fragment data into offerList. Any failure, such as a
		// missing or wrongly typed entry, is printed and ends the try block; if offerParams is
		// null, tempLocation keeps its empty Location.
		gpsManager=m.getGpsManager(context);
		solomoSelf=Model.getInstance().getSolomoSelf(context, solomoSelf);
		try {
			offerParams=(OfferParams) getFragmantData().get(KEY_OFFER_PARAMS);
			ArrayList<Offer> list=(ArrayList<Offer>) getFragmantData().get(KEY_OFFER_DATA_ARRAY);
			if(list!=null){
				for(Offer offer:list){
					offerList.add(offer);
				}
			}
			tempLocation=offerParams.getLocation();
		} catch (Exception e) {
			e.printStackTrace();
		}  
	}

	@Override
	protected void setListener() {
		mapLayout.backButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				fragmentState.onFinish(SearchMapFragment.this);
			}
		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Listeners, GPS and markers are set up only inside the init callback, since every one of
		// them uses solomoSelf or the map.
		if(initMap(savedInstanceState)){
			Model.getInstance().initSolomoWithSelf(solomoSelf, new SolomoSelfInitListener() {
				@Override
				public void call() {
					setMapListener();
					initGps();
					getOfferData(false);
					startStoreInfoThread();
					checkGps();
				}
			});
		}else{
			showSimpleDialog("GooglePlayServices Not Available");
		}
	}
	
	private boolean initMap(Bundle savedInstanceState){
		mapControlUtil=new MapControlUtil(getActivity(), mapLayout.mapView);
		isInitSuccess=mapControlUtil.initMap(savedInstanceState);
		return isInitSuccess;
	}
	
	/**
	 * Builds the summary text: the keyword and the first base category, each followed by a comma
	 * when not empty, then the offer count between two strings. For example, keyword "cafe",
	 * category "food" and 12 offers gives "cafe,food," + text + "12" + text. An empty category
	 * list throws in get(0), which is caught and leaves advancedWord empty.
	 */
	final void refreshLayout(){
		String basicWord = offerParams.getKeyword();
		String advancedWord = "";
		String text = "";
		try {
			if (basicWord.length() != 0) {
				basicWord = basicWord + ",";
			}
			advancedWord = offerParams.getBaseCategory().get(0);
			if (advancedWord.length() != 0) {
				advancedWord = advancedWord + ",";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (!isLocationInit) {
			text = context.getString(R.string.qbon_map_stickies_first_text) + offerList.size()
					+ context.getString(R.string.qbon_map_stickies_second_text);
			mapLayout.infoText.setText(basicWord + advancedWord + text);
		} else {
			text = context.getString(R.string.qbon_map_stickies_category_second_text) + offerList.size()
					+ context.getString(R.string.qbon_map_stickies_category_third_text);
			// If either list is empty, the "all categories" string replaces the category name.
			if (offerParams.getCategoryIds().size() == 0 || offerParams.getBaseCategory().size()==0) {
				mapLayout.infoText.setText(basicWord + advancedWord + context.getString(R.string.qbon_map_stickies_category_all) + text);
			} else {
				mapLayout.infoText.setText(basicWord + advancedWord + offerParams.getBaseCategory().get(0) + text);
			}
		}
	} 

	/**
	 * With refresh true, the list is fetched again from the first page and replaces offerList.
	 * With false, only the offers already held are drawn, with no network call.
	 */
	final void getOfferData(boolean refresh){
		if(refresh){
			showProgressBar();
			offerParams.setStart(Const.API_START_NUMBER);
			solomoSelf.getOfferList(
					offerParams.getAccountId(),
					offerParams.getCategoryIds(),
					offerParams.getIncludeMission(),
					offerParams.getKeyword(),
					offerParams.getLimit(),
					offerParams.getLocationId(),
					offerParams.getSearchRange(),
					offerParams.getStart(),
					offerParams.getType(),
					offerParams.getLocation(),
					offerParams.getSortField(),
					new ApiHandler(context, this) {
						@Override
						public void onSuccess(String response) {
							dismissProgressBar();
							OfferParser parser=new OfferParser();
							ParserTool<OfferListResponse> tool
							=ParserTool.parse(parser, response);
							OfferListResponse offerListResponse=tool.getParserObject();
							// A response arriving after onDestroy is dropped.
							if(isFinish)return;
							// the count and later duplicate checks read offerList, so it holds the new offers
							offerList.clear();
							offerList.addAll(offerListResponse.getData());
							mapControlUtil.setStoreMarker(offerListResponse.getData());
							// Recenters the camera on the updated search location after a reload.
							initGps();
							refreshLayout();
						}

						@Override
						public void onFail(SolomoResponse response) {
							dismissProgressBar();
						}
					});
		}else{
			mapControlUtil.setStoreMarker(offerList);
			refreshLayout();
		}
	}
	 
	final void setMapListener(){
		// The info window is built for each marker from its title and snippet. Because
		// getInfoWindow returns a view, getInfoContents is never needed.
		mapControlUtil.setInfoWindowAdapter(new InfoWindowAdapter() {
			
			@Override
			public View getInfoWindow(Marker marker) {
				MapStoreInfoLayout layout=new MapStoreInfoLayout(context); 
				layout.offerNameText.setText(marker.getTitle());
				layout.offerAddressText.setText(marker.getSnippet());
				return layout;
			}
			
			@Override
			public View getInfoContents(Marker marker) {
				return null;
			}
		});
		
		mapControlUtil.setOnInfoWindowClickListener(new OnInfoWindowClickListener() {
			@Override
			public void onInfoWindowClick(Marker marker) {
				// The window is hidden, and the marker is passed to handler, which opens the
				// detail page.
				if(marker.isInfoWindowShown()){
					marker.hideInfoWindow();
				}
				Message msg = new Message();
				msg.obj = marker;
				handler.sendMessage(msg);
			}
		});
		
		mapControlUtil.setOnCameraChangeListener(new OnCameraChangeListener() {
			@Override
			public void onCameraChange(CameraPosition cameraPosition) {
				// the first camera change comes from the initial positioning
				if(isLocationInit==false){
					isLocationInit=true;
				}else{
					// The distance is measured from the previous camera change, not from the last
					// fetch. Two 3 km pans therefore fetch nothing, while a single 6 km pan sets
					// the new center and calls addOfferData.
					Location newLocaiton=new Location("");
					newLocaiton.setLatitude(cameraPosition.target.latitude);
					newLocaiton.setLongitude(cameraPosition.target.longitude);
					if(lastLocation!=null){
						float distance=lastLocation.distanceTo(newLocaiton);
						if(distance>5000){
							offerParams.setLocation(newLocaiton);
							addOfferData();
						}
						lastLocation=newLocaiton;
					}
				}
			}	
		});
	}
	
	/**
	 * Fetches the first page around offerParams' current location and merges it into the map.
	 * Calls made while a fetch is running are dropped, not queued.
	 */
	final void addOfferData(){
		if(isAdding==false){
			isAdding=true;
			offerParams.setStart(Const.API_START_NUMBER);
			solomoSelf.getOfferList(
					offerParams.getAccountId(),
					offerParams.getCategoryIds(),
					offerParams.getIncludeMission(),
					offerParams.getKeyword(),
					offerParams.getLimit(),
					offerParams.getLocationId(),
					offerParams.getSearchRange(),
					offerParams.getStart(),
					offerParams.getType(),
					offerParams.getLocation(),
					offerParams.getSortField(),
					new ApiHandler(context, this) {
						@Override
						public void onSuccess(String response) {
							dismissProgressBar();
							OfferParser parser=new OfferParser();
							ParserTool<OfferListResponse> tool
							=ParserTool.parse(parser, response);
							OfferListResponse offerListResponse=tool.getParserObject();
							// isAdding is cleared before the isFinish check, so a late response
							// still releases the guard.
							isAdding=false;
							dismissProgressBar();
							if(isFinish)return;
							// keep only offers whose location is not on the map yet
							ArrayList<Offer> newOfferList = new ArrayList<Offer>();
							// Duplicates are matched by offer location id against offerList only.
							// With held ids {1,2} and a response of {2,3}, only offer 3 gets a
							// marker and joins the list.
							for (Offer newOffer: offerListResponse.getData()) {
								boolean isDuplicate=false;
								for (Offer beforeOffer: offerList) {
									if (newOffer.getOfferLocationId().longValue() == beforeOffer.getOfferLocationId().longValue()) {
										isDuplicate=true;
									}
								}
								if (isDuplicate==false) {
									newOfferList.add(newOffer);
								}
							}
							mapControlUtil.addStoreMarker(newOfferList);
							for (Offer offer : newOfferList) {
								offerList.add(offer);
							}
							refreshLayout();
						}

						@Override
						public void onFail(SolomoResponse response) {
							dismissProgressBar();
							isAdding=false;
						}
					});
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		offerParams.setLocation(tempLocation);
		mapControlUtil.onDestroy();
		isFinish=true;
	}

	/**
	 * Camera focus: if location is off, the user only sees a toast and the camera stays put. With
	 * isMarkLocation, the camera uses the search location; it is filled from GPS when null, and
	 * replaced by GPS when the searched area and city equal the user's own. Otherwise the camera
	 * goes to the GPS fix.
	 */
	final void initGps(){
		lastLocation=gpsManager.getLocation();
		if(gpsManager.isOpen(context)==false){
			Toast.makeText(context,context.getString(R.string.qbon_gps_need_open),Toast.LENGTH_SHORT).show();
		}else{
			if(offerParams.isMarkLocation()){
				if(offerParams.getLocation()==null){
					offerParams.setLocation(gpsManager.getLocation());
				}
				
				if(offerParams.getMyLocationArea().equals(offerParams.getArea())
						&&
						offerParams.getMyLocationCity().equals(offerParams.getCity())){
					offerParams.setLocation(gpsManager.getLocation());
				}
				mapControlUtil.cameraFocusOnLocation(
						offerParams.getLocation().getLatitude(),
						offerParams.getLocation().getLongitude());
			}else{
				mapControlUtil.cameraFocusOnLocation(
						lastLocation.getLatitude(),
						lastLocation.getLongitude());
			}
		} 
	}
	
	final void checkGps(){
		// When location is off, a dialog offers Cancel or a button that opens the system location
		// settings screen.
		if(gpsManager.isOpen(context)==false){
			CustomDialog customDialog=new CustomDialog(context);
			customDialog.setMessage(context.getString(R.string.qbon_gps_message)); 
			customDialog.setNegative(context.getString(R.string.qbon_cancel_text), null);
			customDialog.setPositive(context.getString(R.string.qbon_gps_message_setting), new IDialogBack() {
				@Override
				public void onclick() {
					getActivity().startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
				}
			});
			customDialog.showDialog();
		}
	}
	
	final void startStoreInfoThread(){
		// Every 300 ms, the thread posts an empty message until isFinish is set.
		infoLayoutThread=new Thread(){
			@Override
			public void run() {
				try{
					while (true) {
						if(isFinish){
							break;
						}
						Thread.sleep(300);
						infoLayoutHandler.sendEmptyMessage(0);
					}
				}catch (Exception e){
					e.printStackTrace();
				}
			}
		};
		infoLayoutThread.start();
	}
	
	// shows the info layout only while the camera is not moving
	Handler infoLayoutHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Compares the camera target with the one seen 300 ms earlier. If they are equal the
			// camera is at rest and the layout is shown; any change between polls hides it.
			CameraPosition cameraPosition=mapControlUtil.getCameraPosition();
			// A null position returns early and leaves position unchanged.
			if(cameraPosition==null){return;}
			if(cameraPosition.target.latitude==position.target.latitude
				&&
				cameraPosition.target.longitude==position.target.longitude){
				mapLayout.infoLayout.setVisibility(View.VISIBLE);
			}else{
				mapLayout.infoLayout.setVisibility(View.GONE);
			}
			position=cameraPosition;
		}
	};
	
	Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			HashMap<String, Object> data=new HashMap<String, Object>();
			// The marker is used as the key into mapControlUtil's offer map to find the offer
			// shown on the detail page.
			data.put(KEY_QBON_OFFER_DETAIL_DATA, mapControlUtil.getAllOfferResponse().get(msg.obj));
			OfferDetailFragment detailFragment=new OfferDetailFragment();
			detailFragment.setFragmentData(data);
			fragmentState.onChange(SearchMapFragment.this, detailFragment);
		}
	};

	@Override
	protected void onPageVisible() {
		// A full reload happens only when the flag is set, and onPageInVisible clears the flag, so
		// each request reloads once.
		mapControlUtil.onResume();
		if(offerParams.getNeedRefresh()){
			getOfferData(true);
		}
	}

	@Override
	protected void onPageInVisible() {
		mapControlUtil.onPause();
		offerParams.setNeedRefresh(false);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Forwards the fragment lifecycle to the map view, as the map requires.
		mapControlUtil.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		mapControlUtil.onPause();
	}
}
