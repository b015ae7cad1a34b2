// Stand-in for the app's server, which can't be had here: what the app calls under
// Constant.SILIAO_URL_WEB_SITE, on the JDK's HTTP server, with its users in users.properties.
// Start it: java stubs/server/com/beltador/stub/SiliaoServer.java [port] [users file]
package com.beltador.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import static java.nio.charset.StandardCharsets.UTF_8;

public class SiliaoServer implements HttpHandler {
	private final Properties users = new Properties();
	private final Map<String, Date> visits = new HashMap<>();

	public SiliaoServer(String usersFile) throws IOException {
		try (Reader in = new InputStreamReader(new FileInputStream(usersFile), UTF_8)) {
			users.load(in);
		}
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		new SiliaoServer(args.length > 1 ? args[1] : "stubs/server/users.properties").start(port);
		System.out.println("server stand-in at http://127.0.0.1:" + port + "/siliao/");
	}

	public HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this);
		server.start();
		return server;
	}

	public synchronized Date lastVisit(String hxid) {
		return visits.get(hxid);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		path = path.substring(path.indexOf("/app/") + 1);
		String type = "application/json";
		String body;
		if (path.startsWith("app/page/")) {
			type = "text/html";
			String query = String.valueOf(exchange.getRequestURI().getQuery());
			body = "<html><body><h1>" + path + "</h1><p>" + query.replace("&", "&amp;").replace("<", "&lt;") + "</p></body></html>";
		} else {
			body = answer(path, form(new String(exchange.getRequestBody().readAllBytes(), UTF_8)));
		}
		byte[] bytes = body.getBytes(UTF_8);
		exchange.getResponseHeaders().set("Content-Type", type + "; charset=UTF-8");
		exchange.sendResponseHeaders(body.isEmpty() ? 404 : 200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private synchronized String answer(String path, Map<String, String> form) {
		String phone = form.get("phone");
		String password = form.get("password");
		String hxid = form.get("hxid");
		String saved = users.getProperty(phone + ".password");
		switch (path) {
		case "app/client/login":
			if (saved == null) {
				return "{\"code\":2}";
			}
			return saved.equals(password) ? "{\"code\":1,\"user\":" + fields(phone + ".") + "}" : "{\"code\":3}";
		case "app/client/changePwd":
			if (saved == null) {
				return "{\"code\":2}";
			}
			if (password == null || password.isEmpty()) {
				return "{\"code\":3}";
			}
			users.setProperty(phone + ".password", password);
			return "{\"code\":1}";
		case "app/client/updateField":
			visits.put(hxid, new Date());
			System.out.println("visit of " + hxid + " at " + visits.get(hxid));
			return "{\"code\":1}";
		case "app/client/readNumber":
			return fields(hxid + ".");
		default:
			return "";
		}
	}

	// the fields saved under prefix, but the password, as a JSON object
	private String fields(String prefix) {
		StringBuilder json = new StringBuilder();
		for (String key : users.stringPropertyNames()) {
			if (key.startsWith(prefix) && !key.endsWith(".password")) {
				String value = users.getProperty(key).replace("\\", "\\\\").replace("\"", "\\\"");
				json.append(json.length() == 0 ? "{" : ",");
				json.append('"').append(key.substring(prefix.length())).append("\":\"").append(value).append('"');
			}
		}
		return json.length() == 0 ? "{}" : json.append('}').toString();
	}

	private static Map<String, String> form(String body) {
		Map<String, String> form = new HashMap<>();
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), UTF_8), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
			}
		}
		return form;
	}
}
