/*
 * Robolectric tests for HelperHandler's mapping from announce keys to sounds, the time level 2
 * starts for each option, and ElapseTimeDisplay's minutes:seconds form.
 */
package uk.co.zaltafen.bleeptest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static uk.co.zaltafen.bleeptest.MainScreenTest.text;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The rules the test run rests on: sound keys, level timing and the clock's form. */
@RunWith(RobolectricTestRunner.class)
public class SoundAndTimingTest {

	@Before
	public void setUp() {
		MainScreenTest.playableSounds();
	}

	@Test
	public void announceMatchesTrimmedKeysIgnoringCaseAndStopsOnUnknown() {
		List<ShadowMediaPlayer> players = new ArrayList<>();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		// Only the context is given. The test shows that announce works with the other three
		// arguments null.
		HelperHandler helper = new HelperHandler(RuntimeEnvironment.getApplication(), null, null, null);

		// Outer spaces and case are ignored, so " sTaRt3 " maps to start_level3. An unknown key
		// creates no new player and moves the previous player to END.
		helper.announce(" sTaRt3 ");
		assertEquals(1, players.size());
		assertEquals(R.raw.start_level3, players.get(0).getSourceResId());
		assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());

		helper.announce("Test is complete");
		assertEquals(1, players.size());
		assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
	}

	/** Start, then the clock is moved to just before and to the time level 2 should begin. */
	private void assertLevelTwoStartsAt(long millis) {
		BleepTest activity = Robolectric.buildActivity(BleepTest.class).setup().get();
		activity.findViewById(R.id.start_button).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis - 1));
		assertEquals("level:1", text(activity, R.id.level));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		assertEquals("level:2", text(activity, R.id.level));
		activity.findViewById(R.id.stop_button).performClick();
	}

	@Test
	public void levelTwoStartsAfterTheLeadInAndLevelOne() {
		// Level 2 begins after the 7000 ms countdown plus level 1. That is 63000 ms for the
		// default 20m and 60750 ms once 15m is stored under the settings key.
		assertLevelTwoStartsAt(7000 + 63000);
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString(RuntimeEnvironment.getApplication().getString(R.string.pref_key), "15m").commit();
		assertLevelTwoStartsAt(7000 + 60750);
	}

	@Test
	public void clockShowsMinutesAndTwoDigitSeconds() {
		TextView view = new TextView(RuntimeEnvironment.getApplication());
		// Start times 65000 ms and 754000 ms ago show as 1:05 and 12:34: whole minutes, then
		// seconds padded to two digits. Idling the looper runs the posted update.
		new ElapseTimeDisplay(view, System.currentTimeMillis() - 65000);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("1:05", view.getText().toString());
		new ElapseTimeDisplay(view, System.currentTimeMillis() - 754000);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("12:34", view.getText().toString());
	}
}
