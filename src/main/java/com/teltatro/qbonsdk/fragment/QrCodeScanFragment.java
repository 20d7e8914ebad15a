/*
 * Shows a QR scanner and hands the decoded text back to the page that opened it. Unlike the other
 * pages here, onCreate itself runs init, setLayout and setListener in that order. The order
 * matters because the listeners need the layout that setLayout builds.
 */
package com.teltatro.qbonsdk.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.google.zxing.Result;
import com.teltatro.qrscan.IHandler;
import com.teltatro.qbonsdk.view.layout.QrCodeScanLayout;

public class QrCodeScanFragment extends BaseFragment {
	
	private QrCodeScanLayout layout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
		setLayout();
		setListener();
	}

	@Override
	protected ViewGroup getLayout() {
		return layout;
	}

	@Override
	protected void init() {
			
	}

	@Override
	protected void setLayout() {
		layout = new QrCodeScanLayout(getActivity());
	}

	@Override
	protected void setListener() {
		layout.qrView.setIHandler(new IHandler() {
			
			@Override
			public void receiveResult(Result result, Bitmap barcode) {
				// Stores the scanned text in the previous page's data under KEY_QRCODE_DATA
				// before going back, so that page can read it.
				getLastController().getFragmantData().put(KEY_QRCODE_DATA, result.getText());
				// The value is stored before onBack, so it is already in place when the previous
				// page shows again.
				fragmentState.onBack();
			}
		});
		
		// Going back without a scan writes nothing into the previous page's data.
		layout.backButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				fragmentState.onBack();
			}
		});
	}

	@Override
	protected void onPageVisible() {
		
	}

	@Override
	protected void onPageInVisible() {
		
	}

}
