// Stand-in for an OpenStack object store: identity v3 password tokens and Swift container and object listing, on 127.0.0.1.
package com.qualara.standin.swift;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * An object store holding containers of named objects in memory, reached over HTTP as an identity v3
 * service ({@code POST /v3/auth/tokens}) and an object-storage service ({@code GET /v1/AUTH_<project>[/<container>]}).
 * One user, with its password, may sign in to one project; the token's catalog names the object store in one region.
 */
public class SwiftStandIn {

	private final String userId;
	private final String password;
	private final String projectId;
	private final String region;
	private final Map<String, Map<String, byte[]>> containers = new TreeMap<String, Map<String, byte[]>>();
	private final Set<String> tokens = ConcurrentHashMap.newKeySet();
	private HttpServer server;

	public SwiftStandIn(String userId, String password, String projectId, String region) {
		this.userId = userId;
		this.password = password;
		this.projectId = projectId;
		this.region = region;
	}

	public synchronized SwiftStandIn putContainer(String container) {
		containers.computeIfAbsent(container, c -> new TreeMap<String, byte[]>());
		return this;
	}

	public synchronized SwiftStandIn putObject(String container, String name, byte[] content) {
		putContainer(container).containers.get(container).put(name, content);
		return this;
	}

	/** Starts the server on a free port of 127.0.0.1 and returns its identity URL, e.g. http://127.0.0.1:4711/v3. */
	public String start() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/v3/auth/tokens", this::authenticate);
		server.createContext("/v1/", this::list);
		server.start();
		return getBaseUrl() + "/v3";
	}

	public void stop() {
		server.stop(0);
	}

	private String getBaseUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@SuppressWarnings("unchecked")
	private void authenticate(HttpExchange ex) throws IOException {
		Map<String, Object> auth;
		try {
			auth = (Map<String, Object>) ((Map<String, Object>) new Json(new String(ex.getRequestBody().readAllBytes(),
					StandardCharsets.UTF_8)).value()).get("auth");
		} catch (RuntimeException e) {
			send(ex, 400, "{\"error\":{\"code\":400,\"title\":\"Bad Request\",\"message\":\"malformed request\"}}");
			return;
		}
		Map<String, Object> user = (Map<String, Object>) path(auth, "identity", "password", "user");
		// Only a project scope given by id is matched, and user domains are ignored, whereas
		// Keystone also accepts a project named with its domain.
		Object project = path(auth, "scope", "project", "id");
		boolean userOk = user != null && (userId.equals(user.get("id")) || userId.equals(user.get("name")));
		if (!userOk || !password.equals(user.get("password")) || !projectId.equals(project)) {
			send(ex, 401, "{\"error\":{\"code\":401,\"title\":\"Unauthorized\",\"message\":\"The request you have made requires authentication.\"}}");
			return;
		}
		String token = UUID.randomUUID().toString().replace("-", "");
		// Tokens are kept for the server's whole life and never checked against expires_at, unlike
		// Keystone, which rejects a token once it has expired.
		tokens.add(token);
		Instant now = Instant.now().truncatedTo(ChronoUnit.SECONDS);
		String storeUrl = getBaseUrl() + "/v1/AUTH_" + projectId;
		ex.getResponseHeaders().add("X-Subject-Token", token);
		send(ex, 201, "{\"token\":{\"methods\":[\"password\"],\"issued_at\":\"" + now + "\",\"expires_at\":\""
				+ now.plus(1, ChronoUnit.HOURS) + "\",\"user\":{\"id\":" + Json.quote(userId) + ",\"name\":" + Json.quote(userId)
				+ ",\"domain\":{\"id\":\"default\",\"name\":\"Default\"}},\"project\":{\"id\":" + Json.quote(projectId)
				+ ",\"name\":" + Json.quote(projectId) + ",\"domain\":{\"id\":\"default\",\"name\":\"Default\"}},"
				+ "\"catalog\":[{\"id\":\"swift\",\"type\":\"object-store\",\"name\":\"swift\",\"endpoints\":["
				+ "{\"id\":\"swift-public\",\"interface\":\"public\",\"region\":" + Json.quote(region) + ",\"region_id\":"
				+ Json.quote(region) + ",\"url\":" + Json.quote(storeUrl) + "}]}]}}");
	}

	private static Object path(Map<String, Object> map, String... keys) {
		Object o = map;
		for (String key : keys) {
			o = o instanceof Map ? ((Map<?, ?>) o).get(key) : null;
		}
		return o;
	}

	private void list(HttpExchange ex) throws IOException {
		if (!tokens.contains(String.valueOf(ex.getRequestHeaders().getFirst("X-Auth-Token")))) {
			send(ex, 401, "");
			return;
		}
		String[] parts = ex.getRequestURI().getPath().substring("/v1/".length()).split("/", 2);
		// Every method but GET gets 405 here, while Swift also serves HEAD, PUT and DELETE on
		// accounts and containers.
		if (!"GET".equals(ex.getRequestMethod()) || !parts[0].equals("AUTH_" + projectId)) {
			send(ex, !"GET".equals(ex.getRequestMethod()) ? 405 : 403, "");
			return;
		}
		Map<String, String> query = query(ex.getRequestURI().getRawQuery());
		// Only marker and limit are read; prefix, delimiter, end_marker and format are ignored, so
		// the answer is always JSON, while Swift lists plain-text names unless format=json is
		// asked for.
		String marker = query.getOrDefault("marker", "");
		int limit = Integer.parseInt(query.getOrDefault("limit", "10000"));
		StringBuilder json = new StringBuilder("[");
		synchronized (this) {
			String container = parts.length > 1 ? parts[1] : "";
			Map<String, byte[]> objects = containers.get(container);
			if (!container.isEmpty() && objects == null) {
				send(ex, 404, "");
				return;
			}
			for (Map.Entry<String, ?> e : (container.isEmpty() ? containers : objects).entrySet()) {
				if (e.getKey().compareTo(marker) <= 0 || limit-- <= 0) {
					continue;
				}
				json.append(json.length() > 1 ? "," : "").append("{\"name\":").append(Json.quote(e.getKey()));
				if (container.isEmpty()) {
					Map<?, byte[]> content = containers.get(e.getKey());
					json.append(",\"count\":").append(content.size()).append(",\"bytes\":")
							.append(content.values().stream().mapToInt(b -> b.length).sum());
				} else {
					// Object entries carry no hash or last_modified, which Swift's JSON listing
					// includes, and the content type is fixed rather than the one stored with the
					// object.
					json.append(",\"bytes\":").append(((byte[]) e.getValue()).length)
							.append(",\"content_type\":\"application/octet-stream\"");
				}
				json.append("}");
			}
		}
		send(ex, json.length() > 1 ? 200 : 204, json.length() > 1 ? json.append("]").toString() : "");
	}

	private static Map<String, String> query(String rawQuery) {
		Map<String, String> query = new TreeMap<String, String>();
		for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
			String[] kv = pair.split("=", 2);
			query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
		}
		return query;
	}

	private static void send(HttpExchange ex, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().add("Content-Type", "application/json");
		ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		if (bytes.length > 0) {
			try (OutputStream out = ex.getResponseBody()) {
				out.write(bytes);
			}
		}
		ex.close();
	}

	/** A small JSON reader (objects, arrays, strings, numbers, true, false, null) for the request bodies. */
	static class Json {
		private final String s;
		private int i;

		Json(String s) {
			this.s = s;
		}

		Object value() {
			skip();
			char c = s.charAt(i);
			if (c == '{') {
				Map<String, Object> map = new TreeMap<String, Object>();
				for (i++, skip(); s.charAt(i) != '}'; skip()) {
					String key = (String) value();
					skip();
					i++; // ':'
					map.put(key, value());
					skip();
					if (s.charAt(i) == ',') i++;
				}
				i++;
				return map;
			}
			if (c == '[') {
				List<Object> list = new java.util.ArrayList<Object>();
				for (i++, skip(); s.charAt(i) != ']'; skip()) {
					list.add(value());
					skip();
					if (s.charAt(i) == ',') i++;
				}
				i++;
				return list;
			}
			if (c == '"') {
				StringBuilder b = new StringBuilder();
				for (i++; s.charAt(i) != '"'; i++) {
					char d = s.charAt(i);
					if (d == '\\') {
						d = s.charAt(++i);
						if (d == 'u') {
							d = (char) Integer.parseInt(s.substring(i + 1, i + 5), 16);
							i += 4;
						} else {
							d = d == 'n' ? '\n' : d == 't' ? '\t' : d == 'r' ? '\r' : d == 'b' ? '\b' : d == 'f' ? '\f' : d;
						}
					}
					b.append(d);
				}
				i++;
				return b.toString();
			}
			int start = i;
			while (i < s.length() && ",}] \t\r\n".indexOf(s.charAt(i)) < 0) i++;
			String word = s.substring(start, i);
			return word.equals("null") ? null : word.equals("true") || word.equals("false") ? (Object) Boolean.valueOf(word) : Double.valueOf(word);
		}

		private void skip() {
			while (Character.isWhitespace(s.charAt(i))) i++;
		}

		static String quote(String v) {
			StringBuilder b = new StringBuilder("\"");
			for (char c : v.toCharArray()) {
				b.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
			}
			return b.append('"').toString();
		}
	}
}
