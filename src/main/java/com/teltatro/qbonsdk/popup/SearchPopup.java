/*
 * Shows a full-screen search dialog whose list offers location-based recommendations for an empty
 * query and suggestions for typed text, both fetched through the SolomoSelf instance with the
 * current GPS location. The constructor builds the layout, adapter and slide animation. Each time
 * the dialog is shown it requests results for the text already in the field, and every text change
 * requests again. Replies pass through the callback from getRequestCallback, which fills the
 * adapter and plays the slide-in animation. Choosing an item or submitting a keyword dismisses the
 * dialog and passes the keyword to the PopupCallback, while the back button dismisses and reports
 * onClose.
 */
package com.teltatro.qbonsdk.popup;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import com.teltatro.qbonsdk.R;
import com.teltatro.qbonsdk.adapter.ObjectAdapter;
import com.teltatro.qbonsdk.adapter.RecommendAdapter;
import com.teltatro.qbonsdk.data.Model;
import com.teltatro.qbonsdk.solomo.IBaseRequestCallback;
import com.teltatro.qbonsdk.solomo.ISolomoListener;
import com.teltatro.qbonsdk.solomo.SolomoUtil;
import com.teltatro.qbonsdk.solomo.data.RecommendResponse;
import com.teltatro.qbonsdk.solomo.trans.ObjectParser.ParserReturnType;
import com.teltatro.qbonsdk.solomo.trans.ParserTool;
import com.teltatro.qbonsdk.solomo.trans.RecommendParser;
import com.teltatro.qbonsdk.util.GpsManager;
import com.teltatro.qbonsdk.util.SolomoSelf;
import com.teltatro.qbonsdk.view.SearchView;
import com.teltatro.qbonsdk.view.layout.SearchPopupLayout;

import java.util.ArrayList;

public class SearchPopup extends QbonPopupDialog {

	/**
	 * Receives the chosen keyword or the close event, and in both cases only after the dialog has
	 * already been dismissed.
	 */
	public static interface PopupCallback{
		public void onSearchClick(String keyword);
		public void onClose();
	}
	
	PopupCallback callback;
	GpsManager gpsManager;
	String keyword;
	ArrayList<String> recommendArray = new ArrayList<String>();
	RecommendAdapter adapter;
	/**
	 * Becomes true after the first list update that played the slide animation; from then on
	 * showDialog replays the animation on every show.
	 */
	boolean isShowAnimationWithNetResponse = false;
	AnimationSet set;
	SearchPopupLayout layout;
	WindowManager.LayoutParams windowParams;
	Context mContext;
	SolomoSelf solomo;

