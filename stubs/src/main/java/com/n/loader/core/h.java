// Stand-in for the obfuscated image loader's configuration builder (an outside library under
// short names). Thread pool, cache and queue settings are Picasso's own here.
package com.n.loader.core;

import android.content.Context;

public class h {
	private final Context context;
	private d_2 options;

	public h(Context context) {
		this.context = context.getApplicationContext();
	}

	/** Thread pool size. */
	public h a(int threads) {
		return this;
	}

	/** Default display options. */
	public h a(d_2 options) {
		this.options = options;
		return this;
	}

	/** Disk cache file-name generator. */
	public h a(com.n.loader.a.b.a.c generator) {
		return this;
	}

	/** Keeps one cached size per image. */
	public h a() {
		return this;
	}

	/** Memory cache. */
	public h a(com.n.loader.a.a.b.b cache) {
		return this;
	}

	/** Task order. */
	public h a(com.n.loader.core.a.h order) {
		return this;
	}

	public g b() {
		return new g(context, options);
	}
}
