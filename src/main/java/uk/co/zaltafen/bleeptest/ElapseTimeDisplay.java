/*
 * Shows the minutes and seconds elapsed since testStartTime in a view. A Runnable refreshes it
 * once a second by re-posting itself on a Handler until stopClock removes it.
 */
package uk.co.zaltafen.bleeptest;

import android.os.Handler;
import android.widget.TextView;

public class ElapseTimeDisplay {
	private TextView timeDisplay;
	private long testStartTime;
	private Handler mHandler = new Handler();
	private Runnable mUpdateTimeTask = new Runnable() {
		public void run() {
			displayTime();
			// Repeat this the same runnable code block again every one seconds
			mHandler.postDelayed(mUpdateTimeTask, 1000);
		}
	};

	public ElapseTimeDisplay(TextView timeDisplay, int startDelay,
			long testStartTime) {
		this.timeDisplay = timeDisplay;
		this.testStartTime = testStartTime;
		// Delay the start of clock until load of test starts
		mHandler.postDelayed(mUpdateTimeTask, startDelay);
	}

	public ElapseTimeDisplay(TextView timeDisplay, long testStartTime) {
		this.timeDisplay = timeDisplay;
		this.testStartTime = testStartTime;
		mHandler.post(mUpdateTimeTask);
	}

	public long getTestStartTime() {
		return testStartTime;
	}

	/**
	 * Draws a final value first, so the view keeps the stop time.
	 */
	public void stopClock() {
		displayTime();
		mHandler.removeCallbacks(mUpdateTimeTask);
	}

	/**
	 * Example: 125000 ms elapsed gives 125 s, shown as 2:05; seconds below 10 get a leading zero.
	 */
	private void displayTime() {
		long millis = System.currentTimeMillis() - testStartTime;
		int seconds = (int) (millis / 1000);
		int minutes = seconds / 60;
		seconds = seconds % 60;

		if (seconds < 10) {
			timeDisplay.setText("" + minutes + ":" + "0" + seconds);
		} else {
			timeDisplay.setText("" + minutes + ":" + seconds);
		}
	}

}
