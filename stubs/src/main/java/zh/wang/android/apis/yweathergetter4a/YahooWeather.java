// Stand-in for the weather library's entry point (its web service is gone): it reads the device
// location (the last fix, else waits for one fix up to the connect timeout), takes the nearest
// place in stubs/data/weather.csv and answers with its temperature and condition icon
// (stubs/data/weather/<condition code>.png) on the main thread.
package zh.wang.android.apis.yweathergetter4a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;

public class YahooWeather {
	// GPS, the only mode asked for here, looks the weather up by the device location.
	public enum SEARCH_MODE {
		GPS
	}

	static final String DATA = "stubs/data/weather";
	private static YahooWeather instance;
	private final int connectTimeout;
	private final boolean debug;
	private boolean needIcons;
	private SEARCH_MODE searchMode = SEARCH_MODE.GPS;
	private final Handler main = new Handler(Looper.getMainLooper());

	private YahooWeather(int connectTimeout, boolean debug) {
		this.connectTimeout = connectTimeout;
		this.debug = debug;
	}

	/**
	 * socketTimeout is ignored here; the library applies it to its HTTP reads.
	 */
	public static synchronized YahooWeather getInstance(int connectTimeout, int socketTimeout, boolean debug) {
		if (instance == null) {
			instance = new YahooWeather(connectTimeout, debug);
		}
		return instance;
	}

	public void setNeedDownloadIcons(boolean needDownloadIcons) {
		needIcons = needDownloadIcons;
	}

	/**
	 * The mode is stored but never read: lookups here always go by device location, while the
	 * library can also search by place name.
	 */
	public void setSearchMode(SEARCH_MODE mode) {
		searchMode = mode;
	}

	// Queries by the device location; the listener hears once, with a report or null.
	public void queryYahooWeatherByGPS(Context context, final YahooWeatherInfoListener listener) {
		final LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		Location best = null;
		try {
			for (String provider : lm.getProviders(true)) {
				Location fix = lm.getLastKnownLocation(provider);
				if (fix != null && (best == null || fix.getTime() > best.getTime())) {
					best = fix;
				}
			}
		} catch (SecurityException e) {
			answer(null, listener);
			return;
		}
		if (best != null) {
			answer(best, listener);
			return;
		}
		final String provider = lm.isProviderEnabled(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER
				: LocationManager.NETWORK_PROVIDER;
		if (!lm.isProviderEnabled(provider)) {
			answer(null, listener);
			return;
		}
		// No fix yet: wait for one, giving up after the connect timeout.
		final Runnable[] timeout = new Runnable[1];
		final LocationListener waiter = new LocationListener() {
			public void onLocationChanged(Location fix) {
				lm.removeUpdates(this);
				main.removeCallbacks(timeout[0]);
				answer(fix, listener);
			}

			public void onStatusChanged(String p, int status, Bundle extras) {
			}

			public void onProviderEnabled(String p) {
			}

			public void onProviderDisabled(String p) {
			}
		};
		timeout[0] = new Runnable() {
			public void run() {
				lm.removeUpdates(waiter);
				listener.gotWeatherInfo(null);
			}
		};
		lm.requestSingleUpdate(provider, waiter, Looper.getMainLooper());
		// Here the connect timeout bounds the wait for a location fix, where the library uses it
		// for its HTTP connection.
		main.postDelayed(timeout[0], connectTimeout);
	}

	// Hands the report for the place nearest to the fix to the listener on the main thread.
	private void answer(final Location fix, final YahooWeatherInfoListener listener) {
		main.post(new Runnable() {
			public void run() {
				listener.gotWeatherInfo(fix == null ? null : report(fix));
			}
		});
	}

	// Lines of weather.csv: place,latitude,longitude,temperature,condition code,condition.
	private WeatherInfo report(Location fix) {
		String[] nearest = null;
		double nearestDistance = Double.MAX_VALUE;
		try (BufferedReader in = new BufferedReader(new FileReader(DATA + ".csv"))) {
			for (String line; (line = in.readLine()) != null;) {
				if (line.startsWith("#") || line.trim().isEmpty()) {
					continue;
				}
				String[] f = line.split(",");
				double dLat = Double.parseDouble(f[1]) - fix.getLatitude();
				double dLon = (Double.parseDouble(f[2]) - fix.getLongitude()) * Math.cos(Math.toRadians(fix.getLatitude()));
				double distance = dLat * dLat + dLon * dLon;
				if (distance < nearestDistance) {
					nearestDistance = distance;
					nearest = f;
				}
			}
		} catch (IOException e) {
			Log.w("weather", "no weather data: " + e);
			return null;
		}
		if (nearest == null) {
			return null;
		}
		if (debug) {
			Log.d("weather", "nearest to " + fix.getLatitude() + "," + fix.getLongitude() + ": " + nearest[0] + " " + nearest[3] + "C " + nearest[5]);
		}
		return new WeatherInfo(Integer.parseInt(nearest[3].trim()), needIcons ? icon(nearest[4].trim()) : null);
	}

	private static Bitmap icon(String conditionCode) {
		try (InputStream in = new FileInputStream(DATA + "/" + conditionCode + ".png")) {
			return BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			return null;
		}
	}
}
