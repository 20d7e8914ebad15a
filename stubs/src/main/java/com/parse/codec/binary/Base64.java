// Stand-in for the Base64 codec bundled in the Parse SDK (a repackaged commons-codec): hands on to
// the platform's android.util.Base64, unwrapped like the codec's encodeBase64.
package com.parse.codec.binary;

public class Base64 {

	public static byte[] encodeBase64(byte[] data) {
		return android.util.Base64.encode(data, android.util.Base64.NO_WRAP);
	}

	public static byte[] decodeBase64(byte[] data) {
		// Throws on bad input; commons-codec skips stray characters.
		return android.util.Base64.decode(data, android.util.Base64.DEFAULT);
	}
}
