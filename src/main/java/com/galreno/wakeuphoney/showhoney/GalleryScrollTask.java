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
		int currentLeft = 0;
		if( gallery.getSelectedView() != null ) {
			currentLeft = gallery.getSelectedView().getLeft();
		}
		// While the view still moves, the check is rescheduled; once it is still, the selection is
		// reported.
		if( gallery.lastSelectedLeft != currentLeft ) {
			//restart!
			gallery.lastSelectedLeft = currentLeft;
			gallery.restartSelectionTimer();
		}
		else {
			//the view position has not changed
			gallery.notifyReallySelected();
		}
	}

}
