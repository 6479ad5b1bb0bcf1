package uk.co.zaltafen.bleeptest;

import android.os.Bundle;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

/**
 * One level of the test. BleepTest posts it at the level's start time, and run() then starts the
 * shuttle timer.
 */
public class Level implements Runnable {
	private int shuttles;
	private long interval;
	private Timer myTimer;
	private int level;
	private int runTimes = 0;
	private float speed;
	private boolean endTest = false;
	private HelperHandler helperHandler;

	public Level(int level, int shuttle, long interval,
			HelperHandler helperHandler, float speed) {
		this.shuttles = shuttle;
		this.interval = interval;
		this.level = level;
		this.speed = speed;
		this.helperHandler = helperHandler;
	}

	/**
	 * End-of-test marker. Its run only sends the end message and never creates a timer, so
	 * getTimer stays null.
	 */
	public Level(boolean endTest, HelperHandler helperHandler) {
		this.endTest = endTest;
		this.helperHandler = helperHandler;
	}

	public int getShuttles() {
		return shuttles;
	}

	public void setShuttles(int shuttles) {
		this.shuttles = shuttles;
	}

	public long getInterval() {
		return interval;
	}

	public void setInterval(long interval) {
		this.interval = interval;
	}

	public void run() {
		if (!endTest) {
			// Send message for start of level
			Message msg = Message.obtain();
			Bundle bundle = new Bundle();
			String level = "level:" + Integer.toString(this.level);
			String speed = "speed:" + Float.toString(this.speed) + "km/h";
			bundle.putString(Constants.SPEED_KEY, speed);
			bundle.putString(Constants.LEVEL_KEY, level);
			msg.setData(bundle);
			helperHandler.getUpDateHandler().sendMessage(msg);
			// Set the timer for the shuttle
			myTimer = new Timer();
			// First shuttle fires at once, then every interval ms, on the Timer thread rather than
			// the UI thread.
			myTimer.schedule(new TimerTask() {
				public void run() {
					echoBleep(shuttles);
				}
			}, 0, interval);
		} else {
			// End the test
			String announceString = "Test is complete";
			Message msg = Message.obtain();
			Bundle bundle = new Bundle();
			bundle.putString(Constants.ANNOUNCE_KEY, announceString);
			bundle.putBoolean(Constants.ENDTEST_KEY, true);
			msg.setData(bundle);
			helperHandler.getUpDateHandler().sendMessage(msg);

		}

	}

	public Timer getTimer() {
		return this.myTimer;
	}

	private void echoBleep(int shuttles) {
		// Keep track of number of executions
		runTimes++;
		String status = "shuttle " + Integer.toString(runTimes) + " of "
				+ Integer.toString(shuttles);
		// Use a message to communicate with the UI
		Message msg = Message.obtain();
		Bundle bundle = new Bundle();
		bundle.putBoolean(Constants.ENDTEST_KEY, false);
		bundle.putString(Constants.STATUS_KEY, status);
		String announceString;
		if (runTimes == 1) {
			// Level 3 gives "Start3", which announce maps to the level 3 sound.
			announceString = "Start" + Integer.toString(level);
			doBleep(true);
		} else {
			announceString = "Shuttle" + Integer.toString(runTimes);
			doBleep(false);
		}

		bundle.putString(Constants.ANNOUNCE_KEY, announceString);
		msg.setData(bundle);
		// Delayed 1300 ms so the bleep, queued at the front, plays before the voice replaces it.
		helperHandler.getUpDateHandler().sendMessageDelayed(msg, 1300);
		// Cancel the current timer if all the shuttles have been done
		if (runTimes >= shuttles) {
			myTimer.cancel();
		}
	}

	/**
	 * Queues a bleep at the front of the message queue.
	 * 
	 * @param start
	 *            true for the start of level sound, false for a plain bleep
	 */
	private void doBleep(boolean start) {
		Message msg = Message.obtain();
		Bundle bundle = new Bundle();
		if (start) {
			bundle.putString("bleep", "start");
		} else {
			bundle.putString("bleep", "bleep");
		}
		msg.setData(bundle);
		// At the front so the bleep is handled before any pending messages.
		helperHandler.getUpDateHandler().sendMessageAtFrontOfQueue(msg);
	}

}
