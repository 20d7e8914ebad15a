// Stand-in for the Facebook SDK 3.x Request (a Graph API this machine cannot reach): requests are
// answered on the device. "me" is the session's local user; a POST (feed post, check-in, photo,
// like) is kept in the app's preferences, its bytes in the app's files, and answered with its id.
package com.facebook;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.facebook.model.GraphObject;
import com.facebook.model.GraphUser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Request {

	public interface Callback {
		void onCompleted(Response response);
	}

	public interface GraphUserCallback {
		void onCompleted(GraphUser user, Response response);
	}

	private final Session session;
	private final String graphPath;
	private final Bundle parameters;
	private final HttpMethod method;
	private final Callback callback;

	public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod,
			Callback callback) {
		this.session = session;
		this.graphPath = graphPath;
		this.parameters = parameters != null ? parameters : new Bundle();
		this.method = httpMethod;
		this.callback = callback;
	}

	public static Request newMeRequest(Session session, final GraphUserCallback callback) {
		return new Request(session, "me", null, HttpMethod.GET, new Callback() {
			@Override
			public void onCompleted(Response response) {
				GraphObject me = response.getGraphObject();
				callback.onCompleted(me == null ? null : new GraphUser(me.getInnerJSONObject()),
						response);
			}
		});
	}

	public static RequestAsyncTask executeMeRequestAsync(Session session, GraphUserCallback callback) {
		return newMeRequest(session, callback).executeAsync();
	}

	public RequestAsyncTask executeAsync() {
		return new RequestAsyncTask(this).execute();
	}

	/** Answers the request and hands the response to its callback. */
	void complete() {
		Response response = answer();
		if (callback != null) {
			callback.onCompleted(response);
		}
	}

	private Response answer() {
		if (session == null || !session.isOpened()) {
			return new Response(null, new FacebookRequestError(190,
					"Error validating access token: the session is not open."));
		}
		try {
			if (method == HttpMethod.GET && graphPath.equals("me")) {
				return new Response(new GraphObject(new JSONObject(Session.LOCAL_USER)), null);
			} else if (method == HttpMethod.POST) {
				return new Response(new GraphObject(post()), null);
			}
			// Every GET except /me ends here with code 2500, where the SDK would fetch any path
			// from the Graph API.
			return new Response(null, new FacebookRequestError(2500,
					"Unknown path components: /" + graphPath));
		} catch (JSONException e) {
			return new Response(null, new FacebookRequestError(-1, e.getMessage()));
		} catch (IOException e) {
			return new Response(null, new FacebookRequestError(-1, e.getMessage()));
		}
	}

	/** Keeps the posted fields under the graph path and answers with the new object's id. */
	private JSONObject post() throws JSONException, IOException {
		Context context = session.context;
		SharedPreferences store = context.getSharedPreferences("com.facebook.GraphStore",
				Context.MODE_PRIVATE);
		JSONArray posted = new JSONArray(store.getString(graphPath, "[]"));
		// One counter serves every path, so the second post anywhere gets id "<user id>_2"; the
		// Graph API assigns its own ids.
		int number = store.getInt("lastId", 0) + 1;
		String id = new JSONObject(Session.LOCAL_USER).getString("id") + "_" + number;
		JSONObject post = new JSONObject().put("id", id);
		for (String key : parameters.keySet()) {
			Object value = parameters.get(key);
			if (value instanceof byte[]) {
				File file = new File(context.getDir("graph", Context.MODE_PRIVATE), id + "_" + key);
				OutputStream out = new FileOutputStream(file);
				try {
					out.write((byte[]) value);
				} finally {
					out.close();
				}
				value = file.getPath();
			}
			post.put(key, String.valueOf(value));
		}
		posted.put(post);
		store.edit().putString(graphPath, posted.toString()).putInt("lastId", number).commit();
		return new JSONObject().put("id", id);
	}
}
