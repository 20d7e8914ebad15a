/*
 * Overrides only getSolomo, so the inherited wallet detail screen makes its calls through a
 * SolomoPopup that is fetched from Model on first use and then cached.
 */
package com.teltatro.qbonsdk.milestone;

import com.teltatro.qbonsdk.data.Model;
import com.teltatro.qbonsdk.fragment.WalletDetailFragment;
import com.teltatro.qbonsdk.util.SolomoPopup;

/**
 * The wallet detail opened from the SDK's own wallet list: the same screen, talking through the
 * popup client as WalletListMilestone does.
 */
public class WalletDetailMilestone extends WalletDetailFragment {

	private SolomoPopup solomoPopup;

	@Override
	protected SolomoPopup getSolomo() {
		if (solomoPopup == null) {
			solomoPopup = Model.getInstance().getSolomoPopup(context, solomoPopup);
		}
		return solomoPopup;
	}
}
