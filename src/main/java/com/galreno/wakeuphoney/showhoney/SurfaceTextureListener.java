package com.galreno.wakeuphoney.showhoney;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import com.galreno.wakeuphoney.widget.DebugLog;

/**
 * Creates a player when a video surface appears and releases players when one is destroyed.
 */
class SurfaceTextureListener implements TextureView.SurfaceTextureListener {
    final ShowHoneyAdapter owner;
    private final ViewHolder holder;
    /**
     * 0-based section; prepareVideo receives section + 1.
     */
    private final int position;

    SurfaceTextureListener(ShowHoneyAdapter showHoneyAdapter, ViewHolder holder, int position) {
        owner = showHoneyAdapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        DebugLog.info("debug", "SurfaceTexture 被建立");
        // Takes whichever of the two players is not yet created.
        holder.mediaPlayer = owner.acquireMediaPlayer();
        holder.mediaPlayer.setSurface(new Surface(surface));   //show playing video
        owner.prepareVideo(position+1);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        DebugLog.info("debug", "SurfaceTexture 被銷毀");
        // Either player may be stopped, whichever surface went away. Only players that are playing
        // get released.
        if (owner.mediaPlayer1 != null && owner.mediaPlayer1.isPlaying()) {
            owner.mediaPlayer1.stop();
            owner.mediaPlayer1.release();
            // Nulled so acquireMediaPlayer can create a new one.
            owner.mediaPlayer1 = null;
        }
        if (owner.mediaPlayer2 != null && owner.mediaPlayer2.isPlaying()) {
            owner.mediaPlayer2.stop();
            owner.mediaPlayer2.release();
            owner.mediaPlayer2 = null;
        }
        // false means the TextureView does not release the SurfaceTexture itself.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }
}
