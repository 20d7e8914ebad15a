/*
 * Sends Google Analytics event hits through the tracker held by the app's WakeUpHoneyApplication,
 * which it reaches from the Activity passed to the constructor. sendInstallEvent stamps the
 * current day, and sendEvent maps a numeric type to a fixed event category.
 */
package com.galreno.wakeuphoney.data;

import android.app.Activity;
import android.content.Context;

import com.galreno.wakeuphoney.parse.WakeUpHoneyApplication;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.text.SimpleDateFormat;
import java.util.Date;

public class EventTracker {

    Context context;

    /**
     * The context must be an Activity whose application is a WakeUpHoneyApplication, because both
     * send methods cast it that way and throw ClassCastException otherwise.
     */
    public EventTracker(Context context) {
        this.context = context;
    }

    public void sendInstallEvent() {
        Tracker tracker = ((WakeUpHoneyApplication) ((Activity) context).getApplication()).getTracker();


        // The day is formatted in the device's default time zone as an eight-digit year-month-day
        // string, and it is sent both as the event label and as custom dimension 1.
        Date currentDate = new Date(System.currentTimeMillis());
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        String installDay = format.format(currentDate);

        tracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Settins")
                        .setAction("安裝時間")
                        .setLabel(installDay)
                        .setValue(0)
                        .setCustomDimension(1,installDay)
                        .build()
        );
        System.out.println("str" + installDay);
    }

    public void sendEvent(int type, String action, String label, int value) {
        Tracker tracker = ((WakeUpHoneyApplication) ((Activity) context).getApplication()).getTracker();

        // Type 1 sends under category Honey, 2 under Alarm, and 3 under Settins with an empty
        // label; any other type sends nothing, although the tracker has already been fetched.
        switch (type) {
            case 1:
                tracker.send(new HitBuilders.EventBuilder()
                                .setCategory("Honey")
                                .setAction(action)
                                .setLabel(label)
                                .setValue(0)
                                .build()
                );
                break;

            case 2:
                tracker.send(new HitBuilders.EventBuilder()
                                .setCategory("Alarm")
                                .setAction(action)
                                .setLabel(label)
                                .setValue(0)
                                .build()
                );
                break;

            case 3:
                tracker.send(new HitBuilders.EventBuilder()
                                .setCategory("Settins")
                                .setAction(action)
                                .setLabel("")
                                .setValue(0)
                                .build()
                );
                break;

            default:
                break;
        }
    }
}
