/*
 * Runs on a delay posted by LoginActivity.updateUi and copies the image now shown by the Facebook
 * ProfilePictureView. It stores that image as a Base64 PNG in the AlarmClock preferences together
 * with the Facebook id and name, and shows a circle-cropped copy. bindViews reads these keys on
 * the next start.
 */
package com.galreno.wakeuphoney.setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.parse.codec.binary.Base64;

import java.io.ByteArrayOutputStream;

class SaveProfilePictureTask implements Runnable {

	final LoginActivity activity;

	SaveProfilePictureTask(LoginActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		// Relies on the ProfilePictureView's first child being an ImageView that holds a
		// BitmapDrawable.
		ImageView profileImage = (ImageView) activity.profilePicture
				.getChildAt(0);
		Bitmap bitmap = ((BitmapDrawable) profileImage.getDrawable())
				.getBitmap();
		SharedPreferences settings = activity.getSharedPreferences(
				"AlarmClock", Context.MODE_PRIVATE);
		SharedPreferences.Editor settingsEditor = settings.edit();
		ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value 100 has no effect.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteStream);
		byte[] base64StringBytes = Base64.encodeBase64(byteStream
				.toByteArray());
		String base64String = new String(base64StringBytes);
		settingsEditor.putString("facebookId", activity.facebookId);
		settingsEditor.putString("userProfilePicture", base64String);
		settingsEditor.putString("facebookName", activity.facebookName);
		// commit writes synchronously, so the cache is saved before the image is shown.
		settingsEditor.commit();
		activity.pictureView.setImageBitmap(activity.toCircle(bitmap));
	}
}
