// Stand-in for the obfuscated image loader's displayer (an outside library under short names);
// Picasso draws the image itself.
package com.n.loader.core.b;

public class b {
	public b(int value) {
	}
}
