/*
 * Wraps an AlertDialog.Builder with null-tolerant setters and reduces button and list callbacks to
 * IDialogBack or IDialogIndexBack. Callers set message, title, buttons or lists, then call
 * showDialog; each show builds a new dialog from the builder. The builder is always created on the
 * activity held by Model, never on the context argument.
 */
package com.teltatro.qbonsdk.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.teltatro.qbonsdk.R;
import com.teltatro.qbonsdk.data.Model;

public class CustomDialog {
	
	AlertDialog.Builder dialog;
	/**
	 * Field initialisers run before the constructor body, so the activity is read from Model once
	 * per instance and is ready when either constructor builds on it.
	 */
	Activity activity = Model.getInstance().getActivity();
		
	public CustomDialog(Context context){
		dialog = new AlertDialog.Builder(activity);
	}
	
	public CustomDialog(Context context,String title,String message){
		dialog = new AlertDialog.Builder(activity);
		
		if(title!=null && title.length()!=0){
			dialog.setTitle(title);
		}
		
		if(message!=null && message.length()!=0){
			dialog.setMessage(message);
		}
		
	}
	
	public void setCancelListener(final CustomDialog.IDialogBack back){
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			
			@Override
			public void onCancel(DialogInterface dialog) {
				// A null back is tolerated here and in every button and list setter. The event
				// then does nothing beyond the dialog's own handling.
				if(back!=null){
					back.onclick();
				}
				
			}
		});
	}
	
	public void setCancelable(boolean isCancelable){
		dialog.setCancelable(isCancelable);
	}
	
	public void setList(String[] items,final CustomDialog.IDialogIndexBack back){
		dialog.setItems(items,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (back != null) {
							back.onclick(which);
						}
					}
				});
	}
	
	public void setMessage(String message){
		// Null or empty text is skipped, so a message set earlier on the builder is kept.
		if(message!=null && message.length()!=0){
			dialog.setMessage(message);
		}
	}
	
	public void setNegative(String label,final CustomDialog.IDialogBack back){
		dialog.setNegativeButton(label,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (back != null) {
							back.onclick();
						}

					}
				});
	}
	
	public void setNeutral(String label,final CustomDialog.IDialogBack back){
		dialog.setNeutralButton(label,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (back != null) {
							back.onclick();
						}

					}
				});
	}
	
	public void setObdList(String[] items,final CustomDialog.IDialogIndexBack back){
		// Row 0 starts checked, and the callback fires on every tap.
		dialog.setSingleChoiceItems(items, 0,
				 new DialogInterface.OnClickListener() {
                     public void onClick(DialogInterface dialog, int whichButton) {
                    	 if (back != null) {
 							back.onclick(whichButton);
 						 }
                     }
                 });
	}
	
	public void setPositive(String label,final CustomDialog.IDialogBack back){
		dialog.setPositiveButton(label,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (back != null) {
							back.onclick();
						}
					}
				});
	}
	
	public void setTitle(String title){
		
		if(title!=null && title.length()!=0){
			dialog.setTitle(title);
		}
		
	}
	
	public void setView(View view){
		dialog.setView(view);
	}
	
	public void showDialog(){
		if(dialog!=null){
			// Showing is skipped when Model holds no activity or the activity is finishing.
			// showReceiveDialog omits this check.
			if(activity!=null && !activity.isFinishing()){
				dialog.show();
			}
		}
	}
	
	public void showReceiveDialog(){
		if(dialog!=null){
			dialog.show();
		}
		
	}

	/** A dialog with the message and one confirm button that only closes it. */
	public static CustomDialog getSimpleDialog(Context context, String message){
		CustomDialog customDialog = new CustomDialog(context);
		customDialog.setMessage(message);
		customDialog.setPositive(context.getString(R.string.qbon_confirm_text), null);
		return customDialog;
	}

	public interface IDialogBack {
		void onclick();
	}

	public interface IDialogIndexBack {
		void onclick(int index);
	}

	/** A list-dialog callback told the picked row through onBack. */
	public interface ICustomListDialogBack extends IDialogIndexBack {
		void onBack(int index);

		/**
		 * Forwards the index to onBack, so implementers only write onBack.
		 */
		default void onclick(int index) {
			onBack(index);
		}
	}

}
