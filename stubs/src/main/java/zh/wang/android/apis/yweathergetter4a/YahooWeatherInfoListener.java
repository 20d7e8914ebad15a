// Stand-in for the weather library's listener (its service is gone): called on the main thread
// with the report, or with null when no location or no data could be had.
package zh.wang.android.apis.yweathergetter4a;

public interface YahooWeatherInfoListener {
	void gotWeatherInfo(WeatherInfo weatherInfo);
}
