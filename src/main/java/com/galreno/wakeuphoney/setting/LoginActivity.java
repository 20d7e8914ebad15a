/*
 * Shows the Facebook account screen with a login or logout button, the user's name and a round
 * profile picture. On start, bindViews restores the name and picture cached in the AlarmClock
 * preferences. If a Parse user linked to Facebook exists, a Graph me-request fills facebookId and
 * facebookName and calls updateUi. updateUi then either shows the profile and schedules
 * SaveProfilePictureTask, or clears the cache and shows the default image. Login and logout run
 * through separate listener and callback classes that call the package-visible members here.
 */
package com.galreno.wakeuphoney.setting;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff.Mode;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galreno.wakeuphoney.R;
import com.facebook.Request;
import com.facebook.Session;
import com.facebook.widget.ProfilePictureView;
import com.parse.ParseFacebookUtils;
import com.parse.ParseUser;
import com.parse.codec.binary.Base64;

import java.util.Arrays;
import java.util.List;

public class LoginActivity extends ActionBarActivity {

	private Button loginButton;
	private Button logoutButton;
	private TextView nameView;
	/**
	 * Receives the Facebook profile id, and SaveProfilePictureTask later copies the image from its
	 * first child.
	 */
	ProfilePictureView profilePicture;
	/**
	 * Shows the circle-cropped picture, which is the cached one, the default one or one copied
	 * from profilePicture.
	 */
	ImageView pictureView;
	/**
	 * Created by login and dismissed by FacebookLoginCallback when the login returns.
	 */
	Dialog progressDialog;
	/**
	 * Null until a me-request succeeds, and stored in preferences by SaveProfilePictureTask.
	 */
	String facebookId;
	/**
	 * bindViews starts it as the cached name or an empty string, and each successful me-request
	 * replaces it.
	 */
	String facebookName;

	/**
	 * Returns a new ARGB_8888 bitmap of the same size that holds the source clipped to a circle,
	 * leaving the source untouched.
	 */
	Bitmap toCircle(Bitmap bitmap) {
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		final int color = 0xff424242;
		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

		paint.setAntiAlias(true);
		// Starts from fully transparent pixels, so the area outside the circle stays empty.
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);

		// The radius is half the width, so a 200x300 source gives radius 100 centred at (100,150).
		canvas.drawCircle(bitmap.getWidth() / 2, bitmap.getHeight() / 2,
				bitmap.getWidth() / 2, paint);
		// SRC_IN keeps source pixels only where the circle is opaque, so the circle's grey colour
		// never shows and only its alpha matters.
		paint.setXfermode(new PorterDuffXfermode(Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);

		return output;
	}

	/**
	 * bindViews has to run first, because setListeners uses the buttons it looks up.
	 */
	private void init() {
		bindViews();
		setListeners();
	}

	private void setListeners() {
		loginButton.setOnClickListener(new FbLoginClickListener(this));
		logoutButton.setOnClickListener(new LogoutClickListener(this));
	}

	/**
	 * Shows an indeterminate progress dialog and starts the Parse Facebook login. The login
	 * completes only after onActivityResult forwards the result, and then FacebookLoginCallback
	 * runs.
	 */
	final void login() {
		progressDialog = ProgressDialog.show(LoginActivity.this, "",
				"Logging in...", true);
		List<String> permissions = Arrays.asList("email",
				"friends_about_me");
		ParseFacebookUtils.logIn(permissions, LoginActivity.this,
				new FacebookLoginCallback(this));
	}

	/**
	 * Logs out of Parse, clears the Facebook session token, then redraws the screen.
	 */
	final void logout() {
		ParseUser.logOut();
		Session session = Session.getActiveSession();
		if (session != null) {
			session.closeAndClearTokenInformation();
		} else {
			// With no active session, opens the cached one without login UI (allowLoginUI false)
			// so that its token can be cleared as well.
			session = Session.openActiveSession(this, false, null);
			if (session != null) {
				session.closeAndClearTokenInformation();
			}
		}
		Session.setActiveSession(null);
		// ParseUser.getCurrentUser is null at this point, so updateUi takes its logged-out branch.
		updateUi();
	}

