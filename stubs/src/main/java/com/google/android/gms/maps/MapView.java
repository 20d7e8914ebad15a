// Stand-in for Google Maps' MapView (the maps service cannot be had here): a plain view that holds
// the markers as pin images at their places around the camera target (a linear projection), moves
// the camera on drag and shows a marker's info window on tap.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.HashMap;
import java.util.Map;

public class MapView extends FrameLayout implements Marker.Host {
	private final GoogleMap map = new GoogleMap(this);
	private final Map<Marker, View> pins = new HashMap<Marker, View>();
	private Marker infoMarker;
	private View infoView;
	private float lastX;
	private float lastY;
	private boolean dragged;

	public MapView(Context context) {
		this(context, new GoogleMapOptions());
	}

	/**
	 * The options are ignored.
	 */
	public MapView(Context context, GoogleMapOptions options) {
		super(context);
		setBackgroundColor(Color.rgb(232, 228, 218));
	}

	public void onCreate(Bundle savedInstanceState) {
		// nothing to restore: the stand-in keeps its state in memory only
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
	}

	/**
	 * Never null here; the real getMap returns null when Play services are missing.
	 */
	public GoogleMap getMap() {
		return map;
	}

	void addPin(final Marker marker) {
		ImageView pin = new ImageView(getContext());
		pin.setImageResource(marker.getIcon().getResourceId());
		pin.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				marker.showInfoWindow();
			}
		});
		pins.put(marker, pin);
		addView(pin, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	void clearPins() {
		hideInfoWindow(null);
		pins.clear();
		removeAllViews();
	}

	/** Pixels per degree: the world is 256 dp wide at zoom 0. */
	private float scale() {
		return 256 * getResources().getDisplayMetrics().density * (float) Math.pow(2, map.camera.zoom) / 360;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			dragged = false;
		} else if (event.getAction() == MotionEvent.ACTION_MOVE && map.uiSettings.gesturesEnabled) {
			LatLng t = map.camera.target;
			// One finger only pans; the real map also zooms, tilts and rotates by gesture.
			LatLng target = new LatLng(t.latitude + (event.getY() - lastY) / scale(), t.longitude - (event.getX() - lastX) / scale());
			map.camera = new CameraPosition(target, map.camera.zoom, map.camera.tilt, map.camera.bearing);
			dragged = true;
			requestLayout();
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			if (dragged) {
				map.setCamera(map.camera);
			} else {
				hideInfoWindow(null);
			}
		}
		lastX = event.getX();
		lastY = event.getY();
		return true;
	}

	@Override
	public void showInfoWindow(final Marker marker) {
		hideInfoWindow(null);
		View view = null;
		if (map.infoWindowAdapter != null) {
			view = map.infoWindowAdapter.getInfoWindow(marker);
		}
		// getInfoContents is never asked: a null getInfoWindow gives plain text, where the real
		// map asks getInfoContents and frames it.
		if (view == null) {
			TextView text = new TextView(getContext());
			text.setBackgroundColor(Color.WHITE);
			text.setText(marker.getTitle() + "\n" + marker.getSnippet());
			view = text;
		}
		view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (map.infoWindowClickListener != null) {
					map.infoWindowClickListener.onInfoWindowClick(marker);
				}
			}
		});
		infoMarker = marker;
		infoView = view;
		addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	@Override
	public void hideInfoWindow(Marker marker) {
		if (infoView != null && (marker == null || marker == infoMarker)) {
			removeView(infoView);
			infoView = null;
			infoMarker = null;
		}
	}

	@Override
	public boolean isInfoWindowShown(Marker marker) {
		return infoMarker == marker && infoView != null;
	}

	/** Each pin stands on its place; the info window stands on its marker's pin. */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		for (Map.Entry<Marker, View> e : pins.entrySet()) {
			LatLng p = e.getKey().getPosition();
			// Linear in both axes, unlike the real map's Mercator projection, so latitudes far
			// from the target sit off their true places.
			int x = (int) ((p.longitude - map.camera.target.longitude) * scale()) + getWidth() / 2;
			int y = (int) ((map.camera.target.latitude - p.latitude) * scale()) + getHeight() / 2;
			place(e.getValue(), x, y);
		}
		if (infoView != null) {
			View pin = pins.get(infoMarker);
			place(infoView, (pin.getLeft() + pin.getRight()) / 2, pin.getTop());
		}
	}

	/** Lays the view out with its bottom centre at x, y. */
	private static void place(View v, int x, int y) {
		v.layout(x - v.getMeasuredWidth() / 2, y - v.getMeasuredHeight(), x + v.getMeasuredWidth() - v.getMeasuredWidth() / 2, y);
	}
}
