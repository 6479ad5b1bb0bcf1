/*
 * Shared keys for the Bundle messages that Level sends to HelperHandler, column names for the
 * history table, and the per-level tables of shuttles, intervals and speeds.
 */
package uk.co.zaltafen.bleeptest;

/**
 * Various constants used throughout application
 * 
 */
public interface Constants {
	public static final String ANNOUNCE_KEY = "announce";
	public static final String ENDTEST_KEY = "endtest";
	public static final String SPEED_KEY = "speed";
	public static final String STATUS_KEY = "status";
	public static final String LEVEL_KEY = "level";
	public static final String TABLE_NAME = "history";
	public static final String DATE = "test_date";
	/**
	 * A column name; it has the same text as LEVEL_KEY but names a table column, not a message
	 * key.
	 */
	public static final String LEVEL = "level";
	public static final String SHUTTLE = "shuttle";
	public static final String COMMENT = "comment";
	/**
	 * Running speed in km/h for each level, indexed by level number minus one; BleepTest reads one
	 * entry per table row.
	 */
	public static final float[] SPEEDS = { 8.0f, 9.0f,
			9.5f, 10.0f, 10.5f, 11.0f,
			11.5f, 12.0f, 12.5f, 13.0f,
			13.5f, 14.0f, 14.5f, 15.0f,
			15.5f, 16.0f, 16.5f, 17.0f,
			17.5f, 18.0f, 18.5f, 19.0f };

	/**
	 * Rows are {shuttles, ms between bleeps}. The interval is distance over speed: for example, 20
	 * m at 8 km/h (2.22 m/s) takes 9000 ms.
	 */
	public static final int[][] LEVELDETAILS20 = { { 7, 9000 }, { 8, 8000 },
			{ 8, 7580 }, { 9, 7200 }, { 9, 6860 }, { 10, 6550 }, { 10, 6260 },
			{ 11, 6000 }, { 11, 5760 }, { 11, 5540 }, { 12, 5330 },
			{ 12, 5140 }, { 13, 4970 }, { 13, 4800 }, { 13, 4650 },
			{ 14, 4500 }, { 14, 4360 }, { 15, 4240 }, { 15, 4110 },
			{ 16, 4000 }, { 16, 3890 } };

	/**
	 * Same layout for 15 m: level 1 is 9 shuttles of 6750 ms, which is 15 m at 8 km/h.
	 */
	public static final int[][] LEVELDETAILS15 = { { 9, 6750 }, { 10, 6000 },
			{ 11, 5680 }, { 12, 5400 }, { 12, 5140 }, { 13, 4910 },
			{ 13, 4700 }, { 14, 4500 }, { 14, 4320 }, { 15, 4150 },
			{ 15, 4000 }, { 16, 3860 }, { 17, 3720 }, { 17, 3600 },
			{ 18, 3480 }, { 18, 3380 }, { 19, 3270 }, { 19, 3180 },
			{ 20, 3090 }, { 20, 3000 }, { 21, 2920 } };

}
