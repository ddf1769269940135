/*
 * Joins array elements into a delimited string and splits such strings back into parts, treating
 * the delimiter literally rather than as a regular expression.
 */
package br.com.ralronex.utils;

import java.util.regex.Pattern;

import org.springframework.util.Assert;

public class ArrayUtils {

	public static final String DEFAULT_DELIM = "#";

	public static String toString(Object[] array) {
		return toString(array, DEFAULT_DELIM);
	}

	public static String toString(Object[] array, String delim) {
		Assert.notNull(array, "Array cannot be null!");
		Assert.hasLength(delim, "Delimitator must not be null or empty!");

		StringBuilder sb = new StringBuilder(64);
		Object first = array.length > 0 ? array[0] : null;

		// Null elements are skipped along with their delimiter, except that a null first element
		// still leaves the next delimiter in place: {null, "a"} gives "#a".
		if (first != null)
			sb.append(first.toString());

		for (int i = 1; i < array.length; i++) {
			if (array[i] != null) {
				sb.append(delim);
				sb.append(array[i].toString());
			}
		}
		return sb.toString();
	}

	public static String[] fromString(String value) {
		return fromString(value, DEFAULT_DELIM);
	}

	public static String[] fromString(String value, String delim) {
		Assert.notNull(value, "String cannot be null!");
		Assert.hasLength(delim, "Delimitator must not be null or empty!");

		// String.split drops trailing empty strings, so "a#b#" gives {"a","b"}.
		return value.split(Pattern.quote(delim));
	}
}
