/*
 * Converts script files between zlib-deflated and plain form, and prints them line by line. A
 * private pipeline inflates one fixed file, deflates the result into a second file, then echoes
 * the inflated text to standard output. Both converters stream through a 64 KiB buffer. When the
 * source file is missing or a copy fails, they delete the destination so no half-written output is
 * left behind.
 */
package com.drarara.sql;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

public final class ScriptFiles
{
	/**
	 * Chunk size for every read, also used as the internal buffer size of the
	 * DeflaterOutputStream.
	 */
	private static final int bufferSize = 65536;

	/**
	 * The order matters because compressFile and printFile both read the file that decompressFile
	 * writes. Any IOException is printed and ends the run.
	 */
	private static void runScriptPipeline()
	{
		try
		{
			String compressedFile = "D:\\data\\RentalDesk\\support\\workDirectory\\db.script";
			String decompressedFile = "D:\\data\\RentalDesk\\support\\workDirectory\\test.script";
			String recompressedFile = "D:\\data\\RentalDesk\\support\\workDirectory\\compressed.script";
			
			//Decompress the db.script file
			decompressFile(compressedFile, decompressedFile);
			
			//Compress the file back
			compressFile(decompressedFile, recompressedFile);
			
			//Print the file to debug
			printFile(decompressedFile);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
	
	private static void printFile(String name) throws IOException
	{
		DataInputStream in = new DataInputStream(new FileInputStream(name));
		// InputStreamReader decodes the bytes with the platform default charset.
		BufferedReader br = new BufferedReader(new InputStreamReader(in));
		String strLine = null;

		try
		{
			while ((strLine = br.readLine()) != null)
			{
				System.out.println(strLine);
			}
		}
		finally
		{
			br.close();
		}
	}
	
	private static void compressFile(String uncompressedfileName, String compressedFileName)
			throws IOException {
		boolean success = false;
		FileInputStream in = null;
		DeflaterOutputStream out = null;

		try {
			//check that the temp file exists
			File temp = new File(uncompressedfileName);
			// A missing source also removes any earlier destination file, so no stale output
			// remains.
			if (!temp.exists()) {
				deleteFile(compressedFileName);
				return;
			}

			byte[] buff = new byte[bufferSize];
			in = new FileInputStream(uncompressedfileName);
			// Deflater level 1 favours speed over compression ratio.
			out = new DeflaterOutputStream(new FileOutputStream(compressedFileName), new Deflater(1), bufferSize);

			int n;

			while ((n = in.read(buff, 0, bufferSize)) != -1) {
				out.write(buff, 0, n);
			}

			// The flag is set only after the last write. Errors thrown above are not rethrown; the
			// finally block deletes the partial output instead.
			success = true;
		} catch (Throwable t) {
		} finally {
			try {
				if (in != null) in.close();
				if (out != null) out.close();
				// Both streams are closed before the delete, so the output file handle is already
				// released.
				if (!success) deleteFile(compressedFileName);
			} catch (Throwable t) {}
		}
	}

	public static void decompressFile(String compressedFileName, String uncompressedfileName)
			throws IOException {
		boolean success = false;
		InflaterInputStream in = null;
		FileOutputStream out = null;

		try {
			//check that the temp file exists
			File temp = new File(compressedFileName);
			if (!temp.exists()) {
				deleteFile(uncompressedfileName);
				return;
			}

			in = new InflaterInputStream(new FileInputStream(compressedFileName), new Inflater());
			out = new FileOutputStream(uncompressedfileName);
			byte[] buff = new byte[bufferSize];
			int n;

			while ((n = in.read(buff, 0, bufferSize)) != -1) {
				out.write(buff, 0, n);
			}

			// Unlike compressFile, failures here reach the caller, after the finally block has
			// closed the streams and deleted the partial output.
			success = true;
		} finally {
			try {
				if (in != null) in.close();
				if (out != null) out.close();
				if (!success) deleteFile(uncompressedfileName);
			} catch (Exception t) {}
		}
	}

	public static void deleteFile(String fileName) {
		try {
			File file = new File(fileName);

			// The boolean result of delete is ignored, so deleting a file that does not exist does
			// nothing.
			file.delete();
		} catch (Exception t) {
		}
	}
}
