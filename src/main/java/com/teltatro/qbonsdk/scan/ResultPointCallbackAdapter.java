/*
 * Adapts ZXing's ResultPointCallback to a ResultPointHandler by forwarding each possible result
 * point found during decoding to the handler unchanged.
 */
package com.teltatro.qbonsdk.scan;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

public final class ResultPointCallbackAdapter implements ResultPointCallback {

    private final ResultPointHandler handler;

    public ResultPointCallbackAdapter(ResultPointHandler handler) {
        this.handler = handler;
    }

    @Override
    public void foundPossibleResultPoint(ResultPoint point) {
        handler.onPossibleResultPoint(point);
    }

}
