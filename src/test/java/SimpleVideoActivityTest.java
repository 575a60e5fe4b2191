/*
 * Drives SimpleVideoActivity under Robolectric against the local content server and checks which
 * video titles its list shows. Each test goes through start, which clears the shared holders,
 * serves a content folder, opens the activity with the upcoming-or-in-theater flag, waits for its
 * loading to finish and then stops the server. titlesShown reads the titles back from the list's
 * adapter, in adapter order.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.nostra13.jaazmultimedia.sample.R;
import com.nostra13.jaazmultimedia.sample.activity.SimpleVideoActivity;
import com.nostra13.jaazmultimedia.sample.utility.AllConstants;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SimpleVideoActivityTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private SimpleVideoActivity start(String content, boolean upcoming) throws Exception {

		TestSupport.reset();
		HttpServer server = TestSupport.server(content);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SimpleVideoActivity.class).putExtra(
				AllConstants.UPCOMING_VIDEOS, upcoming);
		// setup() takes the activity through create, start and resume, so any request it makes
		// while starting is already under way when settle runs.
		SimpleVideoActivity videos = Robolectric.buildActivity(SimpleVideoActivity.class, intent).setup().get();
		TestSupport.settle();
		// Every server binds the same port, 8765, so this one must stop before the next start in
		// the same test can bind.
		server.stop(0);
		return videos;
	}

	private List<String> titlesShown(boolean upcoming) throws Exception {

		SimpleVideoActivity videos = start("stubs/content", upcoming);

		// Assumes the content view's first child is the ListView and that the adapter's items are
		// title strings; if either is not so, a cast fails.
		ListAdapter adapter = ((ListView) ((ViewGroup) videos.findViewById(android.R.id.content)).getChildAt(0))
				.getAdapter();
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			titles.add((String) adapter.getItem(i));
		}
		return titles;
	}

	@Test
	public void upcomingListsTheServersTitlesInOrder() throws Exception {

		// The title halves of the upcoming.txt lines in stubs/content, which the server sends in
		// file order.
		assertEquals(Arrays.asList("The Northern Lights", "River of Stone", "Last Train Home"), titlesShown(true));
	}

	@Test
	public void inTheaterListsTheServersTitlesInOrder() throws Exception {

		assertEquals(Arrays.asList("City of Kites", "The Quiet Harbour"), titlesShown(false));
	}

	@Test
	public void anEmptyListShowsTheNoResultMessage() throws Exception {

		// The upcoming list of the usual content beside an empty in-theater list.
		Files.write(folder.newFile("intheater.txt").toPath(), new byte[0]);
		start("stubs/content", true);
		// The folder holds only an empty intheater.txt, so /intheater answers
		// {"video_count":0,"in_theater_movies":[]}: a valid list with no items, not a 404.
		SimpleVideoActivity videos = start(folder.getRoot().getPath(), false);
		assertTrue(TestSupport.texts(TestSupport.screen(videos)).contains(videos.getString(R.string.again_no_result_found)));
	}
}
