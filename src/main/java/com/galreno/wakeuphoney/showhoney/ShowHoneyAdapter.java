/*
 * Feeds a pinned-header list with one section per video of a model, each section holding one row
 * whose video plays on a TextureView. Two MediaPlayers alternate by position: odd 1-based
 * positions use player 1 and even ones use player 2, while playerPositions records which position
 * each player has loaded. The surface listener creates a player and calls prepareVideo;
 * onItemScrolled, playItem, stopItem and selectItem then drive playback. Videos not stored locally
 * are fetched in the background, and downloading flags block playback until DownloadHandler clears
 * them.
 */
package com.galreno.wakeuphoney.showhoney;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galreno.wakeuphoney.R;
import com.galreno.wakeuphoney.data.HoneyDatabase;
import com.galreno.wakeuphoney.parse.ModelLoader;
import com.galreno.wakeuphoney.widget.DebugLog;
import com.squareup.picasso.Picasso;

import java.io.File;

public class ShowHoneyAdapter extends za.co.immedia.pinnedheaderlistview.SectionedBaseAdapter {
    Context context;
    int girlIndex;
    /**
     * Indices 1 and 2 hold the 1-based video position loaded into player 1 and player 2; index 0
     * is unused.
     */
    private int[] playerPositions = new int[3];
    /**
     * Indexed by 1-based video position; selectItem sets it when the user pauses a row.
     */
    public boolean[] pausedByUser;
    /**
     * Indexed by 1-based position; true from the start of a background fetch until DownloadHandler
     * clears it, and while true playItem, onItemScrolled and the use button leave that video
     * alone.
     */
    boolean[] downloading;
    /**
     * Views of the row last inflated for each view type, copied by the ViewHolder constructor; the
     * 1 fields belong to player 1 and the 2 fields to player 2.
     */
    TextureView textureView1;
    TextureView textureView2;
    ProgressBar progressBar1;
    ProgressBar progressBar2;
    MediaPlayer mediaPlayer1;
    MediaPlayer mediaPlayer2;

    public ShowHoneyAdapter(Context context, int girlIndex) {
        super();
        this.context = context;
        this.girlIndex = girlIndex;

        HoneyDatabase dbHelper = new HoneyDatabase(this.context);
        int videoCount = dbHelper.getVideoCount(girlIndex);
        dbHelper.close();
        // Sized videoCount + 1 so that 1-based positions index directly; with 3 videos, indices 1
        // to 3 are used.
        pausedByUser = new boolean[videoCount + 1];
        downloading = new boolean[videoCount + 1];
        for (int position = 1; position <= videoCount; position++) {
            pausedByUser[position] = false;
            downloading[position] = false;
        }
    }

    /**
     * Returns 1 if a file exists at the path stored in video field 2, else 0; prepareVideo uses
     * this to choose between the local file and a download.
     */
    private int isVideoCached(int girl, int video) {
        HoneyDatabase dbHelper = new HoneyDatabase(context);
        String path = dbHelper.getVideoField(girl, video, 2);
        dbHelper.close();
        File file = new File(path);
        if (!file.exists()) return 0;
        else return 1;
    }

    //回傳section的數量
    @Override
    public int getSectionCount() {
        HoneyDatabase dbHelper = new HoneyDatabase(this.context);
        int videoCount = dbHelper.getVideoCount(girlIndex);
        dbHelper.close();
        return videoCount;
    }

    //回傳某個section中常規row的數量
    @Override
    public int getCountForSection(int section) {
        return 1;
    }

    @Override
    public Object getItem(int section, int position) {
        return null;
    }

