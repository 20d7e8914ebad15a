/*
 * Builds a form-body HTTP request from headers and params collected beforehand. Callers add params
 * with addPostParam and headers with addHeader, then call setRequest. setRequest asks newRequest
 * for the method object, copies the headers onto it and encodes the params as a UTF-8 form entity.
 * getRequest then hands out the result, and subclasses change only the HTTP method by overriding
 * newRequest.
 */
package com.teltatro.qbonsdk.solomo;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;

/**
 * Sends its params as a form-encoded (UTF-8) body, as GetRequest sends them as its query.
 */
public class PostRequest extends BaseRequest {

	/**
	 * Body params in the order they were added; if a name is added twice, both pairs are sent.
	 */
	ArrayList<NameValuePair> postParams = new ArrayList<NameValuePair>();

	public PostRequest(String aUrl) {
		super(aUrl);
	}

	public void addPostParam(ArrayList<BasicNameValuePair> params) {
		postParams.addAll(params);
	}

	public void addHeader(String paramName, String paramValue) {
		headerValues.add(new BasicNameValuePair(paramName, paramValue));
	}

	public String getParams() {
		return SolomoUtil.format(postParams);
	}

	public HttpUriRequest getRequest() {
		return httpRequest;
	}

	/** The HTTP method object; PutRequest gives an HttpPut. */
	protected HttpEntityEnclosingRequestBase newRequest() {
		return new HttpPost(url);
	}

	/**
	 * Takes the headers and params as they are at call time, so anything added afterwards needs
	 * another call. If the charset is rejected, the trace is printed and the request is stored
	 * without a body.
	 */
	public void setRequest() {
		HttpEntityEnclosingRequestBase request = newRequest();
		for (NameValuePair value : headerValues) {
			request.addHeader(value.getName(), value.getValue());
		}
		try {
			request.setEntity(new UrlEncodedFormEntity(postParams, ApiConnection.CHAT_SET_UTF8));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		httpRequest = request;
	}
}
