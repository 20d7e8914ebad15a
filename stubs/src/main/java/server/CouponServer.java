// Stand-in for the coupon API server that the SDK's Solomo/SolomoSelf call (not reachable from
// this machine): an HTTP server on 127.0.0.1 serving the /api/2.0/ endpoints from the seed data in
// stubs/data/qbon, with wallets, members and stock kept while it runs. start() sets the system
// property qbon.api.host to its address.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

/**
 * Each request first hits the offline switch, then the image, impression and update paths. Any
 * other request has its query and body parameters parsed and goes to api, which runs under the
 * server's lock so wallets, tokens, member ids and offer stock change one request at a time. The
 * api method rejects a token it did not issue before anything else, then answers the failing path,
 * then matches the endpoint. Answers are JSON with status, code and message, and a
 * RuntimeException becomes a 500. Adding a coupon to a wallet lowers the seed offer's
 * redemptionsRemaining, so stock stays lower for the rest of the process.
 */
public class CouponServer {

	private static CouponServer running;

	/** SDK version the server accepts on /version; the SDK's own "1.1.0" unless a test sets another. */
	public static volatile String requiredSdkVersion = "1.1.0";

	/** An API path (e.g. "brands") answered with a failure while a test sets it. */
	public static volatile String failing;

	/** While a test sets it, the network is down: every request's connection closes unanswered. */
	public static volatile boolean offline;

	private final String base;
	private final File dataDir;
	private final JsonArray offers;
	private final JsonArray brands;
	private final JsonArray banners;
	private final JsonArray categories;
	/** Wallet per owner: "member:<id>" when the request carries a member's token, else "device:<id>". */
	private final Map<String, List<JsonObject>> wallets = new HashMap<>();
	/** token -> member id, and third-party user id -> member id. */
	private final Map<String, Long> tokens = new HashMap<>();
	private final Map<String, Long> members = new HashMap<>();
	/** The contact form's messages, as received. */
	private final List<Map<String, String>> messages = new ArrayList<>();
	private long nextTransactionId = 9001;

