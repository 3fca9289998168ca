/*
 * Converts between date strings and millisecond timestamps with a new SimpleDateFormat per call. A
 * null input, or any parse or format error, is printed and yields null.
 */
package com.galrarel.qianbao.im.ui.journal.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateUtils {

	public static Date parseDate(String dateString, String format){
		if(dateString != null){
			try {
				return new SimpleDateFormat(format).parse(dateString);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	public static String formatDate(long timestamp, String format){
		String dateString = null;
		Date date = new Date(timestamp);
		try {
			dateString = new SimpleDateFormat(format).format(date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dateString;
	}
}
