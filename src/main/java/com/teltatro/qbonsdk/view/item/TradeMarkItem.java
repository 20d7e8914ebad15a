/*
 * Builds one tile whose background is R.drawable.brandwall_range, with a 170 by 170 icon centred
 * in it. Four 3-thick edge views with dashed drawables frame the tile. The icon and the four edges
 * are public fields, open to the caller for setting the image or changing single edges.
 */
package com.teltatro.qbonsdk.view.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;

import com.teltatro.qbonsdk.R;
import com.teltatro.qbonsdk.view.layout.FreeLayout;

public class TradeMarkItem extends FreeLayout {

	public View topView, bottomView, leftView, righeView;
	public ImageView markIcon;

	public TradeMarkItem(Context context) {
		super(context);
		
		setFreeLayoutFF();

		FreeLayout contentLayout = (FreeLayout)addFreeView(new FreeLayout(context), LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		contentLayout.setBackgroundResource(R.drawable.brandwall_range);

		// FIT_XY stretches any image to fill exactly 170 by 170, ignoring its aspect ratio.
		markIcon = (ImageView)contentLayout.addFreeView(new ImageView(context), 170, 170, new int[]{RelativeLayout.CENTER_IN_PARENT});
		markIcon.setScaleType(ScaleType.FIT_XY);

		leftView = contentLayout.addFreeView(new View(context), 3, LayoutParams.MATCH_PARENT, new int[]{RelativeLayout.ALIGN_PARENT_LEFT});
		leftView.setBackgroundResource(R.drawable.qbon_brandwall_dashed_left);

		righeView = contentLayout.addFreeView(new View(context), 3, LayoutParams.MATCH_PARENT, new int[]{RelativeLayout.ALIGN_PARENT_RIGHT});
		righeView.setBackgroundResource(R.drawable.qbon_brandwall_dashed_right);

		// The top and bottom edges span the full width and are added after the side edges, so at
		// the four corners they draw over them.
		topView = contentLayout.addFreeView(new View(context), LayoutParams.MATCH_PARENT, 3, new int[]{RelativeLayout.ALIGN_PARENT_TOP});
		topView.setBackgroundResource(R.drawable.qbon_brandwall_dashed_up);

		bottomView = contentLayout.addFreeView(new View(context), LayoutParams.MATCH_PARENT, 3, new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM});
		bottomView.setBackgroundResource(R.drawable.qbon_brandwall_dashed_down);
	}
}
