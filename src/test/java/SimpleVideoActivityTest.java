import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.nostra13.jaazmultimedia.sample.activity.SimpleVideoActivity;
import com.nostra13.jaazmultimedia.sample.utility.AllConstants;

import com.sun.net.httpserver.HttpServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SimpleVideoActivityTest {

	private List<String> titlesShown(boolean upcoming) throws Exception {

		TestSupport.reset();
		HttpServer server = TestSupport.server("stubs/content");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SimpleVideoActivity.class).putExtra(
				AllConstants.UPCOMING_VIDEOS, upcoming);
		SimpleVideoActivity videos = Robolectric.buildActivity(SimpleVideoActivity.class, intent).setup().get();
		TestSupport.settle();
		server.stop(0);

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

		assertEquals(Arrays.asList("The Northern Lights", "River of Stone", "Last Train Home"), titlesShown(true));
	}

	@Test
	public void inTheaterListsTheServersTitlesInOrder() throws Exception {

		assertEquals(Arrays.asList("City of Kites", "The Quiet Harbour"), titlesShown(false));
	}
}
