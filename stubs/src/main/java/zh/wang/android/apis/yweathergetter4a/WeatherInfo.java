// Stand-in for the weather library's report (its service is gone): the current temperature in
// degrees Celsius and the current condition's icon (null when icons are not asked for).
package zh.wang.android.apis.yweathergetter4a;

import android.graphics.Bitmap;

/**
 * The library's report also holds forecasts and more.
 */
public class WeatherInfo {
	private final int temperature;
	private final Bitmap icon;

	WeatherInfo(int temperature, Bitmap icon) {
		this.temperature = temperature;
		this.icon = icon;
	}

	public int getCurrentTemp() {
		return temperature;
	}

	public Bitmap getCurrentConditionIcon() {
		return icon;
	}
}
