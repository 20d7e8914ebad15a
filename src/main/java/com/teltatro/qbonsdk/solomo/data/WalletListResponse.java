/*
 * The envelope plus the wallet entries, held under data.
 */
package com.teltatro.qbonsdk.solomo.data;

import java.util.ArrayList;

public class WalletListResponse extends BaseResponse {
	private ArrayList<Wallet> data = new ArrayList<Wallet>();

	public ArrayList<Wallet> getData() {
		return data;
	}
}
