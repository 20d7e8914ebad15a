package com.galreno.wakeuphoney.showhoney;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import com.galreno.wakeuphoney.widget.DebugLog;

/**
 * Creates a player when a video surface appears and releases that player when the surface is
 * destroyed.
 */
class SurfaceTextureListener implements TextureView.SurfaceTextureListener {
    final ShowHoneyAdapter owner;
    private final ViewHolder holder;
    /**
     * 0-based section; prepareVideo receives section + 1.
     */
    private final int position;
    private Surface videoSurface;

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
        videoSurface = new Surface(surface);
        holder.mediaPlayer.setSurface(videoSurface);   //show playing video
        owner.prepareVideo(position+1);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        DebugLog.info("debug", "SurfaceTexture 被銷毀");
        // Only the player drawing on this surface is stopped and released; the other one keeps
        // its own surface.
        if (owner.mediaPlayer1 != null && owner.mediaPlayer1 == holder.mediaPlayer) {
            if (owner.mediaPlayer1.isPlaying())
                owner.mediaPlayer1.stop();
            owner.mediaPlayer1.release();
            // Nulled so acquireMediaPlayer can create a new one.
            owner.mediaPlayer1 = null;
        }
        if (owner.mediaPlayer2 != null && owner.mediaPlayer2 == holder.mediaPlayer) {
            if (owner.mediaPlayer2.isPlaying())
                owner.mediaPlayer2.stop();
            owner.mediaPlayer2.release();
            owner.mediaPlayer2 = null;
        }
        videoSurface.release();
        // true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }
}
