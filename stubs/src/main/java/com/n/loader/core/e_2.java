// Stand-in for the obfuscated image loader's display-options builder (an outside library under
// short names).
package com.n.loader.core;

import android.graphics.Bitmap;

public class e_2 {
	private Bitmap.Config config;

	/** Caches in memory (Picasso always does). */
	public e_2 a() {
		return this;
	}

	/** Scale type. */
	public e_2 a(com.n.loader.core.a.e scaleType) {
		return this;
	}

	/** Bitmap config of decoded images. */
	public e_2 a(Bitmap.Config config) {
		this.config = config;
		return this;
	}

	/** Displayer. */
	public e_2 a(com.n.loader.core.b.b displayer) {
		return this;
	}

	public d_2 b() {
		return new d_2(config);
	}
}
