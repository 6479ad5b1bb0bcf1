package uk.co.zaltafen.bleeptest;

/**
 * Various constants used throughout application
 * 
 */
public interface Constants {
	/**
	 * HelperHandler reads these keys as literal strings, so the values must stay the same.
	 */
	public static final String ANNOUNCE_KEY = "announce";
	public static final String ENDTEST_KEY = "endtest";
	public static final String SPEED_KEY = "speed";
	public static final String STATUS_KEY = "status";
	public static final String LEVEL_KEY = "level";
	public static final String TABLE_NAME = "history";
	public static final String DATE = "test_date";
	public static final String LEVEL = "level";
	public static final String SHUTTLE = "shuttle";
	public static final String COMMENT = "comment";
	/**
	 * Indexed by level minus one. Its 22 entries cover the 21 rows of each level table.
	 */
	public static final float[] SPEEDS = { (float) 8.0, (float) 9.0,
			(float) 9.5, (float) 10.0, (float) 10.5, (float) 11.0,
			(float) 11.5, (float) 12.0, (float) 12.5, (float) 13.0,
			(float) 13.5, (float) 14.0, (float) 14.5, (float) 15.0,
			(float) 15.5, (float) 16.0, (float) 16.5, (float) 17.0,
			(float) 17.5, (float) 18.0, (float) 18.5, (float) 19.0 };

	/**
	 * Each row is {shuttles, interval in ms}, and the level lasts their product. Row 1 gives 7 x
	 * 9000 = 63000 ms.
	 */
	public static final int[][] LEVELDETAILS20 = { { 7, 9000 }, { 8, 8000 },
			{ 8, 7580 }, { 9, 7200 }, { 9, 6860 }, { 10, 6550 }, { 10, 6260 },
			{ 11, 6000 }, { 11, 5760 }, { 11, 5540 }, { 12, 5330 },
			{ 12, 5140 }, { 13, 4970 }, { 13, 4800 }, { 13, 4650 },
			{ 14, 4500 }, { 14, 4360 }, { 15, 4240 }, { 15, 4110 },
			{ 16, 4000 }, { 16, 3890 } };

	/**
	 * Same shape as the 20m table. Level 1 here lasts 9 x 6750 = 60750 ms.
	 */
	public static final int[][] LEVELDETAILS15 = { { 9, 6750 }, { 10, 6000 },
			{ 11, 5680 }, { 12, 5400 }, { 12, 5140 }, { 13, 4910 },
			{ 13, 4700 }, { 14, 4500 }, { 14, 4320 }, { 15, 4150 },
			{ 15, 4000 }, { 16, 3860 }, { 17, 3720 }, { 17, 3600 },
			{ 18, 3480 }, { 18, 3380 }, { 19, 3270 }, { 19, 3180 },
			{ 20, 3090 }, { 20, 3000 }, { 21, 2920 } };

}
