/*
 * Stand-in for the app's own backend, which is not in this tree: the common interface (a JSON
 * array of {Command, SequenceID, CheckDigit, Body} answered by {Command: "<X>Resp", Body: {...}}),
 * the usage-record collector (multipart log.zip), the image/page server that
 * PublicAllocation.ImageUrl and the web links point to, the app's update package (/download/) and
 * the static map images (StaticMap).
 * It keeps its state for one run and reads its catalogue from /server/seed/*.json on the class
 * path. SMS and captcha codes are printed on its log; online payment stays unpaid. Runs in a
 * plain JVM (JDK HttpServer and fastjson only).
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {

	private final HttpServer http;
	private final ExecutorService pool;
	final Api api;

	private StubServer(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		api = new Api("http://127.0.0.1:" + http.getAddress().getPort());
		pool = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "stub-server");
			t.setDaemon(true);
			return t;
		});
		http.createContext("/", this::serve);
		http.setExecutor(pool);
	}

	/** Port of the system property ralsario.server (the app's config reads the same one). */
	static int configuredPort() {
		URI uri = URI.create(System.getProperty("ralsario.server", "http://127.0.0.1:8090"));
		return uri.getPort() > 0 ? uri.getPort() : 80;
	}

	public static void main(String[] args) throws Exception {
		StubServer server = start(configuredPort());
		synchronized (server) {
			while (true) {
				server.wait();
			}
		}
	}

	public static StubServer start(int port) {
		try {
			StubServer server = new StubServer(port);
			server.http.start();
			log("listening on " + server.api.base);
			return server;
		} catch (IOException e) {
			throw new IllegalStateException("stub server cannot listen on port " + port, e);
		}
	}

	/** The last SMS code sent to a mobile (there is no phone here; tests type it as a user would). */
	public String smsCode(String mobile) {
		return api.smsCodes.get(mobile);
	}

	/** The picture captcha last drawn for a mobile (the tests read it as a user reads the picture). */
	public String captcha(String mobile) {
		synchronized (api) {
			return api.captchas.get(mobile);
		}
	}

	public void stop() {
		http.stop(0);
		pool.shutdownNow();
	}

	static void log(String text) {
		System.out.println("[stub-server] " + text);
	}

	private void serve(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			byte[] in = readAll(ex.getRequestBody());
			if (path.endsWith("/collect")) {
				send(ex, 200, "application/json; charset=utf-8", api.collect(in).getBytes(StandardCharsets.UTF_8));
			} else if (path.startsWith("/img/")) {
				byte[] img = api.image(path.substring(5));
				send(ex, img == null ? 404 : 200, "image/jpeg", img == null ? new byte[0] : img);
			} else if (path.startsWith("/map/")) {
				send(ex, 200, "image/png", StaticMap.png(query(ex.getRequestURI().getRawQuery())));
			} else if (path.startsWith("/download/")) {
				byte[] apk = api.download(path.substring(10));
				send(ex, apk == null ? 404 : 200, "application/vnd.android.package-archive", apk == null ? new byte[0] : apk);
			} else if (path.startsWith("/page/")) {
				send(ex, 200, "text/html; charset=utf-8", api.page(path.substring(6)).getBytes(StandardCharsets.UTF_8));
			} else {
				Ctx c = new Ctx(query(ex.getRequestURI().getRawQuery()), cookies(ex.getRequestHeaders().getFirst("Cookie")));
				String out = commands(new String(in, StandardCharsets.UTF_8), c);
				if (c.newToken != null) {
					ex.getResponseHeaders().add("Set-Cookie", "token=" + c.newToken + "; Path=/");
				}
				send(ex, 200, "application/json; charset=utf-8", out.getBytes(StandardCharsets.UTF_8));
			}
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	/** Answers each command of the array in order, from the state of this run. */
	private String commands(String text, Ctx c) {
		JSONArray requests = JSON.parseArray(text);
		JSONArray replies = new JSONArray();
		for (int i = 0; i < requests.size(); i++) {
			JSONObject request = requests.getJSONObject(i);
			String command = request.getString("Command");
			Object raw = request.get("Body");
			JSONObject body = raw instanceof JSONObject ? (JSONObject) raw
					: raw instanceof String && ((String) raw).startsWith("{") ? JSON.parseObject((String) raw) : new JSONObject();
			JSONObject answer;
			synchronized (api) {
				answer = api.handle(command == null ? "" : command, body, c);
			}
			JSONObject reply = new JSONObject(true);
			reply.put("Command", (command == null ? "" : command) + "Resp");
			reply.put("SequenceID", request.getString("SequenceID"));
			reply.put("Timestamp", System.currentTimeMillis() / 1000L);
			reply.put("Body", answer);
			replies.add(reply);
		}
		// the app reads each reply as plain JSON: no fastjson "$ref" for an object met twice
		return JSON.toJSONString(replies, SerializerFeature.DisableCircularReferenceDetect);
	}

	private static Map<String, String> query(String raw) throws IOException {
		Map<String, String> map = new HashMap<String, String>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				}
			}
		}
		return map;
	}

	private static Map<String, String> cookies(String header) {
		Map<String, String> map = new HashMap<String, String>();
		if (header != null) {
			for (String pair : header.split(";")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					map.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
				}
			}
		}
		return map;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0; ) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}

	private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(data);
		}
	}

	/** What one HTTP call carries besides its commands: query, cookies and the signed-in account. */
	static final class Ctx {
		final Map<String, String> query;
		final Map<String, String> cookies;
		JSONObject user;
		String newToken;

		Ctx(Map<String, String> query, Map<String, String> cookies) {
			this.query = query;
			this.cookies = cookies;
		}

		String cookie(String name) {
			String value = cookies.get(name);
			return value == null ? "" : value;
		}
	}
}
