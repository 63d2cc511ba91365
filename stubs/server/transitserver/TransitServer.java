// Stand-in for the transit web service (http://transit.example) and the update site (http://updates.example). Not their code.
package transitserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Answers the app's requests, which reach it through the JVM's HTTP proxy settings, by selecting
 * and joining the stops, lines, bikes and version of one data file.
 */
public class TransitServer {
	private static final String[] DIRS = {"1", "2"};
	private static final String[] BIKE_INFO = {"id", "name", "address", "latitude", "longitude", "total", "bollow", "service", "phone"};

	/** Every feedback form received (its fields, e.g. contact and context), oldest first. */
	public final List<Map<String, String>> feedback = new CopyOnWriteArrayList<>();
	/** The loaded data file; every answer is computed from it. */
	public final JSONObject data;
	private final Map<String, JSONObject> stops = new LinkedHashMap<>();
	private final Map<String, JSONObject> lines = new LinkedHashMap<>();
	private final byte[] apk;
	private final HttpServer server;

	/** Serves the class path resources /transit.json and /tormeza.apk. Port 0 takes any free port. */
	public static TransitServer start(int port) throws IOException {
		return start(port, null);
	}

	/** Serves the given data file and the tormeza.apk beside it (null: the class path resources). */
	public static TransitServer start(int port, String dataFile) throws IOException {
		byte[] json, apk;
		if (dataFile == null) {
			json = resource("/transit.json");
			apk = resource("/tormeza.apk");
		} else {
			Path p = Path.of(dataFile);
			json = Files.readAllBytes(p);
			apk = Files.readAllBytes(p.resolveSibling("tormeza.apk"));
		}
		try {
			return new TransitServer(new JSONObject(new String(json, UTF_8)), apk, port);
		} catch (JSONException e) {
			throw new IOException("bad data file", e);
		}
	}

	private static byte[] resource(String name) throws IOException {
		try (InputStream in = TransitServer.class.getResourceAsStream(name)) {
			if (in == null) throw new IOException("no resource " + name);
			return in.readAllBytes();
		}
	}

