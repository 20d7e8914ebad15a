/*
 * Wraps a MapView and its GoogleMap for store maps. initMap must run first and return true; every
 * camera, marker and listener method uses the map it fetched and throws if that is null. The host
 * forwards its onResume, onPause and onDestroy to keep the MapView's lifecycle in step.
 * setStoreMarker replaces the markers and addStoreMarker appends them; both record each marker's
 * Offer so listeners can look it up.
 */
package com.teltatro.qbonsdk.util;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.teltatro.qbonsdk.R;
import com.teltatro.qbonsdk.solomo.data.Offer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Drives a MapView for the SDK's store maps: its lifecycle, the camera, and one marker per offer
 * (title: offer name, snippet: store address), remembering which offer each marker stands for.
 */
public class MapControlUtil {
	/** The 5 km search range either side, pins whole, on a 320 dp wide map. */
	private static final float ZOOM = 11.5f;

	private final MapView mapView;
	private GoogleMap map;
	/**
	 * Cleared together with the map's markers, so no entry outlives its marker.
	 */
	private final Map<Marker, Offer> offerMarkers = new HashMap<Marker, Offer>();

	/** The activity hosting the map view is not needed to drive it. */
	public MapControlUtil(Activity activity, MapView mapView) {
		this.mapView = mapView;
	}

	/** False when no map can be had (no Google Play services). */
	public boolean initMap(Bundle savedInstanceState) {
		mapView.onCreate(savedInstanceState);
		map = mapView.getMap();
		return map != null;
	}

	/** A still map: no panning or zooming by touch. */
	public void disableUiSetting() {
		map.getUiSettings().setAllGesturesEnabled(false);
	}

	public void onResume() {
		mapView.onResume();
	}

	public void onPause() {
		mapView.onPause();
	}

	public void onDestroy() {
		mapView.onDestroy();
	}

	public void cameraFocusOnLocation(double latitude, double longitude) {
		// Jumps straight to the spot, without animation.
		map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), ZOOM));
	}

	/** Replaces all markers with the offers'. */
	public void setStoreMarker(ArrayList<Offer> offers) {
		// map.clear removes every marker and overlay on the map, not only those added here.
		map.clear();
		offerMarkers.clear();
		addStoreMarker(offers);
	}

	public void addStoreMarker(ArrayList<Offer> offers) {
		// Each offer gets its own marker even when two share a location; an empty list adds
		// nothing.
		for (Offer offer : offers) {
			// Unboxes the offer's Double coordinates, so a null coordinate throws here.
			Marker marker = map.addMarker(new MarkerOptions()
					.position(new LatLng(offer.getLatitude(), offer.getLongitude()))
					.title(offer.getOfferName())
					.snippet(offer.getLocationDisplay())
					.icon(BitmapDescriptorFactory.fromResource(R.drawable.qbon_btn_map_pin)));
			offerMarkers.put(marker, offer);
		}
	}

	/**
	 * Returns the live map, not a copy, so a later setStoreMarker empties it.
	 */
	public Map<Marker, Offer> getAllOfferResponse() {
		return offerMarkers;
	}

	public CameraPosition getCameraPosition() {
		return map.getCameraPosition();
	}

	public void setInfoWindowAdapter(GoogleMap.InfoWindowAdapter adapter) {
		map.setInfoWindowAdapter(adapter);
	}

	public void setOnInfoWindowClickListener(GoogleMap.OnInfoWindowClickListener listener) {
		map.setOnInfoWindowClickListener(listener);
	}

	public void setOnCameraChangeListener(GoogleMap.OnCameraChangeListener listener) {
		map.setOnCameraChangeListener(listener);
	}
}
