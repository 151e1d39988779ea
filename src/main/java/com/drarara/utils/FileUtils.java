package com.drarara.utils;

import com.drarara.exception.BaseRuntimeException;
import com.drarara.exception.CauseException;
import com.drarara.exception.RestrictedException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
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
import java.util.StringTokenizer;

public final class FileUtils {

  /**
   * 100 * 1048576 = 104,857,600 bytes. readBytes refuses any file longer than this, which also
   * keeps the length small enough to cast to an int array size.
   */
  private static final int MAX_FILE_SIZE = 100 * 1048576;

  /**
   * A missing file throws, but a file that cannot be read or resolved to a class is only logged,
   * and null is returned. Callers must handle both outcomes.
   */
  private static Object deserialize(File file) {
    // we know something went wrong if we do not have a file
    if (!file.exists()) {
      throw new RuntimeException("This message does not exist!");
    }
    try {
      InputStream fis = new FileInputStream(file);
      ObjectInputStream ois = new ObjectInputStream(fis);
      Object obj = ois.readObject();
      ois.close();
      return obj;
    }
    catch (Exception ex) { 
      AppLogger.logException(ex); 
    }
    return null;
  }
  /**
   * Creates the directories in the path
   */
  public static void createDirectories(File dir) {
    // Rebuilds the absolute path one element at a time and creates each level that does not exist
    // yet. A failed mkdir is not reported, so callers cannot rely on the directory existing
    // afterwards.
    String path = dir.getAbsolutePath();

    StringTokenizer tokens = new StringTokenizer(path, File.separator);
    StringBuffer workDirPath = new StringBuffer(path.startsWith(File.separator) ? File.separator : "");
    while (tokens.hasMoreTokens()) {
      workDirPath.append(tokens.nextToken());
      File currentDir = new File(workDirPath.toString());
      if (!currentDir.exists()) {
        currentDir.mkdir();
      }
      workDirPath.append(File.separator);
    }
  }
  private static boolean serialize(Object obj, File file) {
    return serializeOverwrite(obj, file, false);
  }
  /**
   * The existence check runs before any stream is opened, so a refused write leaves the existing
   * file untouched. An IOException is logged and reported as false rather than thrown.
   */
  private static boolean serializeOverwrite(Object obj, File file, boolean override) {
    if (file.exists() && !override) {
      throw new BaseRuntimeException("Not a unique name, you will be overwriting and already saved message!");
    }
    try {
      FileOutputStream fos = new FileOutputStream(file);
      ObjectOutputStream oos = new ObjectOutputStream(fos);
      oos.writeObject(obj);
      oos.close();
      return true;
    }
    catch (IOException e) { 
      AppLogger.logException(e); 
    }
    return false;
  }	
  /**
   * Deletes a dir recursively deleting anything inside it.
   *
   * @param dir The directory to delete
   * @return boolean - true indicates success, false is a failure.
   */
  public static boolean deleteRecursively(File dir) {
    // A missing path returns false. Deletion stops at the first child that cannot be removed, and
    // siblings already deleted stay deleted.
    if (!dir.exists()) {
      return false;
    }
    else {
      if (dir.isFile()) {
        return dir.delete();
      }
      else {
        File[] files = dir.listFiles();
        for (int i = 0; i < files.length; i++) {
          if (!deleteRecursively(files[i])) {
            return false;
          }
        }
        if (dir.delete()) {
          return true;
        }
        else {
          if (dir.isDirectory()) {
            return false;
          }
          else {
            return false;
          }
        }
      }
    }
  }
  public static void copyDirectory(File sourceLocation, File targetLocation) 
  throws RestrictedException {
    // Failures surface only as RestrictedException carrying a code string, with no cause attached.
    if (!sourceLocation.exists()) {
      throw new RestrictedException("200510020803pm");
    }
    
    if (sourceLocation.isFile() || targetLocation.isFile()) {
      throw new RestrictedException("200510020806pm");      
    }
    else {
	    if (!targetLocation.exists()) {
	    	targetLocation.mkdirs();
	    }
	    if (!deleteRecursively(targetLocation)) {
	      throw new RestrictedException("200510020807pm");
	    }
	    
	    targetLocation.mkdirs();
	    File[] files = sourceLocation.listFiles();
	    for (int i = 0; i < files.length; i++) {
	      copyRecursive(files[i], new File(targetLocation, files[i].getName()));
	    }
    }
  }

  /**
   * A directory is created with mkdir, which needs its parent to exist. The recursion guarantees
   * this by creating each parent before visiting its children. Plain files go through copyFile.
   * Any IOException is rethrown as RestrictedException without the original exception attached.
   */
  private static void copyRecursive(File sourceLocation, File targetLocation)
  throws RestrictedException {

    try {
      if (sourceLocation.isDirectory()) {
        if (!targetLocation.exists()) {
          targetLocation.mkdir();
        }

        String[] children = sourceLocation.list();
		    for (int i = 0; i < children.length; i++) {
          copyRecursive(new File(sourceLocation, children[i]),
              new File(targetLocation, children[i]));
        }
      }
      else {
        copyFile(sourceLocation, targetLocation);
      }
    }
    catch (IOException ex) {
      throw new RestrictedException("200510020828pm");
    }
  }

  private static boolean deleteFile(File file) {
    if (!file.exists()) {
      return false;
    }
    if (!file.isFile()) {
      return false;
    }
    
    return file.delete();
    
  }

