/*
 * Handles one row's use button: while that video is still downloading it shows a toast; otherwise
 * it sends a tracking event and finishes the hosting activity with result code 2 and extras naming
 * the model and the 1-based video index.
 */
package com.galreno.wakeuphoney.showhoney;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.galreno.wakeuphoney.R;
import com.galreno.wakeuphoney.data.HoneyDatabase;
import com.galreno.wakeuphoney.data.EventTracker;

class UseButtonClickListener implements View.OnClickListener {
    final ShowHoneyAdapter owner;
    /**
     * 0-based section number; the video and downloading index is position + 1.
     */
    private final int position;

    UseButtonClickListener(ShowHoneyAdapter showHoneyAdapter, int position) {
        owner = showHoneyAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (owner.downloading[position + 1]) {
            Toast.makeText(owner.context, R.string.downloading, Toast.LENGTH_LONG).show();
        } else {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            HoneyDatabase dbHelper = new HoneyDatabase(owner.context);
            new EventTracker(owner.context).sendEvent(
                    1, "預覽頁面點選使用",
                    dbHelper.getName(owner.girlIndex) + (position + 1), 0);
            dbHelper.close();
            // owner.context must be an Activity, since it is cast for setResult and finish.
            bundle.putInt("girlIndex", owner.girlIndex);
            bundle.putInt("videoIndex", position + 1);
            intent.putExtras(bundle);
            ((Activity) owner.context).setResult(2, intent);
            ((Activity) owner.context).finish();
        }
    }
}
