// Stand-in for the push service's token server (C2DMAndroidUtils.janusUrl): on 127.0.0.1, it
// signs a user up on the first request, then hands out a new token for each request whose
// password matches, and refuses the rest with 401.
package com.solsatra.android.GAND.GloftS3HP.PushNotification;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

final class TokenServer
{
	final Map<String, String> passwords = new HashMap<String, String>();
	final Map<String, String> tokens = new HashMap<String, String>();
	private final HttpServer server;

	TokenServer() throws IOException
	{
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/authorize", this::authorize);
		server.start();
	}

	String url()
	{
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/authorize";
	}

	void stop()
	{
		server.stop(0);
	}

	private synchronized void authorize(HttpExchange exchange) throws IOException
	{
		Map<String, String> form = new HashMap<String, String>();
		InputStream in = exchange.getRequestBody();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buf = new byte[1024];
		for (int n; (n = in.read(buf)) > 0; )
			body.write(buf, 0, n);
		for (String pair : body.toString("UTF-8").split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}

		String user = form.get("username");
		String password = form.get("password");
		String answer = null;
		if (user != null && password != null && !user.isEmpty() && "POST".equals(exchange.getRequestMethod())) {
			if (!passwords.containsKey(user))
				passwords.put(user, password);
			if (passwords.get(user).equals(password)) {
				answer = UUID.randomUUID().toString();
				tokens.put(user, answer);
			}
		}

		byte[] out = (answer != null ? answer + "\n" : "").getBytes("UTF-8");
		exchange.sendResponseHeaders(answer != null ? 200 : 401, out.length > 0 ? out.length : -1);
		OutputStream os = exchange.getResponseBody();
		os.write(out);
		os.close();
	}
}
