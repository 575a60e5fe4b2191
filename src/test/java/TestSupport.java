/*
 * Lets tests drive the app deterministically. server starts ContentServer on the port that the
 * app's URLs use. reset and offline set process-wide state, and settle pumps the main looper until
 * AsyncTask work has stopped. dialog, screen, texts and tap find and press views by their text.
 * Tests call reset, then start a server, then the activity, then settle before they read the
 * screen.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.jaazmultimedia.sample.holder.AllGalleryImage;
import com.nostra13.jaazmultimedia.sample.holder.AllIntheaterMoviesImage;
import com.nostra13.jaazmultimedia.sample.holder.AllIntheaterMoviesVideo;
import com.nostra13.jaazmultimedia.sample.holder.AllUpcomingMoviesVideo;
import com.nostra13.jaazmultimedia.sample.httprequest.CurrentData;
import com.nostra13.jaazmultimedia.sample.utility.AllURLs;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** What the tests and LaunchApp share: the content server, settling the app, and reading screens. */
public class TestSupport {

	/** Starts the stand-in content server on base_url's port, serving the given content folder. */
	public static HttpServer server(String content) throws IOException {

		// ContentServer.start binds the loopback address on a fixed port, so it fails while an
		// earlier server still listens; callers stop the old one first.
		return ContentServer.start(8765, new File(content));
	}

	/** Forgets what earlier tests loaded, as a new process would. */
	public static void reset() {

		// These holders are static, so without clearing they would carry one test's lists into the
		// next.
		AllGalleryImage.clearAllGalleryImage();
		AllIntheaterMoviesImage.clearAllIntheaterMoviesImage();
		AllIntheaterMoviesVideo.clearAllIntheaterMoviesVideo();
		AllUpcomingMoviesVideo.clearAllUpcomingMoviesVideo();
		CurrentData.resetCookies();
		// Robolectric makes a new application for each test, so AllURLs is given the current one.
		AllURLs.setContext(RuntimeEnvironment.getApplication());
	}

	/** Takes the device off the network. */
	public static void offline() {

		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(
				Context.CONNECTIVITY_SERVICE);
		// A null active network is what the connectivity manager reports when there is no
		// connection.
		shadowOf(connectivity).setActiveNetworkInfo(null);
	}

	/** Runs the main looper until the background tasks are done and all is quiet, 20 s at most. */
	public static void settle() throws InterruptedException {

		ShadowLooper main = shadowOf(Looper.getMainLooper());
		// AsyncTask work runs on this pool, so its active count and its queue tell whether a
		// request is still in flight.
		ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		long deadline = System.currentTimeMillis() + 20000;
		// Five checks in a row, about 20 ms apart, must all find the looper idle and the pool
		// empty; any busy check sets quiet back to 0. A single idle check is not enough, because a
		// finishing task posts its result to the main looper, and that may start another task.
		// Past the deadline the method returns without error, and the test's own assertions fail.
		for (int quiet = 0; quiet < 5 && System.currentTimeMillis() < deadline; Thread.sleep(20)) {
			quiet = main.isIdle() && tasks.getActiveCount() == 0 && tasks.getQueue().isEmpty() ? quiet + 1 : 0;
			// Runs what tasks posted to the main thread, such as their onPostExecute, after the
			// check, so the next check sees any task started here.
			main.idle();
		}
	}

	/** The dialog that shows, or null. */
	public static Dialog dialog() {

		Dialog dialog = ShadowDialog.getLatestDialog();
		// The latest dialog is still returned after it is dismissed, so isShowing decides whether
		// one is on screen.
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	/** The root view that a tap goes to: the showing dialog's, else the activity's. */
	public static View screen(Activity activity) {

		return dialog() != null ? dialog().getWindow().getDecorView() : activity.getWindow().getDecorView();
	}

	/** The texts of the shown text views under root, in order. */
	public static List<String> texts(View root) {

		List<String> texts = new ArrayList<String>();
		// isShown also needs every ancestor to be visible, so texts in hidden parts are left out;
		// buttons are TextViews, so their labels are included.
		if (root instanceof TextView && root.isShown()) {
			texts.add(((TextView) root).getText().toString());
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			texts.addAll(texts(((ViewGroup) root).getChildAt(i)));
		}
		return texts;
	}

	/** Taps the view under root whose text is label. */
	public static void tap(View root, String label) {

		// A matching view is clicked and not searched further, but its siblings still are, so
		// every view with that label is clicked, whether visible or not; with no match, nothing
		// happens.
		if (root instanceof TextView && ((TextView) root).getText().toString().equals(label)) {
			root.performClick();
			return;
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			tap(((ViewGroup) root).getChildAt(i), label);
		}
	}
}
