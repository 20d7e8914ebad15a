// Stand-in for the Parse SDK's LogInCallback (a sign-in service this machine cannot reach): the
// abstract class a login's outcome is handed to.
package com.parse;

public abstract class LogInCallback {

	public abstract void done(ParseUser user, ParseException e);
}
