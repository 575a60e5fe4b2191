/*
 * Drives the app the way a user would, from a JUnit run. It starts the launcher activity and
 * follows every activity the app then starts on its own. It taps each label from the taps property
 * in turn, following again after each tap. Finally it prints the texts of the final screen and of
 * any dialog, and renders both into one PNG. TestSupport does the settling, the tapping and the
 * text collection.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a launcher would, taps the labels of -Dtaps in order, then prints the texts on
 * the screen and saves it as target/screen.png. Run: mvn -q test -Dtest=LaunchApp [-Dtaps=A,B]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

	@Test
	public void launch() throws Exception {

		Context app = RuntimeEnvironment.getApplication();
		Activity activity = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		activity = follow(activity);
		// With no property, split yields one empty label, which the check skips; "A,B" taps A and
		// then B.
		for (String label : System.getProperty("taps", "").split(",")) {
			if (!label.isEmpty()) {
				TestSupport.tap(TestSupport.screen(activity), label);
				activity = follow(activity);
			}
		}
		System.out.println("Screen " + activity.getClass().getSimpleName() + ": "
				+ TestSupport.texts(activity.getWindow().getDecorView()));
		if (TestSupport.dialog() != null) {
			System.out.println("Dialog: " + TestSupport.texts(TestSupport.dialog().getWindow().getDecorView()));
		}
		View root = activity.getWindow().getDecorView();
		// The bitmap has the laid-out size of the decor view. The dialog has its own window, so it
		// is drawn separately on top.
		Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(screen);
		root.draw(canvas);
		if (TestSupport.dialog() != null) {
			View dialog = TestSupport.dialog().getWindow().getDecorView();
			// Centres the dialog. For example, a 1080 by 1920 screen and a 900 by 600 dialog shift
			// the canvas by 90 and 660, using integer division.
			canvas.translate((root.getWidth() - dialog.getWidth()) / 2, (root.getHeight() - dialog.getHeight()) / 2);
			dialog.draw(canvas);
		}
		FileOutputStream out = new FileOutputStream("target/screen.png");
		// PNG is lossless, so the quality value of 100 has no effect.
		screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}

	/**
	 * Loads the activity class named in the intent's component and runs it through create, start
	 * and resume with that intent.
	 */
	private static Activity start(Intent intent) throws ClassNotFoundException {

		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class),
				intent).setup().get();
	}

	/** Settles the app, moving on to each activity that it starts, 60 s at most. */
	private static Activity follow(Activity activity) throws Exception {

		long deadline = System.currentTimeMillis() + 60000;
		TestSupport.settle();
		// Each newly started activity becomes the one checked next, so a chain of starts is
		// followed to its end.
		for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null
				&& System.currentTimeMillis() < deadline; TestSupport.settle()) {
			activity = start(next);
		}
		return activity;
	}
}
