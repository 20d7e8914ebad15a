/*
 * Holds the state of one HTTP call: the URL, headers, last status code and exception message, the
 * callback, and the decoded response. Subclasses build the concrete HttpUriRequest in setRequest,
 * which ApiConnection calls before getRequest. ApiConnection then fills the code, exception and
 * response through the setters and parseData.
 */
package com.teltatro.qbonsdk.solomo;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpUriRequest;

public abstract class BaseRequest  {

	protected String url = "";
	protected String connectResponse;
	protected HttpUriRequest httpRequest;
	protected ArrayList<NameValuePair> headerValues= new ArrayList<NameValuePair>();
	public IBaseRequestCallback requestCallBack;
	
	protected int code;
	protected String exception;
	
	public BaseRequest(String aUrl) 
	{
		url = aUrl;
		code =0;
		exception="";
	}
	
	public String getUrl() {
		return url;
	}

	public int getCode(){
		return code;
	}
	
	public String getException(){
		return exception;
	}
	
	public void setCode(int aCode){
		 code = aCode;
	}
	
	public void setException(String aException){
		exception = aException;
	}

	public void setRequestCallBack(IBaseRequestCallback callBack) {
		requestCallBack = callBack;
	}

	public IBaseRequestCallback getRequestCallBack() {
		return requestCallBack;
	}

	public void parseData(ByteArrayOutputStream os) {
		try {
			// Decodes the buffered bytes as UTF-8; if decoding throws, connectResponse keeps its
			// previous value, which is null unless setResult ran.
			connectResponse = os.toString(ApiConnection.CHAT_SET_UTF8);
		} catch (Exception e) {
		}
	}

	public abstract void setRequest();

	public Object getResult() {
		return connectResponse;
	}

	public void setResult(String result) {
		connectResponse = result;
	}
	
	public abstract HttpUriRequest getRequest();

	public abstract String getParams();

	/**
	 * Joins headers as "name=value;" pairs, for example "a=1;b=2;", and returns "" when there are
	 * none.
	 */
	public String getHeader()
	{
		String headerStr = "";
		for(NameValuePair value:headerValues)
		{
			headerStr += value.getName()+"="+value.getValue() +";";
		}
		return headerStr;
	}

}
