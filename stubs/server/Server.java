package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the app's backend, http://203.0.113.x:8888/bmw/&lt;path&gt; (four host literals in
 * the code), which cannot be had. It listens on 127.0.0.1; the JVM's proxy properties
 * (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT) send the app's requests here in proxy form, so
 * the host is ignored and the path after /bmw/ picks the handler (Handlers.MAP). Its records come
 * from data.json beside it and are kept in memory while it runs (Store). Replies are
 * {"status":1,"msg":..,"data":..} as comm.java.BeanUtils.getResultItemByJson reads them; image
 * paths the records hold get a placeholder PNG; anything else answers 404.
 *
 * Alone: java -cp CLASSPATH server.Server PORT [stubs/server/data.json]
 */
public class Server {

	public static final String DATA = "stubs/server/data.json";

	/** A handler for one path after /bmw/. */
	public interface Handler {
		Reply handle(Request r) throws Exception;
	}

	public static Store store;
	private static HttpServer server;
	private static byte[] placeholder;

	public static void main(String[] args) throws IOException {
		int port = start(Integer.parseInt(args[0]), args.length > 1 ? args[1] : DATA);
		System.out.println("backend stand-in on 127.0.0.1:" + port);
	}

	/**
	 * Starts the server in this JVM with the records of the data file; port 0 takes a free port.
	 * Started again on its port, it keeps running with the data file's records read anew.
	 * Returns the port. Requests are handled one at a time, on the server's own thread.
	 */
	public static synchronized int start(int port, String dataFile) throws IOException {
		if (server != null && server.getAddress().getPort() == port) { // running there: only the records start again
			store = new Store(dataFile);
			return port;
		}
		stop();
		store = new Store(dataFile);
		placeholder = Files.readAllBytes(new File(new File(dataFile).getParentFile(), "placeholder.png").toPath());
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", Server::serve);
		server.start();
		return server.getAddress().getPort();
	}

	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	private static void serve(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		int i = path.indexOf("/bmw/");
		path = i < 0 ? "" : path.substring(i + 5);
		Reply reply;
		try {
			Handler h = Handlers.MAP.get(path);
			if (h != null) {
				reply = h.handle(new Request(ex));
			} else if (!path.isEmpty() && store.holdsUrl(path)) {
				reply = new Reply(200, "image/png", placeholder);
			} else {
				reply = Reply.html(404, "没有这个页面", path);
			}
		} catch (Exception e) {
			e.printStackTrace();
			reply = Reply.html(500, "服务器异常", String.valueOf(e));
		}
		System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + reply.code);
		ex.getResponseHeaders().set("Content-Type", reply.type);
		ex.sendResponseHeaders(reply.code, reply.body.length);
		ex.getResponseBody().write(reply.body);
		ex.close();
	}

	/** The parameters of a request: its query, and its form body, url-encoded or multipart. */
	public static class Request {

		private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");

		final Map<String, String> params = new HashMap<>();
		/** Files of a multipart body by field name (loopj puts File[] under one name). */
		final Map<String, List<byte[]>> files = new HashMap<>();

		Request(HttpExchange ex) throws IOException {
			form(ex.getRequestURI().getRawQuery());
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			InputStream in = ex.getRequestBody();
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0; ) {
				out.write(buf, 0, n);
			}
			String body = new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			if (type != null && type.startsWith("multipart/form-data")) {
				multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
			} else {
				form(body);
			}
		}

		/** The parameter, or "" when it was not sent. */
		public String p(String key) {
			String v = params.get(key);
			return v == null ? "" : v;
		}

		private void form(String s) throws IOException {
			if (s == null) {
				return;
			}
			for (String pair : s.split("&")) {
				int i = pair.indexOf('=');
				if (i > 0) {
					params.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
				}
			}
		}

		private void multipart(String body, String boundary) {
			for (String part : body.split(Pattern.quote("--" + boundary))) {
				int end = part.indexOf("\r\n\r\n");
				Matcher name = NAME.matcher(end < 0 ? "" : part.substring(0, end));
				if (!name.find()) {
					continue;
				}
				byte[] value = part.substring(end + 4, Math.max(end + 4, part.length() - 2)).getBytes(StandardCharsets.ISO_8859_1);
				if (part.substring(0, end).contains("filename=")) {
					files.computeIfAbsent(name.group(1), k -> new ArrayList<>()).add(value);
				} else {
					params.put(name.group(1), new String(value, StandardCharsets.UTF_8));
				}
			}
		}
	}

	/** A reply: status code, content type and body. */
	public static class Reply {

		final int code;
		final String type;
		final byte[] body;

		Reply(int code, String type, byte[] body) {
			this.code = code;
			this.type = type;
			this.body = body;
		}

		/** Status 1 with the data (none when null). */
		public static Reply ok(JsonElement data) {
			return json(1, "成功", data);
		}

		/** Status 0 with the message the screens show. */
		public static Reply fail(String msg) {
			return json(0, msg, null);
		}

		static Reply json(int status, String msg, JsonElement data) {
			JsonObject o = new JsonObject();
			o.addProperty("status", status);
			o.addProperty("msg", msg);
			if (data != null) {
				o.add("data", data);
			}
			return json(o);
		}

		/** The object as the body; non-ASCII as \\u escapes: the app decodes the body with the platform charset. */
		static Reply json(JsonObject o) {
			StringBuilder sb = new StringBuilder();
			for (char c : o.toString().toCharArray()) {
				sb.append(c < 128 ? String.valueOf(c) : String.format("\\u%04x", (int) c));
			}
			return new Reply(200, "application/json; charset=UTF-8", sb.toString().getBytes(StandardCharsets.US_ASCII));
		}

		/** A plain HTML page with a title and one paragraph. */
		public static Reply html(int code, String title, String text) {
			String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title)
					+ "</title></head><body><h1>" + escape(title) + "</h1><p>" + escape(text) + "</p></body></html>";
			return new Reply(code, "text/html; charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
		}

		private static String escape(String s) {
			return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
		}
	}
}
