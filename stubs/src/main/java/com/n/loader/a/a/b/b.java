// Stand-in for the obfuscated image loader's memory cache (an outside library under short names);
// Picasso keeps its own.
package com.n.loader.a.a.b;

public class b {
}
