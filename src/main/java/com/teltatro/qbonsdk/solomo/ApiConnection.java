/*
 * Runs one HTTP exchange for a BaseRequest on a background thread and hands the outcome to the
 * request's callback on the UI thread. doInBackground asks the request to build its HttpUriRequest
 * and executes it with a client set to HTTP/1.1, UTF-8 and 60-second timeouts. It buffers the
 * whole body and passes it to request.parseData. onPostExecute then reports onConnectSuccess with
 * the request's result string, or onConnectFail when an exception occurred.
 */
package com.teltatro.qbonsdk.solomo;

import android.os.AsyncTask;
import android.os.SystemClock;

import com.teltatro.qbonsdk.debug.Hlog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

public class ApiConnection extends AsyncTask<Object, Void, Boolean>{
	private boolean isNetworkError = false;
	private int httpStatusCode = 0;
	private HttpClient httpclient;
	public static final String CHAT_SET_UTF8 = "UTF-8";
	private BaseRequest request;
	/**
	 * Used for both the connect and the socket read timeout, in milliseconds (60 000 ms is 60 s).
	 */
	private int timeout = 60*1000;
	
	public ApiConnection(BaseRequest aRequest){
		request = aRequest;
		httpclient = new DefaultHttpClient(createHttpParams());
	}
	protected HttpParams createHttpParams() {
		HttpParams params = new BasicHttpParams();
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(params, CHAT_SET_UTF8);
		HttpConnectionParams.setConnectionTimeout(params, timeout);
		HttpConnectionParams.setSoTimeout(params, timeout);
		HttpConnectionParams.setTcpNoDelay(params, true);
		return params;
	}
	protected Boolean doInBackground(Object... params) {
		ByteArrayOutputStream output_stream = new ByteArrayOutputStream();
		int count = 0;
		byte[] byte_buffer = new byte[128];
		
		// The loop makes a single attempt: a failure sets count to 1, which ends it after a
		// one-second pause.
		do{
			try {
				request.setRequest();
				Hlog.v("url::  " + request.getUrl() );
				Hlog.v("request params::  " + request.getParams());
				Hlog.v("request headers::  " + request.getHeader());
				HttpResponse response = httpclient.execute( request.getRequest() );
				httpStatusCode = response.getStatusLine().getStatusCode();
				// The request records the raw status, for example 204, before the local copy is
				// folded to 200 for any 2xx code.
				request.setCode(httpStatusCode);
				Hlog.v("response code::  " + httpStatusCode );
				if (httpStatusCode >= 200 && httpStatusCode <= 299) {
					httpStatusCode = 200;
				}
				// Non-2xx responses are still read and count as success, since only an exception
				// marks a network error.
				InputStream instream = response.getEntity().getContent();
				int bytes_read = 0;
				while((bytes_read = instream.read(byte_buffer, 0, byte_buffer.length)) != -1) {
					output_stream.write(byte_buffer, 0, bytes_read);
				}
				output_stream.flush();

				Hlog.v("response  ::  " + output_stream.toString() );
				
			} catch (Exception anError) {
				Hlog.e("response exception ::  " + anError.getMessage() );
				request.setException(anError.getMessage());
				count++;
				isNetworkError = true;
				SystemClock.sleep(1000);
			}
		} while( isNetworkError && count < 1 );
		
		// Parsing runs even after a failure, so the result then holds whatever bytes were read,
		// possibly none.
		request.parseData(output_stream);
		return isNetworkError ? false : true;
	}
	@Override protected void onPostExecute(Boolean result) {
		if(request.getRequestCallBack() != null)
		{
			if (result) {
				// The result is cast to String, which matches BaseRequest.getResult returning the
				// decoded body.
				request.getRequestCallBack().onConnectSuccess((String) request.getResult());
			} else {
				request.getRequestCallBack().onConnectFail("-1", "Net Error Exception");
			}
		}
	}
}
