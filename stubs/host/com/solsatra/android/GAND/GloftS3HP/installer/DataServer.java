// Stand-in for the game's data server: serves one data file over HTTP on 127.0.0.1, whole or as
// byte ranges (206 with Content-Range), and its MD5 as lowercase hex at the file's URL + ".md5".
package com.solsatra.android.GAND.GloftS3HP.installer;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DataServer implements HttpHandler
{
	private static final String PATH = "/data.obb";

	private final byte[] data;
	private final String md5;
	private HttpServer server;
	private ExecutorService executor;

	/** Serves data with its own MD5. */
	public DataServer(byte[] data)
	{
		this(data, md5Of(data));
	}

	/** Serves data with the given checksum, as a server holding a damaged file would. */
	public DataServer(byte[] data, String md5)
	{
		this.data = data;
		this.md5 = md5;
	}

	/** Starts listening on a free port and returns the file's URL. */
	public String start() throws IOException
	{
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this);
		executor = Executors.newCachedThreadPool();
		server.setExecutor(executor);
		server.start();
		return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
	}

	public void stop()
	{
		server.stop(0);
		executor.shutdownNow();
	}

	public void handle(HttpExchange exchange) throws IOException
	{
		try {
			String path = exchange.getRequestURI().getPath();
			if (path.equals(PATH + ".md5")) {
				send(exchange, 200, md5.getBytes("US-ASCII"), 0, md5.length());
				return;
			}
			if (!path.equals(PATH)) {
				send(exchange, 404, new byte[0], 0, 0);
				return;
			}
			exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
			String range = exchange.getRequestHeaders().getFirst("Range");
			if (range == null || !range.startsWith("bytes=")) {
				send(exchange, 200, data, 0, data.length);
				return;
			}
			String[] bounds = range.substring(6).split("-", 2);
			long first = Long.parseLong(bounds[0].trim());
			long last = bounds[1].trim().isEmpty() ? data.length - 1 : Math.min(Long.parseLong(bounds[1].trim()), data.length - 1);
			if (first > last) {
				exchange.getResponseHeaders().set("Content-Range", "bytes */" + data.length);
				send(exchange, 416, new byte[0], 0, 0);
				return;
			}
			exchange.getResponseHeaders().set("Content-Range", "bytes " + first + "-" + last + "/" + data.length);
			send(exchange, 206, data, (int) first, (int) (last - first + 1));
		}
		catch (IOException | RuntimeException e) {
			// The client hung up or sent a range it cannot have.
		}
		finally {
			exchange.close();
		}
	}

	private static void send(HttpExchange exchange, int status, byte[] body, int offset, int length) throws IOException
	{
		exchange.sendResponseHeaders(status, length == 0 ? -1 : length);
		OutputStream out = exchange.getResponseBody();
		out.write(body, offset, length);
		out.close();
	}

	private static String md5Of(byte[] data)
	{
		try {
			return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
		}
		catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
