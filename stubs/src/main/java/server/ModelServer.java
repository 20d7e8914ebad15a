// Stand-in for the app's Parse server (cloud functions and file hosting), which this machine
// cannot reach: an HTTP server on 127.0.0.1 answering the cloud functions "modelList" and
// "modelPackage" from the model catalogue in stubs/data/models/catalogue.json, and serving the
// pictures and videos of stubs/data/models/files that the catalogue names.
package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModelServer implements HttpHandler {

	private static String baseUrl;

	private final File data = new File("stubs/data/models");
	private final Gson gson = new Gson();

	/**
	 * Starts the server once on 127.0.0.1 (port from the system property parse.api.port, else a
	 * free one), points the Parse stand-in at it (system property parse.api.host) and returns its
	 * base URL.
	 */
	public static synchronized String start() throws IOException {
		if (baseUrl == null) {
			InetSocketAddress address = new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.getInteger("parse.api.port", 0));
			HttpServer server = HttpServer.create(address, 0);
			server.createContext("/", new ModelServer());
			server.start();
			baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
			System.setProperty("parse.api.host", baseUrl);
		}
		return baseUrl;
	}

	/**
	 * Any HTTP method is accepted and no request header is checked, while a Parse server refuses a
	 * request that lacks the application id header.
	 */
	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String name = path.substring(path.indexOf('/', 1) + 1);
		File file = new File(data, "files/" + name);
		if (path.startsWith("/functions/"))
			function(exchange, name);
		else if (path.startsWith("/files/") && name.indexOf('/') < 0 && file.isFile())
			send(exchange, 200, name.endsWith(".png") ? "image/png" : "video/mp4", Files.readAllBytes(file.toPath()));
		else
			send(exchange, 404, "text/plain", "not found".getBytes("UTF-8"));
	}

	/** modelList: every model; modelPackage {"index"}: that model. Each with its videos. */
	@SuppressWarnings("unchecked")
	private void function(HttpExchange exchange, String name) throws IOException {
		Map<String, Object> params = gson.fromJson(new InputStreamReader(exchange.getRequestBody(), "UTF-8"), Map.class);
		List<Map<String, Object>> models = gson.fromJson(
				new String(Files.readAllBytes(new File(data, "catalogue.json").toPath()), "UTF-8"), List.class);
		for (Map<String, Object> model : models) {
			model.put("smallPic", fileUrl(exchange, (String) model.get("smallPic")));
			for (Map<String, Object> video : (List<Map<String, Object>>) model.get("videos"))
				video.put("video", fileUrl(exchange, (String) video.get("video")));
		}
		Map<String, Object> reply = new HashMap<String, Object>();
		if (name.equals("modelList"))
			reply.put("result", models);
		else if (name.equals("modelPackage")) {
			for (Map<String, Object> model : models)
				if (params != null && model.get("index").equals(params.get("index")))
					reply.put("result", model);
			if (reply.isEmpty()) {
				// Parse's OBJECT_NOT_FOUND
				reply.put("code", 101);
				reply.put("error", "Object not found.");
			}
		} else {
			// Parse's SCRIPT_ERROR
			reply.put("code", 141);
			reply.put("error", "Invalid function: " + name);
		}
		send(exchange, reply.containsKey("result") ? 200 : 400, "application/json; charset=utf-8",
				gson.toJson(reply).getBytes("UTF-8"));
	}

	/** A file name of the catalogue becomes its URL on this server; a bundled file's URI stays. */
	private static String fileUrl(HttpExchange exchange, String file) {
		// File URLs here are /files/<name>, without the application id segment that a Parse server
		// puts before the file name.
		return file.contains("://") ? file : "http://127.0.0.1:" + exchange.getLocalAddress().getPort() + "/files/" + file;
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
