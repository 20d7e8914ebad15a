/*
 * Base callback for requests that turns a raw JSON reply into a SolomoResponse and routes it by
 * its code. Connection failures and invalid tokens are answered with a dialog. Subclasses supply
 * onSuccess and onFail and may override onConnectFailListener. The fragment is optional and only
 * has its progress bar dismissed; dialogs still show when it is null.
 */
package com.teltatro.qbonsdk.util;

import android.content.Context;

import com.google.gson.Gson;
import com.teltatro.qbonsdk.R;
import com.teltatro.qbonsdk.data.Model;
import com.teltatro.qbonsdk.fragment.BaseFragment;
import com.teltatro.qbonsdk.solomo.IBaseRequestCallback;
import com.teltatro.qbonsdk.solomo.data.SolomoResponse;

public abstract class ApiHandler implements IBaseRequestCallback{
	
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_FAIL = 1;
    public static final int RESULT_PARSE_FAIL = 2;
    public static final int CONNECT_FAIL = 3;
    public static final String RESPONSE_VALID = "true";
    public static final String RESPONSE_SUCCESS = "ok";
	Context context;
	BaseFragment fragment;
	
	public ApiHandler(Context context,
			BaseFragment fragment) {
		super();
		this.context = context;
		this.fragment = fragment;
	}



	private void noVaild(String ms,CustomDialog.IDialogBack back){
		CustomDialog customDialog = new CustomDialog(context);
		customDialog.setCancelable(false);
		customDialog.setMessage(ms);
		customDialog.setPositive(context.getString(R.string.qbon_confirm_text),back);
		customDialog.showDialog();
	}

	/**
	 * A Gson exception and a null parse, such as an empty body, both fall back to a fresh
	 * response. That response carries the parse-failure text as message and detail, so callers
	 * never get null.
	 */
	private SolomoResponse parseResponse(String message){
		
		SolomoResponse solomoResponse = null;
		try{
			solomoResponse = new Gson().fromJson(message, SolomoResponse.class);
		}catch(Exception e){
			e.printStackTrace();
		}
		if(solomoResponse == null){
			solomoResponse = new SolomoResponse();
			solomoResponse.setMessage(context.getString(R.string.qbon_connect_parse_fail));
			solomoResponse.setDetail(context.getString(R.string.qbon_connect_parse_fail));
		}
		
		return solomoResponse;

	}
	/**
	 * Without a fragment, logout happens at once. With one, the progress bar is hidden and logout
	 * waits for the confirm tap. The dialog is not cancelable, so confirming is the only way to
	 * close it.
	 */
	protected void doInvaildToken(String message){
		if(fragment == null){
			Model.getInstance().logout(context);
			noVaild(message,null);
		}else{
			fragment.dismissProgressBar();
			noVaild(message, new CustomDialog.IDialogBack() {
				
				@Override
				public void onclick() {
					Model.getInstance().logout(context);
					
				}
			});
		}
	}
	
	@Override
	public void onConnectFail(String code, String message) {
		if(fragment!=null){
			fragment.dismissProgressBar();
		}
		CustomDialog customDialog = new CustomDialog(context);
		customDialog.setMessage( context.getString(R.string.qbon_connect_fail));
		// The failure's code and message are not shown; the user sees only the generic text.
		// Confirming runs onConnectFailListener, which is empty by default.
		customDialog.setPositive(context.getString(R.string.qbon_confirm_text), new CustomDialog.IDialogBack() {
			
			@Override
			public void onclick() {
				onConnectFailListener();
				
			}
		});
		customDialog.showDialog();
		
		

	}
	
	protected void onConnectFailListener(){
		
	}
	
	public abstract void onSuccess(String message);
	public abstract void onFail(SolomoResponse solomoResponse);
	
	@Override
	public void onConnectSuccess(String message) {
		
		SolomoResponse solomoResponse = parseResponse(message);
		String code = solomoResponse.getCode();
		
		// A code of 200 hands the unparsed string to onSuccess, so subclasses can map it to their
		// own type. Every other code goes to onFail with the parsed response.
		if(code.equals("3014") ||  code.equals("3013")){
			// invalid token
			doInvaildToken(solomoResponse.getMessage());
		}else if(code.equals("200")){
			onSuccess(message);
		}else if(!code.equals("200")){
			onFail(solomoResponse);
		}
		
		
	}
	

}
