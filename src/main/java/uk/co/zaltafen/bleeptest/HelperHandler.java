/*
 * Maps sound keys to raw audio resources and plays them through one MediaPlayer. It also applies
 * UI updates that arrive as Message bundles. Level timers run off the main thread and send their
 * level, shuttle, bleep and end-of-test messages to upDateHandler, which updates the status, level
 * and speed views and calls announce. The ElapseTimeDisplay must be set before the end-of-test
 * message arrives, since that message stops its clock.
 */
package uk.co.zaltafen.bleeptest;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

public class HelperHandler {
	private MediaPlayer mp;
	private TextView statusTextView;
	private TextView levelTextView;
	private TextView speedTextView;
	private ElapseTimeDisplay elapseTimeDisplay;
	private Context context;
	private String voiceString;

	public HelperHandler(Context context, TextView statusTextView,
			TextView levelTextView, TextView speedTextView) {
		this.statusTextView = statusTextView;
		this.levelTextView = levelTextView;
		this.speedTextView = speedTextView;
		this.context = context;
	}

	public void setElapseTimeDisplay(ElapseTimeDisplay elapseTimeDisplay) {
		this.elapseTimeDisplay = elapseTimeDisplay;
	}

	public void setTextView(TextView statusTextView) {
		this.statusTextView = statusTextView;
	}

	/**
	 * This method plays the speech or bleeps depending on what is sent. It
	 * raises the volume when the earphone option is off.
	 * 
	 * @param announcement
	 *            The key of the sound to be played
	 */
	public void announce(String announcement) {
		// Use the announcement to see if bleeps or voice are required
		int music = 0;
		// Keys are trimmed and matched case-insensitively, so Level's "Start3" and "Shuttle5"
		// match start3 and shuttle5; an unmatched key leaves music at 0.
		if (announcement.trim().equalsIgnoreCase("starttest")) {
			music = R.raw.starttest;
		} else if (announcement.trim().equalsIgnoreCase("start1")) {
			music = R.raw.start_level1;
		} else if (announcement.trim().equalsIgnoreCase("start2")) {
			music = R.raw.start_level2;
		} else if (announcement.trim().equalsIgnoreCase("start3")) {
			music = R.raw.start_level3;
		} else if (announcement.trim().equalsIgnoreCase("start4")) {
			music = R.raw.start_level4;
		} else if (announcement.trim().equalsIgnoreCase("start5")) {
			music = R.raw.start_level5;
		} else if (announcement.trim().equalsIgnoreCase("start6")) {
			music = R.raw.start_level6;
		} else if (announcement.trim().equalsIgnoreCase("start7")) {
			music = R.raw.start_level7;
		} else if (announcement.trim().equalsIgnoreCase("start8")) {
			music = R.raw.start_level8;
		} else if (announcement.trim().equalsIgnoreCase("start9")) {
			music = R.raw.start_level9;
		} else if (announcement.trim().equalsIgnoreCase("start10")) {
			music = R.raw.start_level10;
		} else if (announcement.trim().equalsIgnoreCase("start11")) {
			music = R.raw.start_level11;
		} else if (announcement.trim().equalsIgnoreCase("start12")) {
			music = R.raw.start_level12;
		} else if (announcement.trim().equalsIgnoreCase("start13")) {
			music = R.raw.start_level13;
		} else if (announcement.trim().equalsIgnoreCase("start14")) {
			music = R.raw.start_level14;
		} else if (announcement.trim().equalsIgnoreCase("start15")) {
			music = R.raw.start_level15;
		} else if (announcement.trim().equalsIgnoreCase("start16")) {
			music = R.raw.start_level16;
		} else if (announcement.trim().equalsIgnoreCase("start17")) {
			music = R.raw.start_level17;
		} else if (announcement.trim().equalsIgnoreCase("start18")) {
			music = R.raw.start_level18;
		} else if (announcement.trim().equalsIgnoreCase("start19")) {
			music = R.raw.start_level19;
		} else if (announcement.trim().equalsIgnoreCase("start20")) {
			music = R.raw.start_level20;
		} else if (announcement.trim().equalsIgnoreCase("start21")) {
			music = R.raw.start_level21;
		} else if (announcement.trim().equalsIgnoreCase("shuttle1")) {
			music = R.raw.shuttle1;
		} else if (announcement.trim().equalsIgnoreCase("shuttle2")) {
			music = R.raw.shuttle2;
		} else if (announcement.trim().equalsIgnoreCase("shuttle3")) {
			music = R.raw.shuttle3;
		} else if (announcement.trim().equalsIgnoreCase("shuttle4")) {
			music = R.raw.shuttle4;
		} else if (announcement.trim().equalsIgnoreCase("shuttle5")) {
			music = R.raw.shuttle5;
		} else if (announcement.trim().equalsIgnoreCase("shuttle6")) {
			music = R.raw.shuttle6;
		} else if (announcement.trim().equalsIgnoreCase("shuttle7")) {
			music = R.raw.shuttle7;
		} else if (announcement.trim().equalsIgnoreCase("shuttle8")) {
			music = R.raw.shuttle8;
		} else if (announcement.trim().equalsIgnoreCase("shuttle9")) {
			music = R.raw.shuttle9;
		} else if (announcement.trim().equalsIgnoreCase("shuttle10")) {
			music = R.raw.shuttle10;
		} else if (announcement.trim().equalsIgnoreCase("shuttle11")) {
			music = R.raw.shuttle11;
		} else if (announcement.trim().equalsIgnoreCase("shuttle12")) {
			music = R.raw.shuttle12;
		} else if (announcement.trim().equalsIgnoreCase("shuttle13")) {
			music = R.raw.shuttle13;
		} else if (announcement.trim().equalsIgnoreCase("shuttle14")) {
			music = R.raw.shuttle14;
		} else if (announcement.trim().equalsIgnoreCase("shuttle15")) {
			music = R.raw.shuttle15;
		} else if (announcement.trim().equalsIgnoreCase("shuttle16")) {
			music = R.raw.shuttle16;
		} else if (announcement.trim().equalsIgnoreCase("shuttle17")) {
			music = R.raw.shuttle17;
		} else if (announcement.trim().equalsIgnoreCase("shuttle18")) {
			music = R.raw.shuttle18;
		} else if (announcement.trim().equalsIgnoreCase("shuttle19")) {
			music = R.raw.shuttle19;
		} else if (announcement.trim().equalsIgnoreCase("shuttle20")) {
			music = R.raw.shuttle20;
		} else if (announcement.trim().equalsIgnoreCase("shuttle21")) {
			music = R.raw.shuttle21;
		} else if (announcement.trim().equalsIgnoreCase("shuttle22")) {
			music = R.raw.shuttle22;
		} else if (announcement.trim().equalsIgnoreCase("shuttle23")) {
			music = R.raw.shuttle23;
		} else if (announcement.trim().equalsIgnoreCase("test_complete")) {
			music = R.raw.test_complete;
		} else if (announcement.trim().equalsIgnoreCase("start")) {
			music = R.raw.start_level;
		} else if (announcement.trim().equalsIgnoreCase("bleep")) {
			music = R.raw.bleep;
		}
		// Make sure we release media player resources
		if (mp != null) {
			// Only one sound plays at a time: a new call cuts off the current one. For example, a
			// bleep is cut when the shuttle voice arrives 1300 ms later.
			mp.stop();
			mp.release();
		}
		// With no match, the old player is still stopped, but nothing new plays.
		if (music != 0) {
			mp = MediaPlayer.create(context, music);
			// Turn up the volume in case we have disconnected the ear phones
			try {
				// Volume changes only when the earphone option is off; any exception here is
				// swallowed, so playback still starts.
				if (!BleepTest.isEarphone) {
					mp.setVolume(100, 100);
				}
			} catch (Exception e) {
			}
			mp.start();
		}
	}

