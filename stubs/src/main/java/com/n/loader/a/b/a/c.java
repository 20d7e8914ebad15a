// Stand-in for the obfuscated image loader's disk-cache file-name generator (an outside library
// under short names); Picasso keeps its own.
package com.n.loader.a.b.a;

public class c {
}
