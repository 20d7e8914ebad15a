// Stand-in for the camera QR scanner module's result callback (an outside module): gets the
// decoded code and the frame it was read from.
package com.teltatro.qrscan;

import android.graphics.Bitmap;

import com.google.zxing.Result;

public interface IHandler {
	void receiveResult(Result result, Bitmap barcode);
}
