/*
 * Builds RelativeLayout parameters from fractions of a screen size held in static fields. Callers
 * must set screenWidth, screenHeight and density before calling. While they are 0, every derived
 * size and margin is 0.
 */
package com.galreno.wakeuphoney.widget;

import android.widget.RelativeLayout;

public class LayoutHelper{
	/**
	 * Pixel sizes that the fractions passed to createLayoutParams are multiplied by. They are
	 * shared by all callers.
	 */
	public static int screenWidth;
	public static int screenHeight;
	public static float density;

	/**
	 * Width and margin scale with screenWidth, while height and topMargin scale with screenHeight.
	 * Codes other than 0 to 5 fall through and return wrap-content parameters with no margins.
	 */
	public static RelativeLayout.LayoutParams createLayoutParams(double width, double height, double margin, double topMargin, int layoutcode){
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		double realwidth = screenWidth * width;
		double realheight = screenHeight * height;
		double realTopMargin = screenHeight * topMargin;
		double realMargin = screenWidth * margin;
		switch (layoutcode){
			// Gives a fixed size and centres the view by hand through leftMargin. With screenWidth
			// 1080 and width 0.5, realwidth is 540 and leftMargin is 540 - 270 = 270.
			case 1:
				layoutParams.height = (int) realheight;
				layoutParams.width = (int) realwidth;
				layoutParams.topMargin = (int) realTopMargin;
				layoutParams.leftMargin = (screenWidth / 2) - ((int) realwidth / 2);
				break;
			case 4:
				layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				layoutParams.topMargin = (int) realTopMargin;
				layoutParams.leftMargin = (int) realMargin;
				layoutParams.rightMargin = (int) realMargin;
				System.out.println("dddd" + density);
				// The height here ignores the height fraction. With density 640 it is 80 * 640 /
				// 320 = 160, and with density 2 it truncates to 0.
				layoutParams.height= (int) (80 * density / 320);
				break;
			case 5:
				layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				layoutParams.topMargin = (int) realTopMargin;
				layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
				break;
			case 3:
				layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				layoutParams.topMargin = (int) realTopMargin;
				layoutParams.leftMargin = (int) realMargin;
				layoutParams.rightMargin = (int) realMargin;
				break;
			// Keeps the wrap-content size and applies only the left and top offsets.
			case 2:
				layoutParams.leftMargin = (int) realMargin;
				layoutParams.topMargin = (int) realTopMargin;
				break;
			case 0:
				layoutParams.leftMargin = 0;
		}
		return layoutParams;
	}
}
