/*
 * Wraps java.io for whole-file work: saving and loading one serialized object, copying a file's
 * bytes, and writing or reading text. The object methods report failure by return value (null or
 * false) after passing the exception to DebugLog. The copy and text methods instead let
 * IOException reach the caller. Each method closes its streams in a finally block.
 */
package com.drarara.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

import com.drarara.exception.AppRuntimeBaseException;

public class FileUtil {

	/**
	 * A missing file throws RuntimeException. Any failure while reading, including a class that
	 * cannot be found, yields null, so null can mean either a stored null or an error.
	 */
	public static Object readObject(File file) {
		if (!file.exists()) throw new RuntimeException("This message does not exist!");
		FileInputStream fIn = null;
		try {
			fIn = new FileInputStream(file);
			ObjectInputStream oIn = new ObjectInputStream(fIn);
			Object oj = oIn.readObject();
			oIn.close();
			return oj;
		} catch (Exception e) {
			DebugLog.logException(e);
		} finally {
			if (fIn != null) try { fIn.close(); } catch (IOException e2) { DebugLog.logException(e2); }
		}
		return null;
	}

	/**
	 * Refuses to replace an existing file: this overload throws AppRuntimeBaseException when the
	 * file is already there.
	 */
	public static boolean writeObject(Object o, File file) {
		return writeObject(o, file, false);
	}

	public static boolean writeObject(Object o, File file, boolean overwrite) {
		if (file.exists() && !overwrite) {
			throw new AppRuntimeBaseException("Not a unique name, you will be overwriting and already saved message!");
		}
		FileOutputStream fOut = null;
		try {
			fOut = new FileOutputStream(file);
			ObjectOutputStream oOn = new ObjectOutputStream(fOut);
			oOn.writeObject(o);
			oOn.close();
		} catch (IOException e) {
			DebugLog.logException(e);
			return false;
		} finally {
			if (fOut != null) try { fOut.close(); } catch (IOException e2) { DebugLog.logException(e2); }
		}

		return true;
	}

	public static void copyFile(File inFile, File outFile) throws IOException {
		InputStream in = new FileInputStream(inFile);
		OutputStream out = null;
		try {
		out = new FileOutputStream(outFile);

		synchronized (in) {
			synchronized (out) {
				// Transfer bytes from in to out
				byte[] buf = new byte[256];
				int len;
				// Copies in 256-byte chunks until read returns -1 at end of stream.
				while ( (len = in.read(buf)) != -1) {
					out.write(buf, 0, len);
				}
				out.flush();
				out.close();
			}

			in.close();
		}
		} finally {
			try {
				if (out != null) out.close();
			} finally {
				in.close();
			}
		}
	}

	public static void writeText(String text, File file) throws IOException {
		FileWriter fw;
		fw = new FileWriter(file);
		try {
		fw.write(text);
		fw.flush();
		} finally {
		fw.close();
		}
	}

	public static String readText(File file) throws IOException {
		return readText(file, 0);
	}

	/**
	 * Discards the first numberOfLinesToSkip lines and ends every kept line with "\n", the last
	 * one included, so "a\nb" with a skip of 1 gives "b\n". Skipping past the end gives "".
	 */
	public static String readText(File file, int numberOfLinesToSkip) throws IOException {
		BufferedReader buf = new BufferedReader(new FileReader(file));
		try {
		for (int i=0; i<numberOfLinesToSkip; i++) {
			buf.readLine();
		}
		String line = null;
		StringBuffer sb = new StringBuffer();
		while ( (line = buf.readLine()) != null) {
			line = new StringBuffer().append(line).append("\n").toString();
			sb.append(line);
		}
		return sb.toString();
		} finally {
			buf.close();
		}
	}
}
