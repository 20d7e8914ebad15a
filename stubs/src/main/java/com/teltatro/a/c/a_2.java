// Stand-in for the camera QR scanner module's result callback (an outside module under short
// names): gets the decoded code and the frame it was read from.
package com.teltatro.a.c;

import android.graphics.Bitmap;

import com.google.zxing.Result;

public interface a_2 {
	void receiveResult(Result result, Bitmap barcode);
}
