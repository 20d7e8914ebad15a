package com.teltatro.qbonsdk.facebookutil;

import com.facebook.Request;
import com.facebook.Session;
import com.facebook.SessionLoginBehavior;
import com.facebook.SessionState;
import com.teltatro.qbonsdk.debug.Hlog;

import java.util.List;

/**
 * Session status listener carrying the util, the required permissions and the action, which may be
 * null. It handles each state the same way as loginToDoThing.
 */
class FacebookUtil$1
		implements Session.StatusCallback {
		final FacebookUtil this$0;
		final List val$permissionList;
		final DoThingCallback val$doThingCallback;

		FacebookUtil$1(final FacebookUtil pVal$util, final List pVal$permissions, final DoThingCallback pVal$callback)
		{
			this.this$0 = pVal$util;
			this.val$permissionList = pVal$permissions;
			this.val$doThingCallback = pVal$callback;
		}

		@Override
		public void call(final Session session, final SessionState state, final Exception exception)
		{
			if (state == SessionState.OPENED)
			{
				Hlog.v("FB SessionState.OPENED");
				Request.executeMeRequestAsync(session, new FacebookUtil$1$1(this));
				// When permissions are missing, publish permissions are requested and the action
				// waits for OPENED_TOKEN_UPDATED.
				if (!FacebookBaseUtil.ListContainsObj(session.getPermissions(), this.val$permissionList))
				{
					Session.OpenRequest request;
					request = new Session.OpenRequest(this.this$0.activity);
					request.setLoginBehavior(SessionLoginBehavior.SSO_WITH_FALLBACK);
					session.requestNewPublishPermissions((new Session.NewPermissionsRequest(
							this.this$0.activity, this.val$permissionList)));
				} else {
					if (this.val$doThingCallback != null) {
						this.val$doThingCallback.doTheThing(session);
					}
				}
			} else if (state == SessionState.OPENED_TOKEN_UPDATED)
			{
				Hlog.v("FB SessionState.OPENED_TOKEN_UPDATED");
				if (this.val$doThingCallback != null) {
					this.val$doThingCallback.doTheThing(session);
				}
			} else if (state == SessionState.CLOSED_LOGIN_FAILED)
			{
				Hlog.v("FB SessionState.CLOSED_LOGIN_FAILED");
				// exception must be non-null in this state, or getMessage fails.
				Hlog.v(exception.getMessage());
				Hlog.v("" + session.getApplicationId());
				this.this$0.clearSession();
			} else if (state == SessionState.CLOSED)
			{
				Hlog.v("FB SessionState.CLOSED");
				// The session is cleared and unset before it is closed.
				this.this$0.clearSession();
				session.close();
			}
		}

}
