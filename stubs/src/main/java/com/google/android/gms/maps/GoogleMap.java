// Stand-in for Google Maps' GoogleMap (the maps service cannot be had here): keeps the camera
// position, hands the markers to its MapView and calls the listeners.
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Holds the camera position, UI settings and listeners for its MapView. Markers go to that view,
 * and each camera move requests a layout, then calls any camera-change listener.
 */
public final class GoogleMap {

	public interface InfoWindowAdapter {
		View getInfoWindow(Marker marker);

		View getInfoContents(Marker marker);
	}

	public interface OnInfoWindowClickListener {
		void onInfoWindowClick(Marker marker);
	}

	public interface OnCameraChangeListener {
		void onCameraChange(CameraPosition position);
	}

	private final MapView view;
	CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2, 0, 0);
	final UiSettings uiSettings = new UiSettings();
	InfoWindowAdapter infoWindowAdapter;
	OnInfoWindowClickListener infoWindowClickListener;
	OnCameraChangeListener cameraChangeListener;

	GoogleMap(MapView view) {
		this.view = view;
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(view, options);
		view.addPin(marker);
		return marker;
	}

	public void clear() {
		view.clearPins();
	}

	public void moveCamera(CameraUpdate update) {
		setCamera(update.position);
	}

	void setCamera(CameraPosition position) {
		camera = position;
		view.requestLayout();
		if (cameraChangeListener != null) {
			cameraChangeListener.onCameraChange(position);
		}
	}

	public CameraPosition getCameraPosition() {
		return camera;
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
		infoWindowAdapter = adapter;
	}

	public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
		infoWindowClickListener = listener;
	}

	public void setOnCameraChangeListener(OnCameraChangeListener listener) {
		cameraChangeListener = listener;
	}
}
