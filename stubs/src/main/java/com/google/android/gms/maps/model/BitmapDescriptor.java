// Stand-in for Google Maps' BitmapDescriptor (the maps service cannot be had here): the drawable
// resource a marker is drawn with.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
	final int resourceId;

	/**
	 * Google Maps' BitmapDescriptor shows no resource id; this one keeps it.
	 */
	BitmapDescriptor(int resourceId) {
		this.resourceId = resourceId;
	}

	public int getResourceId() {
		return resourceId;
	}
}
