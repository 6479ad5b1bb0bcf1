/*
 * Shows the settings screen built from the settings XML resource, and lets other code read the
 * chosen option from the default shared preferences, falling back to the default string resource
 * when nothing is stored.
 */
package uk.co.zaltafen.bleeptest;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

/**
 * Settings screen for the 15m or 20m option.
 */
public class Prefs extends PreferenceActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.settings);
	}

	/**
	 * The stored option, or the default when none has been chosen yet.
	 */
	public static String getType(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getString(
				context.getString(R.string.pref_key),
				context.getString(R.string.pref_default));
	}
}
