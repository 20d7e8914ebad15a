/*
 * Builds an HTTP GET by appending query parameters to the URL and attaching the collected headers.
 * Parameters build up as a string that starts with "?" and separates later entries with "&".
 * setRequest combines that string with the url and must run before getRequest returns a request.
 */
package com.teltatro.qbonsdk.solomo;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;

public class GetRequest extends BaseRequest{

	String getParams= "";
	String result= "";
	
	public GetRequest(String aUrl) {
		super(aUrl);
	}

	/**
	 * Appends an already formatted entry with no encoding applied; "a=1" followed by "b=2" gives
	 * "?a=1&b=2".
	 */
	public void addGetParam(String aValue){
		if (getParams=="")
			getParams = "?";
		else 
			getParams += "&";
		getParams += aValue;
	
	}

	public void addGetParam(String paramName, String paramValue) 
	{
		if (getParams=="")
			getParams = "?";
		else 
			getParams += "&";
		getParams += paramName + "=" + paramValue;
	}
	
	public void addHeader(String paramName, String paramValue) 
	{
		if (headerValues == null)headerValues = new ArrayList<NameValuePair>();
		headerValues.add(new BasicNameValuePair(paramName, paramValue));
	}

	/**
	 * Formats headers as "name:value," pairs for logging, unlike the semicolon form in
	 * BaseRequest.
	 */
	public String getHeader(){
			String headerStr = "";
			if (headerValues!=null)
			{
				for(NameValuePair value:headerValues)
				{
					headerStr += value.getName()+":"+value.getValue() + ",";
				}
			}
			return headerStr;
	}
	
	public String getParams(){
		// A lone "?" is cleared so callers get "" when no parameter was added, and the stored
		// string used by setRequest changes as well.
		getParams = getParams.equals("?")? "" : getParams;
		return getParams;
	}

	public HttpUriRequest getRequest() 
	{
		return httpRequest;
	}

	public void setRequest() 
	{
		try {			
			httpRequest = new HttpGet(url+getParams);

		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Headers are added to the newly built request each time setRequest runs, and
		// ApiConnection calls it once per attempt.
		if (headerValues!=null)
		{
			for(NameValuePair value:headerValues)
			{
				httpRequest.addHeader(value.getName(), value.getValue());
			}
		}

	}
	
}
