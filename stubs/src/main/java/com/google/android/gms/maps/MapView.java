// Stand-in for Google Maps' MapView (the maps service cannot be had here): a plain view that draws
// a grid, the markers at their places around the camera target (Web Mercator), pans on drag and
// shows a marker's info window on tap.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.HashMap;
import java.util.Map;

public class MapView extends FrameLayout implements Marker.Host {
	private static final float TILE = 256f;

	private final GoogleMap map = new GoogleMap(this);
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Map<Integer, Bitmap> icons = new HashMap<Integer, Bitmap>();
	private final float density;
	private Marker infoMarker;
	private View infoView;
	private float downX, downY, lastX, lastY;
	private boolean dragged;

	public MapView(Context context) {
		this(context, new GoogleMapOptions());
	}

	public MapView(Context context, GoogleMapOptions options) {
		super(context);
		density = context.getResources().getDisplayMetrics().density;
		setWillNotDraw(false);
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
		hideInfoWindow(null);
	}

	public GoogleMap getMap() {
		return map;
	}

	private float worldSize() {
		return TILE * density * (float) Math.pow(2, map.camera.zoom);
	}

	private static PointF world(LatLng p, float size) {
		double sin = Math.sin(Math.toRadians(p.latitude));
		double y = 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
		return new PointF((float) ((p.longitude + 180) / 360 * size), (float) (y * size));
	}

	/** Screen point of a place, relative to this view. */
	PointF toScreen(LatLng p) {
		float size = worldSize();
		PointF c = world(map.camera.target, size);
		PointF w = world(p, size);
		return new PointF(w.x - c.x + getWidth() / 2f, w.y - c.y + getHeight() / 2f);
	}

	private LatLng fromWorld(float x, float y, float size) {
		double lng = x / size * 360 - 180;
		double n = Math.PI - 2 * Math.PI * y / size;
		double lat = Math.toDegrees(Math.atan(Math.sinh(n)));
		return new LatLng(lat, lng);
	}

	private Bitmap icon(Marker marker) {
		if (marker.getIcon() == null) {
			return null;
		}
		int id = marker.getIcon().getResourceId();
		if (!icons.containsKey(id)) {
			icons.put(id, BitmapFactory.decodeResource(getResources(), id));
		}
		return icons.get(id);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float size = worldSize();
		PointF c = world(map.camera.target, size);
		float step = 64 * density;
		paint.setColor(Color.rgb(210, 205, 192));
		paint.setStrokeWidth(1);
		for (float x = step - ((c.x - getWidth() / 2f) % step + step) % step; x < getWidth(); x += step) {
			canvas.drawLine(x, 0, x, getHeight(), paint);
		}
		for (float y = step - ((c.y - getHeight() / 2f) % step + step) % step; y < getHeight(); y += step) {
			canvas.drawLine(0, y, getWidth(), y, paint);
		}
		for (Marker marker : map.markers) {
			PointF p = toScreen(marker.getPosition());
			Bitmap bitmap = icon(marker);
			if (bitmap != null) {
				canvas.drawBitmap(bitmap, p.x - bitmap.getWidth() / 2f, p.y - bitmap.getHeight(), null);
			} else {
				paint.setColor(Color.RED);
				canvas.drawCircle(p.x, p.y - 8 * density, 8 * density, paint);
			}
		}
	}

	private float markerHeight(Marker marker) {
		Bitmap bitmap = icon(marker);
		return bitmap != null ? bitmap.getHeight() : 16 * density;
	}

	private Marker markerAt(float x, float y) {
		for (int i = map.markers.size() - 1; i >= 0; i--) {
			Marker marker = map.markers.get(i);
			PointF p = toScreen(marker.getPosition());
			float h = markerHeight(marker);
			if (Math.abs(x - p.x) <= h / 2 + 8 * density && y <= p.y + 8 * density && y >= p.y - h - 8 * density) {
				return marker;
			}
		}
		return null;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = event.getX();
			downY = lastY = event.getY();
			dragged = false;
			return true;
		case MotionEvent.ACTION_MOVE:
			if (map.uiSettings.gesturesEnabled
					&& (dragged || Math.hypot(event.getX() - downX, event.getY() - downY) > 8 * density)) {
				dragged = true;
				float size = worldSize();
				PointF c = world(map.camera.target, size);
				map.camera = new CameraPosition(fromWorld(c.x - (event.getX() - lastX), c.y - (event.getY() - lastY), size),
						map.camera.zoom, map.camera.tilt, map.camera.bearing);
				requestLayout();
				invalidate();
			}
			lastX = event.getX();
			lastY = event.getY();
			return true;
		case MotionEvent.ACTION_UP:
			if (dragged) {
				map.setCamera(map.camera);
			} else {
				Marker marker = markerAt(event.getX(), event.getY());
				if (marker != null) {
					marker.showInfoWindow();
				} else {
					hideInfoWindow(null);
				}
			}
			return true;
		default:
			return true;
		}
	}

	@Override
	public void showInfoWindow(final Marker marker) {
		hideInfoWindow(null);
		View view = null;
		if (map.infoWindowAdapter != null) {
			view = map.infoWindowAdapter.getInfoWindow(marker);
			if (view == null) {
				view = map.infoWindowAdapter.getInfoContents(marker);
			}
		}
		if (view == null) {
			TextView text = new TextView(getContext());
			text.setBackgroundColor(Color.WHITE);
			text.setTextColor(Color.BLACK);
			text.setText(marker.getSnippet() == null ? marker.getTitle() : marker.getTitle() + "\n" + marker.getSnippet());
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

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (infoView != null) {
			PointF p = toScreen(infoMarker.getPosition());
			int w = infoView.getMeasuredWidth();
			int h = infoView.getMeasuredHeight();
			int x = (int) (p.x - w / 2f);
			int y = (int) (p.y - markerHeight(infoMarker) - h);
			infoView.layout(x, y, x + w, y + h);
		}
	}
}