	private TransitServer(JSONObject data, byte[] apk, int port) throws IOException, JSONException {
		this.data = data;
		this.apk = apk;
		JSONArray s = data.getJSONArray("stops"), l = data.getJSONArray("lines");
		for (int i = 0; i < s.length(); i++) stops.put(s.getJSONObject(i).getString("id"), s.getJSONObject(i));
		for (int i = 0; i < l.length(); i++) lines.put(l.getJSONObject(i).getString("id"), l.getJSONObject(i));
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange ex) throws IOException {
		URI uri = ex.getRequestURI();
		String path = uri.getPath(), method = ex.getRequestMethod();
		Map<String, String> q = form(uri.getRawQuery());
		Object body = null;
		try {
			if (method.equals("POST") && path.equals("/api/feedback")) {
				Map<String, String> f = form(new String(ex.getRequestBody().readAllBytes(), UTF_8));
				feedback.add(f);
				System.out.println("feedback: " + f);
				body = new JSONObject().put("result", "ok");
			} else if (method.equals("GET")) {
				switch (path) {
					case "/api/bike/info": body = bikeInfo(q.get("id")); break;
					case "/api/bike/round": body = bikeRound(Double.parseDouble(q.get("lat")), Double.parseDouble(q.get("lon"))); break;
					case "/api/bus/station": body = busStation(q.get("id")); break;
					case "/api/bus/line": body = busLine(q.get("line"), q.get("x"), q.get("e")); break;
					case "/api/bus/stationline": body = stationLine(q.get("id")); break;
					case "/app/ver.json": body = new JSONArray().put(data.getJSONObject("version")); break;
					case "/app/tormeza.apk":
						send(ex, 200, "application/vnd.android.package-archive", apk);
						return;
				}
			}
		} catch (RuntimeException | JSONException e) {
			send(ex, 400, "text/plain; charset=utf-8", e.toString().getBytes(UTF_8));
			return;
		}
		if (body == null) send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(UTF_8));
		else send(ex, 200, "application/json; charset=utf-8", body.toString().getBytes(UTF_8));
	}

	private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

	private static Map<String, String> form(String raw) {
		Map<String, String> m = new LinkedHashMap<>();
		if (raw != null) for (String pair : raw.split("&")) {
			String[] kv = pair.split("=", 2);
			if (!kv[0].isEmpty()) m.put(URLDecoder.decode(kv[0], UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], UTF_8) : "");
		}
		return m;
	}

	private JSONArray bikeInfo(String ids) throws JSONException {
		JSONArray bikes = data.getJSONArray("bikes"), out = new JSONArray();
		for (String id : ids.split(",")) for (int i = 0; i < bikes.length(); i++) {
			JSONObject b = bikes.getJSONObject(i);
			if (!b.getString("id").equals(id.trim())) continue;
			JSONObject o = new JSONObject();
			for (String k : BIKE_INFO) o.put(k, b.getString(k));
			out.put(o);
		}
		return out;
	}

	private JSONArray bikeRound(double lat, double lon) throws JSONException {
		JSONArray bikes = data.getJSONArray("bikes"), out = new JSONArray();
		for (int i = 0; i < bikes.length(); i++) {
			JSONObject b = bikes.getJSONObject(i);
			if (metres(lat, lon, b.getDouble("latitude"), b.getDouble("longitude")) > 5000) continue;
			out.put(new JSONObject(b.toString()).put("count", b.getInt("bollow")));
		}
		return out;
	}

	private static double metres(double lat1, double lon1, double lat2, double lon2) {
		double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
		double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(a));
	}

	private String name(String stopId) throws JSONException {
		return stops.get(stopId).getString("name");
	}

	private static String last(JSONArray a) throws JSONException {
		return a.getString(a.length() - 1);
	}

	/** The entry of line l, direction d at stop s, or null when d does not stop there or ends there. */
	private JSONObject atStop(JSONObject l, String d, String s) throws JSONException {
		JSONObject dir = l.getJSONObject(d);
		JSONArray ids = dir.getJSONArray("stops");
		for (int i = 0; i < ids.length() - 1; i++) {
			if (!ids.getString(i).equals(s)) continue;
			return new JSONObject().put("lineId", l.getString("id")).put("endStationId", last(ids)).put("direct", d)
					.put("line", l.getString("name")).put("endStation", name(last(ids)))
					.put("time", l.getString("startTime") + "-" + l.getString("endTime"))
					.put("arrival", dir.getJSONArray("arrival").getString(i));
		}
		return null;
	}

	private JSONObject busStation(String s) throws JSONException {
		JSONArray bus = new JSONArray();
		for (JSONObject l : lines.values()) for (String d : DIRS) {
			JSONObject e = atStop(l, d, s);
			if (e != null) bus.put(e);
		}
		return new JSONObject().put("bus", bus);
	}

	private JSONObject busLine(String lineId, String x, String endId) throws JSONException {
		JSONObject l = lines.get(lineId);
		if (l == null) return null;
		String d = null;
		for (String k : DIRS) if (k.equals(x)) d = k;
		if (d == null) for (String k : DIRS) if (last(l.getJSONObject(k).getJSONArray("stops")).equals(endId)) d = k;
		if (d == null) return null;
		JSONArray ids = l.getJSONObject(d).getJSONArray("stops"), arrival = l.getJSONObject(d).getJSONArray("arrival");
		JSONObject bus = new JSONObject().put("startStation", name(ids.getString(0))).put("startStationId", ids.getString(0))
				.put("endStation", name(last(ids))).put("endStationId", last(ids)).put("direct", d)
				.put("startTime", l.getString("startTime")).put("endTime", l.getString("endTime"))
				.put("id", l.getString("id")).put("line", l.getString("name"))
				.put("price", l.getString("price")).put("seasonPrice", l.getString("seasonPrice"));
		JSONArray stations = new JSONArray();
		for (int i = 0; i < ids.length(); i++) {
			JSONObject s = stops.get(ids.getString(i));
			stations.put(new JSONObject().put("StationId", s.getString("id")).put("Latitude", s.getString("latitude"))
					.put("Longitude", s.getString("longitude")).put("StationIndex", String.valueOf(i + 1))
					.put("StationName", s.getString("name")).put("arrival", arrival.getString(i)));
		}
		return new JSONObject().put("bus", bus).put("stations", stations);
	}

	private JSONArray stationLine(String pairs) throws JSONException {
		JSONArray out = new JSONArray();
		for (String pair : pairs.split(",")) {
			String[] sl = pair.trim().split("_", 2);
			JSONObject l = sl.length == 2 ? lines.get(sl[1]) : null;
			if (l == null || !stops.containsKey(sl[0])) continue;
			for (String d : DIRS) {
				JSONObject e = atStop(l, d, sl[0]);
				if (e == null) continue;
				out.put(e.put("stationId", sl[0]).put("stationName", name(sl[0])));
				break;
			}
		}
		return out;
	}

	/** Arguments: [port (default 8080)] [data file]. Runs until killed. */
	public static void main(String[] args) throws Exception {
		TransitServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, args.length > 1 ? args[1] : null);
		System.out.println("TransitServer listening on 127.0.0.1:" + s.port());
		System.out.println("Point a JVM at it: -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + s.port());
		Thread.currentThread().join();
	}
}
