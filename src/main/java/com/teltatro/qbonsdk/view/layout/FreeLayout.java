/*
 * Lets the page layouts build views in code with one scale factor, fixed at construction from the
 * screen width. addFreeView wraps each child in scaled RelativeLayout params with its rules.
 * setMargin and setFreeText scale margins and text sizes by the same factor.
 */
package com.teltatro.qbonsdk.view.layout;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * A RelativeLayout built in code on a 640-wide design grid: every size and margin given to it is
 * scaled by screen width / 640, while MATCH_PARENT and WRAP_CONTENT pass through. Anchors are
 * passed as views; each added child gets an id so rules can name it.
 */
public class FreeLayout extends RelativeLayout {

	/**
	 * Both are negative (-1 and -2), which is how size tells them apart from grid lengths.
	 */
	public static final int MATCH_PARENT = LayoutParams.MATCH_PARENT;
	public static final int WRAP_CONTENT = LayoutParams.WRAP_CONTENT;

	private final float scale;

	public FreeLayout(Context context) {
		super(context);
		// Example: a 1080-pixel-wide screen gives 1080 / 640 = 1.6875, so an 88-high bar becomes
		// round(148.5) = 149 px.
		scale = context.getResources().getDisplayMetrics().widthPixels / 640f;
	}

	/** A grid length in pixels; a non-zero length never scales to nothing. */
	private int px(int value) {
		int result = Math.round(value * scale);
		// On a 240-wide screen the scale is 0.375, so a 1-unit gap would round to 0. It is forced
		// to 1 px instead, or to -1 for negative values.
		if (result == 0 && value != 0) {
			result = value > 0 ? 1 : -1;
		}
		return result;
	}

	private int size(int value) {
		// Negative values are MATCH_PARENT or WRAP_CONTENT and pass through unchanged; any other
		// value is a grid length.
		return value < 0 ? value : px(value);
	}

	private static int idOf(View view) {
		// Every child needs an id because RelativeLayout rules name their anchors by id. An id
		// that is already set is kept.
		if (view.getId() == View.NO_ID) {
			view.setId(View.generateViewId());
		}
		return view.getId();
	}

	private static void addRules(LayoutParams params, int[] rules, View anchor) {
		if (rules == null) {
			return;
		}
		for (int rule : rules) {
			// With no anchor, the rule is a parent rule such as CENTER_IN_PARENT. With an anchor,
			// each rule is tied to the anchor's id, and the anchor must be a sibling in this
			// layout.
			if (anchor == null) {
				params.addRule(rule);
			} else {
				params.addRule(rule, idOf(anchor));
			}
		}
	}

	public View addFreeView(View view, int width, int height) {
		return addFreeView(view, width, height, null, null, null, null, null);
	}

	public View addFreeView(View view, int width, int height, int[] rules) {
		return addFreeView(view, width, height, rules, null, null, null, null);
	}

	public View addFreeView(View view, int width, int height, View anchor, int[] anchorRules) {
		return addFreeView(view, width, height, null, anchor, anchorRules, null, null);
	}

	public View addFreeView(View view, int width, int height, int[] rules, View anchor, int[] anchorRules) {
		return addFreeView(view, width, height, rules, anchor, anchorRules, null, null);
	}

	public View addFreeView(View view, int width, int height, View anchor1, int[] rules1, View anchor2, int[] rules2) {
		return addFreeView(view, width, height, null, anchor1, rules1, anchor2, rules2);
	}

	public View addFreeView(View view, int width, int height, int[] rules, View anchor1, int[] rules1, View anchor2,
			int[] rules2) {
		LayoutParams params = new LayoutParams(size(width), size(height));
		addRules(params, rules, null);
		addRules(params, rules1, anchor1);
		addRules(params, rules2, anchor2);
		idOf(view);
		addView(view, params);
		return view;
	}

	/** Places the view at (left, top) from this layout's top-left corner. */
	public View addFreeView(View view, int left, int top, int width, int height) {
		LayoutParams params = new LayoutParams(size(width), size(height));
		params.leftMargin = px(left);
		params.topMargin = px(top);
		idOf(view);
		addView(view, params);
		return view;
	}

	/** Adds a width x height ScrollView holding child, which spans its width and wraps its height. */
	public FreeLayout addFreeScrollView(FreeLayout child, int width, int height) {
		ScrollView scrollView = (ScrollView) addFreeView(new ScrollView(getContext()), width, height);
		// The child's size is not scaled: it spans the scroll view's width and grows with its
		// content, which is what lets it scroll.
		scrollView.addView(child, new ScrollView.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
		return child;
	}

	public void setMargin(View view, int left, int top, int right, int bottom) {
		// The view must already be in a layout, so its params are the ones addFreeView gave it.
		// All four margins are scaled by px.
		MarginLayoutParams params = (MarginLayoutParams) view.getLayoutParams();
		params.setMargins(px(left), px(top), px(right), px(bottom));
		view.setLayoutParams(params);
	}

	/** Text sizes count one and a half grid units each, so that the layouts' rows hold their texts. */
	public void setFreeText(TextView view, int gravity, int textSize, int color, String text) {
		view.setGravity(gravity);
		// Example: a size of 20 on a 1080-wide screen is 20 × 1.5 × 1.6875 = 50.625 px.
		view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * 1.5f * scale);
		view.setTextColor(color);
		view.setText(text);
	}

	public void setFreeLayoutFF() {
		setOwnSize(MATCH_PARENT, MATCH_PARENT);
	}

	public void setFreeLayoutWW() {
		setOwnSize(WRAP_CONTENT, WRAP_CONTENT);
	}

	private void setOwnSize(int width, int height) {
		// Before the layout has a parent, plain ViewGroup params are set; a later addView with its
		// own params replaces them.
		ViewGroup.LayoutParams params = getLayoutParams();
		if (params == null) {
			setLayoutParams(new ViewGroup.LayoutParams(width, height));
		} else {
			params.width = width;
			params.height = height;
			setLayoutParams(params);
		}
	}
}
