package uk.co.zaltafen.bleeptest;

import android.app.ListActivity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.SimpleCursorAdapter;

public class ShowData extends ListActivity {
	// Database
	private PerformanceData performanceData;

	// IDs of controls
	private static int[] TO = { R.id.ident,R.id.level, R.id.shuttle,R.id.date,R.id.comment };

	// SQL result mapping
	private static String[] FROM = { "_id","level", "shuttle", "test_date", "comment" };

	private void showEvents(Cursor c) {
		// Now create a simple cursor adapter and set it to display
		SimpleCursorAdapter adapter = new SimpleCursorAdapter(this, R.layout.show_data, c, FROM,
				TO);
		setListAdapter(adapter);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_data_main);
		Cursor c = getEvents();
		showEvents(c);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		performanceData.close();
	}

	private Cursor getEvents() {

		// Perform a managed query. The Activity will handle closing and
		// requerying the cursor
		// when needed.
		performanceData = new PerformanceData(this);
		SQLiteDatabase db = performanceData.getWritableDatabase();
		// No selection or ordering is given, so every row comes back in whatever order SQLite
		// returns.
		Cursor cursor = db.query("history", FROM, null, null, null, null, null);
		startManagingCursor(cursor);
		return cursor;
	}

}
