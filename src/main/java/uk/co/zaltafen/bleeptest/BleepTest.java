/*
 * Main screen of a timed shuttle-run test. Pressing start plays a spoken intro and runs a
 * seven-second countdown. It then posts one Level runnable per row of the chosen 15m or 20m table,
 * plus a final end-of-test runnable, on a Handler; each is posted at the total time of the levels
 * before it. Running levels send messages to the shared HelperHandler, which plays sounds and
 * updates the status, level and speed views, while ElapseTimeDisplay shows elapsed time. Stop, or
 * finishing the activity, removes pending runnables, cancels running level timers and the
 * countdown, and releases the wake lock held during the test.
 */
package uk.co.zaltafen.bleeptest;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

public class BleepTest extends Activity implements View.OnClickListener {
	private Handler handler;
	private Countdown counter;
	private ElapseTimeDisplay elapseTimeDisplay;
	private CheckBox incrVolume;
	/**
	 * Static so the static releaseWakeLock can reach it without an instance; a new lock replaces
	 * it on each start.
	 */
	private static PowerManager.WakeLock wl;
	private int[][] levelDetails;
	private Level[] levels;
	private static HelperHandler helperHandler;
	/**
	 * Wall-clock ms at which level 1 begins; 0 means no test is scheduled, and stop resets it to
	 * 0.
	 */
	private long startTime = 0;
	/**
	 * Set true by HelperHandler when the end-of-test message arrives, so the stop handler skips
	 * stopping a clock that is already stopped.
	 */
	public static boolean isComplete = false;
	/**
	 * Cleared while the volume checkbox is checked; HelperHandler then raises playback volume.
	 */
	public static boolean isEarphone = true;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		View startButton = this.findViewById(R.id.start_button);
		startButton.setOnClickListener(this);
		View stopButton = this.findViewById(R.id.stop_button);
		stopButton.setOnClickListener(this);
		View savePerfButton = this.findViewById(R.id.save_data);
		savePerfButton.setOnClickListener(this);
		View viewPerfButton = this.findViewById(R.id.view_data);
		viewPerfButton.setOnClickListener(this);
		View aboutButton = this.findViewById(R.id.about_button);
		aboutButton.setOnClickListener(this);
		// Stop stays disabled until a test has been started.
		stopButton.setEnabled(false);

		incrVolume = (CheckBox) this.findViewById(R.id.incr_volume);
		incrVolume.setOnClickListener(this);

		TextView statusDisplay = (TextView) this.findViewById(R.id.status);
		TextView speedDisplay = (TextView) this.findViewById(R.id.speed);
		TextView levelDisplay = (TextView) this.findViewById(R.id.level);
		helperHandler = new HelperHandler(this, statusDisplay, levelDisplay,
				speedDisplay);

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Displays the selected test option in the title, so a change made in the
	 * settings shows when returning here.
	 * 
	 */
	@Override
	public void onResume() {
		super.onResume();
		TextView mainTitle = (TextView) this.findViewById(R.id.main_title);
		// Any type other than 15m is shown as the 20m option, matching the table choice made on
		// start.
		if (Prefs.getType(this).equalsIgnoreCase("15m")) {
			mainTitle.setText(getString(R.string.main_title) + " : 15m option");
		} else {
			mainTitle.setText(getString(R.string.main_title) + " : 20m option");
		}
	}

