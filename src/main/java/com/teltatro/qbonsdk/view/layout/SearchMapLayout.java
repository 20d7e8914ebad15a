/*
 * Builds the map search screen on BaseLayout's frame. The Google Maps MapView fills contentLayout,
 * and a dark info strip is added after it so it draws over the map. The strip is aligned to the
 * content's top and starts GONE.
 */
package com.teltatro.qbonsdk.view.layout;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.google.android.gms.maps.MapView;
import com.teltatro.qbonsdk.R;
import com.teltatro.qbonsdk.data.Const;
import com.teltatro.qbonsdk.util.ViewCaculate;
import com.teltatro.qbonsdk.view.FreeTextView;

/**
 * Search results on a map: the map fills the content, with an info strip (what was searched, how
 * many offers) over its top, hidden while the map moves.
 */
public class SearchMapLayout extends BaseLayout {
	public MapView mapView;
	public FreeLayout infoLayout;
	public FreeTextView infoText;

	public SearchMapLayout(Context context) {
		super(context);
		titleText.setText(context.getString(R.string.qbon_title_search_map));

		// A MapView shows nothing until its owner forwards the lifecycle calls, such as onCreate
		// and onResume, to it.
		mapView = (MapView) contentLayout.addFreeView(new MapView(context), MATCH_PARENT, MATCH_PARENT);

		infoLayout = (FreeLayout) contentLayout.addFreeView(new FreeLayout(context), MATCH_PARENT, WRAP_CONTENT, new int[]{ALIGN_PARENT_TOP});
		infoLayout.setBackgroundColor(Color.parseColor(Const.COLOR_BLACK_GROUND));
		infoText = (FreeTextView) infoLayout.addFreeView(new FreeTextView(context), 600, WRAP_CONTENT, new int[]{CENTER_IN_PARENT});
		setMargin(infoText, 0, ViewCaculate.getPadding(8), 0, ViewCaculate.getPadding(8));
		setFreeText(infoText, Gravity.CENTER, ViewCaculate.getTextSize(14), Color.WHITE, "");
		// At most two lines, with an ellipsis on longer text; the strip's height wraps to fit the
		// text.
		infoText.setMaxLines(2);
		infoText.setEllipsize(TextUtils.TruncateAt.END);
		infoLayout.setVisibility(View.GONE);
	}
}