    @Override
    public long getItemId(int section, int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // getItemView passes the 0-based section, so even sections give type 0 (odd 1-based
        // positions, player 1) and odd sections give type 1; for example, section 2 is position 3
        // and type 0.
        return position % 2;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    //一次建立兩個mediaplayer, 保持至多二的數量, 輪流播放兩部影片, 省資源
    public MediaPlayer acquireMediaPlayer() {
        DebugLog.debug("debug", "createMediaPlayer");
        MediaPlayer mediaPlayer = null;
        if (mediaPlayer1 == null) {
            DebugLog.info("debug", "mediaPlayer1  被建立");
            mediaPlayer1 = new MediaPlayer();
            // Seeding the slot with the player's own number marks it as holding video 1 (or 2), so
            // onItemScrolled does not prepare that video again.
            playerPositions[1] = 1;
            mediaPlayer = mediaPlayer1;
        } else if (mediaPlayer2 == null) {
            DebugLog.info("debug", "mediaPlayer2  被建立");
            mediaPlayer2 = new MediaPlayer();
            playerPositions[2] = 2;
            mediaPlayer = mediaPlayer2;
        } else {
            // Both slots are taken, so null is returned; a slot frees only when
            // onSurfaceTextureDestroyed releases its player.
            DebugLog.info("debug", "choose one plz!!!");
        }
        return mediaPlayer;
    }

    public void prepareVideo(int position) {
        DebugLog.debug("debug", "prepareMediaSource");
        try {
            // Odd 1-based positions go to player 1 and even ones to player 2; rowPosition maps the
            // same choice onto ViewHolder's 0/1 slot, so position 4 gives player 2 and slot 1.
            int player = (position % 2 == 1) ? 1 : 2;
            int rowPosition = (position - 1) % 2;
            ViewHolder rowViewHolder = new ViewHolder(this, rowPosition);
            //如果mediaplayer已經播放一個影片了, 而新的卻不是同一個, 則暫停它
            if (rowViewHolder.mediaPlayer != null && playerPositions[player] != position) {
                // reset returns the player to the idle state that setDataSource requires.
                rowViewHolder.mediaPlayer.pause();
                rowViewHolder.mediaPlayer.reset();
            }
            rowViewHolder.progressBar.setVisibility(View.VISIBLE);
            rowViewHolder.textureView.setVisibility(View.INVISIBLE);

            // Recorded before loading so onItemScrolled and playItem treat this player as owning
            // the position.
            playerPositions[player] = position;
            rowViewHolder.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

            HoneyDatabase dbHelper = new HoneyDatabase(context);
            String path = dbHelper.getVideoField(girlIndex, position, 2);
            // For model 1 the stored field is parsed as a URI; other models use a file path.
            if (girlIndex == 1)
                rowViewHolder.mediaPlayer.setDataSource(context, Uri.parse(path));
            else {
                if (isVideoCached(girlIndex, position) == 1) {
                    DebugLog.info("debug", "影片存在");
                    rowViewHolder.mediaPlayer.setDataSource(path);
                } else {
                    // Starts a background fetch whose messages go to a DownloadHandler for this
                    // position, and meanwhile plays from the value in field 3.
                    ModelLoader loader = new ModelLoader();
                    DownloadHandler downloadHandler = new DownloadHandler(this, position);
                    loader.fetchVideoAsync(String.valueOf(girlIndex) + "," + position, downloadHandler,
                            context, "modelPackage");
                    downloading[position] = true;
                    path = dbHelper.getVideoField(girlIndex, position, 3);
                    DebugLog.info("debug", "影片不存在" + girlIndex + "," + position + "  " + path);
                    rowViewHolder.mediaPlayer.setDataSource(path);
                }
            }
            dbHelper.close();
            DebugLog.info("debug", "開始裝載");
            // VideoPreparedListener starts playback when preparation ends, and
            // VideoCompletionListener restarts it after each run.
            rowViewHolder.mediaPlayer.prepareAsync();
            rowViewHolder.mediaPlayer.setOnPreparedListener(
                    new VideoPreparedListener(this, player, rowViewHolder)
            );
            rowViewHolder.mediaPlayer.setOnCompletionListener(
                    new VideoCompletionListener(this, position, player)
            );
        } catch (Exception e) {
            // Any exception is printed and swallowed, so the row keeps its spinner.
            e.printStackTrace();
        }
    }

    /**
     * Loads the video for a newly scrolled-in position only if its player exists, no fetch is
     * running for it and the player holds a different position; for example, position 3 with
     * playerPositions[1] = 1 prepares video 3.
     */
    public void onItemScrolled(int position) {
        int player = (position % 2 == 1) ? 1 : 2;
        MediaPlayer mp = getMediaPlayer(player);
        if (mp != null) {
            if (!downloading[position] && (position != playerPositions[player])) {
                prepareVideo(position);
            }
        }
    }

    /**
     * Pauses the player other than the one given: 1 pauses player 2 and any other value pauses
     * player 1; callers use it right after starting a player.
     */
    public void pausePlayer(int player) {
        if (player == 1) {
            if (mediaPlayer2 != null && mediaPlayer2.isPlaying()) {
                mediaPlayer2.pause();
            }
        } else {
            if (mediaPlayer1 != null && mediaPlayer1.isPlaying()) {
                mediaPlayer1.pause();
            }
        }
    }

    /**
     * Starts a position's player only when that player has this position loaded, is not already
     * playing and no fetch is running, then pauses the other player.
     */
    public void playItem(int position) {
        int player = (position % 2 == 1) ? 1 : 2;
        MediaPlayer mp = getMediaPlayer(player);
        if (mp != null && !mp.isPlaying() && !downloading[position] && (position == playerPositions[player])) {
            DebugLog.info("debug", "position " + position + " mediaPlayer" + player + " play");
            mp.start();
            pausePlayer(player);
        }
    }

    /**
     * Pauses this position's player if it is playing, whichever position it has loaded.
     */
    public void stopItem(int position) {
        DebugLog.debug("debug", "pauseMediaPlayer");
        int player = (position % 2 == 1) ? 1 : 2;
        MediaPlayer mp = getMediaPlayer(player);
        if (mp != null && mp.isPlaying()) {
            DebugLog.info("debug", "position " + position + " mediaPlayer" + player + " pause");
            mp.pause();
        }
    }

    /**
     * Toggles the position's player, and a pause also marks the position as paused by the user;
     * the player must already exist.
     */
    public void selectItem(int position) {
        DebugLog.debug("debug", "onMediaPlayerClick");
        int player = position % 2 == 1 ? 1 : 2;
        MediaPlayer mp = getMediaPlayer(player);
        if (!(mp.isPlaying())) mp.start();
        else {
            mp.pause();
            pausedByUser[position] = true;
        }
    }

    /**
     * 1 gives player 1 and any other number gives player 2; either may be null before its surface
     * exists or after it is destroyed.
     */
    public MediaPlayer getMediaPlayer(int player) {
        return (player == 1) ? mediaPlayer1 : mediaPlayer2;
    }

    @Override
    public View getItemView(int sectionNumber, int rowNumber, View view, final ViewGroup parent) {
        ViewHolder holder;
        // The parent's context replaces the stored one; the use button later casts it to an
        // Activity.
        context = parent.getContext();
        int type = getItemViewType(sectionNumber);
        DebugLog.debug("debug", "getView " + sectionNumber + " " + view + " type = " + type);
        if (view == null) {
            DebugLog.debug("debug", "layout == null");
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.layout_show_one_honey_grid, parent, false);

            // The new row's views go into the adapter fields for its type before the ViewHolder is
            // built, because its constructor copies them from there.
            switch (type) {
                case 0:
                    progressBar1 = (ProgressBar) view.findViewById(R.id.show_one_honey_grid_progressBar);
                    textureView1 = (TextureView) view.findViewById(R.id.texture_view);
                    break;
                case 1:
                    progressBar2 = (ProgressBar) view.findViewById(R.id.show_one_honey_grid_progressBar);
                    textureView2 = (TextureView) view.findViewById(R.id.texture_view);
                    break;
            }
            holder = new ViewHolder(this, type);
            holder.girlIcon = (ImageView) view.findViewById(R.id.girl_icon);
            holder.videoDescribe = (TextView) view.findViewById(R.id.video_describe);
            holder.useButton = (RelativeLayout) view.findViewById(R.id.use_btn);

            holder.textureView.setTag(Integer.valueOf(sectionNumber));
            // The listener is created only on inflate and keeps this section number; it calls
            // prepareVideo with section + 1 when the surface becomes available.
            holder.textureView.setSurfaceTextureListener(new SurfaceTextureListener(this, holder, sectionNumber));

            view.setTag(holder);
        } else {
            DebugLog.debug("debug", "layout != null");
            holder = (ViewHolder) view.getTag();
        }
        // The tag now holds the 1-based position of the section being shown.
        holder.textureView.setTag(Integer.valueOf(sectionNumber + 1));
        // Rebound on every call so a reused row's button refers to the current section.
        holder.useButton.setOnClickListener(new UseButtonClickListener(this, sectionNumber));

        //給這個view的某幾個Subview設定數值
        HoneyDatabase dbHelper = new HoneyDatabase(context);
        // Every row's icon is the model's first small picture; model 1 loads it as a URL string,
        // and other models load it from a local file.
        String smallPicPath = dbHelper.getSmallPicUrl(girlIndex, 1);
        String describe = dbHelper.getPermission(girlIndex, sectionNumber + 1);
        if (girlIndex == 1)
            Picasso.with(context).load(smallPicPath).resize(150, 150).centerCrop().into(holder.girlIcon);
        else {
            File smallPicFile = new File(smallPicPath);
            Picasso.with(context).load(smallPicFile).resize(150, 150).centerCrop().into(holder.girlIcon);
        }

        holder.videoDescribe.setText(describe);
        dbHelper.close();
        return view;
    }

    @Override
    public View getSectionHeaderView(int sectionNumber, View view, ViewGroup parent) {
        HeaderHolder holder;
        context = parent.getContext();
        // Headers carry no data; a holder is made only on inflate and reused with the view.
        if (view == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.layout_show_one_honey_grid_header, parent, false);
            holder = new HeaderHolder(this);
            view.setTag(holder);
        } else holder = (HeaderHolder) view.getTag();
        return view;
    }
}
