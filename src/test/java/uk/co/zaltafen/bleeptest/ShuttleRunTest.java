/*
 * Robolectric tests for a run driven from the main screen: the 7-second countdown, level 1,
 * stopping during the countdown or a level, reaching the last level, the increase-volume box, and
 * leaving mid-run. A create listener records the shadow of every MediaPlayer the app makes, so
 * tests can check which raw sound played last and at what volume. idleFor advances looper time,
 * while waitFor also lets real Timer threads post. tearDown presses stop whenever it is still
 * enabled.
 */
package uk.co.zaltafen.bleeptest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static uk.co.zaltafen.bleeptest.MainScreenTest.text;
import static uk.co.zaltafen.bleeptest.MainScreenTest.waitFor;

import android.os.Looper;
import android.os.PowerManager;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;

/** Running, stopping, finishing and leaving a test from the main screen's buttons. */
@RunWith(RobolectricTestRunner.class)
public class ShuttleRunTest {
	private final List<ShadowMediaPlayer> players = new ArrayList<>();
	private ActivityController<BleepTest> controller;
	private BleepTest activity;

	@Before
	public void setUp() {
		BleepTest.isEarphone = true;
		MainScreenTest.playableSounds();
		// Every player the app creates is appended, so the last entry is always the most recent
		// sound.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		controller = Robolectric.buildActivity(BleepTest.class).setup();
		activity = controller.get();
	}

	@After
	public void tearDown() {
		// Cancels the levels' Timer threads so that none posts into the next test.
		if (activity.findViewById(R.id.stop_button).isEnabled()) {
			click(R.id.stop_button);
		}
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
	}

	private static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private ShadowMediaPlayer lastPlayer() {
		// Throws IndexOutOfBoundsException before any player exists, which is why played checks
		// isEmpty first.
		return players.get(players.size() - 1);
	}

	/** Whether the latest player is for this sound and was started (it may have played to its end). */
	private boolean played(int sound) {
		return !players.isEmpty() && lastPlayer().getSourceResId() == sound
				&& (lastPlayer().getState() == ShadowMediaPlayer.State.STARTED
						|| lastPlayer().getState() == ShadowMediaPlayer.State.PLAYBACK_COMPLETED);
	}

	private void startIntoLevelOne() throws InterruptedException {
		click(R.id.start_button);
		// Runs through the 7000 ms countdown. waitFor then lets the level's Timer thread post the
		// first shuttle status.
		idleFor(7000);
		waitFor(() -> text(activity, R.id.status).equals("shuttle 1 of 7"));
	}

	/** Sets a mark in the clock's view and checks that nothing writes over it as time passes. */
	private void assertClockStopped() {
		TextView timer = (TextView) activity.findViewById(R.id.timer);
		// Writes a marker that the next clock tick would overwrite. If the marker survives 5 s of
		// looper time, no tick is still posted.
		timer.setText("stopped");
		idleFor(5000);
		assertEquals("stopped", timer.getText().toString());
	}

	@Test
	public void startRunsCountdownThenLevelOne() throws Exception {
		click(R.id.start_button);
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		assertTrue(played(R.raw.starttest));
		// Runs the posted UI work so that the countdown's first value, 7, is shown.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("7", text(activity, R.id.timer));
		assertFalse(activity.findViewById(R.id.start_button).isEnabled());
		assertFalse(activity.findViewById(R.id.save_data).isEnabled());
		assertFalse(activity.findViewById(R.id.view_data).isEnabled());
		assertFalse(activity.findViewById(R.id.about_button).isEnabled());
		assertTrue(activity.findViewById(R.id.stop_button).isEnabled());

		idleFor(7000);
		waitFor(() -> played(R.raw.start_level));
		waitFor(() -> text(activity, R.id.status).equals("shuttle 1 of 7"));
		assertTrue(played(R.raw.start_level1));
		// One start-of-level sound for the first shuttle.
		assertEquals(1, players.stream().filter(p -> p.getSourceResId() == R.raw.start_level).count());
		assertEquals("level:1", text(activity, R.id.level));
		assertEquals("speed:8.0km/h", text(activity, R.id.speed));
	}

	@Test
	public void stopDuringLevelOneStopsEverything() throws Exception {
		startIntoLevelOne();
		PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
		click(R.id.stop_button);

		assertFalse(wakeLock.isHeld());
		assertTrue(activity.findViewById(R.id.start_button).isEnabled());
		assertFalse(activity.findViewById(R.id.stop_button).isEnabled());
		assertTrue(activity.findViewById(R.id.save_data).isEnabled());
		assertTrue(activity.findViewById(R.id.view_data).isEnabled());
		assertTrue(activity.findViewById(R.id.about_button).isEnabled());
		assertClockStopped();
		// No later level is left posted.
		assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
		assertEquals("level:1", text(activity, R.id.level));
	}

	@Test
	public void stopDuringLeadInClearsCountdown() {
		click(R.id.start_button);
		idleFor(2000);
		assertEquals("5", text(activity, R.id.timer));
		click(R.id.stop_button);
		// Stopping clears the countdown at once. The next 10 s show that the countdown does not
		// restart and level 1 never begins.
		assertEquals("", text(activity, R.id.timer));
		idleFor(10000);
		assertEquals("", text(activity, R.id.timer));
		assertEquals("", text(activity, R.id.level));
	}

	@Test
	public void lastLevelEndsTheTest() throws Exception {
		// The product of a row's two numbers is that level's length in ms. For example, 20m level
		// 1 gives 63000, so level 2 starts at 70000, as SoundAndTimingTest checks. Adding every
		// row but the last to the 7000 ms countdown gives the start of the last level.
		int[][] table = Constants.LEVELDETAILS20;
		long lastLevel = 7000;
		for (int i = 0; i < table.length - 1; i++) {
			lastLevel += table[i][0] * table[i][1];
		}
		int[] last = table[table.length - 1];
		click(R.id.start_button);
		idleFor(lastLevel);
		// Waits for the level-21 sound, which this test takes as the start of the table's last
		// row, then runs through that row's length.
		waitFor(() -> played(R.raw.start_level21));
		idleFor(last[0] * last[1]);

		assertEquals("test complete", text(activity, R.id.status));
		assertTrue(played(R.raw.test_complete));
		assertClockStopped();
	}

	@Test
	public void increaseVolumeRaisesEachSoundWhileChecked() throws Exception {
		click(R.id.incr_volume);
		click(R.id.start_button);
		// With the box checked before start, the first sound plays at 100 on both channels. After
		// unchecking, the next sound, start_level, plays at a different volume.
		assertEquals(100f, lastPlayer().getLeftVolume(), 0f);
		assertEquals(100f, lastPlayer().getRightVolume(), 0f);

		click(R.id.incr_volume);
		idleFor(7000);
		waitFor(() -> played(R.raw.start_level));
		assertNotEquals(100f, lastPlayer().getLeftVolume(), 0f);
	}

	@Test
	public void leavingCancelsTheTestAndAFreshScreenLeavesCleanly() throws Exception {
		startIntoLevelOne();
		PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
		activity.finish();
		controller.pause().stop().destroy();
		// Destroying the activity must release the wake lock. After 70 s of looper time level 1
		// still shows, so no Timer is left advancing the run.
		assertFalse(wakeLock.isHeld());
		idleFor(70000);
		assertEquals("level:1", text(activity, R.id.level));

		// A second screen that never started a run must also finish and be destroyed without
		// error.
		ActivityController<BleepTest> again = Robolectric.buildActivity(BleepTest.class).setup();
		again.get().finish();
		again.pause().stop().destroy();
	}
}
