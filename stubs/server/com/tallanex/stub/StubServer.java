/*
 * Stand-in for the company's backend, which can't be had: a small HTTP server on the JDK's
 * HttpServer and Gson, answering the app's actions from the data in stubs/data.json.
 * Protocol as the app sends it: POST .../<Action>/<name>.action with the form field requestData =
 * the request DTO as JSON (in the app's transport encoding, HttpEncode); the reply is the response
 * DTO as JSON in the same encoding, with retCode (0 = success) and retMessage. The card-reader SDK's
 * posts (see plain) send plain form fields and read plain JSON, URL-encoded.
 * Run: StubServer [port] (default 8047); the app reaches it with -Dpartner.server=http://127.0.0.1:port
 */
package com.tallanex.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.tallanex.partner.utils.HttpEncode;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StubServer {
	/** An action: the request DTO in, the response DTO out (retCode 0 is added when missing). */
	public interface Action {
		JsonObject handle(JsonObject request) throws Exception;
	}

	/** A multipart upload: the form's fields and files in, the reply out. */
	public interface Upload {
		JsonObject handle(Map<String, String> fields, Map<String, byte[]> files) throws Exception;
	}

	public static final Path DATA = Paths.get(System.getProperty("stub.data", "stubs/data.json"));
	private final Map<String, Action> actions = new HashMap<>();
	private final Map<String, Upload> uploads = new HashMap<>();
	private final Map<String, Action> plain = new HashMap<>();
	private final HttpServer server;
	/** The store: the data file as read at start, changed by the actions. */
	public final JsonObject store;

	public StubServer(int port) throws IOException {
		store = JsonParser.parseString(new String(Files.readAllBytes(DATA), StandardCharsets.UTF_8)).getAsJsonObject();
		StartActions.register(this);
		AccountActions.register(this);
		HomeActions.register(this);
		WorkActions.register(this);
		ProfitActions.register(this);
		TerminalActions.register(this);
		OrderActions.register(this);
		PersonActions.register(this);
		AuthActions.register(this);
		ReaderActions.register(this);
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::serve);
		server.start();
	}

	public static void main(String[] args) throws IOException {
		StubServer stub = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8047);
		System.out.println("stub server on http://127.0.0.1:" + stub.port());
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public void action(String name, Action action) {
		actions.put(name, action);
	}

	public void upload(String name, Upload upload) {
		uploads.put(name, upload);
	}

	/** An action of the card-reader SDK: the form fields in, the reply out as URL-encoded JSON. */
	public void plain(String name, Action action) {
		plain.put(name, action);
	}

	/** The last two path segments name the action, e.g. pmsAgentInfoAction/gradeLevel.action. */
	private static String actionName(String path) {
		String[] parts = path.split("/");
		return parts.length < 2 ? path : parts[parts.length - 2] + "/" + parts[parts.length - 1];
	}

	private void serve(HttpExchange ex) throws IOException {
		String name = actionName(ex.getRequestURI().getPath());
		byte[] body = readAll(ex.getRequestBody());
		String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
		byte[] reply;
		int status = 200;
		try {
			synchronized (store) {
				if (uploads.containsKey(name) && contentType.startsWith("multipart/")) {
					Multipart form = new Multipart(contentType, body);
					reply = new HttpEncode().createEncode(withCode(uploads.get(name).handle(form.fields, form.files)).toString()).getBytes(StandardCharsets.UTF_8);
				} else if (actions.containsKey(name)) {
					String data = form(new String(body, StandardCharsets.UTF_8)).get("requestData");
					JsonObject request = data == null || data.isEmpty() ? new JsonObject()
							: JsonParser.parseString(new HttpEncode().parseDecode(data)).getAsJsonObject();
					log("-> " + name + " " + request);
					JsonObject response = withCode(actions.get(name).handle(request));
					log("<- " + name + " " + response);
					reply = new HttpEncode().createEncode(response.toString()).getBytes(StandardCharsets.UTF_8);
				} else if (plain.containsKey(name)) {
					JsonObject request = new Gson().toJsonTree(form(new String(body, StandardCharsets.UTF_8))).getAsJsonObject();
					log("-> " + name + " " + request);
					JsonObject response = plain.get(name).handle(request);
					log("<- " + name + " " + response);
					reply = URLEncoder.encode(response.toString(), StandardCharsets.UTF_8).getBytes(StandardCharsets.UTF_8);
				} else if (store.has("files") && store.getAsJsonObject("files").has(name)) {
					reply = Files.readAllBytes(DATA.resolveSibling(store.getAsJsonObject("files").get(name).getAsString()));
				} else {
					status = 404;
					reply = ("no action " + name).getBytes(StandardCharsets.UTF_8);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			status = 500;
			reply = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
		}
		ex.sendResponseHeaders(status, reply.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(reply);
		}
	}

	static void log(String line) {
		System.out.println("[stub] " + line);
	}

	private static JsonObject withCode(JsonObject response) {
		if (!response.has("retCode")) response.addProperty("retCode", 0);
		if (!response.has("retMessage")) response.addProperty("retMessage", "成功");
		return response;
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		in.transferTo(out);
		return out.toByteArray();
	}

	static Map<String, String> form(String body) {
		Map<String, String> map = new HashMap<>();
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return map;
	}

	// Helpers for the actions.

	public JsonArray list(String key) {
		if (!store.has(key)) store.add(key, new JsonArray());
		return store.getAsJsonArray(key);
	}

	/** The first object in the store's list whose field equals value, or null. */
	public JsonObject find(String key, String field, String value) {
		for (JsonElement e : list(key)) {
			JsonObject o = e.getAsJsonObject();
			if (o.has(field) && o.get(field).getAsString().equals(value)) return o;
		}
		return null;
	}

	public static String str(JsonObject o, String field) {
		return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
	}

	public static JsonObject fail(int code, String message) {
		JsonObject o = new JsonObject();
		o.addProperty("retCode", code);
		o.addProperty("retMessage", message);
		return o;
	}

	/** One page of the list: pageNum from 1 (also read as pageNo / page), pageSize default 10. */
	public static JsonArray page(JsonArray all, JsonObject request) {
		int num = 1, size = 10;
		for (String f : new String[] {"pageNum", "pageNo", "page", "currentPage"}) {
			if (!str(request, f).isEmpty()) num = Integer.parseInt(str(request, f));
		}
		if (!str(request, "pageSize").isEmpty()) size = Integer.parseInt(str(request, "pageSize"));
		JsonArray out = new JsonArray();
		for (int i = (Math.max(num, 1) - 1) * size; i < all.size() && out.size() < size; i++) out.add(all.get(i));
		return out;
	}

	public static JsonObject copy(JsonObject o) {
		return new Gson().fromJson(o, JsonObject.class);
	}

	public static List<JsonObject> objects(StubServer s, String key) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonElement e : s.list(key)) out.add(e.getAsJsonObject());
		return out;
	}

	/** An object of the given field, value pairs. */
	public static JsonObject row(String... pairs) {
		JsonObject o = new JsonObject();
		for (int i = 0; i < pairs.length; i += 2) o.addProperty(pairs[i], pairs[i + 1]);
		return o;
	}

	/** A reply with the rows as the list under key. */
	public static JsonObject rows(String key, List<JsonObject> rows) {
		JsonArray array = new JsonArray();
		rows.forEach(array::add);
		JsonObject out = new JsonObject();
		out.add(key, array);
		return out;
	}

	/** A reply with one page of the rows (see page) as the list under key. */
	public static JsonObject paged(String key, List<JsonObject> rows, JsonObject req) {
		JsonObject out = rows(key, rows);
		out.add(key, page(out.getAsJsonArray(key), req));
		return out;
	}
}
