/*
 * Robolectric tests of HomeActivity against the local stub server. The first test loads the
 * in-theater images through the real parser, adds one item whose link the server lacks, and checks
 * two things: all four views finish loading, and only the three served images hold a bitmap. The
 * second test clicks every button and checks the intent each one starts.
 */
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.jaazmultimedia.sample.R;
import com.nostra13.jaazmultimedia.sample.activity.HomeActivity;
import com.nostra13.jaazmultimedia.sample.activity.SimpleImageActivity;
import com.nostra13.jaazmultimedia.sample.activity.SimpleVideoActivity;
import com.nostra13.jaazmultimedia.sample.holder.AllIntheaterMoviesImage;
import com.nostra13.jaazmultimedia.sample.model.ImageModelItem;
import com.nostra13.jaazmultimedia.sample.parser.IntheaterMoviesImageParser;
import com.nostra13.jaazmultimedia.sample.utility.AllConstants;
import com.nostra13.jaazmultimedia.sample.utility.AllURLs;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeActivityTest {

	@Test
	public void showsOneImagePerInTheaterImageAndLeavesAFailedOneEmpty() throws Exception {

		TestSupport.reset();
		HttpServer server = TestSupport.server("stubs/content");
		// Fills AllIntheaterMoviesImage from the stub with three images, as ParserTest asserts;
		// the item added next makes four.
		IntheaterMoviesImageParser.connect(RuntimeEnvironment.getApplication(), AllURLs.getHomeURL());
		AllIntheaterMoviesImage.setSpecificIntheaterMoviesImage(new ImageModelItem(1, 1,
				"http://localhost:8765/home/missing.png"));
		// setupActivity runs onCreate through onResume, which starts one image task per view.
		// settle lets the tasks finish before the server stops.
		HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
		TestSupport.settle();
		server.stop(0);

		ViewGroup images = (ViewGroup) home.findViewById(R.id.home_images);
		assertEquals(4, images.getChildCount());
		for (int i = 0; i < 4; i++) {
			// All four loads have ended, the failed one included, so every progress bar is hidden.
			assertEquals(View.GONE, images.getChildAt(i).findViewById(R.id.progress).getVisibility());
			ImageView image = (ImageView) images.getChildAt(i).findViewById(R.id.image);
			// The cast relies on setImageBitmap wrapping even a null bitmap in a BitmapDrawable. i
			// < 3 expects a bitmap only for the three served images.
			assertEquals(i < 3, ((BitmapDrawable) image.getDrawable()).getBitmap() != null);
		}
	}

	@Test
	public void eachButtonOpensItsScreen() {

		HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
		int[] galleryButtons = { R.id.btn_image_list, R.id.btn_image_grid, R.id.btn_image_pager, R.id.btn_image_gallery };
		for (int index = 0; index < galleryButtons.length; index++) {
			home.findViewById(galleryButtons[index]).performClick();
			// getNextStartedActivity removes the intent it returns, so each pass sees only the
			// intent from its own click.
			Intent next = shadowOf(home).getNextStartedActivity();
			assertEquals(SimpleImageActivity.class.getName(), next.getComponent().getClassName());
			// The buttons are listed in list, grid, pager, gallery order, so this also pins those
			// four FRAGMENT_INDEX values to 0 through 3.
			assertEquals(index, next.getIntExtra(AllConstants.FRAGMENT_INDEX, -1));
		}
		int[] videoButtons = { R.id.btn_upcoming_movies, R.id.btn_intheater_movies };
		for (int i = 0; i < videoButtons.length; i++) {
			home.findViewById(videoButtons[i]).performClick();
			Intent next = shadowOf(home).getNextStartedActivity();
			assertEquals(SimpleVideoActivity.class.getName(), next.getComponent().getClassName());
			// The default is the opposite of the expected value, so a missing extra fails the
			// check.
			assertEquals(i == 0, next.getBooleanExtra(AllConstants.UPCOMING_VIDEOS, i != 0));
		}
	}
}
