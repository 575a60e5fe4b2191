/*
 * Checks the splash screen's startup paths under Robolectric. A good /home answer fills the
 * in-theater image holder and opens HomeActivity. Each kind of failure shows the retry dialog,
 * whose title and message are picked from two string arrays, and OK, Cancel, X and back either
 * retry or finish. setUp clears the shared holders before each test, and tearDown stops whatever
 * server the test left running so that port 8765 is free for the next. start opens the splash and
 * waits until its requests and their callbacks are done.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import com.nostra13.jaazmultimedia.sample.R;
import com.nostra13.jaazmultimedia.sample.activity.HomeActivity;
import com.nostra13.jaazmultimedia.sample.activity.SplashScreenActivity;
import com.nostra13.jaazmultimedia.sample.holder.AllIntheaterMoviesImage;
import com.nostra13.jaazmultimedia.sample.model.ImageModelItem;

import com.sun.net.httpserver.HttpServer;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private HttpServer server;

	@Before
	public void setUp() {

		TestSupport.reset();
	}

	@After
	public void tearDown() {

		if (server != null) {
			server.stop(0);
		}
	}

	private SplashScreenActivity start() throws InterruptedException {

		SplashScreenActivity splash = Robolectric.setupActivity(SplashScreenActivity.class);
		TestSupport.settle();
		return splash;
	}

	private void assertDialogShows(SplashScreenActivity splash, String title, String message) {

		List<String> texts = TestSupport.texts(TestSupport.screen(splash));
		// Passing the list as the message puts every text on screen into the failure report.
		assertTrue(texts.toString(), texts.contains(title) && texts.contains(message));
	}

	private void assertOpensHome(SplashScreenActivity splash) {

		// getNextStartedActivity removes the intent it returns, so a later call gives null unless
		// another activity was started; the last test relies on this to show that home opened only
		// once.
		assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent()
				.getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void loadsTheInTheaterImagesThenOpensHome() throws Exception {

		server = TestSupport.server("stubs/content");
		SplashScreenActivity splash = start();
		// One holder item for each image that the /home answer lists, which is three for
		// stubs/content.
		assertEquals(3, AllIntheaterMoviesImage.getAllIntheaterMoviesImage().size());
		assertOpensHome(splash);
	}

	@Test
	public void eachFailureShowsItsRetryDialogAndOkRequestsAgain() throws Exception {

		String[] titles = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.dialog_title_list);
		String[] messages = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.dialog_message_list);
		// No server: the connection is refused, a socket error.
		SplashScreenActivity splash = start();
		assertDialogShows(splash, titles[2], messages[2]);

		// A body that is not the expected JSON: an empty content folder answers "Not found".
		server = TestSupport.server(folder.getRoot().getPath());
		TestSupport.tap(TestSupport.screen(splash), "OK");
		TestSupport.settle();
		assertDialogShows(splash, titles[3], messages[3]);

		// Stopped first because the new server must bind the same port.
		server.stop(0);
		server = TestSupport.server("stubs/content");
		TestSupport.tap(TestSupport.screen(splash), "OK");
		TestSupport.settle();
		assertOpensHome(splash);
	}

	@Test
	public void cancelCloseAndBackFinishTheSplash() throws Exception {

		// No server runs in this test, so each new splash fails to connect and shows its dialog
		// before the action. ShadowDialog's latest dialog is then the new splash's dialog.
		for (String action : new String[] { "Cancel", "X", "back" }) {
			SplashScreenActivity splash = start();
			if (action.equals("back")) {
				TestSupport.dialog().onBackPressed();
			} else {
				TestSupport.tap(TestSupport.screen(splash), action);
			}
			TestSupport.settle();
			assertTrue(action, splash.isFinishing());
			// Null means nothing was started, so home did not open.
			assertEquals(null, shadowOf(splash).getNextStartedActivity());
		}
	}

	@Test
	public void noImagesShowsTheNoResultMessage() throws Exception {

		// An empty home folder makes /home answer {"image_count":0,"home_images":[]}. That is
		// valid JSON with no images, unlike a missing folder, which gives a 404.
		folder.newFolder("home");
		server = TestSupport.server(folder.getRoot().getPath());
		SplashScreenActivity splash = start();
		assertDialogShows(splash, splash.getString(R.string.search_result), splash.getString(R.string.again_no_result_found));
		TestSupport.tap(TestSupport.screen(splash), "OK");
		// Checked without settle, so OK in this dialog finishes the splash at once.
		assertTrue(splash.isFinishing());
		assertEquals(null, shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void offlineWithNothingCachedShowsTheNetworkErrorAndRequestsNothing() throws Exception {

		server = TestSupport.server("stubs/content");
		// Set after the server starts but before the activity does, so the splash finds no network
		// at its first check.
		TestSupport.offline();
		SplashScreenActivity splash = start();
		assertDialogShows(splash, splash.getString(R.string.network_error),
				splash.getString(R.string.please_connect_to_the_internet));
		// The server is running, so an empty holder shows that no /home answer was stored.
		assertEquals(0, AllIntheaterMoviesImage.getAllIntheaterMoviesImage().size());
	}

	@Test
	public void offlineWithImagesCachedOpensHomeOnceWithoutARequest() throws Exception {

		server = TestSupport.server("stubs/content");
		// One empty item is enough to count as cached images.
		AllIntheaterMoviesImage.setSpecificIntheaterMoviesImage(new ImageModelItem());
		TestSupport.offline();
		SplashScreenActivity splash = start();
		assertOpensHome(splash);
		assertEquals(null, shadowOf(splash).getNextStartedActivity());
		// The count staying at 1 shows that the server's three images were never stored.
		assertEquals(1, AllIntheaterMoviesImage.getAllIntheaterMoviesImage().size());
	}
}
