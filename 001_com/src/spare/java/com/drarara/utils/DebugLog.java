/*
 * Offers logging entry points whose bodies are either empty or forward to log2, which is itself
 * empty, so every call returns without producing output.
 */
package com.drarara.utils;

public class DebugLog {

	public static final int LEVEL_NONE = 0;
	public static final int LEVEL_INFO = 1;
	/**
	 * Evaluates to 2, while LEVEL_WARN and LEVEL_ERROR below share LEVEL_INFO's value of 1.
	 */
	public static final int LEVEL_DEBUG = LEVEL_INFO + 1;

	public static final int LEVEL_WARN = LEVEL_INFO;
	public static final int LEVEL_ERROR = LEVEL_INFO;

	public static void log(String line, String label, String detail) {
	}

	public static void logThrowable(Throwable e) {
	} 

	public static void log(int line) {
		log2((Object) Integer.toString(line));
	}

	public static void log(Object line) {
	}

	/**
	 * Joins the elements with a trailing separator before handing them to log2, so {"a", "b"}
	 * gives "a, b, ".
	 */
	public static void log(Object[] line) {
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < line.length; i++) {
			buf.append(new StringBuffer().append(line[i]).append(", ").toString());
		}
		log2((Object) buf.toString());
	}

	public static void log(String line) {
		log2((Object) line);
	}

	public static void log3(String line) {
		log2((Object) line);
	}

	public static void log3(Object line) {
		log2(line);
	}

	// Output is disabled; messages are discarded
	public static void log2(String s) {
	}

	// Output is disabled; messages are discarded
	public static void log2(Object o) {
	}

	public static void logNewline() {
	}

	public static void logException(Exception e) {
	}
}
