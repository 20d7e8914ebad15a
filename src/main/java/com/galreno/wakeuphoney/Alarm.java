/*
 * Holds one alarm's settings and carries them between the database and the components. One
 * constructor builds defaults for a new alarm, one reads a cursor row by fixed column positions,
 * and the Parcel constructor with writeToParcel passes the alarm inside intents. The Parcel
 * constructor must read fields in exactly the order writeToParcel writes them, so a new field has
 * to go at the same position in both. RepeatDays travels as its int mask.
 */
package com.galreno.wakeuphoney;

import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import com.galreno.wakeuphoney.widget.DebugLog;

import java.util.Calendar;

public final class Alarm implements Parcelable {
    /**
     * Parcel-based readers, such as getParcelableExtra and AlarmReceiver, rebuild an Alarm through
     * this creator and so through the Parcel constructor.
     */
    public static final Parcelable.Creator<Alarm> CREATOR = new AlarmCreator();

    // Public fields
    public int alarmId;
    public int hour;
    public int minute;
    public boolean enabled;
    public boolean vibrate;
    public int volume;
    public long time;
    public RepeatDays repeat;
    public String label;
    public Uri alertUri;
    public boolean silent;
    public String snooze;
    public String category;
    public int dialAngle;
    public float dialMarkX;
    public float dialMarkY;
    public Uri secondaryUri;
    public Uri videoUri;
    
    public Alarm() {
        // A new alarm starts at the current hour and minute, with id -1, vibration on, no repeat
        // days, the default alarm tone and volume 8. Enabled, time and the URIs other than
        // alertUri keep their field defaults.
        alarmId = -1;
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        hour = c.get(Calendar.HOUR_OF_DAY);
        minute = c.get(Calendar.MINUTE);
        vibrate = true;
        repeat = new RepeatDays(0);
        this.alertUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
        volume=8;//預設音量
    }
    
    /**
     * Columns are read by position, so the query's projection must list: 0 id, 1 hour, 2 minute, 3
     * repeat mask, 4 time, 5 enabled, 6 vibrate, 7 label, 8 alert, 9 secondary alert, 10 video, 11
     * snooze, 12 category, 13 dial angle, 14 and 15 dial marks, 16 volume. Booleans are stored as
     * 1 for true.
     */
    public Alarm(Cursor c) {
        // Read alarm from the db cursor
        alarmId = c.getInt(0);
        enabled = c.getInt(5) == 1;
        hour = c.getInt(1);
        minute = c.getInt(2);
        repeat = new RepeatDays(c.getInt(3));
        time = c.getLong(4);
        vibrate = c.getInt(6) == 1;
        label = c.getString(7);
        String alert = c.getString(8);
        String secondAlert =c.getString(9);
        String videoAlert =c.getString(10);
        snooze = c.getString(11);
        category = c.getString(12);
        // If it's the silent marker leave the alertUri null, which IS silence,
        // else parse the stored uri or use the default alarm tone.
        if ("silent".equals(alert)) {
            DebugLog.d("littleflyer","Alarm is marked as silent");
            silent = true;
        } else {
            if (alert != null && alert.length() != 0) {
                alertUri = Uri.parse(alert);
            }
            // If the database alert is null or it failed to parse, use the
            // default alarm tone.
            if (alertUri == null) {
                alertUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
            }
        }
        // Unlike alertUri, the secondary and video strings get no fallback and are parsed exactly
        // as stored.
        secondaryUri = Uri.parse(secondAlert);
        videoUri = Uri.parse(videoAlert);
        dialAngle = c.getInt(13);
        // The row stores the dial marks as integers, which are widened to float here, while the
        // Parcel keeps full float precision.
        dialMarkX = c.getInt(14);
        dialMarkY =  c.getInt(15);
        volume = c.getInt(16);
    }

    public Alarm(Parcel p) {
        alarmId = p.readInt();
        enabled = p.readInt() == 1;
        hour = p.readInt();
        minute = p.readInt();
        repeat = new RepeatDays(p.readInt());
        time = p.readLong();
        vibrate = p.readInt() == 1;
        label = p.readString();
        alertUri = p.readParcelable(null);
        // silent travels separately because an alarm loaded as silent keeps a null alertUri.
        silent = p.readInt() == 1;
        secondaryUri = p.readParcelable(null);
        videoUri = p.readParcelable(null);
        snooze = p.readString();
        category = p.readString();
        dialAngle = p.readInt();
        dialMarkX = p.readFloat();
        dialMarkY = p.readFloat();
        volume = p.readInt();
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in the same order the Parcel constructor reads them, and passes flags on to
     * the nested Uri parcelables.
     */
    public void writeToParcel(Parcel p, int flags) {
        p.writeInt(alarmId);
        p.writeInt(enabled ? 1 : 0);
        p.writeInt(hour);
        p.writeInt(minute);
        // repeat must be non-null here. Only its mask is written, and the reader builds a new
        // RepeatDays from it.
        p.writeInt(repeat.getRepeatMask());
        p.writeLong(time);
        p.writeInt(vibrate ? 1 : 0);
        p.writeString(label);
        p.writeParcelable(alertUri, flags);
        p.writeInt(silent ? 1 : 0);
        p.writeParcelable(secondaryUri,flags);
        p.writeParcelable(videoUri,flags);
        p.writeString(snooze);
        p.writeString(category);
        p.writeInt(dialAngle);
        p.writeFloat(dialMarkX);
        p.writeFloat(dialMarkY);
        p.writeInt(volume);
    }

}