	/**
	 * new Handler() binds to the looper of the thread that constructs this object, the main thread
	 * when BleepTest.onCreate creates it, so views are updated there.
	 */
	Handler upDateHandler = new Handler() {
		/*
		 * (non-Javadoc)
		 * 
		 * @see android.os.Handler#handleMessage(android.os.Message)
		 */
		public void handleMessage(Message msg) {
			// Level sends three shapes of message: a level start with level and speed, a bleep key
			// alone, and shuttle messages with status and announce. An endtest value of true marks
			// the final message; an absent endtest reads as false.
			Bundle updateBundle = msg.getData();
			String status = updateBundle.getString("status");
			voiceString = updateBundle.getString("announce");
			String level = updateBundle.getString("level");
			String speed = updateBundle.getString("speed");
			String bleep = updateBundle.getString("bleep");
			statusTextView.setText(status);

			boolean endTest = updateBundle.getBoolean("endtest");
			// Stops the elapsed clock, plays the completion sound and sets isComplete, so
			// BleepTest's stop handler skips stopping the clock again.
			if (endTest) {
				// Stop the clock
				elapseTimeDisplay.stopClock();
				announce("test_complete");
				statusTextView.setTextSize(30);
				statusTextView.setText("test complete");
				BleepTest.isComplete = true;
			} else {
				// Setup the bleep audio
				if (bleep != null) {
					// The bleep plays before the voice, so a message carrying both would play only
					// the voice.
					announce(bleep);
				}
				// Setup the voice audio
				if (voiceString != null) {
					announce(voiceString);
				}
				if (status != null) {
					statusTextView.setText(status);
				}
				if (level != null) {
					levelTextView.setText(level);
				}
				if (speed != null) {
					speedTextView.setText(speed);
				}

			}
		}
	};

	/**
	 * Level sends all its messages through this handler.
	 */
	public Handler getUpDateHandler() {
		return this.upDateHandler;
	}

}
