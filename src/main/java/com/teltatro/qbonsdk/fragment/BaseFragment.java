/*
 * Gives every SDK page a shared lifecycle. onCreate fetches the Model singleton, the application
 * context and the host QbonActivity's fragment state, then runs the subclass hooks init, setLayout
 * and setListener in that order. onCreateView returns the view kept by getLayout, detaching it
 * from any old parent first. onHiddenChanged maps hide and show to onPageInVisible and
 * onPageVisible. Pages pass values to each other through a per-page string-keyed map. They share a
 * lazily built progress dialog and CustomDialog helpers that skip their work when the activity is
 * gone or finishing.
 */
package com.teltatro.qbonsdk.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.teltatro.qbonsdk.QbonActivity;
import com.teltatro.qbonsdk.R;
import com.teltatro.qbonsdk.data.Model;
import com.teltatro.qbonsdk.debug.Hlog;
import com.teltatro.qbonsdk.util.CustomDialog;
import com.teltatro.qbonsdk.util.CustomDialog.IDialogBack;
import com.teltatro.qbonsdk.util.ViewUtil;
import com.teltatro.qbonsdk.view.ICustomSet;

import java.util.HashMap;

public abstract class BaseFragment extends Fragment {
	
	public static final int INDEX_NEWS = 0;
	public static final int INDEX_TRADEWALL = 1;
	public static final int INDEX_OFFERLIST = 2;
	public static final int INDEX_WALLET = 3;
	public static final int INDEX_MORE = 4;
	
	/**
	 * Keys for the fragmentData map, shared so one page can write a value that another reads;
	 * KEY_CONTROLLER_LAST holds the page read back by getLastController, and onRefreshMessage sets
	 * KEY_REFRESH_WALLET_LIST.
	 */
	public static final String KEY_VERTIFY_ACCOUNT = "vertify_account";
	public static final String KEY_VERTIFY_EDIT_TITLE = "edit_title";
	public static final String KEY_QBON_OFFER_DETAIL_DATA = "offer_data_detail";
	public static final String KEY_WALLET_DETAIL_DATA = "wallet_data_detail";
	public static final String KEY_WALLET_SOURCE = "wallet_source_type";
	public static final String KEY_QRCODE_DATA = "qbon_qrcode_data";
	public static final String KEY_CONTROLLER_LAST = "controller_last"; 
	public static final String KEY_CONTROLLER_NEXT = "controller_next";
	public static final String KEY_CAREMA_PHOTO_DATA = "carema_photo_data";
	public static final String KEY_OFFER_DATA_ARRAY = "offer_data_array";
	public static final String KEY_REFRESH_LIST = "refresh_key";
	public static final String KEY_REFRESH_WALLET_LIST = "refresh_wallet_list";
	public static final String KEY_OFFER_PARAMS ="offer_params";
	
	public static final String KEY_TRADE_WALL_SEARCH_ID = "trade_wall_search_id";
	public static final String KEY_TRADE_WALL_TITLE_NAME = "trade_wall_title_name";
	public static final String KEY_PAID_INFO = "paid_info";
	
	public Model m;

	/**
	 * Per-page key/value store; setFragmentData replaces the whole map rather than merging, so any
	 * values put earlier are dropped.
	 */
	private HashMap<String, Object> fragmentData = new HashMap<String, Object>();
	/**
	 * Set in onCreate from the host activity; pages call onBack and the other page-change methods
	 * on it to move between pages.
	 */
	public QbonActivity.IFragmentState fragmentState;
	/**
	 * Application context taken in onCreate; the dialogs below that need a window are built from
	 * getActivity instead.
	 */
	public Context context;
	
	protected abstract void init();

	protected abstract void setLayout();

	protected abstract void setListener();
	
	protected abstract ViewGroup getLayout();
	
	protected abstract void onPageVisible();
	
	protected abstract void onPageInVisible();
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Hlog.v( this.getClass().getName() + "::  onCreate");
		
		m = Model.getInstance(); 
		context = getActivity().getApplicationContext();
		// The host activity must be a QbonActivity, or this cast throws ClassCastException.
		fragmentState = ((QbonActivity) getActivity()).getFragmentState();
		// Order matters: setListener wires views that setLayout has just created, and both can use
		// the context, Model and fragmentState set above.
		init();
		setLayout();
		setListener();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		// A page with no layout returns null, so it shows no view.
		if(getLayout() == null){
			return null;
		}else{
			// fixed can not add to parent error
			if(getLayout().getParent() != null){
				// The layout is built once in onCreate and kept, so when the view is created again
				// it may still sit in its previous container; removing it first avoids the
				// IllegalStateException that addView throws for a child that already has a parent.
				ViewGroup parent = (ViewGroup) getLayout().getParent();
				parent.removeView(getLayout());
			}
			return getLayout();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		
		Hlog.v( this.getClass().getName() + "::  onDestroy");
		
		if(getLayout() != null){
			// Walks the whole view tree to drop background drawables and detach children before
			// the page goes away.
			unbindDrawables(getLayout());
			System.gc();
		}
		
		// The dialog belongs to the activity window, so it is taken down here and the field
		// cleared; a later showProgressBar then builds a new one.
		if(progress != null){
			if(progress.isShowing()){
				progress.dismiss();
			}
			progress = null;
		}
	}
	
