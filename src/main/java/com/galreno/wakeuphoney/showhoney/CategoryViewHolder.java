/*
 * Caches the category row's label view, kept as the row's tag.
 */
package com.galreno.wakeuphoney.showhoney;

import android.widget.TextView;

class CategoryViewHolder {
	TextView label;
}