	/**
	 * Listener for button clicks
	 */
	public void onClick(View v) {
		final TextView timeDisplay = (TextView) this.findViewById(R.id.timer);
		TextView statusDisplay = (TextView) this.findViewById(R.id.status);
		TextView levelDisplay = (TextView) this.findViewById(R.id.level);
		TextView speedDisplay = (TextView) this.findViewById(R.id.speed);
		View startButton = this.findViewById(R.id.start_button);
		View stopButton = this.findViewById(R.id.stop_button);
		View savePerfButton = this.findViewById(R.id.save_data);
		View viewPerfButton = this.findViewById(R.id.view_data);
		View aboutButton = this.findViewById(R.id.about_button);
		switch (v.getId()) {
		case R.id.incr_volume:
			if (incrVolume.isChecked()) {
				BleepTest.isEarphone = false;
			} else {
				BleepTest.isEarphone = true;
			}
			break;
		case R.id.start_button:
			PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
			// A dim screen wake lock keeps the screen on during the test; destroyRunningProcesses
			// releases it.
			wl = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag");
			if (wl != null) {
				wl.acquire();
			}
			isComplete = false;
			speedDisplay.setText("");
			statusDisplay.setText("");
			timeDisplay.setText("");
			levelDisplay.setText("");
			statusDisplay.setTextSize(30);
			timeDisplay.setTextSize(30);
			levelDisplay.setTextSize(30);
			speedDisplay.setTextSize(30);
			statusDisplay.setPadding(0, 5, 0, 5);
			timeDisplay.setPadding(0, 5, 0, 5);
			levelDisplay.setPadding(0, 5, 0, 5);
			speedDisplay.setPadding(0, 5, 0, 5);
			// Start and the navigation buttons stay disabled until stop, so a second test cannot
			// be scheduled on top of a running one.
			startButton.setEnabled(false);
			stopButton.setEnabled(true);
			aboutButton.setEnabled(false);
			savePerfButton.setEnabled(false);
			viewPerfButton.setEnabled(false);
			// Announce start of test.
			helperHandler.announce("starttest");

			// Seven-second lead-in: the Countdown shows it, and every level is posted relative to
			// it.
			int delay = 7000;
			counter = new Countdown(delay, 1000, timeDisplay);
			counter.start();
			// Only set when no test is scheduled, since stop resets it to 0; level 1 begins delay
			// ms from now.
			if (startTime == 0) {
				startTime = System.currentTimeMillis() + delay;
			}
			elapseTimeDisplay = new ElapseTimeDisplay(timeDisplay, delay,
					startTime);
			// Pass am object with the helper handler so it can be cancelled
			// correctly
			helperHandler.setElapseTimeDisplay(elapseTimeDisplay);

			if (Prefs.getType(this).equalsIgnoreCase("15m")) {
				levelDetails = Constants.LEVELDETAILS15;
			} else {
				levelDetails = Constants.LEVELDETAILS20;
			}
			// Set the handler
			handler = new Handler();
			// One extra slot holds the end-of-test Level, posted after the last level's time.
			levels = new Level[levelDetails.length + 1];
			for (int i = 0; i <= levelDetails.length; i++) {
				if (i == levelDetails.length) {
					levels[i] = new Level(true, helperHandler);
					handler.postDelayed(levels[i], delay);
				} else {
					// Set the pause between levels
					levels[i] = new Level((i + 1), levelDetails[i][0],
							levelDetails[i][1], helperHandler,
							Constants.SPEEDS[i]);
					handler.postDelayed(levels[i], delay);
					// Each level lasts shuttles × interval ms. With the 20m table, level 1 posts
					// at 7000, level 2 at 7000 + 7×9000 = 70000, and level 3 at 70000 + 8×8000 =
					// 134000.
					delay += (levelDetails[i][0] * levelDetails[i][1]);
				}
			}
			break;
		case R.id.stop_button:
			startButton.setEnabled(true);
			stopButton.setEnabled(false);
			aboutButton.setEnabled(true);
			savePerfButton.setEnabled(true);
			viewPerfButton.setEnabled(true);
			// After a completed test, HelperHandler has already stopped the clock.
			if (!isComplete) {
				// Stop the clock
				elapseTimeDisplay.stopClock();
			}
			// If stop is pressed during the lead-in, before level 1's start time, the timer text
			// is blanked rather than left showing a countdown digit.
			if (System.currentTimeMillis() < startTime) {
				timeDisplay.setText("");
			}
			destroyRunningProcesses();

			// Lets the next start compute a fresh start time.
			startTime = 0;
			break;
		case R.id.save_data:
			Intent saveIntent = new Intent(this, SaveData.class);
			startActivity(saveIntent);
			break;
		case R.id.view_data:
			Intent dataIntent = new Intent(this, ShowData.class);
			startActivity(dataIntent);
			break;
		case R.id.about_button:
			Intent newIntent = new Intent(this, About.class);
			startActivity(newIntent);
			break;
		}
	}

	/**
	 * Create the menu options for selections of 15m or 20m calculations
	 * 
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu, menu);
		return true;
	}

	/**
	 * Display the settings screen when the menu item is selected!
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		switch (item.getItemId()) {
		case R.id.settings:
			Intent settingsActivity = new Intent(this, Prefs.class);
			startActivity(settingsActivity);
			break;
		default:
			// Unhandled items return false so the framework can handle them.
			result = false;

		}
		return result;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Only runs when the activity is really finishing; a destroy that is not finishing leaves
		// the scheduled runnables posted.
		if (this.isFinishing()) {
			destroyRunningProcesses();
		}
	}

	private void destroyRunningProcesses() {
		releaseWakeLock();
		// levelDetails stays null until the first start, so nothing runs before a test. The bound
		// includes the extra end-of-test slot.
		for (int i = 0; ((levelDetails != null) && (i <= levelDetails.length)); i++) {
			if (handler != null) {
				// Removes levels that have not started yet; levels already running have a Timer,
				// which is cancelled next. The end slot and unstarted levels have no Timer.
				handler.removeCallbacks(levels[i]);
			}
			if (levels[i].getTimer() != null) {
				levels[i].getTimer().cancel();
			}
		}
		// If the user cancels the test during the count down
		if (counter != null) {
			counter.cancel();
		}
	}

	public static void releaseWakeLock() {
		// The isHeld check makes this do nothing before any start or after an earlier release.
		if (wl != null && wl.isHeld()) {
			wl.release();
		}
	}

}
