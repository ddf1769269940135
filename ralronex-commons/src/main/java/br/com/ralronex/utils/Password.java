/*
 * Turns a password into a string of the same length by repeatedly XORing its characters with a
 * pattern string.
 */
package br.com.ralronex.utils;

import org.springframework.util.Assert;

public class Password {

	private static final String DEFAULT_PATTERN = "PATTERN_PLACEHOLDER";

	public static final String encrypt(String passwd) {
		return criptografarSenhaImpl(passwd, DEFAULT_PATTERN);
	}

	public static final String encrypt(String passwd, String pattern) {
		return criptografarSenhaImpl(passwd, pattern);
	}

	private static final String criptografarSenhaImpl(String passwd, String pattern) {
		Assert.hasText(passwd);
		Assert.hasText(pattern);

		String result = passwd;
		StringBuilder buffer = new StringBuilder();

		int patternLength = pattern.length();
		// Each pattern character is XORed with every character of the current result, one pass per
		// pattern character, so pattern "ab" applied to "x" yields 'b' ^ ('a' ^ 'x').
		for (int x = 0; x < patternLength; x++) {
			int resultLength = result.length();
			for (int y = 0; y < resultLength; y++)
				buffer.append((char) (pattern.charAt(x) ^ result.charAt(y)));

			result = buffer.toString();
			buffer.setLength(0);
		}
		return result;
	}
}
