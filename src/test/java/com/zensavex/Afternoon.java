package com.zensavex;

import java.util.Calendar;
import java.util.TimeZone;

/** Runs a step of a test in a time zone where it is now 15 h, so that a 12-hour date would read 3 h. */
public class Afternoon {

	public interface Step {
		void run() throws Exception;
	}

	public static void run(Step step) throws Exception {
		TimeZone zone = TimeZone.getDefault();
		int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
		TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", 15 - utcHour)));
		try {
			step.run();
		} finally {
			TimeZone.setDefault(zone);
		}
	}
}
