// Stand-in for Google Maps' UiSettings (the maps service cannot be had here).
package com.google.android.gms.maps;

public final class UiSettings {
	boolean gesturesEnabled = true;

	public void setAllGesturesEnabled(boolean enabled) {
		// Only stores the flag, unlike Google Maps, where it switches the map's gestures.
		gesturesEnabled = enabled;
	}
}
