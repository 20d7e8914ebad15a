package com.galreno.wakeuphoney.showhoney;

import java.util.TimerTask;

class GalleryScrollTask extends TimerTask {

	final BigGallery gallery;
	GalleryScrollTask(BigGallery gallery) {
		super();
		this.gallery = gallery;
	}
	
	@Override
	public void run() {
		int currentSelected = 0;
		if( gallery.getSelectedView() != null ) {
			currentSelected = gallery.getSelectedView().getLeft();
		}
		// lastSelectedPosition holds a left pixel coordinate here. While the view still moves, the
		// check is rescheduled; once it is still, the selection is reported.
		if( gallery.lastSelectedPosition != currentSelected ) {
			//restart!
			gallery.lastSelectedPosition = currentSelected;
			gallery.restartSelectionTimer();
		}
		else {
			//the view position has not changed
			gallery.notifyReallySelected();
		}
	}

}
