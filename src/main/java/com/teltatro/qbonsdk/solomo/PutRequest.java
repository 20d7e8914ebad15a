/*
 * Reuses the POST path whole and swaps only the method object, so headers and form body are built
 * the same way.
 */
package com.teltatro.qbonsdk.solomo;

import java.util.ArrayList;

import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.message.BasicNameValuePair;

/**
 * A PostRequest sent with the PUT method.
 */
public class PutRequest extends PostRequest {

	public PutRequest(String aUrl) {
		super(aUrl);
	}

	/**
	 * Adds to the same list as addPostParam, so both names feed one body.
	 */
	public void addPutParam(ArrayList<BasicNameValuePair> params) {
		addPostParam(params);
	}

	protected HttpEntityEnclosingRequestBase newRequest() {
		return new HttpPut(url);
	}
}
