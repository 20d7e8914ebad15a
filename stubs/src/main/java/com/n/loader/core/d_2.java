// Stand-in for the obfuscated image loader's display options (an outside library under short
// names).
package com.n.loader.core;

import android.graphics.Bitmap;

public class d_2 {
	final Bitmap.Config config;

	d_2(Bitmap.Config config) {
		this.config = config;
	}
}
