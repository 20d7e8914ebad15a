/*
 * Handles download messages for one video: when the colon-split string in msg.obj has 101 as its
 * third field, the adapter's downloading flag for that position is cleared.
 */
package com.galreno.wakeuphoney.showhoney;

import android.os.Handler;
import android.os.Message;

import com.galreno.wakeuphoney.widget.DebugLog;

class DownloadHandler extends Handler {
    final ShowHoneyAdapter owner;

    /**
     * 1-based video position, the index into owner.downloading.
     */
    private final int index;

    DownloadHandler(ShowHoneyAdapter showHoneyAdapter, int index) {
        super();
        owner = showHoneyAdapter;
        this.index = index;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String[] parts = ((String) msg.obj).split(":");
        if ((Integer.valueOf(parts[2]) == 101)) {
            DebugLog.info("debug", "is_downloading = false");
            owner.downloading[index] = false;
        }
    }
}
