/*
 * Runs the contact form. init loads five question types from string resources and fetches the
 * SolomoSelf client and GPS manager. Tapping the type row opens a list dialog that writes the
 * chosen type into the form, and the send button starts validation. Valid input goes to
 * solomoSelf.customerServiceCenter with the current location, behind the progress dialog. Success
 * shows a confirm dialog that returns to the previous page, and failure shows the server's
 * message.
 */
package com.teltatro.qbonsdk.fragment;

import android.os.Build;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.teltatro.qbonsdk.R;
import com.teltatro.qbonsdk.data.Model;
import com.teltatro.qbonsdk.solomo.SolomoUtil;
import com.teltatro.qbonsdk.solomo.data.SolomoResponse;
import com.teltatro.qbonsdk.util.ApiHandler;
import com.teltatro.qbonsdk.util.CustomDialog;
import com.teltatro.qbonsdk.util.CustomDialog.ICustomListDialogBack;
import com.teltatro.qbonsdk.util.CustomDialog.IDialogBack;
import com.teltatro.qbonsdk.util.GpsManager;
import com.teltatro.qbonsdk.util.SolomoSelf;
import com.teltatro.qbonsdk.util.SpInfo;
import com.teltatro.qbonsdk.util.ViewUtil;
import com.teltatro.qbonsdk.view.layout.ContactQbonLayout;

public class ContactQbonFragment extends BaseFragment {

	ContactQbonLayout contactLayout;
	
	/**
	 * Size 5 matches the five resources loaded in init; the list dialog indexes it by the tapped
	 * position.
	 */
	String[] questionArray = new String[5];
	
	SolomoSelf solomoSelf;
	private GpsManager gpsManager;
	
	@Override
	protected void init() {
		questionArray[0] = context.getString(R.string.qbon_contact_type_register_login);
		questionArray[1] = context.getString(R.string.qbon_contact_type_mobile_system);
		questionArray[2] = context.getString(R.string.qbon_contact_type_app_use_problem);
		questionArray[3] = context.getString(R.string.qbon_contact_type_register_store_info);
		questionArray[4] = context.getString(R.string.qbon_contact_type_option_suggest);
		
		solomoSelf = Model.getInstance().getSolomoSelf(context, solomoSelf);
		gpsManager = m.getGpsManager(context);
	}
	

	@Override
	protected void setLayout() {
		contactLayout = new ContactQbonLayout(context);
	}

	@Override
	protected void setListener() {
		contactLayout.backButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				fragmentState.onBack();
			}
		});	
		// The row and its text open the same picker, so a tap on either works; the chosen item
		// replaces the text, which validation later requires to be non-empty.
		contactLayout.questionTypeLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				CustomDialog dialog = new CustomDialog(context);
				dialog.setList(questionArray, new ICustomListDialogBack() {
					@Override
					public void onBack(int position) {
						contactLayout.questionTypeText.setText(questionArray[position]);
					}
				});
				dialog.showDialog();
			}
		});
		contactLayout.questionTypeText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				CustomDialog dialog = new CustomDialog(context);
				dialog.setList(questionArray, new ICustomListDialogBack() {
					@Override
					public void onBack(int position) {
						contactLayout.questionTypeText.setText(questionArray[position]);
					}
				});
				dialog.showDialog();
			}
		});
		contactLayout.sendLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				checkContactInfoVaild();
			}
		});
	}
	
	/**
	 * Checks in order and stops at the first failure: mail or mobile present, a question type,
	 * content, then a valid email only when mobile is empty. Example: mobile filled with mail
	 * "abc" passes because the email check is skipped, while mail "abc" with no mobile fails.
	 */
	final void checkContactInfoVaild(){
		String mail = contactLayout.mailEditText.getText().toString();
		String mobile = contactLayout.mobileEditText.getText().toString();
		String type = contactLayout.questionTypeText.getText().toString();
		String contect = contactLayout.contentText.getText().toString();

		if(SolomoUtil.isNull(mail) && SolomoUtil.isNull(mobile)){
			showSimpleDialog(context.getString(R.string.qbon_contact_qbon_mail_mobile_either));
		}else if(SolomoUtil.isNull(type)){
			showSimpleDialog(context.getString(R.string.qbon_contact_qbon_choose_question_type));
		}else if(SolomoUtil.isNull(contect)){
			showSimpleDialog(context.getString(R.string.qbon_contact_qbon_enter_content));
		}else if(SolomoUtil.isNull(mobile) && !SolomoUtil.isValidEmail(mail)){
			// 手機為空 而且信箱錯誤， 才提示email錯誤
			showSimpleDialog(context.getString(R.string.qbon_contact_qbon_email_invaild));
		}else{
			// get device info
			SpInfo spInfo = new SpInfo(getActivity());
			// When a device record is stored, the content becomes body + "###" +
			// manufacturer-model-SDK_INT + record; with no record the content goes out unchanged.
			String deviceInfo = spInfo.getString(SpInfo.KEY_STRING_DEVICE_RECORD);
			if(!SolomoUtil.isNull(deviceInfo)){
				String deviceDisplay = "###" + Build.MANUFACTURER + "-" + Build.MODEL + "-" + Build.VERSION.SDK_INT;
				contect = contect + deviceDisplay + deviceInfo;
			}
			sendQuestion(mail, mobile, type, contect);
		}
	}

	private void sendQuestion(String mail, String mobile, String type,
			String contect) {
		
		// Shown before the request; both callbacks dismiss it before showing their dialog.
		showProgressBar();
		solomoSelf.customerServiceCenter(mail, mobile, type, contect, gpsManager.getLocation(), new ApiHandler(context, ContactQbonFragment.this){

			@Override
			public void onFail(SolomoResponse obj) {
				dismissProgressBar();
				showSimpleDialog(obj.getMessage());
			}

			@Override
			public void onSuccess(String result) {
				dismissProgressBar();
				// Confirming the success dialog leaves the page through onBack.
				showSimpleDialog(ContactQbonFragment.this.context.getString(R.string.qbon_contact_qbon_resposne_success), new IDialogBack(){
					@Override
					public void onclick() {
						fragmentState.onBack();
					}				
				});
			}
		});
	
		
	}


	@Override
	protected void onPageVisible() {
		
	}

	@Override
	protected void onPageInVisible() {
		// The same three calls run again in onDestroy, so the keyboard is closed whether the page
		// is hidden or removed.
		ViewUtil.closeInputSoft(context, contactLayout.mailEditText);
		ViewUtil.closeInputSoft(context, contactLayout.contentText);
		ViewUtil.closeInputSoft(context, contactLayout.mobileEditText);
	}

	@Override
	public ViewGroup getLayout() {
		return contactLayout;
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		ViewUtil.closeInputSoft(context, contactLayout.mailEditText);
		ViewUtil.closeInputSoft(context, contactLayout.contentText);
		ViewUtil.closeInputSoft(context, contactLayout.mobileEditText);
	}

}
