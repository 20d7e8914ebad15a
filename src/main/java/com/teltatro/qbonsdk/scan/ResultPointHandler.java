/*
 * Implemented by whoever wants each candidate ResultPoint as the decoder finds it.
 */
package com.teltatro.qbonsdk.scan;

import com.google.zxing.ResultPoint;

/**
 * Told of each possible result point found while decoding a QR code.
 */
public interface ResultPointHandler {
    void onPossibleResultPoint(ResultPoint point);
}
