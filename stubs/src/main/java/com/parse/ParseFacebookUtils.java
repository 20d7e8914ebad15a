// Stand-in for the Parse SDK's ParseFacebookUtils (a sign-in service this machine cannot reach):
// logging in opens a stand-in Facebook session for the local user, then logs in (or signs up)
// the Parse user linked to that user's Facebook id.
package com.parse;

import android.app.Activity;
import android.content.Intent;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.model.GraphUser;

import java.util.ArrayList;
import java.util.Collection;

public final class ParseFacebookUtils {

	private ParseFacebookUtils() {
	}

	public static void logIn(Collection<String> permissions, Activity activity,
			LogInCallback callback) {
		Session session = new Session.Builder(activity).build();
		Session.setActiveSession(session);
		session.addCallback(new FacebookLogIn(callback));
		session.openForRead(new Session.OpenRequest(activity)
				.setPermissions(new ArrayList<String>(permissions)));
	}

	/** The stand-in's login shows no screen, so no activity result comes back to finish it. */
	public static void finishAuthentication(int requestCode, int resultCode, Intent data) {
	}

	public static boolean isLinked(ParseUser user) {
		return user.isLinkedToFacebook();
	}

	/** The open Facebook session, reopened from its cache for a linked current user. */
	public static Session getSession() {
		Session session = Session.getActiveSession();
		if (session == null || !session.isOpened()) {
			ParseUser user = ParseUser.getCurrentUser();
			session = user != null && isLinked(user)
					? Session.openActiveSessionFromCache(ParseObject.application()) : null;
		}
		return session;
	}

	/** Once the session opens, asks /me for the Facebook id and logs in the user linked to it. */
	private static final class FacebookLogIn implements Session.StatusCallback,
			Request.GraphUserCallback {
		private final LogInCallback callback;
		private Session session;

		FacebookLogIn(LogInCallback callback) {
			this.callback = callback;
		}

		@Override
		public void call(Session session, SessionState state, Exception exception) {
			session.removeCallback(this);
			if (session.isOpened()) {
				this.session = session;
				Request.newMeRequest(session, this).executeAsync();
			} else {
				callback.done(null, new ParseException(ParseException.OTHER_CAUSE,
						String.valueOf(exception)));
			}
		}

		@Override
		public void onCompleted(GraphUser user, Response response) {
			if (user == null) {
				callback.done(null, new ParseException(ParseException.OTHER_CAUSE,
						response.getError().getErrorMessage()));
			} else {
				// The Parse user is chosen on the device from the Facebook id, whereas the Parse
				// SDK sends the auth data to the Parse server, which links or creates the user.
				callback.done(ParseUser.logInWithFacebook(user.getId(), session.getAccessToken()),
						null);
			}
		}
	}
}
