/*
 * Stand-in for the servers the app reads and can't reach here: the city-guide backend (its PHP
 * scripts), the job and news RSS feeds, and the weather service with its icons. It listens on
 * 127.0.0.1 and is made the JVM's HTTP proxy, so every address in the app's code arrives here
 * with its full URL. Replies are computed from each request over the seed data in
 * stubs/backend/data; posted jobs and ads are kept for the server's lifetime and listed after.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityGuideServer implements HttpHandler {

	private static HttpServer server;

	private final JSONObject categories = seed("categories.json");
	private final JSONObject places = seed("places.json");
	private final JSONObject feeds = seed("feeds.json");
	private final JSONObject weather = seed("weather.json");
	private final JSONArray parks = seed("parks.json").optJSONArray("Datas");
	private final JSONArray malls = seed("malls.json").optJSONArray("Datas");
	private final JSONArray ads = seed("ads.json").optJSONArray("Datas");
	private final JSONArray jobs = seed("jobs.json").optJSONArray("Datas");

	/**
	 * Starts the server once and points the JVM's HTTP proxy at it. Returns its port.
	 */
	public static synchronized int start() throws IOException {
		if (server == null) {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			server.createContext("/", new CityGuideServer());
			server.start();
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		}
		return server.getAddress().getPort();
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		try {
			URI uri = exchange.getRequestURI();
			Map<String, String> form = decode(uri.getRawQuery());
			form.putAll(decode(new String(readAll(exchange.getRequestBody()), "UTF-8")));
			String path = uri.getPath();
			String script = path.substring(path.lastIndexOf('/') + 1);
			if (path.endsWith(".php")) {
				String reply = backend(script, form);
				send(exchange, reply == null ? 404 : 200, "text/html", reply);
			} else if (path.startsWith("/data/2.5/weather")) {
				String reply = weather(form.get("q"));
				send(exchange, reply == null ? 404 : 200, "application/json", reply);
			} else if (path.startsWith("/img/w/")) {
				InputStream icon = getClass().getResourceAsStream("/backend/icons/" + script);
				send(exchange, icon == null ? 404 : 200, "image/png", icon == null ? null : readAll(icon));
			} else {
				String reply = rss(uri.toString());
				send(exchange, reply == null ? 404 : 200, "application/rss+xml", reply);
			}
		} catch (JSONException e) {
			send(exchange, 500, "text/plain", e.toString());
		}
	}

	/**
	 * The city-guide scripts. Null for a script it doesn't know.
	 */
	private synchronized String backend(String script, Map<String, String> form) throws JSONException {
		if (script.equals("category.php")) {
			JSONArray titles = new JSONArray();
			JSONArray list = categories.optJSONArray(String.valueOf(form.get("category")));
			for (int i = 0; list != null && i < list.length(); i++) {
				titles.put(new JSONObject().put("title", list.getJSONObject(i).getString("title")));
			}
			return new JSONObject().put("category_details", titles).toString();
		}
		if (script.equals("category_details.php")) {
			// The id is the 1-based index of the category in the emergency list.
			JSONArray list = categories.getJSONArray("emergency");
			int id = parseInt(form.get("category"));
			JSONArray rows = id >= 1 && id <= list.length() ? list.getJSONObject(id - 1)
					.getJSONArray("Datas") : new JSONArray();
			return datas(rows);
		}
		if (script.equals("picnic_details.php")) {
			JSONArray list = categories.getJSONArray("Tourism");
			for (int i = 0; i < list.length(); i++) {
				if (list.getJSONObject(i).getString("title").equals(form.get("category"))) {
					return datas(list.getJSONObject(i).getJSONArray("Datas"));
				}
			}
			return datas(new JSONArray());
		}
		if (script.equals("amusement_park.php")) {
			return datas(parks);
		}
		if (script.equals("malls.php")) {
			return datas(malls);
		}
		if (places.has(script)) {
			return datas(matching(places.getJSONArray(script), "area", form.get("area")));
		}
		if (script.equals("classifieds_details.php")) {
			JSONArray rows = matching(ads, "category", form.get("category"));
			return datas(matching(rows, "sub_category", form.get("sub_category")));
		}
		if (script.equals("classifieds.php")) {
			ads.put(new JSONObject(form));
			return "Ad Posted Successfully";
		}
		if (script.equals("jobs.php")) {
			// The form sends "hrname"; the listing reads "hr_name".
			JSONObject job = new JSONObject(form);
			job.put("hr_name", job.remove("hrname"));
			jobs.put(job);
			return "Posted Successfully";
		}
		if (script.equals("othersjobs.php")) {
			return datas(jobs);
		}
		return null;
	}

	/**
	 * One line of JSON in the weather service's form, for a city of the seed data.
	 */
	private String weather(String city) throws JSONException {
		for (Iterator<String> names = weather.keys(); names.hasNext();) {
			String name = names.next();
			if (name.equalsIgnoreCase(String.valueOf(city))) {
				JSONObject w = weather.getJSONObject(name);
				// Only these fields are built, fewer than the public weather service sends (it
				// also gives coordinates, condition ids and wind direction, among others), and no
				// API key is checked, though that service requires one.
				return new JSONObject()
						.put("name", name)
						.put("dt", w.getLong("dt"))
						.put("sys", new JSONObject().put("country", w.getString("country"))
								.put("sunrise", w.getLong("sunrise")).put("sunset", w.getLong("sunset")))
						.put("wind", new JSONObject().put("speed", w.getDouble("wind")))
						.put("weather", new JSONArray().put(new JSONObject()
								.put("description", w.getString("description"))
								.put("icon", w.getString("icon"))))
						.put("main", new JSONObject().put("temp", w.getDouble("temp"))
								.put("temp_min", w.getDouble("temp_min"))
								.put("temp_max", w.getDouble("temp_max"))
								.put("humidity", w.getInt("humidity"))
								.put("pressure", w.getInt("pressure")))
						.toString();
			}
		}
		// An unknown city gets 404 with an empty body here, whereas the public service answers 404
		// with a JSON error message.
		return null;
	}

	/**
	 * The RSS 2.0 document of the feed at this address, or null for an unknown feed.
	 */
	private String rss(String url) throws JSONException {
		JSONArray items = feeds.optJSONArray(url);
		if (items == null) {
			return null;
		}
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
				+ "<rss version=\"2.0\"><channel><title>" + escape(url) + "</title>");
		for (int i = 0; i < items.length(); i++) {
			JSONObject item = items.getJSONObject(i);
			xml.append("<item><title>").append(escape(item.getString("title")))
					.append("</title><link>").append(escape(item.getString("link")))
					.append("</link><description>").append(escape(item.getString("description")))
					.append("</description></item>");
		}
		return xml.append("</channel></rss>").toString();
	}

	private static JSONArray matching(JSONArray rows, String key, String value) throws JSONException {
		JSONArray found = new JSONArray();
		for (int i = 0; i < rows.length(); i++) {
			if (rows.getJSONObject(i).optString(key).equalsIgnoreCase(String.valueOf(value).trim())) {
				found.put(rows.getJSONObject(i));
			}
		}
		return found;
	}

	private static String datas(JSONArray rows) throws JSONException {
		return new JSONObject().put("Datas", rows).toString();
	}

	private static int parseInt(String text) {
		try {
			return Integer.parseInt(String.valueOf(text).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private static Map<String, String> decode(String form) throws IOException {
		Map<String, String> values = new HashMap<String, String>();
		if (form == null || form.isEmpty()) {
			return values;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			values.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
		}
		return values;
	}

	private static JSONObject seed(String name) {
		try {
			InputStream in = CityGuideServer.class.getResourceAsStream("/backend/" + name);
			return new JSONObject(new String(readAll(in), "UTF-8"));
		} catch (IOException | JSONException e) {
			throw new IllegalStateException("seed data " + name, e);
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
		in.close();
		return out.toByteArray();
	}

	private static void send(HttpExchange exchange, int status, String type, Object body)
			throws IOException {
		byte[] bytes = body == null ? new byte[0] : body instanceof byte[] ? (byte[]) body
				: body.toString().getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}
}
