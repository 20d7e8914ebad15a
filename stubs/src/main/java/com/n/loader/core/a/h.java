// Stand-in for the obfuscated image loader's task orders (an outside library under short names).
package com.n.loader.core.a;

public enum h {
	FIFO
}
