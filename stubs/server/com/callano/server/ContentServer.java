/*
 * Stand-in for the app's content server, which can't be had here: a small HTTP server on
 * 127.0.0.1 that answers the POST forms of ArwUpdateNetwork from a data file, and serves the
 * pictures of image rows. The app reaches it through the JVM's http.proxyHost/http.proxyPort,
 * so the server URLs in the code stay as written.
 *
 * The data folder holds <table>.txt, one record a line, fields split by ";":
 *   part;number;id;name
 *   row;id;number;title;titleLatin;description;descriptionLatin;partID;ord;isImage;isImage2;isImage3
 * and images/<table>/<id>.png for the image rows.
 */
package com.callano.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContentServer {

	public static final String CodeLine = "%^#@&^*";

	private final File folder;
	private final HttpServer server;
	/** Every form posted, in order. */
	public final List<Map<String, String>> Requests = Collections.synchronizedList(new ArrayList<Map<String, String>>());
	/** The messages posted with messages=ok. */
	public final List<Map<String, String>> Messages = Collections.synchronizedList(new ArrayList<Map<String, String>>());

	public ContentServer(File folder) throws IOException {
		this.folder = folder;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	/** Sends the JVM's plain HTTP through this server. */
	public void useAsProxy() {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", Integer.toString(getPort()));
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		int images = path.indexOf("/images/");
		if (images >= 0) {
			File file = new File(new File(folder, "images"), path.substring(images + 8));
			if (file.isFile() && file.getCanonicalPath().startsWith(folder.getCanonicalPath())) {
				send(exchange, 200, Files.readAllBytes(file.toPath()));
			} else {
				send(exchange, 404, new byte[0]);
			}
			return;
		}
		Map<String, String> form = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		Requests.add(form);
		send(exchange, 200, answer(form).getBytes(StandardCharsets.UTF_8));
	}

	/** The app URL-encodes the values of a message. */
	private static Map<String, String> parse(String body) {
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : body.split("&")) {
			int i = pair.indexOf('=');
			if (i > 0) {
				form.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
			}
		}
		return form;
	}

	private String answer(Map<String, String> form) throws IOException {
		if ("company".equals(form.get("ty"))) {
			return "Examplesoft\n";
		}
		if ("ok".equals(form.get("messages"))) {
			Messages.add(form);
			return "OK\n";
		}
		int number = 0;
		if (form.containsKey("number")) {
			number = Integer.parseInt(form.get("number").trim());
		}
		boolean count = "ok".equals(form.get("count"));
		boolean part = "ok".equals(form.get("part"));
		boolean update = "ok".equals(form.get("update"));
		StringBuilder res = new StringBuilder();
		int n = 0;
		File data = new File(folder, form.get("table") + ".txt");
		for (String line : data.isFile() ? Files.readAllLines(data.toPath()) : new ArrayList<String>()) {
			String[] f = line.split(";", -1);
			if (f[0].equals("part") && part && Integer.parseInt(f[1]) > number) {
				res.append(f[1]).append(';').append(f[2]).append(';').append(f[3]).append(";1;").append(CodeLine).append('\n');
			} else if (f[0].equals("row") && Integer.parseInt(f[2]) > number) {
				n++;
				if (update) {
					res.append(String.join(";", List.of(f).subList(1, f.length))).append(";1;").append(CodeLine).append('\n');
				}
			}
		}
		return count ? n + "\n" : res.toString();
	}

	private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
		exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
