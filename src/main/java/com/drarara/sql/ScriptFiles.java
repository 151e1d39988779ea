/*
 * Converts script files between deflate-compressed and plain form with java.util.zip, streaming
 * each one through a 64 KiB buffer. convertScripts chains three steps on fixed local paths:
 * decompress, recompress at BEST_SPEED, then print the plain text to standard output. Both copy
 * methods delete their output file when the input is missing or the copy does not reach the end of
 * input. compressScript logs and absorbs every error, while decompressScript passes copy errors on
 * but silently drops errors raised during cleanup.
 */
package com.drarara.sql;

import com.drarara.utils.AppLogger;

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

public final class ScriptFiles {

	/**
	 * Sizes both the read buffer and the deflater's internal output buffer.
	 */
	private final static int BUFFER_SIZE = 65536;

	/**
	 * The order is required because compression reads the file that decompression writes; if
	 * decompression throws, the remaining steps are skipped and the exception is logged.
	 */
	private static void convertScripts() {
		try {
			String decompressedScriptPath = "D:\\data\\RentalSuite\\support\\workDirectory\\test.script";
			String originalScriptPath = "D:\\data\\RentalSuite\\support\\workDirectory\\db.script";
			String originalCompressedScriptPath = "D:\\data\\RentalSuite\\support\\workDirectory\\compressed.script";

			// Decompress original script into decompressed script
			decompressScript(originalScriptPath, decompressedScriptPath);

			// Compress decompressed script into compressed script
			compressScript(decompressedScriptPath, originalCompressedScriptPath);

			// Print script into stdout
			printScript(decompressedScriptPath);
		}
		catch (IOException ex) {
			AppLogger.logException(ex);
		}
	}

	private static void printScript(String scriptPath) throws IOException {
		FileInputStream fstream = new FileInputStream(scriptPath);
		DataInputStream in = new DataInputStream(fstream);
		// The reader decodes bytes with the platform default charset; closing it also closes the
		// wrapped streams.
		BufferedReader br = new BufferedReader(new InputStreamReader(in));
		String strLine = null;
		try {
			// Read File Line By Line
			while ((strLine = br.readLine()) != null) {
				// Print the content on the console
				System.out.println(strLine);
			}
		} finally {
			br.close();
		}
	}

	private static void compressScript(String inputScriptPath,
			String terminalOutputScriptPath) throws IOException {
		FileInputStream is = null;
		DeflaterOutputStream os = null;
		Deflater deflater = null;
		boolean finished = false;

		try {
			if (!new File(inputScriptPath).exists())
			{
				// Missing input: the output file is removed in the finally block
				return;
			}
			else
			{
				byte[] buffer = new byte[BUFFER_SIZE];
				int bytesRead;

				is = new FileInputStream(inputScriptPath);
				// The Deflater is supplied explicitly, so closing the stream does not release it;
				// the finally block calls end on it.
				os = new DeflaterOutputStream(new FileOutputStream(terminalOutputScriptPath),
						deflater = new Deflater(Deflater.BEST_SPEED), BUFFER_SIZE);

				while (true)
				{
					bytesRead = is.read(buffer, 0, BUFFER_SIZE);

					if (bytesRead == -1)
					{
						break;
					}

					os.write(buffer, 0, bytesRead);
				}

				// Set only after the loop reaches end of input; any throw before this leaves it
				// false, so the output is deleted.
				finished = true;
			}
		}
		catch (Throwable t)
		{
			AppLogger.logException(t);
		}
		finally
		{
			try
			{
				if (is != null)
				{
					is.close();
				}

				if (os != null)
				{
					try
					{
						// Closing finishes the deflate stream and writes its last compressed
						// bytes, so a failure here means the output is incomplete.
						os.close();
					}
					catch (IOException e)
					{
						finished = false;
						AppLogger.logException(e);
					}
					finally
					{
						deflater.end();
					}
				}

				// For example, a missing input returns early with finished still false, so this
				// deletes the output path even when no such file was ever created.
				if (!finished)
				{
					deleteFile(terminalOutputScriptPath);
				}
			}
			catch (Throwable t)
			{
				AppLogger.logException(t);
			}
		}
	}

	public static void decompressScript(String inputScriptPath,
			String terminalOutputScriptPath) throws IOException {
		boolean finished = false;
		InflaterInputStream is = null;
		Inflater inflater = null;
		FileOutputStream os = null;
		try
		{
			if (!new File(inputScriptPath).exists())
			{
				// Missing input: the output file is removed in the finally block
				return;
			}
			else
			{
				int bytesRead = 0;

				is = new InflaterInputStream(new FileInputStream(inputScriptPath),
						inflater = new Inflater());

				os = new FileOutputStream(terminalOutputScriptPath);

				byte[] buffer = new byte[BUFFER_SIZE];

				while (true)
				{
					// Corrupt compressed data raises a ZipException, a kind of IOException; it
					// propagates to the caller after the finally block has deleted the partial
					// output.
					bytesRead = is.read(buffer, 0, BUFFER_SIZE);

					if (bytesRead == -1)
					{
						 break;
					}

					os.write(buffer, 0, bytesRead);
				}

				finished = true;
			}
		}
		finally
		{
			try
			{
		    	if (is != null)
		    	{
		    		try
		    		{
		    			is.close();
		    		}
		    		finally
		    		{
		    			// The inflater is ended even when closing the stream fails, releasing its
		    			// native memory.
		    			inflater.end();
		    		}
		    	}

	    		if (os != null)
	    		{
	    			os.close();
	    		}

		    	if (!finished)
		    	{
					deleteFile(terminalOutputScriptPath);
		    	}
			}
			catch (Exception ex)
			{
			}
		}
	}

	/**
	 * The result of delete and any exception are ignored, so a path with no file is not an error.
	 */
	public static void deleteFile(String scriptPath) {
		try {
			File file = new File(scriptPath);
			file.delete();
		} catch (Exception ex) {
		}
	}

}
