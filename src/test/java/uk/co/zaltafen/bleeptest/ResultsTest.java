/*
 * Robolectric tests for the save screen and the results list, both opened from the main screen's
 * buttons. The save helper sets the date picker, spinners and comment and then clicks save. The
 * tests read the history table back through PerformanceData or through the list adapter. One test
 * creates the database file in advance with a history table that lacks the saved columns, so the
 * insert fails and the error path can be checked.
 */
package uk.co.zaltafen.bleeptest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static uk.co.zaltafen.bleeptest.MainScreenTest.open;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Saving a result and listing saved results, each reached from the main screen's button. */
@RunWith(RobolectricTestRunner.class)
public class ResultsTest {
	/**
	 * Built fresh for each test, which starts with its own app data and an empty history.
	 */
	private BleepTest main;

	@Before
	public void setUp() {
		main = Robolectric.buildActivity(BleepTest.class).setup().get();
	}

	/** Fills in the save screen as a user would (positions count from 0) and presses save. */
	private SaveData save(int year, int month, int day, int level, int shuttle, String comment) {
		SaveData screen = open(main, R.id.save_data, SaveData.class);
		((DatePicker) screen.findViewById(R.id.date_picker)).updateDate(year, month, day);
		((Spinner) screen.findViewById(R.id.levels)).setSelection(level);
		((Spinner) screen.findViewById(R.id.shuttles)).setSelection(shuttle);
		((EditText) screen.findViewById(R.id.comment)).setText(comment);
		screen.findViewById(R.id.save_data_button).performClick();
		return screen;
	}

	/**
	 * Uses the default date format, the form the test expects to be stored and listed. Only the
	 * date is printed, so the time of day left in the Calendar does not matter.
	 */
	private static String date(int year, int month, int day) {
		Calendar cal = Calendar.getInstance();
		cal.set(year, month, day);
		return DateFormat.getDateInstance().format(cal.getTime());
	}

	private static String rowText(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void saveStoresTheEnteredResult() {
		SaveData screen = save(2026, Calendar.MARCH, 14, 4, 2, "windy");
		assertEquals("item saved successfully", ShadowToast.getTextOfLatestToast());
		assertTrue(screen.isFinishing());
		try (Cursor row = new PerformanceData(main).getReadableDatabase().rawQuery(
				"SELECT test_date, level, shuttle, comment FROM history", null)) {
			assertEquals(1, row.getCount());
			row.moveToFirst();
			assertEquals(date(2026, Calendar.MARCH, 14), row.getString(0));
			// Spinner positions 4 and 2 are stored as level 5 and shuttle 3, so stored values are
			// positions plus one.
			assertEquals(5, row.getInt(1));
			assertEquals(3, row.getInt(2));
			assertEquals("windy", row.getString(3));
		}

		// An empty comment is still saved, and stored as an empty string rather than null.
		assertTrue(save(2026, Calendar.MARCH, 15, 0, 0, "").isFinishing());
		try (Cursor rows = new PerformanceData(main).getReadableDatabase().rawQuery(
				"SELECT comment FROM history WHERE comment = ''", null)) {
			assertEquals(1, rows.getCount());
		}
	}

	@Test
	public void failedInsertKeepsTheScreenOpen() {
		// Creates the file under this name at version 1 with a history table holding only _id. The
		// later save then finds a table without its columns, and the insert fails.
		SQLiteDatabase db = main.openOrCreateDatabase("bleeptest20-15.db", 0, null);
		db.execSQL("CREATE TABLE history (_id INTEGER PRIMARY KEY)");
		db.setVersion(1);
		db.close();
		SaveData screen = save(2026, Calendar.MARCH, 14, 4, 2, "windy");
		assertEquals("sorry the item could not be saved", ShadowToast.getTextOfLatestToast());
		assertFalse(screen.isFinishing());
	}

	@Test
	public void viewDataListsEverySavedRow() {
		ShowData none = open(main, R.id.view_data, ShowData.class);
		// Before any save, the list shows its empty view with the empty string resource.
		View empty = none.getListView().getEmptyView();
		assertEquals(View.VISIBLE, empty.getVisibility());
		assertEquals(none.getString(R.string.empty), ((TextView) empty).getText().toString());

		save(2026, Calendar.MARCH, 14, 4, 2, "windy");
		save(2026, Calendar.APRIL, 2, 9, 7, "new best");
		ShowData list = open(main, R.id.view_data, ShowData.class);
		ListAdapter rows = list.getListAdapter();
		assertEquals(2, rows.getCount());
		// The adapter builds the rows directly. Rows come in save order, so the second row has id
		// 2 and holds the April result, with positions 9 and 7 shown as 10 and 8.
		View second = rows.getView(1, null, list.getListView());
		assertEquals("2", rowText(second, R.id.ident));
		assertEquals("10", rowText(second, R.id.level));
		assertEquals("8", rowText(second, R.id.shuttle));
		assertEquals(date(2026, Calendar.APRIL, 2), rowText(second, R.id.date));
		assertEquals("new best", rowText(second, R.id.comment));
		assertEquals("windy", rowText(rows.getView(0, null, list.getListView()), R.id.comment));
	}
}
