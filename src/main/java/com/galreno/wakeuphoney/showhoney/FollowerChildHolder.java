/*
 * Caches a follower child row's label and picture, kept as its tag.
 */
package com.galreno.wakeuphoney.showhoney;

import android.widget.ImageView;
import android.widget.TextView;

class FollowerChildHolder {
	TextView label;
	ImageView image;
}
