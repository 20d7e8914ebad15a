// Stand-in for the weather library's search mode (its service is gone): GPS, the only mode asked
// for here, looks the weather up by the device location.
package a.a.a.a.a;

public enum m {
	GPS
}
