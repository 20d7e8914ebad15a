// Stand-in for the obfuscated image loader's displayer (an outside library under short names):
// the image shows at once (Picasso without its fade).
package com.n.loader.core.b;

public class b {
	public b(int value) {
	}
}
