/*
 * Records one test result: onCreate fills the level and shuttle spinners from string-array
 * resources, and a click on the save button reads the two selections, the comment text and the
 * picked date, then inserts them as one row into the "history" table through a PerformanceData
 * helper. A toast reports the outcome, and the screen closes only when the insert succeeds.
 */
package uk.co.zaltafen.bleeptest;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import java.text.DateFormat;
import java.util.Calendar;

/*
 * SaveData extends an Activity to allow data to be saved to a database.
 * 
 */
public class SaveData extends Activity implements View.OnClickListener {
	/**
	 * Created anew on each save click and closed at the end of that click, so no database
	 * connection is held between clicks.
	 */
	private PerformanceData performanceData;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.save_data);

		View but = findViewById(R.id.save_data_button);
		but.setOnClickListener(this);

		//get spinners
		Spinner sp = (Spinner) findViewById(R.id.levels);
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
		        this, R.array.levels, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp.setAdapter(adapter);	
		
		sp = (Spinner) findViewById(R.id.shuttles);
		adapter = ArrayAdapter.createFromResource(
	        this, R.array.shuttles, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp.setAdapter(adapter);			
	}

	/*
	 * Execute responds to button click
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case (R.id.save_data_button):
		{
			//get level
			String level="";
			Spinner sp=(Spinner)findViewById(R.id.levels);
			if (sp.getSelectedItem()!=null){
				level = (String)sp.getSelectedItem(); 
			}
			//get shuttle
			String shuttle="";
			sp=(Spinner)findViewById(R.id.shuttles);
			if (sp.getSelectedItem()!=null){
				shuttle = (String)sp.getSelectedItem();	
			}
			//get comment
			EditText et = (EditText)findViewById(R.id.comment);
			String comment = et.getText().toString();

			performanceData = new PerformanceData(this);
			SQLiteDatabase db = performanceData.getWritableDatabase();
			ContentValues values = new ContentValues();
			
			DatePicker dp = (DatePicker)findViewById(R.id.date_picker);
		    Calendar cal = Calendar.getInstance();
		    // DatePicker months are zero-based like Calendar's, so they pass straight through; the
		    // time of day keeps the current time.
		    cal.set(dp.getYear(), dp.getMonth(), dp.getDayOfMonth());
		    // Stored as text in the device locale's default date style, so rows saved under
		    // different locales can differ in format.
		    String currDate = DateFormat.getDateInstance().format(cal.getTime());	
			values.put("test_date", currDate);
			values.put("level", level);
			values.put("shuttle", shuttle);
			values.put("comment", comment);
			try {
				// insertOrThrow signals failure by throwing, which the catch below turns into the
				// same failure toast.
				if (db.insertOrThrow("history", null, values) != -1) {
					showToast("item saved successfully");
					// Finishing only on success leaves the form filled in so the user can retry
					// after a failure.
					finish();
				} else {
					showToast("sorry the item could not be saved");
				}
			} catch (Exception ex) {
				Log.e("Exception on insert", ex.toString());
				showToast("sorry the item could not be saved");
				
			}			
			// finish() does not return early, so the helper is closed on both success and failure.
			performanceData.close();
			break;
		}
		}
	}

	/*
	 * Show a toast message
	 * 
	 * @param text
	 * 
	 */
	private void showToast(CharSequence text) {
		Context context = getApplicationContext();
		int duration = Toast.LENGTH_SHORT;
		Toast toast = Toast.makeText(context, text, duration);
		toast.show();
	}

}
