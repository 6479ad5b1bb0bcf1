/*
 * Shows whole seconds remaining in a view on each tick and clears the view when the countdown
 * ends.
 */
package uk.co.zaltafen.bleeptest;

import android.os.CountDownTimer;
import android.widget.TextView;

public class Countdown extends CountDownTimer {
	private TextView timeDisplay;
	
	public Countdown(long millisInFuture, long countDownInterval, TextView timeDisplay) {
		super(millisInFuture, countDownInterval);
		this.timeDisplay = timeDisplay;
	}

	@Override
	public void onFinish() {
		timeDisplay.setText("");

	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division truncates, so 6999 ms left shows 6.
		timeDisplay.setText(Long.toString(millisUntilFinished/1000));
	}
}
