/*
 * JSONWriter that writes into an in-memory StringWriter so the finished JSON can be read back as a
 * string.
 */
package com.java.mbi.server.report.components.flexigrid;

import java.io.StringWriter;

import org.json.JSONWriter;

/**
 * JSON字符串
 *
 */
public class JSONStringer extends JSONWriter {

	public JSONStringer() {
		super(new StringWriter());
	}

	public String toString() {
		// JSONWriter sets mode 'd' once the outermost array or object is closed, so an unfinished
		// document yields null.
		return mode == 'd' ? writer.toString() : null;
	}

}
