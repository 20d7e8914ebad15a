/*
 * Detects when the gallery stops moving: a changed left edge of the selected view is recorded and
 * the timer restarted, while an unchanged one means it settled, so the selection is reported.
 */
package com.galreno.wakeuphoney.showhoney;

import java.util.TimerTask;

class GalleryScrollTask2 extends TimerTask{
    final SmallGallery gallery;

    GalleryScrollTask2(SmallGallery gallery) {
        super();
        this.gallery = gallery;
    }

    @Override
    public void run() {
        // With no selected view, the left edge counts as 0.
        int left = gallery.getSelectedView() != null ? gallery.getSelectedView().getLeft() : 0;
        if (gallery.lastLeft != left) {
            gallery.lastLeft = left;
            gallery.restartTimer();
        } else gallery.notifyItemSelected();
    }
}
