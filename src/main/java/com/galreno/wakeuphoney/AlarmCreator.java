/*
 * Rebuilds Alarm objects through Alarm's Parcel constructor and allocates typed arrays when a
 * Parcel reads an array of alarms.
 */
package com.galreno.wakeuphoney;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creates Alarm instances from a Parcel.
 */
class AlarmCreator implements Parcelable.Creator<Alarm> {
    public Alarm createFromParcel(Parcel p) {
        return new Alarm(p);
    }
    public Alarm[] newArray(int size) {
        return new Alarm[size];
    }
}
