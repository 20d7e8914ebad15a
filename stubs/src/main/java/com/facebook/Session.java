// Stand-in for the Facebook SDK 3.x Session (a sign-in service this machine cannot reach): a
// session opens for one local user without a login screen. Its token is cached in the app's
// preferences per app id, as the SDK caches it, so a later start can reopen it.
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

public class Session {

	/** The one local user every session opens for (/me answers with it). */
	static final String LOCAL_USER = "{\"id\":\"100004512345678\",\"name\":\"Local User\","
			+ "\"email\":\"local.user@localhost\",\"birthday\":\"06/15/1990\",\"gender\":\"female\"}";

	private static Session activeSession;

	final Context context;
	private final String applicationId;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<StatusCallback> callbacks = new ArrayList<StatusCallback>();
	private List<String> permissions = new ArrayList<String>();
	private SessionState state = SessionState.CREATED;
	private String accessToken;

	Session(Context context, String applicationId) {
		this.context = context.getApplicationContext();
		// The SDK reads a missing app id from the manifest; this stand-in names the app by its package.
		this.applicationId = applicationId != null ? applicationId : this.context.getPackageName();
	}

	public static Session getActiveSession() {
		return activeSession;
	}

	public static void setActiveSession(Session session) {
		activeSession = session;
	}

	/** Reopens the session whose token is cached, or returns null when none is. */
	public static Session openActiveSessionFromCache(Context context) {
		Session session = new Session(context, null);
		SharedPreferences cache = session.cache();
		session.accessToken = cache.getString(session.applicationId, null);
		if (session.accessToken == null) {
			return null;
		}
		session.permissions = new ArrayList<String>(cache.getStringSet(
				session.applicationId + ".permissions", Collections.<String>emptySet()));
		session.state = SessionState.OPENED;
		setActiveSession(session);
		return session;
	}

	public static Session openActiveSession(Activity activity, boolean allowLoginUI,
			StatusCallback callback) {
		Session session = openActiveSessionFromCache(activity);
		if (session == null && allowLoginUI) {
			session = new Session(activity, null);
			setActiveSession(session);
			session.openForRead(new OpenRequest(activity));
		}
		if (session != null && callback != null) {
			session.addCallback(callback);
		}
		return session;
	}

	/**
	 * Unlike the SDK, neither open checks whether the permissions are read or publish ones.
	 */
	public void openForRead(OpenRequest request) {
		open(request);
	}

	public void openForPublish(OpenRequest request) {
		open(request);
	}

	/**
	 * Opening again gives a fresh token and permissions, where the SDK throws on a session already
	 * open.
	 */
	private void open(OpenRequest request) {
		permissions = new ArrayList<String>(request.permissions);
		// A random UUID stands as the token, and the state goes straight from CREATED to OPENED,
		// skipping the SDK's OPENING.
		accessToken = UUID.randomUUID().toString();
		cacheToken();
		setState(SessionState.OPENED, null);
	}

	public void requestNewPublishPermissions(NewPermissionsRequest request) {
		// Every asked permission is granted at once, with no dialog, even on a session that is not
		// open, which the SDK refuses.
		for (String permission : request.permissions) {
			if (!permissions.contains(permission)) {
				permissions.add(permission);
			}
		}
		cacheToken();
		setState(SessionState.OPENED_TOKEN_UPDATED, null);
	}

	/** No login screen is ever started here, so no result belongs to this session. */
	public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void close() {
		if (state == SessionState.CREATED) {
			// A plain Exception, where the SDK passes a FacebookOperationCanceledException.
			setState(SessionState.CLOSED_LOGIN_FAILED, new Exception("Log in attempt aborted."));
		} else if (!isClosed()) {
			setState(SessionState.CLOSED, null);
		}
	}

	public void closeAndClearTokenInformation() {
		cache().edit().remove(applicationId).remove(applicationId + ".permissions").commit();
		accessToken = null;
		close();
	}

	public void addCallback(StatusCallback callback) {
		if (!callbacks.contains(callback)) {
			callbacks.add(callback);
		}
	}

	public void removeCallback(StatusCallback callback) {
		callbacks.remove(callback);
	}

	public String getAccessToken() {
		return accessToken;
	}

	public String getApplicationId() {
		return applicationId;
	}

	public List<String> getPermissions() {
		return Collections.unmodifiableList(permissions);
	}

	public boolean isOpened() {
		return state == SessionState.OPENED || state == SessionState.OPENED_TOKEN_UPDATED;
	}

	public boolean isClosed() {
		return state == SessionState.CLOSED || state == SessionState.CLOSED_LOGIN_FAILED;
	}

	private SharedPreferences cache() {
		return context.getSharedPreferences("com.facebook.TokenCache", Context.MODE_PRIVATE);
	}

	private void cacheToken() {
		cache().edit().putString(applicationId, accessToken)
				.putStringSet(applicationId + ".permissions", new HashSet<String>(permissions)).commit();
	}

	/** As in the SDK, callbacks hear of the new state on the main thread, after the call returns. */
	private void setState(final SessionState newState, final Exception exception) {
		state = newState;
		for (final StatusCallback callback : new ArrayList<StatusCallback>(callbacks)) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					callback.call(Session.this, newState, exception);
				}
			});
		}
	}

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	public static final class Builder {
		private final Context context;
		private String applicationId;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setApplicationId(String applicationId) {
			this.applicationId = applicationId;
			return this;
		}

		public Session build() {
			return new Session(context, applicationId);
		}
	}

	public static class OpenRequest {
		List<String> permissions = Collections.emptyList();

		public OpenRequest(Activity activity) {
		}

		/** With no login screen here, how one would be shown does not matter. */
		public OpenRequest setLoginBehavior(SessionLoginBehavior loginBehavior) {
			return this;
		}

		public OpenRequest setPermissions(List<String> permissions) {
			this.permissions = permissions;
			return this;
		}
	}

	public static class NewPermissionsRequest {
		final List<String> permissions;

		public NewPermissionsRequest(Activity activity, List<String> permissions) {
			this.permissions = permissions;
		}
	}
}
