package com.teltatro.qbonsdk.view.layout;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;

import com.teltatro.qbonsdk.R;
import com.teltatro.qbonsdk.data.Const;
import com.teltatro.qbonsdk.util.ViewCaculate;
import com.teltatro.qbonsdk.view.CustomFreeTextView;
import com.teltatro.qbonsdk.view.CustomImage;
import com.teltatro.qbonsdk.view.FreeTextView;

/**
 * Contact form: mail, mobile and question-type rows in one bordered box, the message box under
 * them and the send button, in a scrolling column.
 */
public class ContactQbonLayout extends BaseLayout {
	public EditText mailEditText;
	public EditText mobileEditText;
	public EditText contentText;
	public TextView questionTypeText;
	public FreeLayout questionTypeLayout;
	public CustomFreeLayout sendLayout;

	private FreeTextView label(FreeLayout row, Context context, int text) {
		FreeTextView label = (FreeTextView) row.addFreeView(new FreeTextView(context), 150, WRAP_CONTENT, new int[]{CENTER_VERTICAL});
		setMargin(label, ViewCaculate.getPadding(10), 0, 0, 0);
		setFreeText(label, Gravity.CENTER_VERTICAL, ViewCaculate.getTextSize(14), Color.parseColor(Const.COLOR_BLACK1), context.getString(text));
		return label;
	}

	private EditText input(FreeLayout row, Context context, FreeTextView label, int inputType) {
		EditText edit = (EditText) row.addFreeView(new EditText(context), MATCH_PARENT, WRAP_CONTENT, new int[]{CENTER_VERTICAL}, label, new int[]{RIGHT_OF});
		setMargin(edit, 0, 0, ViewCaculate.getPadding(10), 0);
		setFreeText(edit, Gravity.CENTER_VERTICAL, ViewCaculate.getTextSize(14), Color.parseColor(Const.COLOR_BLACK_GREY), "");
		edit.setBackgroundColor(Color.TRANSPARENT);
		edit.setSingleLine(true);
		edit.setInputType(inputType);
		return edit;
	}

	public ContactQbonLayout(Context context) {
		super(context);
		titleText.setText(context.getString(R.string.qbon_accountinfo_contact_qbon));
		contentLayout.setBackgroundColor(Color.parseColor(Const.COLOR_GREY_13));

		FreeLayout layout = contentLayout.addFreeScrollView(new FreeLayout(context), MATCH_PARENT, MATCH_PARENT);

		CustomImage mailIcon = (CustomImage) layout.addFreeView(new CustomImage(context, R.drawable.qbon_icon_mail), 60, 60, new int[]{CENTER_HORIZONTAL});
		setMargin(mailIcon, 0, ViewCaculate.getPadding(15), 0, 0);

		CustomFreeLayout box = (CustomFreeLayout) layout.addFreeView(new CustomFreeLayout(context, R.drawable.qbon_border_contact), 580, 246, new int[]{CENTER_HORIZONTAL}, mailIcon, new int[]{BELOW});
		setMargin(box, 0, ViewCaculate.getPadding(10), 0, 0);

		CustomFreeLayout mailRow = (CustomFreeLayout) box.addFreeView(new CustomFreeLayout(context, R.drawable.qbon_bg_input_top), 576, 80, new int[]{CENTER_HORIZONTAL, ALIGN_PARENT_TOP});
		mailEditText = input(mailRow, context, label(mailRow, context, R.string.qbon_contact_qbon_email_title), InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

		CustomFreeLayout mobileRow = (CustomFreeLayout) box.addFreeView(new CustomFreeLayout(context, R.drawable.qbon_bg_input_center), 576, 80, new int[]{CENTER_HORIZONTAL}, mailRow, new int[]{BELOW});
		setMargin(mobileRow, 0, 1, 0, 0);
		mobileEditText = input(mobileRow, context, label(mobileRow, context, R.string.qbon_contact_qbon_mobile_title), InputType.TYPE_CLASS_PHONE);

		questionTypeLayout = (CustomFreeLayout) box.addFreeView(new CustomFreeLayout(context, R.drawable.qbon_bg_input_bottom), 576, 80, new int[]{CENTER_HORIZONTAL}, mobileRow, new int[]{BELOW});
		setMargin(questionTypeLayout, 0, 1, 0, 0);
		FreeTextView typeLabel = label(questionTypeLayout, context, R.string.qbon_contact_qbon_type_title);
		questionTypeText = (TextView) questionTypeLayout.addFreeView(new FreeTextView(context), MATCH_PARENT, WRAP_CONTENT, new int[]{CENTER_VERTICAL}, typeLabel, new int[]{RIGHT_OF});
		setMargin(questionTypeText, 0, 0, ViewCaculate.getPadding(10), 0);
		setFreeText(questionTypeText, Gravity.CENTER_VERTICAL, ViewCaculate.getTextSize(14), Color.parseColor(Const.COLOR_BLACK_GREY), "");
		questionTypeText.setHint(context.getString(R.string.qbon_contact_qbon_question_type));
		questionTypeText.setSingleLine(true);

		FreeTextView contentTitle = (FreeTextView) layout.addFreeView(new FreeTextView(context), 580, WRAP_CONTENT, new int[]{CENTER_HORIZONTAL}, box, new int[]{BELOW});
		setMargin(contentTitle, 0, ViewCaculate.getPadding(12), 0, 0);
		setFreeText(contentTitle, Gravity.LEFT, ViewCaculate.getTextSize(14), Color.parseColor(Const.COLOR_BLACK1), context.getString(R.string.qbon_contact_qbon_content_title));

		contentText = (EditText) layout.addFreeView(new EditText(context), 580, 240, new int[]{CENTER_HORIZONTAL}, contentTitle, new int[]{BELOW});
		setMargin(contentText, 0, ViewCaculate.getPadding(5), 0, 0);
		setFreeText(contentText, Gravity.TOP | Gravity.LEFT, ViewCaculate.getTextSize(14), Color.parseColor(Const.COLOR_BLACK_GREY), "");
		contentText.setBackgroundResource(R.drawable.qbon_bg_input);
		contentText.setHint(context.getString(R.string.qbon_contact_qbon_enter_content));
		contentText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);

		sendLayout = (CustomFreeLayout) layout.addFreeView(new CustomFreeLayout(context, R.drawable.qbon_btn_red, R.drawable.qbon_btn_red_on), 580, 74, new int[]{CENTER_HORIZONTAL}, contentText, new int[]{BELOW});
		setMargin(sendLayout, 0, ViewCaculate.getPadding(15), 0, ViewCaculate.getPadding(20));
		CustomFreeTextView sendText = (CustomFreeTextView) sendLayout.addFreeView(new CustomFreeTextView(context, 0), WRAP_CONTENT, WRAP_CONTENT, new int[]{CENTER_IN_PARENT});
		setFreeText(sendText, Gravity.CENTER, ViewCaculate.getTextSize(19), Color.WHITE, context.getString(R.string.contact_qbon_send));
	}
}