	public SearchPopup(Context context) {
		super(context);
		mContext = context;
		setCancelable(true);
		getWindow().getAttributes().windowAnimations = R.style.search_popup_animation;
		// setLayout must run before setAdapter and before any request reply arrives, since both
		// read layout.listview; setAnimation builds the set that those replies start.
		init(context);
		setLayout(context);
		setAdapter(context);
		setAnimation();
		this.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override public void onShow(DialogInterface dialog) {
				// A keyword set before showing yields suggestions here, and an empty field yields
				// recommendations.
				requestRecommend(layout.searchLayout.searchText.getText().toString());
			}
		});
	}

	/**
	 * isRecommend is true for the no-keyword request. Only parser type OK updates the list; other
	 * types and connection failures leave it unchanged.
	 */
	private IBaseRequestCallback getRequestCallback(final boolean isRecommend) {
		return new IBaseRequestCallback() {
			@Override public void onConnectSuccess(String json) {
				RecommendParser parser = ParserTool.parse(new RecommendParser(), json);
				if(parser.getType() == ParserReturnType.OK){
					RecommendResponse parserObject = parser.getParserObject();
					// Suggestion replies are dropped when their keyword no longer matches the
					// field, so a reply for "ca" arriving after the user typed "caf" is ignored
					// and the list never shows stale results.
					if(!isRecommend){
						String key = parserObject.getKeyword();
						String currentKey = layout.searchLayout.searchText.getText().toString();
						if(!currentKey.equals(key)){
							return;
						}
					}
					adapter.setList(parserObject.getRecommendArray());
					// Only the first applied reply animates; the flag keeps later updates from
					// restarting the slide.
					if(!isShowAnimationWithNetResponse){
						isShowAnimationWithNetResponse = true;
						layout.listview.startAnimation(set);
					}
				}
			}
			@Override public void onConnectFail(String errorCode, String errorMsg) {
			}
		};
	}

	private void init(Context context) {
		this.gpsManager = Model.getInstance().getGpsManager(context);
		solomo = Model.getInstance().getSolomoSelf(context,solomo);
		// When initialisation finishes, a keyword stored earlier by setKeyword is written into the
		// field.
		solomo.init(new ISolomoListener() {
			@Override public void onInitFinish() {
				setKeyword(keyword);
			}
		});
	}

	/**
	 * Shared by list item clicks and submitted searches: it clears recommendArray, dismisses, then
	 * reports the keyword.
	 */
	final void notifySearch(String keyword) {
		recommendArray.clear();
		this.dismiss();
		if (callback != null) {
			callback.onSearchClick(keyword);
		}
	}

	/**
	 * Keys that SolomoUtil.isNull flags fetch recommendations; any other key fetches suggestions
	 * for that text, each with its matching isRecommend flag.
	 */
	final void requestRecommend(String key) {
		if (SolomoUtil.isNull(key))
			solomo.getRecommend(gpsManager.getLocation(), getRequestCallback(true));
		else
			solomo.getSuggestion(key, gpsManager.getLocation(), getRequestCallback(false));
	}

	private void setAdapter(Context context) {
		adapter = new RecommendAdapter(context, recommendArray);
		adapter.setAdapterListener(new ObjectAdapter.ObjectAdapterListener() {
			public void onItemClick(Object object) {
				notifySearch((String) object);
			}
		});
		layout.listview.setAdapter(adapter);
	}

	private void setAnimation() {
		set = new AnimationSet(false);
		// Slides the list down from one of its own heights above its final place (Y from -1.0 to
		// 0.0 relative to itself) over 300 ms, with X fixed at 0.
		Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		animation.setDuration(300);
		set.addAnimation(animation);
		set.setAnimationListener(new Animation.AnimationListener() {
			@Override public void onAnimationStart(Animation animation) {
			}
			@Override public void onAnimationRepeat(Animation animation) {
			}
			@Override public void onAnimationEnd(Animation animation) {
				// The list becomes visible only once the slide has ended.
				layout.listview.setVisibility(View.VISIBLE);
			}
		});
	}

	private void setLayout(Context context) {
		layout = new SearchPopupLayout(context);
		setContentView(layout);
		layout.searchLayout.closeImage.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				layout.searchLayout.searchText.setText("");
			}
		});
		layout.backButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dismiss();
				if (callback != null) {
					callback.onClose();
				}
			}
		});
		layout.searchLayout.setListener(new SearchView.EditChangeListener() {
			public void onSearchClick(String keyword) {
				// Submissions that SolomoUtil.isNull flags are ignored and leave the dialog open.
				if(!SolomoUtil.isNull(keyword))
					notifySearch(keyword);
			}
			@Override public void onTextChange(String key) {
				requestRecommend(key);
			}
		});
	}

	public void setCallback(PopupCallback callback) {
		this.callback = callback;
	}

	public void setKeyword(String key) {
		// Before SolomoSelf has finished initialising, the key is only stored and the listener set
		// in init writes it to the field later; afterwards it is written at once.
		if (solomo == null || !solomo.isInit()) {
			this.keyword = key;
		} else {
			this.keyword = key;
			layout.searchLayout.searchText.setText(this.keyword);
			// With a non-empty key the cursor goes after its last character, for example index 4
			// for "cafe".
			if(!SolomoUtil.isNull(key))
				layout.searchLayout.searchText.setSelection(key.length());
		}
	
	}

	public void showDialog() {
		// The full-screen parameters are copied once from the window's current attributes and
		// reused on later shows.
		if(windowParams == null){
			windowParams = new WindowManager.LayoutParams();
			windowParams.copyFrom(getWindow().getAttributes());
			windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
			windowParams.height = WindowManager.LayoutParams.MATCH_PARENT;
		}
		show();
		Window window = getWindow();
		// The attributes are applied after show(), and the background is set to transparent so the
		// window adds no colour of its own.
		window.setAttributes(windowParams);
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// The slide replays here only once a reply has already been shown; on the first show it
		// waits for the network reply instead.
		if(isShowAnimationWithNetResponse){
			layout.listview.startAnimation(set);
		}
		layout.searchLayout.searchText.requestFocus();
	}

	

}
