/*
 * Runs once a player finishes asynchronous preparation: it hides the row's progress bar, shows the
 * video surface and starts playback, then pauses the other player so only one video plays.
 */
package com.galreno.wakeuphoney.showhoney;

import android.media.MediaPlayer;
import android.view.View;

import com.galreno.wakeuphoney.widget.DebugLog;

class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    final ShowHoneyAdapter owner;
    /**
     * Player number, 1 or 2, passed to pausePlayer.
     */
    private final int player;
    private final ViewHolder holder;

    VideoPreparedListener(ShowHoneyAdapter showHoneyAdapter, int player, ViewHolder holder) {
        owner = showHoneyAdapter;
        this.player = player;
        this.holder = holder;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        DebugLog.info("debug", "裝載完成" + player);
        holder.progressBar.setVisibility(View.GONE);
        holder.textureView.setVisibility(View.VISIBLE);
        if (!mp.isPlaying()) {
            mp.start();
            owner.pausePlayer(player);
        }
    }
}
