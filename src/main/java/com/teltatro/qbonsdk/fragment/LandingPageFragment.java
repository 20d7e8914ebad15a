/*
 * Acts as the startup screen. onCreate asks the shared Model to initialise the SolomoSelf client,
 * and its callback runs checkVersion. That method sends the current location to checkAPIVersion
 * behind a progress dialog. Success leads to changeView, which replaces this page with the
 * tutorial on first launch or with the offer list otherwise. A failure carrying a URL swaps in
 * QbonInVaildFragment, and other failures and connection failures end in onFragmentAllClose.
 */
package com.teltatro.qbonsdk.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;

import com.teltatro.qbonsdk.R;
import com.teltatro.qbonsdk.data.Model;
import com.teltatro.qbonsdk.data.Model.SolomoSelfInitListener;
import com.teltatro.qbonsdk.solomo.SolomoUtil;
import com.teltatro.qbonsdk.solomo.data.SolomoResponse;
import com.teltatro.qbonsdk.util.ApiHandler;
import com.teltatro.qbonsdk.util.CustomDialog;
import com.teltatro.qbonsdk.util.CustomDialog.IDialogBack;
import com.teltatro.qbonsdk.util.GpsManager;
import com.teltatro.qbonsdk.util.SolomoSelf;
import com.teltatro.qbonsdk.util.SpInfo;
import com.teltatro.qbonsdk.view.layout.LandingPageLayout;

public class LandingPageFragment extends BaseFragment {

	private LandingPageLayout pageLayout;
	
	private SolomoSelf solomoSelf;
	
	@Override
	protected void init() {
		solomoSelf = Model.getInstance().getSolomoSelf(context, solomoSelf);
	}

	@Override
	protected void setLayout() {
		pageLayout = new LandingPageLayout(context);
	}
	
	private Handler handler = new Handler(){
		public void handleMessage(Message msg){
			super.handleMessage(msg);
			changeView();
		}
	};


	@Override
	protected void setListener() {
		
	}

	@Override
	protected void onPageVisible() {
		
	}

	@Override
	protected void onPageInVisible() {
		
	}

	@Override
	public ViewGroup getLayout() {
		return pageLayout;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// solomoSelf was set in init, which the base onCreate runs before this line; checkVersion
		// starts only once this listener is called.
		Model.getInstance().initSolomoWithSelf(solomoSelf, new SolomoSelfInitListener() {
			@Override
			public void call() {
				checkVersion();
			}
		});
	}
	
	/**
	 * isFirstIn is read before setInAppStatus writes the flag, so only the first run sees the
	 * tutorial and later runs go straight to the offer list.
	 */
	final void changeView(){
		// 跳轉到 首頁
		if(isFirstIn()){
			setInAppStatus();
			fragmentState.onChangeWithClose(LandingPageFragment.this, new QbonTutorFragment());
		}else{
			fragmentState.onChangeWithClose(LandingPageFragment.this, new OfferListFragment());
		}
	}
	
	final void checkVersion(){
		GpsManager gpsManagr = m.getGpsManager(context);
		showProgressBar();
		solomoSelf.checkAPIVersion(gpsManagr.getLocation(), new ApiHandler(context, LandingPageFragment.this){
			
			// A connection failure closes every page.
			@Override
			protected void onConnectFailListener() {
				fragmentState.onFragmentAllClose();
			}
			
			@Override
			public void onFail(SolomoResponse obj) {
				dismissProgressBar();
				// Any response with a non-empty URL routes to the invalid page, which receives
				// that URL.
				if(obj != null && !SolomoUtil.isNull(obj.getUrl())){
					QbonInVaildFragment fragment = new QbonInVaildFragment();
					fragment.setInVaildUrl(obj.getUrl());
					fragmentState.onChangeWithClose(LandingPageFragment.this, fragment);
				}else{
					// Falls back to a generic server-failure text when the response has no
					// message; confirming the dialog closes every page.
					String message = obj.getMessage();
					if(SolomoUtil.isNull(message)){
						message = LandingPageFragment.this.context.getString(R.string.qbon_api_server_data_fail);
					}
					dismissProgressBar();
					CustomDialog checkdialog = new CustomDialog(LandingPageFragment.this.context);
					checkdialog.setMessage(message);
					checkdialog.setPositive(LandingPageFragment.this.context.getString(R.string.qbon_confirm_text), new IDialogBack() {
						@Override
						public void onclick() {
							fragmentState.onFragmentAllClose();
						}
					});
					checkdialog.showDialog();
				}
			}

			@Override
			public void onSuccess(String result) {
				dismissProgressBar();
				versionVaild();
			}
		});
	}
	
	/**
	 * Reads KEY_BOOLEAN_BEENINAPP from SpInfo on each call; it reports a first visit until
	 * setInAppStatus stores true.
	 */
	private boolean isFirstIn(){
		SpInfo spInfo = new SpInfo(context);
		return !spInfo.getBoolean(SpInfo.KEY_BOOLEAN_BEENINAPP);
	}
	private void setInAppStatus(){
		SpInfo spInfo = new SpInfo(context);
		spInfo.putBoolean(SpInfo.KEY_BOOLEAN_BEENINAPP, true);
	}
	
	final void versionVaild(){
		changeView();
	}

}
