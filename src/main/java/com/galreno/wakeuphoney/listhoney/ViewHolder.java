/*
 * A plain holder whose package-private fields are filled in by the adapter; only the adapter
 * back-reference is fixed at construction.
 */
package com.galreno.wakeuphoney.listhoney;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The views of one alarm row, kept as the row's tag by ListHoneyAdapter.newView. The day lists
 * start empty; newView fills them Monday to Sunday.
 */
class ViewHolder{
	final ListHoneyAdapter adapter;
	ImageView stickerImage;
	ImageView stickerBlock;
	TextView switchText;
	ImageView vibrateIcon;
	ImageView volumeIcon;
	ProgressBar volumeBar;
	TextView nameText;
	TextView ampmText;
	TextView timeText;
	TextView messageText;
	ImageView messageBackground;
	/**
	 * Once they are filled, index 0 is Monday and index 6 is Sunday, so readers must not index
	 * them before newView has added all seven.
	 */
	ArrayList<ImageView> dayIcons = new ArrayList<ImageView>();
	ArrayList<TextView> dayTexts = new ArrayList<TextView>();

	ViewHolder(ListHoneyAdapter adapter){
		this.adapter = adapter;
	}
}
