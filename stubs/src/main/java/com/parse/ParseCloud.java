// Stand-in for the Parse SDK's ParseCloud (the app's backend service): calls a cloud function of
// the Parse server at the address in the system property parse.api.host, by default the stand-in
// server of stubs/ (server.ModelServer) on 127.0.0.1.
package com.parse;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class ParseCloud {

	/** Runs the function on the server and returns its JSON result (maps, lists, strings, numbers). */
	@SuppressWarnings("unchecked")
	public static <T> T callFunction(String name, Map<String, ?> params) throws ParseException {
		Gson gson = new Gson();
		try {
			URL url = new URL(System.getProperty("parse.api.host", "http://127.0.0.1:1337") + "/functions/" + name);
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			connection.setDoOutput(true);
			OutputStream out = connection.getOutputStream();
			out.write(gson.toJson(params).getBytes("UTF-8"));
			out.close();
			int status = connection.getResponseCode();
			InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
			// Gson decodes every JSON number here as Double and every object as a LinkedTreeMap,
			// so callers must not cast results to Integer or Long.
			Map<String, Object> reply = gson.fromJson(new InputStreamReader(in, "UTF-8"), Map.class);
			in.close();
			if (status >= 400)
				throw new ParseException(((Number) reply.get("code")).intValue(), (String) reply.get("error"));
			return (T) reply.get("result");
		} catch (IOException e) {
			// Parse's CONNECTION_FAILED
			throw new ParseException(100, e.toString());
		}
	}
}
