/*
 * Caches a grid row's label and picture, kept as the row's tag.
 */
package com.galreno.wakeuphoney.showhoney;

import android.widget.ImageView;
import android.widget.TextView;

class HoneyGridHolder {
	TextView label;
	ImageView image;
}
