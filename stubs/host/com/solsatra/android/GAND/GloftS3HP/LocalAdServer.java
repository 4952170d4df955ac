/*
 * Routes every request through handle, which decodes the query into a map (pairs with nothing
 * before '=' are dropped) and answers with the first branch whose path and parameters match, so a
 * welcome-screen request with check=1 gets "1" or "0" rather than the page.
 */
package com.solsatra.android.GAND.GloftS3HP;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the ad server (free-cash interstitials, ad click redirects) and the welcome-screen
 * server, on 127.0.0.1 at a free port, for tests. It holds pages for the languages put in
 * interstitials and welcomePages; other requests get 404 (or "0" for a welcome-screen check).
 */
final class LocalAdServer implements HttpHandler {
	final Map<String, String> interstitials = new HashMap<String, String>();
	final Map<String, String> welcomePages = new HashMap<String, String>();
	private final HttpServer server;

	LocalAdServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this);
		server.start();
	}

	String url(String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	void stop() {
		server.stop(0);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> query = new HashMap<String, String>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		if (path.equals("/ads/interstitial") && interstitials.containsKey(query.get("lang"))) {
			send(exchange, 200, interstitials.get(query.get("lang")));
		} else if (path.equals("/ads/click") && query.containsKey("to")) {
			exchange.getResponseHeaders().add("Location", query.get("to"));
			send(exchange, 302, "");
		} else if (path.equals("/ads/land")) {
			send(exchange, 200, "<html><body>landed</body></html>");
		} else if (path.equals("/splash/") && "1".equals(query.get("check"))) {
			send(exchange, 200, welcomePages.containsKey(query.get("lg")) ? "1" : "0");
		} else if (path.equals("/splash/") && welcomePages.containsKey(query.get("lg"))) {
			send(exchange, 200, welcomePages.get(query.get("lg")));
		} else {
			send(exchange, 404, "");
		}
	}

	private static void send(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes("UTF-8");
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}
}