	/** Starts the server once per process (port from qbon.api.port, else a free one) and returns its base URL. */
	public static synchronized String start() {
		if (running == null) {
			try {
				running = new CouponServer(Integer.getInteger("qbon.api.port", 0));
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
		System.setProperty("qbon.api.host", running.base);
		return running.base;
	}

	private CouponServer(int port) throws IOException {
		dataDir = new File(System.getProperty("user.dir"), "stubs/data/qbon");
		offers = read("offers.json");
		brands = read("brands.json");
		banners = read("banners.json");
		categories = read("categories.json");
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		base = "http://127.0.0.1:" + http.getAddress().getPort();
		http.createContext("/", this::handle);
		http.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "coupon-server");
			t.setDaemon(true);
			return t;
		}));
		http.start();
	}

	private JsonArray read(String name) throws IOException {
		try (Reader r = new FileReader(new File(dataDir, name))) {
			return JsonParser.parseReader(r).getAsJsonArray();
		}
	}

	private void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getRawPath();
		if (offline) {
			ex.close();
			return;
		}
		try {
			if (path.startsWith("/images/")) {
				File f = new File(dataDir, "images/" + new File(path).getName());
				send(ex, f.isFile() ? 200 : 404, "image/png", f.isFile() ? Files.readAllBytes(f.toPath()) : new byte[0]);
			} else if (path.startsWith("/impression/")) {
				send(ex, 200, "text/plain", new byte[0]);
			} else if (path.equals("/update")) {
				send(ex, 200, "text/html", "<html><body>Please install the new version of the coupon SDK.</body></html>"
						.getBytes(StandardCharsets.UTF_8));
			} else {
				Map<String, String> p = params(ex);
				JsonObject answer;
				if (!path.startsWith("/api/2.0/")) {
					answer = fail("404", "Unknown API");
				} else {
					synchronized (this) {
						answer = api(ex.getRequestMethod(), path.substring("/api/2.0/".length()), p, token(ex));
					}
				}
				send(ex, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
			}
		} catch (RuntimeException e) {
			send(ex, 500, "application/json", fail("500", String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8));
		}
	}

	private JsonObject api(String method, String path, Map<String, String> p, String token) {
		String[] seg = path.split("/");
		Long member = token == null ? null : tokens.get(token);
		if (token != null && member == null) {
			return fail("3014", "Your login has expired, please log in again");
		}
		String owner = member != null ? "member:" + member : "device:" + p.get("deviceId");
		if (path.equals(failing)) {
			return fail("503", "Service unavailable");
		}
		switch (path) {
			case "version":
				if (requiredSdkVersion != null && !requiredSdkVersion.equals(p.get("sdkVersion"))) {
					JsonObject f = fail("4260", "This coupon SDK version is no longer supported, please update to " + requiredSdkVersion);
					f.addProperty("url", base + "/update");
					return f;
				}
				return ok();
			case "offer/lists":
			case "offers/search":
				return list(search(p), p);
			case "banner/lists": {
				JsonArray items = new JsonArray();
				for (int i = 0; i < banners.size(); i++) {
					JsonObject b = banners.get(i).getAsJsonObject().deepCopy();
					b.addProperty("b", base + "/impression/banner/" + (i + 1));
					b.addProperty("oriImage", base + "/images/" + b.remove("image").getAsString());
					items.add(b);
				}
				JsonObject r = ok();
				r.add("items", items);
				return r;
			}
			case "categories": {
				JsonObject r = ok();
				r.add("items", categories);
				return r;
			}
			case "brands": {
				List<JsonObject> all = new ArrayList<>();
				for (JsonElement e : brands) {
					JsonObject b = e.getAsJsonObject().deepCopy();
					b.addProperty("b", base + "/impression/brand/" + b.get("brandId").getAsString());
					b.addProperty("oriImage", base + "/images/" + b.remove("image").getAsString());
					all.add(b);
				}
				return list(all, p);
			}
			case "keywords":
				return keywords("", p);
			case "keywords/suggestion":
				return keywords(p.containsKey("keyword") ? p.get("keyword").toLowerCase() : "", p);
			case "consumer/wallet/get": {
				boolean redeemed = "1".equals(p.get("redeemed"));
				JsonArray data = new JsonArray();
				for (JsonObject w : wallet(owner)) {
					if ((w.get("redemptionStatus").getAsInt() == 2) == redeemed) {
						data.add(w);
					}
				}
				JsonObject r = ok();
				r.add("data", data);
				return r;
			}
			case "wallet/offers":
				return addWallet(owner, p);
			case "consumer/wallet/remove":
				for (JsonObject w : wallet(owner)) {
					if (w.get("transactionId").getAsString().equals(p.get("transactionId"))) {
						wallet(owner).remove(w);
						return ok();
					}
				}
				return fail("4040", "This coupon is not in your wallet");
			case "reward/get":
				for (JsonElement e : offers) {
					JsonObject o = e.getAsJsonObject();
					if (o.has("rewardLevel") && o.get("rewardLevel").getAsString().equals(p.get("level"))) {
						JsonObject r = offer(o);
						r.addProperty("status", "ok");
						r.addProperty("code", "200");
						return r;
					}
				}
				return fail("4040", "No reward for this level");
			case "customerservicecenter": {
				// the question comes before the device line that the form appends after "###"
				if (!p.containsKey("content") || blank(p.get("content").split("###")[0])) {
					return fail("4000", "Please enter your question");
				}
				messages.add(p);
				System.out.println("customer service message " + messages.size() + ": " + p);
				JsonObject r = ok();
				r.addProperty("message", "Message " + messages.size() + " received, we will answer to "
						+ (blank(p.get("email")) ? p.get("mobile") : p.get("email")));
				return r;
			}
			case "account/fetnetLogin": {
				String user = p.get("userId");
				if (blank(user) || blank(p.get("accessToken"))) {
					return fail("4011", "Login refused: userId and accessToken are required");
				}
				Long id = members.get(user);
				if (id == null) {
					id = 70001L + members.size();
					members.put(user, id);
				}
				String t = UUID.randomUUID().toString();
				tokens.put(t, id);
				JsonObject r = ok();
				r.addProperty("token", t);
				return r;
			}
			case "account/profile/get": {
				if (member == null) {
					return fail("3013", "Please log in first");
				}
				JsonObject m = new JsonObject();
				m.addProperty("id", member);
				m.addProperty("token", token);
				JsonObject r = ok();
				r.add("member", m);
				return r;
			}
		}
		if (seg.length == 3 && seg[0].equals("wallet") && seg[1].equals("offer") && method.equals("PUT")) {
			// wallet/offer/{offerId}: redeem
			for (JsonObject w : wallet(owner)) {
				if (w.get("transactionId").getAsString().equals(p.get("offerTransactionId"))
						&& w.get("offerId").getAsString().equals(seg[2])) {
					return redeem(w);
				}
			}
			return fail("4040", "This coupon is not in your wallet");
		}
		if (seg.length == 3 && seg[0].equals("brand") && seg[2].equals("offers")) {
			List<JsonObject> found = new ArrayList<>();
			for (JsonElement e : offers) {
				if (e.getAsJsonObject().get("brandId").getAsString().equals(seg[1])) {
					found.add(offer(e.getAsJsonObject()));
				}
			}
			return list(found, p);
		}
		if (seg.length == 4 && seg[0].equals("brand") && seg[2].equals("offer")) {
			JsonObject o = find(seg[3]);
			if (o == null || !o.get("brandId").getAsString().equals(seg[1])) {
				return fail("4040", "This offer has ended");
			}
			JsonArray data = new JsonArray();
			data.add(offer(o));
			JsonObject r = ok();
			r.add("data", data);
			return r;
		}
		return fail("404", "Unknown API");
	}

	/** Offers matching keyword, categories and range, nearest first. */
	private List<JsonObject> search(Map<String, String> p) {
		final double lat = number(p.get("latitude"));
		final double lon = number(p.get("longitude"));
		String keyword = p.containsKey("keyword") ? p.get("keyword").toLowerCase() : "";
		String categories = p.get("categories");
		double rangeMiles = number(p.get("searchRange"));
		List<JsonObject> found = new ArrayList<>();
		for (JsonElement e : offers) {
			JsonObject o = e.getAsJsonObject();
			if (!keyword.isEmpty() && !words(o).contains(keyword)) {
				continue;
			}
			if (!blank(categories) && Collections.disjoint(strings(o.getAsJsonArray("categories")), strings(categories.split(",")))) {
				continue;
			}
			if (rangeMiles > 0 && distanceKm(lat, lon, o) > rangeMiles * 1.609344) {
				continue;
			}
			found.add(offer(o));
		}
		found.sort(Comparator.comparingDouble(o -> distanceKm(lat, lon, o)));
		return found;
	}

	private JsonObject addWallet(String owner, Map<String, String> p) {
		JsonObject o = find(p.get("offerId"));
		if (o == null) {
			return fail("4040", "This offer has ended");
		}
		for (JsonObject w : wallet(owner)) {
			if (w.get("offerId").equals(o.get("offerId")) && w.get("redemptionStatus").getAsInt() != 2) {
				return fail("4090", "This coupon is already in your wallet");
			}
		}
		int stock = o.get("redemptionsRemaining").getAsInt();
		if (stock <= 0) {
			return fail("4100", "Sorry, this coupon is sold out");
		}
		o.addProperty("redemptionsRemaining", stock - 1);
		JsonObject w = offer(o);
		for (String k : new String[] { "b", "estimatedValue", "missionId", "missionTitle", "missionType", "voucherDiscountPrice" }) {
			w.remove(k);
		}
		long tx = nextTransactionId++;
		w.addProperty("transactionId", tx);
		w.addProperty("expiration", System.currentTimeMillis() + o.get("validDays").getAsLong() * 24L * 3600L * 1000L);
		w.addProperty("offerActive", "true");
		w.addProperty("redemptionStatus", 0);
		w.addProperty("useddate", 0L);
		// the code of the QR sign at the store, which the wallet screen compares with the scanned one
		w.add("redemptionCode", o.get("redemptionCode"));
		w.add("redeemType", o.get("redeemType"));
		w.addProperty("barcodeEntry", String.format("4710%09d", tx));
		w.addProperty("serialNumber", String.format("SN%06d", tx));
		wallet(owner).add(w);
		JsonObject r = ok();
		r.addProperty("message", "\"" + o.get("offerName").getAsString() + "\" is now in your wallet");
		return r;
	}

	/** valid "true" only while the coupon is unused and not expired. */
	private JsonObject redeem(JsonObject w) {
		JsonObject r = ok();
		long now = System.currentTimeMillis();
		if (w.get("redemptionStatus").getAsInt() == 2 || w.get("expiration").getAsLong() < now) {
			r.addProperty("valid", "false");
		} else {
			w.addProperty("redemptionStatus", 2);
			w.addProperty("useddate", now);
			r.addProperty("valid", "true");
		}
		return r;
	}

	private JsonObject keywords(String typed, Map<String, String> p) {
		Map<String, Integer> counts = new LinkedHashMap<>();
		for (JsonElement e : offers) {
			for (JsonElement k : e.getAsJsonObject().getAsJsonArray("keywords")) {
				String word = k.getAsString();
				if (word.startsWith(typed)) {
					counts.merge(word, 1, Integer::sum);
				}
			}
		}
		List<String> words = new ArrayList<>(counts.keySet());
		words.sort((a, b) -> counts.get(b) - counts.get(a));
		JsonObject r = ok();
		r.addProperty("keyword", p.containsKey("keyword") ? p.get("keyword") : "");
		r.add("recommendArray", new Gson().toJsonTree(words.subList(0, Math.min(10, words.size()))));
		return r;
	}

	/** The Offer fields of a seed offer, with its picture and impression URLs. */
	private JsonObject offer(JsonObject seed) {
		JsonObject o = seed.deepCopy();
		for (String k : new String[] { "brandId", "categories", "keywords", "redeemType", "redemptionCode", "rewardLevel", "validDays" }) {
			o.remove(k);
		}
		String image = brandOf(seed).get("image").getAsString();
		o.addProperty("oriImage", base + "/images/" + image);
		o.addProperty("b", base + "/impression/offer/" + seed.get("offerId").getAsString());
		return o;
	}

	private JsonObject brandOf(JsonObject offer) {
		for (JsonElement b : brands) {
			if (b.getAsJsonObject().get("brandId").equals(offer.get("brandId"))) {
				return b.getAsJsonObject();
			}
		}
		throw new IllegalStateException("no brand for " + offer);
	}

	private JsonObject find(String offerId) {
		for (JsonElement e : offers) {
			if (e.getAsJsonObject().get("offerId").getAsString().equals(offerId)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	private List<JsonObject> wallet(String owner) {
		return wallets.computeIfAbsent(owner, k -> new ArrayList<>());
	}

	/** A page of items, from start (default 0), limit items (default all). */
	private static JsonObject list(List<JsonObject> all, Map<String, String> p) {
		int start = (int) number(p.get("start"));
		int limit = p.containsKey("limit") ? (int) number(p.get("limit")) : all.size();
		JsonArray data = new JsonArray();
		for (int i = start; i < all.size() && i < start + limit; i++) {
			data.add(all.get(i));
		}
		JsonObject r = ok();
		r.add("data", data);
		return r;
	}

	private static String words(JsonObject o) {
		return (o.get("offerName").getAsString() + " " + o.get("locationName").getAsString() + " "
				+ o.getAsJsonArray("keywords")).toLowerCase();
	}

	static double distanceKm(double lat, double lon, JsonObject o) {
		double la = Math.toRadians(o.get("latitude").getAsDouble());
		double lo = Math.toRadians(o.get("longitude").getAsDouble());
		double dLat = la - Math.toRadians(lat);
		double dLon = lo - Math.toRadians(lon);
		double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(la) * Math.cos(Math.toRadians(lat)) * Math.pow(Math.sin(dLon / 2), 2);
		return 2 * 6371.0 * Math.asin(Math.sqrt(h));
	}

	private static List<String> strings(JsonArray a) {
		List<String> s = new ArrayList<>();
		for (JsonElement e : a) {
			s.add(e.getAsString());
		}
		return s;
	}

	private static List<String> strings(String[] a) {
		List<String> s = new ArrayList<>();
		for (String e : a) {
			s.add(e.trim());
		}
		return s;
	}

	private static double number(String s) {
		try {
			return Double.parseDouble(s);
		} catch (RuntimeException e) {
			return 0;
		}
	}

	private static boolean blank(String s) {
		return s == null || s.trim().isEmpty();
	}

	private static JsonObject ok() {
		JsonObject r = new JsonObject();
		r.addProperty("status", "ok");
		r.addProperty("code", "200");
		r.addProperty("message", "");
		return r;
	}

	private static JsonObject fail(String code, String message) {
		JsonObject r = new JsonObject();
		r.addProperty("status", "fail");
		r.addProperty("code", code);
		r.addProperty("message", message);
		return r;
	}

	/** The member token from AUTHORIZATION, or null when none is sent. */
	private static String token(HttpExchange ex) {
		String t = ex.getRequestHeaders().getFirst("AUTHORIZATION");
		return blank(t) || t.equals("null") ? null : t.trim();
	}

	/** Query and form parameters, URL-decoded once. */
	private static Map<String, String> params(HttpExchange ex) throws IOException {
		Map<String, String> p = new HashMap<>();
		String query = ex.getRequestURI().getRawQuery();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		try (InputStream in = ex.getRequestBody()) {
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) > 0) {
				body.write(buf, 0, n);
			}
		}
		for (String part : ((query == null ? "" : query) + "&" + body.toString("UTF-8")).split("&")) {
			int eq = part.indexOf('=');
			if (eq > 0) {
				p.put(URLDecoder.decode(part.substring(0, eq), "UTF-8"), URLDecoder.decode(part.substring(eq + 1), "UTF-8"));
			}
		}
		return p;
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}
}
