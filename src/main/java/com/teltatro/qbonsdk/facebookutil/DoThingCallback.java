/*
 * Lets a request method hold back its Graph call until a Session with the right permissions
 * exists.
 */
package com.teltatro.qbonsdk.facebookutil;

import com.facebook.Session;

/**
 * The Graph action to run once a session is open with the permissions it needs.
 */
public interface DoThingCallback {
	void doTheThing(Session session);
}