  /**
   * Copies one file object to another
   * @throws IOException
   */
  public static void copyFile(File sourceFile, File targetFile) throws IOException {
    InputStream input = new FileInputStream(sourceFile);
    try {
    OutputStream output = new FileOutputStream(targetFile);
    try {
    synchronized(input) {
      synchronized(output) {
	      // Transfer bytes from in to out
	      byte[] buf = new byte[256];
	      int len;
	      // read may return fewer than 256 bytes, so only the first len bytes of the buffer are
	      // written on each pass.
	      while ((len = input.read(buf)) != -1) {
	        output.write(buf, 0, len);
	      }
	      // The output is flushed and closed before the input is closed.
	      output.flush();
	      output.close();
      }
      input.close();
    }
    } finally {
      output.close();
    }
    } finally {
      input.close();
    }
  }
  
//	--------------------- Read and write text files  --------------------------------
  /**
   * Write a string to a text file
   * @param s
   * @param textFile
   * @throws IOException
   */
  public static void writeString(String s, File textFile) throws IOException {
    // Replaces any existing content and writes in the platform default charset.
    FileWriter fw = new FileWriter(textFile);
    try {
      fw.write(s);
      fw.flush();
    } finally {
      fw.close();
    }
  }
  /**
   * Append a line of text to the end of a text file
   * @param line
   * @throws IOException
   */
  public static void appendLine(String line, File textFile) throws IOException {
    BufferedWriter out = null;
    try {
        // The true flag opens the file in append mode, so existing lines are kept. A missing file
        // is created.
        out = new BufferedWriter(new FileWriter(textFile, true));
        out.write(line);
        out.newLine();
        out.flush();
    } 
    catch (IOException e) {
        // The exception is rethrown unchanged, so the finally block still closes the writer. A
        // failure in close itself is ignored.
        throw e;
    } 
    finally {
        if (out != null) {
            try {
                out.close();
            } catch (IOException e) {
                //ignore
            }
        }
    }
  }
  
  public static String readText(File file) throws IOException {
    return readTextFromLine(file, 0);
  }

  // The names 002's callers use for the members above.

  public static void appendText(String text, File textFile) throws IOException {
    appendLine(text, textFile);
  }

  public static void writeText(String text, File textFile) throws IOException {
    writeString(text, textFile);
  }

  public static void writeToFile(String text, File textFile) throws IOException {
    writeString(text, textFile);
  }

  public static boolean deleteDirectory(File dir) {
    return deleteRecursively(dir);
  }

  public static void makeDirectories(File dir) {
    createDirectories(dir);
  }
  /**
   * @param file
   * @param startLine
   * @return
   * @throws IOException
   */
  private static String readTextFromLine(File file, int startLine) throws IOException {
    // Line endings are normalised to "\n", and every line gets one, including the last. For
    // example, "a\r\nb" becomes "a\nb\n". If the file has no more than startLine lines, the result
    // is the empty string.
    BufferedReader input = new BufferedReader(new FileReader(file));
    try {
    
    for(int i=0; i < startLine; i++) {
      input.readLine();
    }

    String text = null;
    StringBuffer sb = new StringBuffer();
    while ((text = input.readLine()) != null) {
      sb.append(text+"\n");
    }
    input.close();
    return sb.toString();
    } finally {
      input.close();
    }
  }



  public static String getBaseName(File logFile) {
    // Keeps everything before the first dot, so "report.2010.log" gives "report". A name without a
    // dot makes indexOf return -1, and substring then throws StringIndexOutOfBoundsException.
    return logFile.getName().substring(0, logFile.getName().indexOf("."));
  }
  private static String getExtension(File logFile) {
    String retval = null;
    // Takes everything after the first dot, lowercased, so "report.2010.LOG" gives "2010.log".
    // With no dot, indexOf is -1 and the whole name is returned in lowercase.
    retval = logFile.getName().substring(logFile.getName().indexOf(".") + 1);
    return retval.toLowerCase();
  }
  /**
   * Writes the byte array iba to the given filename
   * @param iba
   * @param filename
   * @throws CauseException
   */
  private static void writeBytes(byte[] iba, String filename) throws CauseException {
    try {
      // Overwrites an existing file. Any failure is logged and then wrapped in CauseException.
      FileOutputStream fileOut = new FileOutputStream(filename);
      fileOut.write(iba);
      fileOut.close();
    } catch (Exception e) {
      AppLogger.logException(e);
      throw new CauseException("1103060320pm", e);
    }
  }
  /**
   * Reads the bytes from the filename
   * @param filename
   * @return
   * @throws CauseException
   * @throws IOException
   */
  private static byte[] readFileBytes(String filename) 
  throws CauseException, IOException {
    File file = new File(filename);
    return readBytes(file);
  }
  /**
   * Returns the byte array from the given file.
   *
   * @param file File to read bytes from
   * @return byte array from the file
   * @throws IOException Thrown if cannot find file
   * @throws CauseException Thrown if cannot completely read the file
   */
  public static byte[] readBytes(File file) throws IOException, CauseException {
    // Get the size of the file
    InputStream is = new FileInputStream(file);
    try {
    // The length is read once, up front. Files over MAX_FILE_SIZE are rejected before the array is
    // allocated.
    long length = file.length();
    // Maximum size of file we will process
    if (length > MAX_FILE_SIZE) {
      throw new CauseException("Could not completely read file " + file.getName());
    }

    // Create the byte array to hold the data
    byte[] bytes = new byte[(int)length];

    // Read in the bytes
    int offset = 0;
    int numRead = 0;
    // A single read may return only part of the file, so the loop keeps reading until the array is
    // full or end of stream (-1) is reached.
    while ( (offset < bytes.length)
        && ( (numRead = is.read(bytes, offset, bytes.length - offset) ) >= 0)) {
      offset += numRead;
    }

    // Ensure all the bytes have been read in
    if (offset < bytes.length) {
      throw new CauseException("Could not completely read file " + file.getName());
    }

    // Close the input stream and return bytes
    is.close();
    return bytes;
    } finally {
      is.close();
    }
  }
}
