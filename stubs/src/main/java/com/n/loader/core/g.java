// Stand-in for the obfuscated image loader's configuration (an outside library under short names).
package com.n.loader.core;

import android.content.Context;

public class g {
	final Context context;
	final d_2 options;

	g(Context context, d_2 options) {
		this.context = context;
		this.options = options;
	}
}
