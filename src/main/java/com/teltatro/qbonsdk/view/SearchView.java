/*
 * Builds the search bar and forwards edits to one EditChangeListener. Each change runs
 * afterTextChanged, which shows or hides the clear icon and passes on the raw text. The keyboard's
 * search key passes the trimmed text instead. The clear icon gets no click handling here; callers
 * reach it through the public field.
 */
package com.teltatro.qbonsdk.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.teltatro.qbonsdk.R;
import com.teltatro.qbonsdk.data.Const;
import com.teltatro.qbonsdk.util.ViewCaculate;
import com.teltatro.qbonsdk.view.layout.FreeLayout;

/**
 * Search bar content: a one-line field with a clear icon at its right that shows while there is
 * text. Every text change and the keyboard's search action go to the listener.
 */
public class SearchView extends FreeLayout {

	public interface EditChangeListener {
		void onSearchClick(String keyword);

		void onTextChange(String keyword);
	}

	public CustomImage closeImage;
	public EditText searchText;
	private EditChangeListener listener;

	public SearchView(Context context) {
		super(context);

		// Added before searchText because the field is placed LEFT_OF it.
		closeImage = (CustomImage) addFreeView(new CustomImage(context, R.drawable.qbon_icon_close), 28, 28, new int[]{CENTER_VERTICAL, ALIGN_PARENT_RIGHT});
		setMargin(closeImage, 0, 0, ViewCaculate.getPadding(10), 0);
		closeImage.setVisibility(View.GONE);

		searchText = (EditText) addFreeView(new EditText(context), MATCH_PARENT, WRAP_CONTENT, new int[]{CENTER_VERTICAL}, closeImage, new int[]{LEFT_OF});
		setMargin(searchText, ViewCaculate.getPadding(15), 0, 0, 0);
		setFreeText(searchText, Gravity.CENTER_VERTICAL, ViewCaculate.getTextSize(15), Color.parseColor(Const.COLOR_GREY_14), "");
		searchText.setHint(context.getString(R.string.qbon_search_hint_title));
		searchText.setHintTextColor(Color.parseColor(Const.COLOR_GREY_6));
		searchText.setBackgroundColor(Color.TRANSPARENT);
		// Drops the EditText's own padding, so only the left margin of 15 spaces the text.
		searchText.setPadding(0, 0, 0, 0);
		searchText.setSingleLine(true);
		// Makes the keyboard show a search key, which onEditorAction below catches.
		searchText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

		searchText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Typing "a" shows the icon and deleting it hides it again; this also runs for
				// text set by code.
				closeImage.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
				// Null until setListener is called; until then only the icon reacts.
				if (listener != null) {
					listener.onTextChange(s.toString());
				}
			}
		});
		searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH && listener != null) {
					listener.onSearchClick(searchText.getText().toString().trim());
					// Returning true marks the action handled, so the keyboard's default handling
					// is skipped; returning false leaves it to the system.
					return true;
				}
				return false;
			}
		});
	}

	public void setListener(EditChangeListener listener) {
		this.listener = listener;
	}
}
