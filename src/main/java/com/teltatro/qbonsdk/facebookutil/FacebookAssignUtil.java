/*
 * Performs Facebook actions through the Session-based Facebook SDK: login, like, check-in, posting
 * a link and posting a photo. Each public request method passes the permissions it needs and an
 * action to loginToDoThing(). That method makes sure there is an open active session with those
 * permissions, then runs the action, which sends a Graph API POST through requestFb(). Results and
 * errors go to the inherited facebookBack listener. saveSession() and restoreSession() keep
 * another active session aside while this one is in use, and the host activity must forward its
 * activity results through FBUtilsOnActivityResult so a login can complete.
 */
package com.teltatro.qbonsdk.facebookutil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;

import com.facebook.FacebookRequestError;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Request.Callback;
import com.facebook.Request.GraphUserCallback;
import com.facebook.RequestAsyncTask;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.Session.StatusCallback;
import com.facebook.SessionLoginBehavior;
import com.facebook.SessionState;
import com.facebook.model.GraphUser;
import com.teltatro.qbonsdk.data.Const;
import com.teltatro.qbonsdk.debug.Hlog;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookAssignUtil extends FacebookBaseUtil {

	public static void FBUtilsOnActivityResult(
			final Activity activity, final int requestCode, final int resultCode, final Intent data) {
		// Assumes an active session exists. This passes the login dialog's result back to it,
		// which causes the state changes handled in loginToDoThing.
		final Session session = Session.getActiveSession();
		session.onActivityResult(activity, requestCode, resultCode, data);
	}

	Session originalSession;

	@Override
	public void clearSession() {
		if (Session.getActiveSession() != null) {
			Session.getActiveSession().closeAndClearTokenInformation();
			Session.setActiveSession(null);
		}
	}

	final void checkin(
			final Session session, final String placeId, final String message, final Location location) {
		facebookBack.onStart();
		final Bundle params = new Bundle();
		params.putString("message", message);
		params.putString("place", placeId);
		// The coordinates are sent as a JSON string, for example
		// {"latitude":25.03,"longitude":121.56}. If a put fails, the error is printed and whatever
		// was already added is still sent.
		final JSONObject coordinate = new JSONObject();
		try {
			coordinate.put("latitude", location.getLatitude());
			coordinate.put("longitude", location.getLongitude());
		} catch (final JSONException e) {
			e.printStackTrace();
		}
		params.putString("coordinates", coordinate.toString());
		requestFb(session, "me/feed", params, HttpMethod.POST);
	}

	@Override
	public String getToken() {
		final Session session = Session.getActiveSession();
		if (session == null) {
			return "";
		} else {
			return session.getAccessToken();
		}
	}

	final void like(final Session session, final String objId) {
		facebookBack.onStart();
		final Bundle params = new Bundle();
		// The objId + "/likes" edge is posted with an empty parameter bundle.
		requestFb(session, objId + "/likes", params, HttpMethod.POST);
	}

	final void postPhoto(final Session session, final byte[] buf, final String message) {
		// This method does not call onStart itself and relies on the call inside requestFb.
		final Bundle params = new Bundle();
		params.putString("message", message);
		params.putByteArray("picture", buf);
		requestFb(session, "me/photos", params, HttpMethod.POST);
	}

	final void postToFacebook(
			final Session session, final String name, final String message, final String description,
			final String link, final String pictureUrl) {
		facebookBack.onStart();
		final Bundle params = new Bundle();
		params.putString("name", name);
		params.putString("message", message);
		params.putString("description", description);
		params.putString("link", link);
		params.putString("picture", pictureUrl);
		requestFb(session, "me/feed", params, HttpMethod.POST);
	}

	/**
	 * Sends the request asynchronously. On success the listener gets the response's JSON object as
	 * a string; otherwise it gets the FacebookRequestError.
	 */
	private void requestFb(
			final Session session, final String url, final Bundle data, final HttpMethod method) {
		facebookBack.onStart();
		final Callback callback = new Callback() {
			@Override
			public void onCompleted(final Response response) {
				final FacebookRequestError error = response.getError();
				if (error == null) {
					facebookBack.backResultSuccess(response.getGraphObject().getInnerJSONObject()
							.toString());
				} else {
					facebookBack.backResultFail(error);
				}
			}
		};
		final Request request = new Request(session, url, data, method, callback);
		final RequestAsyncTask task = new RequestAsyncTask(request);
		task.execute();
	}

	protected void loginToDoThing(final String appId, final List<String> permissions, final DoThingCallback callback) {
		boolean open = false;
		// The current session is kept only if it exists, is not closed and has the application id
		// from Const.getFacebookId(). Otherwise it is cleared and a new session is built with
		// appId and made active.
		Session session = Session.getActiveSession();
		if (session == null ||
				!session.getApplicationId().equals(Const.getFacebookId())
				|| session.isClosed()) {
			clearSession();
			session = new Session.Builder(activity).setApplicationId(appId).build();
			Session.setActiveSession(session);
		}

		// Each call's callback leaves the session once its action has run, so a later state
		// change does not run that action again.
		final StatusCallback statusCallback = new StatusCallback() {
			@Override
			public void call(
					final Session session, final SessionState state, final Exception exception) {
				// On OPENED, the user's profile is fetched first and reported through
				// backResultSuccess with six fields. A null user still reports, with empty strings
				// and "N/A" as the age limit.
				if (state == SessionState.OPENED) {
					Hlog.v("FB SessionState.OPENED");
					Request.executeMeRequestAsync(session, new GraphUserCallback() {
						@Override
						public void onCompleted(final GraphUser user, final Response response) {
							final String ageLimit;
							String myUserName = "";
							String myEmail = "";
							String myBday = "";
							String myGender = "";
							String myId = "";
							if (user == null) {
								ageLimit = "N/A";
							} else {
								ageLimit = Utilities.getFacebookAgeLimit(activity, user.asMap());
								myUserName = user.getName();
								myEmail = (String) user.asMap().get("email");
								myBday = user.getBirthday();
								myGender = (String) user.asMap().get("gender");
								myId = user.getId();
							}
							facebookBack.backResultSuccess(myId, myUserName, myEmail, myBday,
									myGender, ageLimit);
						}
					});
					// If the session lacks any of the required permissions, publish permissions
					// are requested. The action then runs on OPENED_TOKEN_UPDATED, after the new
					// token arrives.
					if (!ListContainsObj(session.getPermissions(), permissions)) {
						Session.OpenRequest request;
						request = new Session.OpenRequest(
								activity);
						request.setLoginBehavior(SessionLoginBehavior.SSO_WITH_FALLBACK);
						session.requestNewPublishPermissions(new Session.NewPermissionsRequest(
								activity, permissions));
					} else {
						// The callback detaches before running the action, so a later state change
						// on the same session does not run it again.
						session.removeCallback(this);
						if (callback != null)
							callback.doTheThing(session);
					}
				} else if (state == SessionState.OPENED_TOKEN_UPDATED) {
					Hlog.v("FB SessionState.OPENED_TOKEN_UPDATED");
					session.removeCallback(this);
					if (callback != null)
						callback.doTheThing(session);
				} else if (state == SessionState.CLOSED_LOGIN_FAILED) {
					// A failed login clears the session, does not run the action and does not
					// notify facebookBack.
					Hlog.v("FB SessionState.CLOSED_LOGIN_FAILED");
					clearSession();
				} else if (state == SessionState.CLOSED) {
					Hlog.v("FB SessionState.CLOSED");
					clearSession();
					session.close();
				}
			}

		};
		session.addCallback(statusCallback);

		// An unopened session is opened for publishing with all six permissions at once.
		// SUPPRESS_SSO forces the web login dialog instead of the installed Facebook app.
		if (!session.isOpened()) {
			final Session.OpenRequest request = new Session.OpenRequest(
					activity);
			request.setLoginBehavior(SessionLoginBehavior.SUPPRESS_SSO);
			request.setPermissions(Arrays.asList(PERMISSION_EMAIL, PERMISSION_USER_BIRTHDAY,
					PERMISSION_PUBLISH_STREAM, PERMISSION_USER_PHOTOS, PERMISSION_PUBLISH_ACTIONS,
					PERMISSION_PUBLISH_CHECKINS));
			session.openForPublish(request);
			open = true;
		}
		// For a session that was already open, the callback is detached and the action runs at
		// once, so no profile fetch happens on this path.
		if (!open) {
			session.removeCallback(statusCallback);
			if (callback != null) {
				callback.doTheThing(session);
			}
		}
	}

	@Override
	public void logout(final Context context) {
		// Because clearSession leaves no active session, the usual path is the else branch. It
		// builds a session for Const.getFacebookId() only to close it and clear its stored token
		// information.
		clearSession();
		final Session session = Session.getActiveSession();
		if (session != null) {
			if (!session.isClosed()) {
				session.closeAndClearTokenInformation();
			}
		} else {
			final Session fbSession = new Session.Builder(
					activity).setApplicationId(Const.getFacebookId()).build();
			Session.setActiveSession(fbSession);
			fbSession.closeAndClearTokenInformation();
		}
	}

	@Override
	public void requestCheckin(
			final String appId, final String placeId, final String message, final Location location) {
		loginToDoThing(appId, Arrays.asList(PERMISSION_PUBLISH_STREAM), new DoThingCallback() {
			@Override
			public void doTheThing(final Session session) {
				checkin(session, placeId, message, location);
			}
		});
	}

	@Override
	public void requestLike(final String appId, final String objId) {
		loginToDoThing(appId, Arrays.asList(PERMISSION_PUBLISH_STREAM), new DoThingCallback() {
			@Override
			public void doTheThing(final Session session) {
				like(session, objId);
			}
		});
	}

	@Override
	public void requestLogin(final String appId) {
		// The action is empty; the login result reaches the caller through the profile report in
		// the OPENED branch.
		loginToDoThing(appId, Arrays.asList(PERMISSION_EMAIL, PERMISSION_USER_BIRTHDAY),
				new DoThingCallback() {
					@Override
					public void doTheThing(final Session session) {

					}
				});
	}

	@Override
	public void requestPostPhoto(final String appId, final byte[] buf, final String message) {
		loginToDoThing(appId,
				Arrays.asList(PERMISSION_PUBLISH_STREAM, PERMISSION_USER_PHOTOS),
				new DoThingCallback() {
					@Override
					public void doTheThing(final Session session) {
						postPhoto(session, buf, message);
					}
				});
	}

	@Override
	public void requestPostToFb(
			final String appId, final String name, final String message, final String description,
			final String link, final String pictureUrl) {
		loginToDoThing(appId, Arrays.asList(PERMISSION_PUBLISH_STREAM), new DoThingCallback() {
			@Override
			public void doTheThing(final Session session) {
				postToFacebook(session, name, message, description, link, pictureUrl);
			}
		});
	}

	@Override
	public void restoreSession() {
		clearSession();
		// The current session is closed and cleared first. The saved session comes back only if it
		// belongs to a different application id than Const.getFacebookId(); otherwise no session
		// is active afterwards.
		if (originalSession != null &&
				originalSession.getApplicationId().equals(Const.getFacebookId()))
		{
			originalSession = null;
		}
		Session.setActiveSession(originalSession);
	}

	@Override
	public void saveSession() {
		// Must run before any request so restoreSession() has the earlier session to return to; it
		// stores only a reference.
		originalSession = Session.getActiveSession();
	}
}