	/**
	 * Only the positive button calls logout; the negative button just closes the dialog.
	 */
	final void showLogoutDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				LoginActivity.this);
		builder.setTitle(R.string.logout_facebook);
		builder.setMessage(R.string.logout_message);
		builder.setNegativeButton(R.string.Cancel, new CancelClickListener(
				this));
		builder.setPositiveButton(R.string.Confirm,
				new ConfirmLogoutClickListener(this));

		AlertDialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * MeRequestCallback only updates fields and the UI and writes nothing to Parse.
	 */
	private void fetchUser() {
		Request request = Request.newMeRequest(
				ParseFacebookUtils.getSession(),
				new MeRequestCallback(this));
		request.executeAsync();
	}

	/**
	 * Sends the same request as fetchUser, but SaveMeRequestCallback also stores the id, name and
	 * email on the Parse user.
	 */
	final void fetchAndSaveUser() {
		Request request = Request.newMeRequest(
				ParseFacebookUtils.getSession(),
				new SaveMeRequestCallback(this));
		request.executeAsync();
	}

	/**
	 * Picks the logged-in or logged-out layout according to whether a Parse user exists.
	 */
	final void updateUi() {
		if (ParseUser.getCurrentUser() != null) {
			if (facebookId != null) {
				profilePicture.setProfileId(facebookId);
			} else {
				profilePicture.setProfileId(null);
			}
			if (facebookName != null) {
				nameView.setText(facebookName);
			} else {
				nameView.setText("");
			}
			Handler handler = new Handler();
			// Two seconds later SaveProfilePictureTask copies whatever image profilePicture holds
			// at that moment, and each call to updateUi schedules one more run.
			handler.postDelayed(new SaveProfilePictureTask(this), 2000); // 2000
																			// ms

			loginButton.setVisibility(View.INVISIBLE);
			logoutButton.setVisibility(View.VISIBLE);
		} else {
			// Removes the cached id, picture and name, so the next bindViews shows the default
			// image and the login button.
			profilePicture.setProfileId(null);
			SharedPreferences settings = getSharedPreferences("AlarmClock", MODE_PRIVATE);
			Editor settingsEditor = settings.edit();
			settingsEditor.remove("facebookId");
			settingsEditor.remove("userProfilePicture");
			settingsEditor.remove("facebookName");
			settingsEditor.commit();
			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			// Scales the default image to 200 px at 320 dpi. Multiplying before dividing gives
			// 100x100 at 160 dpi and 150x150 at 240 dpi.
			Bitmap small = Bitmap.createScaledBitmap(BitmapFactory
					.decodeResource(getResources(), R.drawable.login_default),
					(200*metrics.densityDpi/320), 200*metrics.densityDpi/320, false);
			pictureView.setImageBitmap(toCircle(small));
			nameView.setText("");
			loginButton.setVisibility(View.VISIBLE);
			logoutButton.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Styles both buttons to look like the Facebook login view, then restores the cached picture
	 * and name. The logout button starts hidden and shows only when a cached name exists.
	 */
	void bindViews() {
		loginButton = (Button) findViewById(R.id.fb_login_button);
		loginButton
				.setBackgroundResource(R.drawable.login_button_selector);
		loginButton.setTextColor(getResources().getColor(
				R.color.com_facebook_loginview_text_color));
		loginButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
				.getDimension(R.dimen.com_facebook_loginview_text_size));
		loginButton.setTypeface(Typeface.DEFAULT_BOLD);
		loginButton.setCompoundDrawablesWithIntrinsicBounds(
				R.drawable.com_facebook_inverse_icon, 0, 0, 0);
		loginButton
				.setPadding(
						getResources()
								.getDimensionPixelSize(
										R.dimen.com_facebook_loginview_padding_left),
						0,
						getResources()
								.getDimensionPixelSize(
										R.dimen.com_facebook_loginview_padding_right),
						0);
		loginButton.setText(getResources().getString(R.string.login_facebook));

		logoutButton = (Button) findViewById(R.id.fb_logout_button);
		logoutButton
				.setBackgroundResource(R.drawable.logout_button_selector);
		logoutButton.setTextColor(getResources().getColor(
				R.color.com_facebook_loginview_text_color));
		logoutButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
				.getDimension(R.dimen.com_facebook_loginview_text_size));
		logoutButton.setTypeface(Typeface.DEFAULT_BOLD);
		logoutButton.setCompoundDrawablesWithIntrinsicBounds(
				R.drawable.com_facebook_inverse_icon, 0, 0, 0);
		logoutButton
				.setPadding(
						getResources()
								.getDimensionPixelSize(
										R.dimen.com_facebook_loginview_padding_left),
						0,
						getResources()
								.getDimensionPixelSize(
										R.dimen.com_facebook_loginview_padding_right),
						0);
		logoutButton
				.setText(getResources().getString(R.string.logout_facebook));
		logoutButton.setVisibility(View.INVISIBLE);

		profilePicture = (ProfilePictureView) findViewById(R.id.fb_user_pic_1);
		pictureView = (ImageView) findViewById(R.id.fb_user_pic_0);
		SharedPreferences settings = getSharedPreferences("AlarmClock", MODE_PRIVATE);
		String base64PictureString = settings.getString("userProfilePicture",
				"");
		// An empty string means no cached picture; otherwise the value is the Base64 PNG that
		// SaveProfilePictureTask wrote.
		if (!base64PictureString.equals("")) {
			byte[] byteArray = Base64
					.decodeBase64(base64PictureString.getBytes());
			Bitmap bitmap = BitmapFactory.decodeByteArray(byteArray, 0,
					byteArray.length);
			pictureView.setImageBitmap(toCircle(bitmap));
		} else {
			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			Bitmap small = Bitmap.createScaledBitmap(BitmapFactory
					.decodeResource(getResources(), R.drawable.login_default),
					(200*metrics.densityDpi/320), 200*metrics.densityDpi/320, false);
			pictureView.setImageBitmap(toCircle(small));
		}
		nameView = (TextView) findViewById(R.id.fb_user_name);
		nameView.setTextColor(getResources().getColor(
				R.color.com_facebook_loginview_text_color));
		nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
				.getDimension(R.dimen.com_facebook_loginview_text_size));
		nameView.setTypeface(Typeface.DEFAULT_BOLD);
		facebookName = settings.getString("facebookName", "");
		// A non-empty cached name alone switches the buttons to the logged-in state, before any
		// network reply.
		if (!facebookName.equals("")) {
			nameView.setText(facebookName);
			loginButton.setVisibility(View.INVISIBLE);
			logoutButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Passes every result to Parse, which a Facebook login started in login needs in order to
	 * reach FacebookLoginCallback.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		ParseFacebookUtils.finishAuthentication(requestCode, resultCode, data);
	}

	/**
	 * The layout has to be set before init looks up views. onResume follows onCreate, so on a
	 * first start a linked user gets two me-requests.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		setContentView(R.layout.layout_login);
		init();

		ParseUser user = ParseUser.getCurrentUser();
		if (user != null) {
			if (ParseFacebookUtils.isLinked(user)) {
				fetchUser();
			}
		}
	}

	/**
	 * The up arrow closes the screen, and any other item goes to the superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		default:
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (ParseUser.getCurrentUser() != null && ParseFacebookUtils.isLinked(ParseUser.getCurrentUser()))
			fetchUser();
	}
}