	/**
	 * Runs when a page is hidden or shown by a fragment transaction rather than destroyed: true
	 * calls onPageInVisible and false calls onPageVisible.
	 */
	public void onHiddenChanged(boolean hidden){	
		super.onHiddenChanged(hidden);
		if(hidden){
			onPageInVisible(); // 離開頁面
		}else{
			onPageVisible(); // 頁面載入
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		
		Hlog.v( this.getClass().getName() + "::  onPause");
	}
	
	public void onResume(){
		super.onResume();
		
		Hlog.v( this.getClass().getName() + "::  onResume");
		
	}
	
	/**
	 * Returns the live map, not a copy, so values other pages put into it are seen by this page.
	 */
	public HashMap<String, Object> getFragmantData() {
		return fragmentData;
	}

	public void setFragmentData(HashMap<String, Object> fragmentData) {
		this.fragmentData = fragmentData;
	}
	
	
	/**
	 * Recursively clears backgrounds: each background loses its callback and the view's background
	 * is set to resource 0. ICustomSet views also get destroyDrawable and have their background
	 * recycled through ViewUtil. ViewGroups other than AdapterView have each child unbound and
	 * then all children removed. AdapterView is excluded because its removeAllViews throws
	 * UnsupportedOperationException.
	 */
	public void unbindDrawables(View view) {
		  if (view.getBackground() != null) {
		      view.getBackground().setCallback(null);
		      if(view instanceof ICustomSet){
		    	  ((ICustomSet) view).destroyDrawable();
		    	  ViewUtil.recycle(view.getBackground());
		      }
		  }
		  view.setBackgroundResource(0);
		  if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
		      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
		          unbindDrawables(((ViewGroup) view).getChildAt(i));
		      }
		      ((ViewGroup) view).removeAllViews();
		  }
		        
	}
	
	/**
	 * Recycles the bitmap behind an ImageView's drawable; a null drawable or an already recycled
	 * bitmap is skipped, and a drawable that is not a BitmapDrawable fails the cast and is only
	 * logged by the catch.
	 */
	public void unbindImageBitmap(ImageView view) {
		try{
			BitmapDrawable bd = (BitmapDrawable)view.getDrawable();
			if (bd != null){
				Bitmap b = bd.getBitmap();
				if(b != null && !b.isRecycled()){
					b.recycle();
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	//progressbar
		private ProgressDialog progress;
		/**
		 * Builds the dialog on first use with the shared progress text and shows it
		 * non-cancelable; nothing happens if the activity is missing or finishing, and a dialog
		 * already showing is left as it is.
		 */
		public void showProgressBar(){
			if(context == null || getActivity() == null || getActivity().isFinishing()){
				return;
			}else if(progress == null){
				progress = new ProgressDialog(getActivity());
				progress.setMessage(context.getString(R.string.qbon_progress_text));
			}
			if(!progress.isShowing()){
				progress.setCancelable(false);
				progress.show();
			}
		}
		
		/**
		 * Same as showProgressBar but cancelable; because both methods share one dialog,
		 * cancelability is set each time it is shown.
		 */
		public void showCancelProgressBar(){
			if(context == null || getActivity() == null || getActivity().isFinishing()){
				return;
			}else if(progress == null){
				progress = new ProgressDialog(getActivity());
				progress.setMessage(context.getString(R.string.qbon_progress_text));
			}
			if(!progress.isShowing()){
				progress.setCancelable(true);
				progress.show();
			}
		}
		
		/**
		 * Dismisses only while the activity is alive; otherwise the dialog stays up until
		 * onDestroy takes it down.
		 */
		public void dismissProgressBar(){
			if(progress != null && context != null && getActivity() != null && !getActivity().isFinishing()){
				if(progress.isShowing()){
					progress.dismiss();
				}
			}
		}
		
		//dialog
		public void showSimpleDialog(String message){
			if(getActivity() != null && !getActivity().isFinishing()){
				CustomDialog simpleDialog = new CustomDialog(getActivity());
				simpleDialog.setMessage(message);
				simpleDialog.setPositive(context.getString(R.string.qbon_confirm_text), null);
				simpleDialog.showDialog();
			}
		}
		
		/**
		 * Like the one-argument form, but dialogBack is passed to the confirm button.
		 */
		public void showSimpleDialog(String message, IDialogBack dialogBack){
			if(getActivity() != null && !getActivity().isFinishing()){
				CustomDialog simpleDialog = new CustomDialog(getActivity());
				simpleDialog.setMessage(message);
				simpleDialog.setPositive(context.getString(R.string.qbon_confirm_text), dialogBack);
				simpleDialog.showDialog();
			}
		}
		/**
		 * Same as above, but the dialog is set non-cancelable, so it offers no cancel path.
		 */
		public void showSimpleDialogWithoutCancel(String message, IDialogBack dialogBack){
			if(getActivity() != null && !getActivity().isFinishing()){
				CustomDialog simpleDialog = new CustomDialog(getActivity());
				simpleDialog.setCancelable(false);
				simpleDialog.setMessage(message);
				simpleDialog.setPositive(context.getString(R.string.qbon_confirm_text), dialogBack);
				simpleDialog.showDialog();
			}
		}
		
		/**
		 * A page this one opened reports back; message 0 (a voucher redeemed) makes a wallet list
		 * reload when it shows again.
		 */
		public void onRefreshMessage(int message, Object data, BaseFragment from){
			if(message == 0){
				getFragmantData().put(KEY_REFRESH_WALLET_LIST, true);
			}
		}
		
		/**
		 * Returns the page stored under KEY_CONTROLLER_LAST, or null if nothing was put there; the
		 * cast throws if some other type was stored.
		 */
		protected BaseFragment getLastController(){
			return (BaseFragment) this.getFragmantData().get(BaseFragment.KEY_CONTROLLER_LAST);
		}
		

}
