// Stand-in for the Facebook SDK 3.x RequestAsyncTask (a Graph API this machine cannot reach):
// the requests are answered on the device, on the main thread after execute returns, so their
// callbacks come as late as the SDK's would.
package com.facebook;

import android.os.Handler;
import android.os.Looper;

public class RequestAsyncTask {

	private final Request[] requests;

	public RequestAsyncTask(Request... requests) {
		this.requests = requests;
	}

	public RequestAsyncTask execute() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				for (Request request : requests) {
					request.complete();
				}
			}
		});
		return this;
	}
}
