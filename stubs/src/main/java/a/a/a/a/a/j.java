// Stand-in for the weather library's report (its service is gone): the current temperature in
// degrees Celsius and the current condition's icon (null when icons are not asked for).
package a.a.a.a.a;

import android.graphics.Bitmap;

public class j {
	private final int temperature;
	private final Bitmap icon;

	j(int temperature, Bitmap icon) {
		this.temperature = temperature;
		this.icon = icon;
	}

	public int b() {
		return temperature;
	}

	public Bitmap d() {
		return icon;
	}
}
