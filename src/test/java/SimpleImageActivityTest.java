/*
 * Robolectric tests of SimpleImageActivity, with the gallery stub served locally. They check which
 * fragment and title each FRAGMENT_INDEX gives, and that the pager opens at IMAGE_POSITION. They
 * also check that a grid tap opens the pager at the tapped image, and that cached images show at
 * once offline. The last test checks that images arriving while the activity is stopped show after
 * it returns. The helpers build the intent, start the activity and let background work settle,
 * find the fragment in android.R.id.content, and count its items whatever view it uses.
 */
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.AdapterView;
import android.widget.GridView;

import com.nostra13.jaazmultimedia.sample.R;
import com.nostra13.jaazmultimedia.sample.activity.SimpleImageActivity;
import com.nostra13.jaazmultimedia.sample.fragment.ImageGalleryFragment;
import com.nostra13.jaazmultimedia.sample.fragment.ImageGridFragment;
import com.nostra13.jaazmultimedia.sample.fragment.ImageListFragment;
import com.nostra13.jaazmultimedia.sample.fragment.ImagePagerFragment;
import com.nostra13.jaazmultimedia.sample.parser.GalleryImageParser;
import com.nostra13.jaazmultimedia.sample.utility.AllConstants;
import com.nostra13.jaazmultimedia.sample.utility.AllURLs;

import com.sun.net.httpserver.HttpServer;

import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SimpleImageActivityTest {

	private final Context app = RuntimeEnvironment.getApplication();
	private HttpServer server;

	@Before
	public void setUp() throws Exception {

		TestSupport.reset();
		server = TestSupport.server("stubs/content");
	}

	@After
	public void tearDown() {

		server.stop(0);
	}

	private SimpleImageActivity start(Intent intent) throws Exception {

		// setup runs create, start and resume; settle then lets the background fetch and the image
		// loads end.
		SimpleImageActivity gallery = Robolectric.buildActivity(SimpleImageActivity.class, intent).setup().get();
		TestSupport.settle();
		return gallery;
	}

	private Intent galleryIntent(int index) {

		return new Intent(app, SimpleImageActivity.class).putExtra(AllConstants.FRAGMENT_INDEX, index);
	}

	private static Fragment shown(SimpleImageActivity gallery) {

		return gallery.getSupportFragmentManager().findFragmentById(android.R.id.content);
	}

	private static int itemCount(Fragment fragment) {

		// ViewPager is not an AdapterView, so its PagerAdapter is asked for the count instead.
		return fragment.getView() instanceof ViewPager ? ((ViewPager) fragment.getView()).getAdapter().getCount()
				: ((AdapterView<?>) fragment.getView()).getAdapter().getCount();
	}

	@Test
	public void eachIndexShowsItsFragmentWithOneItemPerImage() throws Exception {

		// 7 lies outside 0 to 3, and its expected row is the list fragment with the list title, so
		// an unknown index falls back to the list.
		int[] indexes = { 0, 1, 2, 3, 7 };
		Class<?>[] fragments = { ImageListFragment.class, ImageGridFragment.class, ImagePagerFragment.class,
				ImageGalleryFragment.class, ImageListFragment.class };
		int[] titles = { R.string.ac_name_image_list, R.string.ac_name_image_grid, R.string.ac_name_image_pager,
				R.string.ac_name_image_gallery, R.string.ac_name_image_list };
		for (int i = 0; i < indexes.length; i++) {
			SimpleImageActivity gallery = start(galleryIntent(indexes[i]));
			assertEquals(fragments[i], shown(gallery).getClass());
			// Four items, one per stub gallery image, whichever view type is shown.
			assertEquals(4, itemCount(shown(gallery)));
			assertEquals(app.getString(titles[i]), gallery.getTitle());
		}
	}

	@Test
	public void thePagerOpensAtThePositionInItsArguments() throws Exception {

		SimpleImageActivity gallery = start(galleryIntent(AllConstants.ImagePagerFragmentINDEX).putExtra(
				AllConstants.IMAGE_POSITION, 3));
		// Position 3 is the last of the four images, so the pager has to move past its first page.
		assertEquals(3, ((ViewPager) shown(gallery).getView()).getCurrentItem());
	}

	@Test
	public void tappingAGridImageOpensThePagerAtIt() throws Exception {

		SimpleImageActivity gallery = start(galleryIntent(AllConstants.ImageGridFragmentINDEX));
		GridView grid = (GridView) shown(gallery).getView();
		// Clicks the third grid child, with position 2 and id 2. The intent it starts must ask for
		// the pager at that same position.
		grid.performItemClick(grid.getChildAt(2), 2, 2);
		Intent next = shadowOf(gallery).getNextStartedActivity();
		assertEquals(SimpleImageActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(AllConstants.ImagePagerFragmentINDEX, next.getIntExtra(AllConstants.FRAGMENT_INDEX, -1));
		assertEquals(2, next.getIntExtra(AllConstants.IMAGE_POSITION, -1));
	}

	@Test
	public void offlineWithImagesCachedShowsThemAtOnce() throws Exception {

		// Fills the gallery holder while online; once TestSupport.offline runs, the activity has
		// only this cache to show.
		GalleryImageParser.connect(app, AllURLs.getGalleryURL());
		TestSupport.offline();
		SimpleImageActivity gallery = Robolectric.buildActivity(SimpleImageActivity.class,
				galleryIntent(AllConstants.ImageGridFragmentINDEX)).setup().get();
		// There is no settle before these checks, so the grid and its four items must exist
		// straight after setup.
		assertEquals(ImageGridFragment.class, shown(gallery).getClass());
		assertEquals(4, itemCount(shown(gallery)));
	}

	@Test
	public void imagesThatArriveWhileTheGalleryIsStoppedShowOnReturn() throws Exception {

		// Holds the request back until the gallery has saved its state and stopped.
		final CountDownLatch stopped = new CountDownLatch(1);
		// SERIAL_EXECUTOR runs its tasks one at a time in order, so any AsyncTask the activity
		// executes waits behind this blocker until countDown.
		AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {

			@Override
			public void run() {

				try {
					stopped.await();
				}
				catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
			}
		});
		ActivityController<SimpleImageActivity> gallery = Robolectric.buildActivity(SimpleImageActivity.class,
				galleryIntent(AllConstants.ImageGridFragmentINDEX)).setup();
		// Pause, state save and stop all happen while the request is held, so its result arrives
		// with the activity stopped.
		gallery.pause().saveInstanceState(new Bundle()).stop();
		stopped.countDown();
		// Releases the blocker and lets the request and its onPostExecute run while the activity
		// is stopped.
		TestSupport.settle();
		// restart, start and resume bring the same activity back, which must then show the grid
		// fragment with all four images.
		gallery.restart().start().resume();
		TestSupport.settle();
		assertEquals(ImageGridFragment.class, shown(gallery.get()).getClass());
		assertEquals(4, itemCount(shown(gallery.get())));
	}
}
