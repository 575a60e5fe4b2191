/*
 * Stand-in for the app's content server, which can't be had here. It serves on localhost:8765
 * (base_url) the lists that the app's parsers read, built from the content folder beside it, and
 * the image files that they link. Run from the project's root: java stubs/ContentServer.java
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import javax.imageio.ImageIO;

public class ContentServer {

	public static void main(String[] args) throws IOException {

		start(8765, new File(args.length > 0 ? args[0] : "stubs/content"));
		System.out.println("Content server on http://localhost:8765/");
	}

	public static HttpServer start(int port, final File content) throws IOException {

		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", new HttpHandler() {

			@Override
			public void handle(HttpExchange exchange) throws IOException {

				String path = exchange.getRequestURI().getPath();
				String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
				String cookie = exchange.getRequestHeaders().getFirst("Cookie");
				// A session starts with the first request that carries no session cookie.
				if (cookie == null || !cookie.contains("session=")) {
					exchange.getResponseHeaders().add("Set-Cookie", "session=" + UUID.randomUUID() + "; Path=/");
				}
				String body = null;
				if (path.equals("/home")) {
					body = images(content, base, "home", "home_images");
				} else if (path.equals("/gallery")) {
					body = images(content, base, "gallery", "gallery_images");
				} else if (path.equals("/upcoming")) {
					body = videos(content, "upcoming.txt", "upcoming_movies");
				} else if (path.equals("/intheater")) {
					body = videos(content, "intheater.txt", "in_theater_movies");
				}
				File file = new File(content, path);
				if (body != null) {
					send(exchange, 200, "application/json", body.getBytes(StandardCharsets.UTF_8));
				} else if (file.isFile()) {
					send(exchange, 200, "image/png", Files.readAllBytes(file.toPath()));
				} else {
					send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
				}
			}
		});
		server.start();
		return server;
	}

	/** The image files of one folder, or null when the folder is missing. */
	static String images(File content, String base, String folder, String key) throws IOException {

		File[] files = new File(content, folder).listFiles();
		if (files == null) {
			return null;
		}
		Arrays.sort(files);
		StringBuilder items = new StringBuilder();
		for (File file : files) {
			BufferedImage image = ImageIO.read(file);
			items.append(items.length() == 0 ? "" : ",").append("{\"image_link\":").append(quote(base + "/" + folder + "/" + file.getName()))
					.append(",\"width\":").append(image.getWidth()).append(",\"height\":").append(image.getHeight()).append('}');
		}
		return "{\"image_count\":" + files.length + ",\"" + key + "\":[" + items + "]}";
	}

	/** The videos of one list file, a "code<TAB>title" line each, or null when the file is missing. */
	static String videos(File content, String name, String key) throws IOException {

		File file = new File(content, name);
		if (!file.isFile()) {
			return null;
		}
		List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
		StringBuilder items = new StringBuilder();
		int count = 0;
		for (String line : lines) {
			String[] parts = line.split("\t", 2);
			if (parts.length == 2) {
				items.append(count++ == 0 ? "" : ",").append("{\"video_code\":").append(quote(parts[0]))
						.append(",\"video_title\":").append(quote(parts[1])).append('}');
			}
		}
		return "{\"video_count\":" + count + ",\"" + key + "\":[" + items + "]}";
	}

	static String quote(String text) {

		return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {

		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
