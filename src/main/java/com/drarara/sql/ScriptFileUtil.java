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

public class ScriptFileUtil {

	/**
	 * Used both as the read chunk size and as the deflater's internal buffer size, so one read
	 * fills at most one deflater buffer.
	 */
	private static final int BUFFER_SIZE = 65536;
	
	/**
	 * Method main. Decompresses a script file, compresses it again and prints the decompressed copy.
	 * @param args String[]
	 */
	public static void main(String[] args) { 
		try {
			decompressFile("D:\\data\\PropertyApp\\support\\workDirectory\\db.script", "D:\\data\\PropertyApp\\support\\workDirectory\\test.script");
			compressFile("D:\\data\\PropertyApp\\support\\workDirectory\\test.script", "D:\\data\\PropertyApp\\support\\workDirectory\\compressed.script");
			printFile("D:\\data\\PropertyApp\\support\\workDirectory\\test.script");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Prints a file to the screen.
	 * @param filename String
	 * @throws IOException
	 */
	public static void printFile(String filename) throws IOException {
		DataInputStream in = new DataInputStream(new FileInputStream(filename));
		BufferedReader d = new BufferedReader(new InputStreamReader(in));
		try {
			String line = "";
			while((line = d.readLine()) != null) {
				System.out.println(line);
			}
		} finally {
			d.close();
		}
	}
	
	/**
	 * Compresses a file and writes the contents to a new file.
	 * @param filename String
	 * @param newFilename String
	 * @throws IOException
	 */
	public static void compressFile(String filename, String newFilename) throws IOException {
		FileInputStream fis = null;
		DeflaterOutputStream dos = null;
		Deflater deflater = null;
		// Set only after the whole input has been copied. Any earlier exit leaves it false, and
		// the finally block then deletes the partial output file.
		boolean success = false;
		try {
			File file = new File(filename);
			// When the source file is missing nothing is written, success stays false, and any
			// existing file at newFilename is deleted.
			if(file.exists()) {
				byte[] buffer = new byte[BUFFER_SIZE];
				fis = new FileInputStream(filename);
				dos = new DeflaterOutputStream(
				          new FileOutputStream(newFilename), 
				          deflater = new Deflater(Deflater.BEST_SPEED), BUFFER_SIZE);
				while(true) {
					// read may return fewer bytes than asked, so only length bytes are written. A
					// value of -1 marks end of input.
					int length = fis.read(buffer, 0, BUFFER_SIZE);
					if(length == -1) {
						break;
					}
					dos.write(buffer, 0, length);
				}
				dos.close();
				success = true;
			}
		} catch (IOException e) {
			// Failures are rethrown to the caller. The
			// finally block still removes the partial output.
			throw e;
		} finally {
			try {
				if(fis != null)
					fis.close();
				// Closing the deflater stream writes the final compressed block, so the output is
				// incomplete until this runs.
				if(dos != null)
					dos.close();
			} catch(Throwable e) {
				e.printStackTrace();
			}
			// Closing the stream does not end a deflater it was given.
			if(deflater != null)
				deflater.end();
			if(!success) {
				deleteFile(newFilename);
			}
		}	
	}
	
	/**
	 * Decompresses a file and writes the contents to another file.
	 * @param filename String
	 * @param newFilename String
	 * @throws IOException
	 */
	public static void decompressFile(String filename, String newFilename) throws IOException {
		InflaterInputStream iis = null;
		Inflater inflater = null;
		FileOutputStream fos = null;
		boolean success = false;
		try {
			File file = new File(filename);
			if(file.exists()) {
				iis = new InflaterInputStream(new FileInputStream(filename), 
											  inflater = new Inflater());
				fos = new FileOutputStream(newFilename);
				byte[] buffer = new byte[BUFFER_SIZE];
				while(true) {
					int length = iis.read(buffer, 0, BUFFER_SIZE);
					if(length == -1) {
						break;
					}
					fos.write(buffer, 0, length);
				}
				success = true;
			}
		} finally {
			// Exceptions while closing or deleting are discarded. An exception from the copy loop
			// still reaches the caller.
			try {
				if(iis != null)
					iis.close();
				if(fos != null)
					fos.close();
				if(!success) {
					deleteFile(newFilename);
				}
			} catch(Exception e) { }
			// Closing the stream does not end an inflater it was given.
			if(inflater != null)
				inflater.end();
		}	
	}
	
	/**
	 * Deletes a file.
	 * @param filename String
	 */
	public static void deleteFile(String filename) {
		try {
			File file = new File(filename);
			// Returns quietly whether or not the file existed or was removed.
			file.delete();
		} catch (Exception e) { }
	}
}
