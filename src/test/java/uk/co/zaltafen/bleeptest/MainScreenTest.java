/*
 * Robolectric tests for the main screen: its first title and button states, switching the option
 * through the settings screen, and opening the about screen. The static helpers here (playable
 * sounds, polling the main looper, opening a screen from a button, reading a TextView) are reused
 * by the other test classes through static imports. Each test installs the media info provider
 * first, so that creating a MediaPlayer for a raw sound works.
 */
package uk.co.zaltafen.bleeptest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Opening the app, the settings and the about screen, reached from BleepTest. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	/** Gives Robolectric's MediaPlayer something to play, as a device's sound files would. */
	static void playableSounds() {
		// Every data source reports a 200 ms duration and no preparation delay, so players can be
		// prepared and started.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
	}

	/** Runs the main looper in short steps until the condition holds, letting Timer threads post. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// At most 300 rounds. Each round sleeps 10 ms of real time so Timer threads can run, then
		// advances looper time by 100 ms, for up to 30 s in all. The assert after the loop fails
		// the test if the condition never held.
		for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		assertTrue(condition.getAsBoolean());
	}

	/** Presses a button on the main screen and starts the screen its intent names. */
	static <T extends Activity> T open(BleepTest main, int button, Class<T> screen) {
		main.findViewById(button).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		// Builds the target from the intent that was actually started, so any extras the main
		// screen put there reach it.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static String text(BleepTest activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Before
	public void setUp() {
		playableSounds();
	}

	@Test
	public void openingShowsTheDefaultOptionWithStopDisabled() {
		BleepTest activity = Robolectric.buildActivity(BleepTest.class).setup().get();
		assertEquals(activity.getString(R.string.main_title) + " : 20m option",
				text(activity, R.id.main_title));
		assertFalse(activity.findViewById(R.id.stop_button).isEnabled());
		assertTrue(activity.findViewById(R.id.start_button).isEnabled());
	}

	@Test
	public void choosing15mInSettingsChangesTitleAndLevelTable() throws Exception {
		ActivityController<BleepTest> controller = Robolectric.buildActivity(BleepTest.class).setup();
		BleepTest activity = controller.get();
		assertTrue(shadowOf(activity).clickMenuItem(R.id.settings));
		Intent settings = shadowOf(activity).getNextStartedActivity();
		assertEquals(Prefs.class.getName(), settings.getComponent().getClassName());

		// Pauses and stops the main screen as if it were behind the settings screen. The later
		// restart and resume must then show the new option.
		controller.pause().stop();
		ActivityController<Prefs> prefs = Robolectric.buildActivity(Prefs.class, settings).setup();
		// Clicking the first preference opens its list dialog. Item 0 is the 15m entry, as the
		// title check below confirms.
		shadowOf(prefs.get().getListView()).performItemClick(0);
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog choices = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(choices).clickOnItem(0);
		shadowOf(Looper.getMainLooper()).idle();
		prefs.pause().stop().destroy();
		controller.restart().resume();

		assertEquals(activity.getString(R.string.main_title) + " : 15m option",
				text(activity, R.id.main_title));
		activity.findViewById(R.id.start_button).performClick();
		// With 15m, level 1 has 9 shuttles, where 20m has 7.
		waitFor(() -> text(activity, R.id.status).equals("shuttle 1 of 9"));
		// Stopping here cancels the level's Timer threads before the test ends.
		activity.findViewById(R.id.stop_button).performClick();
	}

	@Test
	public void aboutButtonOpensAbout() {
		BleepTest activity = Robolectric.buildActivity(BleepTest.class).setup().get();
		About screen = open(activity, R.id.about_button, About.class);
		assertEquals(screen.getString(R.string.about),
				((TextView) screen.findViewById(R.id.about)).getText().toString());
	}
}
