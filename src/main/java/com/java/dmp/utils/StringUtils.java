package com.java.dmp.utils;

import java.nio.charset.Charset;

/**
 * 字符串工具
 */
public class StringUtils {

	private static final Charset UTF8 = Charset.forName("UTF-8");

	/**
	 * Gives the text as it reads in UTF-8, the encoding the statements are sent in: characters
	 * UTF-8 cannot hold (lone surrogates) become '?'. Encoding text twice gives the same text; null
	 * stays null.
	 */
	public static String stringEncoding(String str) {
		if (str == null) {
			return null;
		}
		return new String(str.getBytes(UTF8), UTF8);
	}
}
