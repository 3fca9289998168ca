/*
 * Checks ID-card numbers of exactly 15 or 18 characters; any other length fails. An 18-character
 * number needs 17 digits followed by a check character derived from a weighted digit sum modulo
 * 11. A 15-digit number needs a listed two-digit prefix and a plausible yyMMdd birth date in
 * positions 6 to 11.
 */
package com.galrarel.qianbao.im.ui.recharge;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public final class IdCardValidator {
	/**
	 * One weight per position of the first 17 digits; each digit is multiplied by the weight at
	 * the same index.
	 */
	private static int[] ID_CARD_WEIGHTS = {
			7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
	private static String[] AREA_CODES = {
			"11", "12", "13", "14", "15", "21", "22", "23", "31", "32", "33",
			"34", "35", "36", "37", "41", "42", "43", "44", "45", "46", "50",
			"51", "52", "53", "54", "61", "62", "63", "64", "65", "71", "81",
			"82", "91"
	};

	/**
	 * idCard must not be null, because length() is called on it directly.
	 */
	public static boolean isValidIdCard(String idCard) {
		if (idCard.length() == 15) {
			return isValid15DigitIdCard(idCard);
		} else if (idCard.length() == 18) {
			return isValid18DigitIdCard(idCard);
		}
		return false;
	}

	/*
	 * 验证18位的身份证是否合法.
	 */
	private static boolean isValid18DigitIdCard(String idNumber) {
		if (idNumber.length() == 18) {
			String front17Digits = idNumber.substring(0, 17);
			String check18Digit = idNumber.substring(17, 18);
			if (isDigitsOnly(front17Digits)) {
				char[] chars = front17Digits.toCharArray();
				int[] array = new int[chars.length];
				for (int i = 0, j = 0, length = chars.length; i < length; i++, j++)
					array[j] = Integer.parseInt(String.valueOf(chars[i]));

				int sum = 0;
				if (ID_CARD_WEIGHTS.length != array.length) {
					sum = 0;
				} else {
					// Adds each digit times its same-position weight. Worked example: seventeen 1s
					// sum to 100, the total of all weights; 100 % 11 = 1, so the expected check
					// character is "0".
					for (int i = 0; i < array.length; i++) {
						for (int j = 0; j < ID_CARD_WEIGHTS.length; j++) {
							if (i == j)
								sum += array[i] * ID_CARD_WEIGHTS[j];
						}
					}
				}

				String validateCode = null;
				switch (sum % 11) {
				case 10:
					validateCode = "2";
					break;
				case 9:
					validateCode = "3";
					break;
				case 8:
					validateCode = "4";
					break;
				case 7:
					validateCode = "5";
					break;
				case 6:
					validateCode = "6";
					break;
				case 5:
					validateCode = "7";
					break;
				case 4:
					validateCode = "8";
					break;
				case 3:
					validateCode = "9";
					break;
				case 2:
					validateCode = "x";
					break;
				case 1:
					validateCode = "0";
					break;
				case 0:
					validateCode = "1";
					break;
				}

				if (validateCode != null) {
					// Comparing without regard to case lets both "x" and "X" match the remainder-2
					// case.
					return check18Digit.equalsIgnoreCase(validateCode);
				}
			}
		}
		return false;
	}

	/*
	 * 验证15位的身份证是否合法.
	 */
	private static boolean isValid15DigitIdCard(String idNumber) {
		if (idNumber.length() == 15 && isDigitsOnly(idNumber)) {
			String area = idNumber.substring(0, 2);
			String birthday = idNumber.substring(6, 12);
			int year = Integer.parseInt(idNumber.substring(6, 8));
			int month = Integer.parseInt(idNumber.substring(8, 10));
			int day = Integer.parseInt(idNumber.substring(10, 12));
			boolean isAreaValid = false;
			for (String areaCode : AREA_CODES) {
				if (areaCode.equals(area)) {
					isAreaValid = true;
					break;
				}
			}
			if (!isAreaValid) {
				return false;
			}

			Date birthdate = null;
			// SimpleDateFormat is lenient by default, so a date such as "800230" parses by rolling
			// into March instead of failing. The month and day checks below are what reject it.
			SimpleDateFormat dateformat = new SimpleDateFormat("yyMMdd");
			try {
				birthdate = dateformat.parse(birthday);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			if (birthdate == null || new Date().before(birthdate)) {
				return false;
			}

			GregorianCalendar curDay = new GregorianCalendar();
			int curYear = Integer.parseInt(String.valueOf(curDay.get(Calendar.YEAR)).substring(2));
			// Rejects a month outside 1 to 12, and a two-digit year below 50 that is later than
			// the current two-digit year.
			if ((year < 50 && year > curYear) || (month <= 0 || month > 12)) {
				return false;
			}

			// curDay now holds the parsed birth date, so the February check uses the leap status
			// of the birth year.
			curDay.setTime(birthdate);
			boolean isDayValid = false;
			switch (month) {
			case 1:
			case 3:
			case 5:
			case 7:
			case 8:
			case 10:
			case 12:
				if (day > 0 && day <= 31) {
					isDayValid = true;
				}
				break;
			case 4:
			case 6:
			case 9:
			case 11:
				if (day > 0 && day <= 30) {
					isDayValid = true;
				}
				break;
			case 2:
				if (curDay.isLeapYear(curDay.get(Calendar.YEAR))) {
					if (day > 0 && day <= 29) {
						isDayValid = true;
					}
				} else {
					if (day > 0 && day <= 28) {
						isDayValid = true;
					}
				}
			}
			// Example: "110101800101123" has prefix "11", birth date 800101, month 1 and day 1, so
			// it passes.
			return isDayValid;
		}
		return false;
	}

	// 判断是否是数字组成
	private static boolean isDigitsOnly(String text) {
		// Null and empty input both fail here, so the regex's acceptance of an empty string never
		// applies.
		return (text != null) && !"".equals(text) && text.matches("^[0-9]*$");
	}
}
