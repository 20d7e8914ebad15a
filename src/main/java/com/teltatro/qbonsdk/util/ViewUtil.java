/*
 * Static helpers for the SDK's screens. They locate visible list rows, load and free RGB_565
 * drawables, and swap normal and pressed backgrounds. They also build the five-tab bottom menu
 * with its fragment switching, fill store info views with tap-to-browse and tap-to-dial, hide the
 * keyboard and pick a photo rotation. setCustom loads the drawables and, when a pressed one is
 * given, hands both to setOnTouchListener for the swap on touch. The menu builder reads the
 * current tab from the shared Model to highlight it, and uses setCustom for the centre tab's
 * image.
 */
package com.teltatro.qbonsdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.teltatro.qbonsdk.R;
import com.teltatro.qbonsdk.data.Const;
import com.teltatro.qbonsdk.data.Model;
import com.teltatro.qbonsdk.fragment.BaseFragment;
import com.teltatro.qbonsdk.fragment.InformationFragment;
import com.teltatro.qbonsdk.fragment.NewsFragment;
import com.teltatro.qbonsdk.fragment.OfferListFragment;
import com.teltatro.qbonsdk.fragment.TradeMarkWallFragment;
import com.teltatro.qbonsdk.fragment.WalletListFragment;
import com.teltatro.qbonsdk.solomo.SolomoUtil;
import com.teltatro.qbonsdk.solomo.data.Offer;
import com.teltatro.qbonsdk.view.BadgeView;
import com.teltatro.qbonsdk.view.CustomImage;
import com.teltatro.qbonsdk.view.FreeTextView;
import com.teltatro.qbonsdk.view.ICustomSet;
import com.teltatro.qbonsdk.view.layout.FreeLayout;
import com.teltatro.qbonsdk.view.layout.StoreInfoLayout;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ViewUtil {
	public static View getListviewCell(ListView lv, int index) {
		// Positions exclude header rows. E.g. first visible position 3 with one header and 5
		// children covers item indexes 2 to 6, and index 4 maps to child 2.
		int firstListItemPosition = lv.getFirstVisiblePosition() - lv.getHeaderViewsCount();
		int lastListItemPosition = firstListItemPosition + lv.getChildCount() - 1;

		// Rows off screen have no child view, so null is returned and callers must handle it.
		if (index < firstListItemPosition || index > lastListItemPosition) {
			return null;
		}
		else {
			int childIndex = index - firstListItemPosition;
			return lv.getChildAt(childIndex);
		}
	}

	/** 避免OOM 1**/
	public static Drawable getRGB565Drawable(Context context, int drawableId) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// RGB_565 takes 2 bytes per pixel instead of 4 and keeps no alpha. The purgeable flags let
		// platforms that honour them release the decoded pixels under memory pressure.
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		// openRawResource reads the raw bytes, and no density is set in the options, so no density
		// scaling is applied to the bitmap. The stream is closed after decoding in any case; a
		// close failure is only printed.
		InputStream is = context.getResources().openRawResource(drawableId);
		Bitmap bitmap = BitmapFactory.decodeStream(is, null, opt);
		try {
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return new BitmapDrawable(context.getResources(), bitmap);
	}

	/** 避免OOM 2**/
	public static void recycle(Drawable d) {
		if (d != null) {
			// The callback is cleared first so the drawable no longer refers to its view. After
			// the bitmap is recycled it must not be drawn again by any view still holding it.
			d.setCallback(null);
			if (d instanceof BitmapDrawable) {
				((BitmapDrawable) d).getBitmap().recycle();
			}
		}
	}

	/** 基本設定 **/
	public static void setCustom(ICustomSet view, Context context, int nDrawable, int pDrawable) {
		// The same normal drawable is stored on the view and set as its background. A pDrawable of
		// 0 means no pressed drawable and no touch listener.
		final Drawable drawable = getRGB565Drawable(context, nDrawable);
		view.setDrawable(drawable);
		view.getView().setBackgroundDrawable(drawable);
		if (pDrawable != 0) {
			final Drawable pressDrawable = getRGB565Drawable(context, pDrawable);
			view.setPressDrawable(pressDrawable);
			setOnTouchListener(view, drawable, pressDrawable);
		}

	}

	/** 切換選單頁面 **/
	private static View.OnClickListener getListener(final int menuIndex, final BaseFragment fragment) {
		final Model model = Model.getInstance();
		return new View.OnClickListener() {
			public void onClick(View v) {
				// Tapping the tab that is already current does nothing.
				if (model.getCurrentMenu() != menuIndex) {
					BaseFragment f = null;
					// Indexes 0 to 4 follow the order of the maps built in setMenuLayout. Only
					// the INDEX_TRADEWALL and INDEX_WALLET tabs get a KEY_REFRESH_LIST entry.
					switch (menuIndex) {
					case BaseFragment.INDEX_NEWS:
						f = new NewsFragment();
						break;
					case BaseFragment.INDEX_TRADEWALL:
						f = new TradeMarkWallFragment();
						f.getFragmantData().put(BaseFragment.KEY_REFRESH_LIST, true);
						break;
					case BaseFragment.INDEX_OFFERLIST:
						f = new OfferListFragment();
						break;
					case BaseFragment.INDEX_WALLET:
						f = new WalletListFragment();
						f.getFragmantData().put(BaseFragment.KEY_REFRESH_LIST, true);
						break;
					case BaseFragment.INDEX_MORE:
						f = new InformationFragment();
						break;
					default:
						break;
					}
					// The new fragment keeps the current one as KEY_CONTROLLER_LAST, and the switch
					// goes through fragmentState.
					f.getFragmantData().put(BaseFragment.KEY_CONTROLLER_LAST, fragment);
					fragment.fragmentState.onChange(fragment, f);
				}
			}
		};
	}

	/** 基本介面設置(pic + text)**/
	@SuppressWarnings({ "unchecked", "nls" })
	public static void setMenuLayout(final BaseFragment fragment, FreeLayout layout, boolean isClickable) {
		final Model model = Model.getInstance();
		final Activity context = fragment.getActivity();
		layout.setBackgroundColor(Color.TRANSPARENT);
		ArrayList<Map> maps = new ArrayList<Map>();

		{
			Map<String, Integer> map = new HashMap<String, Integer>();
			map.put("image", R.drawable.qbon_btn_meun_news);
			map.put("text", R.string.qbon_my_news);
			maps.add(map);

			map = new HashMap<String, Integer>();
			map.put("image", R.drawable.qbon_btn_meun_trade_mark);
			map.put("text", R.string.qbon_my_trade_mark_list);
			maps.add(map);

			map = new HashMap<String, Integer>();
			map.put("image", R.drawable.qbon_btn_meun_qbon);
			map.put("text", R.string.qbon_my_qbon_list);
			maps.add(map);

			map = new HashMap<String, Integer>();
			map.put("image", R.drawable.qbon_btn_meun_wallet);
			map.put("text", R.string.qbon_my_wallet_list);
			maps.add(map);

			map = new HashMap<String, Integer>();
			map.put("image", R.drawable.qbon_btn_meun_profile);
			map.put("text", R.string.qbon_my_account_info);
			maps.add(map);
		}

		ArrayList<FreeLayout> layouts = new ArrayList<FreeLayout>();
		ArrayList<CustomImage> views = new ArrayList<CustomImage>();
		FreeLayout smallLayout;
		// Each cell takes an equal share of a 640-wide layout: with 5 maps, cell i starts at i*128
		// and is 128 wide.
		for (int i = 0; i < maps.size(); i++) {
			CustomImage imageView;
			// The offer-list cell is full height with a 128x115 image and gets no label or orange
			// background. The other cells start 15 down and are 102 tall. Each holds a 50x50 image
			// set 10 below the top (getPadding(5)) and a size-12 white label 10 above the bottom.
			if (i == BaseFragment.INDEX_OFFERLIST) {
				smallLayout = (FreeLayout) layout.addFreeView(new FreeLayout(context), i * 640 / maps.size(), 0, 640
						/ maps.size(),
						LayoutParams.MATCH_PARENT);
				imageView = (CustomImage) smallLayout.addFreeView(new CustomImage(context, (Integer) maps.get(i).get(
						"image")), 640 / maps.size(), 115, new int[] { RelativeLayout.CENTER_HORIZONTAL });
			}
			else {
				smallLayout = (FreeLayout) layout.addFreeView(new FreeLayout(context), i * 640 / maps.size(), 15, 640
						/ maps.size(), 102);
				imageView = (CustomImage) smallLayout.addFreeView(
						new CustomImage(context, ((Integer) maps.get(i).get("image"))), 50, 50,
						new int[] { RelativeLayout.CENTER_HORIZONTAL });
				smallLayout.setMargin(imageView, 0, ViewCaculate.getPadding(5), 0, 0);
			}

			views.add(imageView);
			layouts.add(smallLayout);
			if (isClickable) {
				// The listener captures i, so each cell opens the fragment for its own index.
				smallLayout.setOnClickListener(getListener(i, fragment));
			}
			if (i != BaseFragment.INDEX_OFFERLIST) {
				smallLayout.setBackgroundColor(Color.parseColor(Const.COLOR_ORANGE_BASE));
				FreeTextView textView = (FreeTextView) smallLayout.addFreeView(new FreeTextView(context),
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, new int[] { RelativeLayout.CENTER_HORIZONTAL,
								RelativeLayout.ALIGN_PARENT_BOTTOM });
				smallLayout.setMargin(textView, 0, 0, 0, ViewCaculate.getPadding(5));
				smallLayout.setFreeText(textView, Gravity.CENTER_HORIZONTAL, ViewCaculate.getTextSize(12), Color.WHITE, context.getString((Integer) maps.get(i)
						.get("text")));
				if (i == BaseFragment.INDEX_WALLET) {
					// Only the wallet cell gets a 40x40 BadgeView in its top-right corner, built
					// with the cell's index.
					smallLayout.addFreeView(new BadgeView(context, i), 40, 40, new int[] { RelativeLayout.ALIGN_PARENT_RIGHT,
							RelativeLayout.ALIGN_PARENT_TOP });

				}
			}

		}
		// Labelled cells are highlighted by changing their background to COLOR_ORANGE_BASE_ON. The
		// offer-list cell has no background, so it swaps to its _on image through setCustom, with
		// no pressed drawable. Any other current value highlights nothing.
		switch (model.getCurrentMenu()) {
		case BaseFragment.INDEX_NEWS:
		case BaseFragment.INDEX_TRADEWALL:
		case BaseFragment.INDEX_WALLET:
		case BaseFragment.INDEX_MORE:
			layouts.get(model.getCurrentMenu()).setBackgroundColor(Color.parseColor(Const.COLOR_ORANGE_BASE_ON));
			break;
		case BaseFragment.INDEX_OFFERLIST:
			setCustom(views.get(model.getCurrentMenu()), context, R.drawable.qbon_btn_meun_qbon_on, 0);
			break;
		default:
			break;
		}

		layout.setVisibility(View.VISIBLE);
	}

	/** 按下的設置 **/
	public static void setOnTouchListener(final ICustomSet view, final Drawable nDrawable, final Drawable pDrawable) {
		view.getView().setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// On down, the pressed drawable stored on the view is shown, and only when one was
				// given; up and cancel restore the normal one. Returning false leaves the event
				// unconsumed, so click listeners such as the menu's still fire.
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					if (pDrawable != null) {
						view.getView().setBackgroundDrawable(view.getPressDrawable());
					}
					break;
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP:
					view.getView().setBackgroundDrawable(view.getDrawable());
					break;
				}
				return false;
			}
		});
	}

	/** 資料顯示轉換 **/
	public static void setInfoLayoutDataListener(final Context context, final StoreInfoLayout layout, final Offer offer) {
		// Values are copied from the offer once. The click handlers below read the text views at
		// click time, so a later setText changes what they open.
		layout.offerInfoNameText.setText(offer.getLocationName());
		layout.offerInfoAddressText.setText(offer.getLocationDisplay());
		layout.offerInfoTelText.setText(offer.getLocationPhone());
		layout.offerInfoStoreTimeText.setText(offer.getLocationHour());
		layout.offerInfoWebText.setText(offer.getLocationWeb());
		layout.offerUseInfoText.setText(offer.getFinePrint());
		layout.offerInfoWebText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The link is read from the text view at click time, and SolomoUtil.isNull values
				// are skipped. A link no app opens (one without a scheme) is only logged.
				String url = layout.offerInfoWebText.getText().toString();
				if (!SolomoUtil.isNull(url)) {
					Uri uri = Uri.parse(url);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					try {
						context.startActivity(intent);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
		layout.offerInfoTelText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The text is prefixed with "tel:" and opened with ACTION_DIAL, which fills in the
				// dialer without placing the call. Any failure to start it is only printed.
				String tel = layout.offerInfoTelText.getText().toString();
				if (!SolomoUtil.isNull(tel)) {
					try {
						Uri uri = Uri.parse("tel:" + tel);
						Intent intent = new Intent(Intent.ACTION_DIAL, uri);
						context.startActivity(intent);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	/** 關閉鍵盤輸入 **/
	public static void closeInputSoft(Context mContext, EditText editText) {
		// A null EditText is ignored. Otherwise the keyboard is hidden for the window that holds
		// editText, with flags 0.
		if (editText != null) {
			((InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
					editText.getWindowToken(), 0);
		}
	}

	/**
	 * Degrees to turn a camera photo upright on this portrait-only screen. The back camera's
	 * sensor lies landscape, so a landscape picture was taken turned and needs 90; any other needs
	 * none.
	 */
	public static int getCameraPhotoOrientation(Bitmap bitmap) {
		// A square bitmap is not wider than it is tall, so it gets 0.
		return bitmap.getWidth() > bitmap.getHeight() ? 90 : 0;
	}

	public static void setMenuLayout(BaseFragment fragment, FreeLayout menu) {
		// This form always makes the menu cells clickable.
		setMenuLayout(fragment, menu, true);
	}
}
