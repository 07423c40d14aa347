package com.java.framework.core.security.base64;

import java.nio.charset.Charset;

/**
 * Base64 of the UTF-8 bytes of a text, and back.
 */
public class Base64 {
	private static final Charset UTF8 = Charset.forName("UTF-8");

	public static String encodeBase64(String text) {
		return text == null ? null : java.util.Base64.getEncoder().encodeToString(text.getBytes(UTF8));
	}

	public static String decodeBase64(String text) {
		return text == null ? null : new String(java.util.Base64.getDecoder().decode(text), UTF8);
	}
}
