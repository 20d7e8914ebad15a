// Stand-in for the obfuscated image loader's scale types (an outside library under short names).
package com.n.loader.core.a;

public enum e {
	EXACTLY
}
