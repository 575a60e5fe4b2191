/*
 * Tests the four parsers and the HTTP helper against the stub content server. Each test resets
 * shared state through TestSupport and gets a new server, so holders, counts and cookies do not
 * carry over between tests. The first test checks that each parser returns true, sets its static
 * count and fills its holder. The second checks that the session cookie round-trips, and the third
 * that a malformed URL throws.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.nostra13.jaazmultimedia.sample.holder.AllGalleryImage;
import com.nostra13.jaazmultimedia.sample.holder.AllIntheaterMoviesImage;
import com.nostra13.jaazmultimedia.sample.holder.AllIntheaterMoviesVideo;
import com.nostra13.jaazmultimedia.sample.holder.AllUpcomingMoviesVideo;
import com.nostra13.jaazmultimedia.sample.httprequest.CurrentData;
import com.nostra13.jaazmultimedia.sample.httprequest.MyHttpRequestForInternetConnectionHandling;
import com.nostra13.jaazmultimedia.sample.model.ImageModelItem;
import com.nostra13.jaazmultimedia.sample.parser.GalleryImageParser;
import com.nostra13.jaazmultimedia.sample.parser.IntheaterMoviesImageParser;
import com.nostra13.jaazmultimedia.sample.parser.IntheaterMoviesVideoParser;
import com.nostra13.jaazmultimedia.sample.parser.UpcomingMoviesVideoParser;
import com.nostra13.jaazmultimedia.sample.utility.AllURLs;

import com.sun.net.httpserver.HttpServer;

import java.net.URISyntaxException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ParserTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private HttpServer server;

	@Before
	public void setUp() throws Exception {

		TestSupport.reset();
		server = TestSupport.server("stubs/content");
	}

	@After
	public void tearDown() {

		// stop(0) closes the server without waiting for open exchanges.
		server.stop(0);
	}

	@Test
	public void eachParserFillsItsHolderAndCount() throws Exception {

		assertTrue(IntheaterMoviesImageParser.connect(context, AllURLs.getHomeURL()));
		// Three in-theater images. Index 1 is the second one, compared by value with an item built
		// from the same three fields.
		assertEquals(3, IntheaterMoviesImageParser.sTotalImages);
		assertEquals(new ImageModelItem(120, 180, "http://localhost:8765/home/intheater2.png"),
				AllIntheaterMoviesImage.getSpecificIntheaterMoviesImage(1));

		assertTrue(GalleryImageParser.connect(context, AllURLs.getGalleryURL()));
		assertEquals(4, GalleryImageParser.sTotalImages);
		assertEquals(new ImageModelItem(160, 100, "http://localhost:8765/gallery/gallery4.png"),
				AllGalleryImage.getSpecificGalleryImage(3));

		assertTrue(UpcomingMoviesVideoParser.connect(context, AllURLs.getUpcomingURL()));
		assertEquals(3, UpcomingMoviesVideoParser.sTotalVideos);
		// Index 2 is the last of the three upcoming videos; both its code and its title are
		// checked.
		assertEquals("up103", AllUpcomingMoviesVideo.getSpecificUpcomingMoviesVideo(2).getVideoItemCode());
		assertEquals("Last Train Home", AllUpcomingMoviesVideo.getSpecificUpcomingMoviesVideo(2).getVideoItemTitle());

		assertTrue(IntheaterMoviesVideoParser.connect(context, AllURLs.getIntheaterURL()));
		assertEquals(2, IntheaterMoviesVideoParser.sTotalVideos);
		assertEquals("in201", AllIntheaterMoviesVideo.getSpecificIntheaterMoviesVideo(0).getVideoItemCode());
		assertEquals("City of Kites", AllIntheaterMoviesVideo.getSpecificIntheaterMoviesVideo(0).getVideoItemTitle());
	}

	@Test
	public void theSessionCookieIsSentWithTheNextRequest() throws Exception {

		MyHttpRequestForInternetConnectionHandling.getInputStreamForGetRequest(AllURLs.getHomeURL()).close();
		// The first request carries no cookie, so the cookie saved here is the one the server set
		// for a new session.
		String session = CurrentData.getCookies().get(0).getValue();
		// The server starts a new session for a request that carries none.
		MyHttpRequestForInternetConnectionHandling.getInputStreamForGetRequest(AllURLs.getGalleryURL()).close();
		// A single cookie with the same value shows that the second request sent the saved one.
		assertEquals(1, CurrentData.getCookies().size());
		assertEquals(session, CurrentData.getCookies().get(0).getValue());
	}

	@Test(expected = URISyntaxException.class)
	public void aMalformedUrlRaisesUriSyntaxException() throws Exception {

		// The space is illegal in a URI, so java.net.URI throws before any connection, and the
		// parser lets the exception through.
		GalleryImageParser.connect(context, "http://localhost:8765/no such path");
	}
}
