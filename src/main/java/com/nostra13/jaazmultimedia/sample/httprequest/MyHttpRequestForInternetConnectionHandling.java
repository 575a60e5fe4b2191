/*
 * Each call to getInputStreamForGetRequest builds its own client. That client uses a
 * single-connection manager that knows only the http scheme, and a fresh cookie store seeded from
 * CurrentData. After the response, the store is written back, so cookies set by the server go out
 * with the next call. GetText turns such a body stream into a UTF-8 string.
 */
package com.nostra13.jaazmultimedia.sample.httprequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URISyntaxException;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.BasicHttpClientConnectionManager;
import org.apache.http.protocol.HttpContext;

/**
 * GET requests to the content server. Timeouts surface as ConnectTimeoutException and
 * SocketTimeoutException, a malformed address as URISyntaxException, and the session cookies are
 * kept in {@link CurrentData} from one request to the next.
 */
public class MyHttpRequestForInternetConnectionHandling {

	/**
	 * Twenty seconds, used for both the connect timeout and the socket read timeout.
	 */
	private static final int TIMEOUT_MILLIS = 20000;

	/**
	 * Android's framework holds an older org.apache.http.conn: its ConnectTimeoutException has only
	 * the message constructor, and its hostname verifiers lack what the client's default SSL set-up
	 * reads. So the client connects with this plain socket factory, which raises the connect timeout
	 * itself.
	 */
	private static final ConnectionSocketFactory PLAIN_SOCKETS = new PlainConnectionSocketFactory() {

		@Override
		public Socket connectSocket(int connectTimeout, Socket socket, HttpHost host, InetSocketAddress remoteAddress,
				InetSocketAddress localAddress, HttpContext context) throws IOException {

			try {
				return super.connectSocket(connectTimeout, socket, host, remoteAddress, localAddress, context);
			} catch (SocketTimeoutException e) {
				// A timeout during connect becomes ConnectTimeoutException, so SimpleVideoActivity
				// can tell it apart from a timeout while reading.
				throw new ConnectTimeoutException("Connect to " + remoteAddress + " timed out");
			}
		}
	};

	public static InputStream getInputStreamForGetRequest(String url) throws URISyntaxException,
			ClientProtocolException, IOException {

		// new URI rejects illegal characters, such as a space, with URISyntaxException before any
		// connection is made.
		HttpGet request = new HttpGet(new URI(url));
		request.setConfig(RequestConfig.custom().setConnectTimeout(TIMEOUT_MILLIS).setSocketTimeout(TIMEOUT_MILLIS)
				.build());

		BasicCookieStore cookieStore = new BasicCookieStore();
		// Null means no request has stored cookies yet, so the first request goes out with none.
		if (CurrentData.getCookies() != null) {
			cookieStore.addCookies(CurrentData.getCookies().toArray(new Cookie[0]));
		}

		HttpResponse response = HttpClients.custom().setDefaultCookieStore(cookieStore)
				.setConnectionManager(new BasicHttpClientConnectionManager(RegistryBuilder
						.<ConnectionSocketFactory> create().register("http", PLAIN_SOCKETS).build()))
				.build().execute(request);
		// If execute throws, this line is skipped and CurrentData keeps its earlier cookies.
		CurrentData.setCookies(cookieStore.getCookies());
		// The body is returned unread; callers read it, for example with GetText, and close it.
		return response.getEntity().getContent();
	}

	/**
	 * Copies the stream in chunks of at most 4096 bytes until read returns -1, then closes it. All
	 * the bytes are decoded at once as UTF-8, so a multibyte character split between chunks still
	 * decodes. A 10000-byte body needs at least three reads, and an empty stream gives an empty
	 * string.
	 */
	public static String GetText(InputStream in) throws IOException {

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int read; (read = in.read(buffer)) != -1;) {
			out.write(buffer, 0, read);
		}
		in.close();
		return out.toString("UTF-8");
	}
}
