/*
 * Binds one row to one of the adapter's two player slots, copying the progress bar, texture view
 * and player references at construction time, so later changes to the adapter's fields do not
 * reach an existing holder.
 */
package com.galreno.wakeuphoney.showhoney;

import android.media.MediaPlayer;
import android.view.TextureView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ViewHolder {
    final ShowHoneyAdapter owner;
    ProgressBar progressBar;
    TextureView textureView;
    MediaPlayer mediaPlayer;

    RelativeLayout useButton;
    ImageView girlIcon;
    TextView videoDescribe;

    public ViewHolder(ShowHoneyAdapter showHoneyAdapter, int playerIndex) {
        owner = showHoneyAdapter;
        // 0 selects slot 1 (odd positions) and 1 selects slot 2; any other value leaves these
        // fields null.
        switch (playerIndex) {
            case 0:
                progressBar = showHoneyAdapter.progressBar1;
                mediaPlayer = showHoneyAdapter.mediaPlayer1;
                textureView = showHoneyAdapter.textureView1;
                break;
            case 1:
                progressBar = showHoneyAdapter.progressBar2;
                mediaPlayer = showHoneyAdapter.mediaPlayer2;
                textureView = showHoneyAdapter.textureView2;
                break;
        }
    }

}
