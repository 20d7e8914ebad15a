/*
 * Loops a finished video: on completion it sends a tracking event named after the model and the
 * 1-based video position, restarts the same player, and pauses the other one so only this video
 * plays.
 */
package com.galreno.wakeuphoney.showhoney;

import android.media.MediaPlayer;

import com.galreno.wakeuphoney.data.HoneyDatabase;
import com.galreno.wakeuphoney.data.EventTracker;
import com.galreno.wakeuphoney.widget.DebugLog;

class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    final ShowHoneyAdapter owner;

    private final int position;
    /**
     * 1 or 2; pausePlayer pauses the player that is not this one.
     */
    private final int playerIndex;

    VideoCompletionListener(ShowHoneyAdapter showHoneyAdapter, int position, int playerIndex) {
        owner = showHoneyAdapter;
        this.position = position;
        this.playerIndex = playerIndex;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        DebugLog.info("debug", "小模影片播完一次" + owner.girlIndex + " " + position);
        HoneyDatabase dbHelper=new HoneyDatabase(owner.context);
        new EventTracker(owner.context).sendEvent(1, "小模影片播完一次",
                dbHelper.getName(owner.girlIndex) + position, 0);
        dbHelper.close();
        mp.start();
        owner.pausePlayer(playerIndex);
    }
}
