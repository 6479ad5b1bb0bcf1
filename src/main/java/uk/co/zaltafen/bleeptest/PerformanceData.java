/*
 * Opens the application's SQLite database. On first creation it builds the history table: an
 * autoincrement _id plus NOT NULL date text, level, shuttle and comment columns, named from
 * Constants.
 */
package uk.co.zaltafen.bleeptest;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class PerformanceData extends SQLiteOpenHelper {
	
	private static final String DATABASE_NAME = "bleeptest20-15.db";
	private static final int DATABASE_VERSION = 1;

	
	public PerformanceData(Context ctx) {
		super(ctx, DATABASE_NAME, null, DATABASE_VERSION);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		/**
		 * Create tables for history
		 */
		db.execSQL("CREATE TABLE " + Constants.TABLE_NAME + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ Constants.DATE + " TEXT NOT NULL," + Constants.LEVEL + " INTEGER NOT NULL,"
				+ Constants.SHUTTLE + " INTEGER NOT NULL," + Constants.COMMENT + " TEXT NOT NULL" + ");");
	}
	
	/**
	 * Makes no schema changes when the version increases.
	 */
	@Override
	public void	onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)  {
		
	}
}
