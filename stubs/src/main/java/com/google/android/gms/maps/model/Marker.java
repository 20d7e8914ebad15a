// Stand-in for Google Maps' Marker (the maps service cannot be had here): a pin kept by the
// stand-in map view, which shows its info window.
package com.google.android.gms.maps.model;

public final class Marker {

	/** The map view side: draws the marker's info window. */
	public interface Host {
		void showInfoWindow(Marker marker);

		void hideInfoWindow(Marker marker);

		boolean isInfoWindowShown(Marker marker);
	}

	private final Host host;
	private final MarkerOptions options;

	/**
	 * Public here, unlike Google Maps, where markers come only from GoogleMap.addMarker.
	 */
	public Marker(Host host, MarkerOptions options) {
		this.host = host;
		this.options = options;
	}

	public LatLng getPosition() {
		return options.position;
	}

	public String getTitle() {
		return options.title;
	}

	public String getSnippet() {
		return options.snippet;
	}

	public BitmapDescriptor getIcon() {
		return options.icon;
	}

	public void showInfoWindow() {
		host.showInfoWindow(this);
	}

	public void hideInfoWindow() {
		host.hideInfoWindow(this);
	}

	public boolean isInfoWindowShown() {
		return host.isInfoWindowShown(this);
	}
}
