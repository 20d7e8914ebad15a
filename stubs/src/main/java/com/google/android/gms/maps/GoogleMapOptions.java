// Stand-in for Google Maps' GoogleMapOptions (the maps service cannot be had here).
package com.google.android.gms.maps;

public final class GoogleMapOptions {

	/**
	 * The flag is ignored.
	 */
	public GoogleMapOptions zOrderOnTop(boolean zOrderOnTop) {
		return this;
	}
}
