package com.drarara.ui.extras.database;

import com.drarara.sql.DatabaseManager;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.utils.FileUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * A utility to write and read a zip backup of the database directory.
 */
public final class DatabaseBackupArchive {

	/**
	 * Restores the database from the specified backup file.
	 * @param file the file of the backup
	 * @exception IOException if the backup cannot be read or extracted
	 */
	static public void restoreBackup(File file) throws IOException {

		// Only names ending in .ran are restored. Any other name shows an error and returns
		// without throwing, before anything is deleted.
		if (!file.getName().endsWith(".ran")) {
			MessageDialogs.showError("Invalid database backup file", "Invalid database backup file");
			return;
		}// if

		// Read the whole archive first, checking each entry, so a damaged one fails before the
		// database is touched. A file that is no zip at all has no entries.
		ZipInputStream check = new ZipInputStream(new BufferedInputStream(new FileInputStream(file)));
		int entries = 0;
		try {
			ZipEntry entry;
			while (((entry = check.getNextEntry()) != null)) {
				extractEntry(check, entry.getName(), false);
				entries++;
			}// while
		}// try
		finally {
			check.close();
		}// finally
		if (entries == 0) {
			throw new IOException("Invalid database backup file");
		}// if

		//delete the version file
		File version = new File(DatabaseManager.databasePath + ".version");
		if (version.exists()) {
			version.delete();
		}// if

		//remove the database directory and create it again empty
		File dir = new File(System.getProperty("user.dir") + File.separator + "database");
		// The directory is emptied first, so after a restore it holds only the archive's files.
		FileUtils.deleteDirectory(dir);
		dir.mkdir();

		InputStream is = new BufferedInputStream(new FileInputStream(file));
		ZipInputStream ois = new ZipInputStream(is);
		try {
			ZipEntry entry;
			while (((entry = ois.getNextEntry()) != null)) {
				extractEntry(ois, entry.getName(), true);
			}// while
		}// try
		finally {
			ois.close();
			is.close();
		}// finally

	}// restoreBackup

	/**
	 * Extracts the input stream to the data file
	 * @param ois the one at a time zip input stream
	 * @param name the name of file in zip stream to extract
	 * @param write false to only check the entry's name; the next getNextEntry reads its data
	 * @exception IOException
	 */
	private static void extractEntry(ZipInputStream ois, String name, boolean write) throws IOException {

		//target path of the file in the database dir
		String base = System.getProperty("user.dir") + File.separator + "database";
		String filename = base + File.separator + name;
		// The trailing separator stops a sibling such as "database2" from passing the prefix test.
		// An entry like "../x" resolves outside the base and is rejected.
		String basePath = new File(base).getCanonicalPath() + File.separator;
		if (!new File(filename).getCanonicalPath().startsWith(basePath)) {
			throw new IOException("Invalid entry in database backup: " + name);
		}// if
		if (!write)
			return;
		String dirs = filename;

		// The parent directory is the path up to the last separator: "database/db/a/b.dat" gives
		// "database/db/a".
		dirs = dirs.substring(0, dirs.lastIndexOf(File.separator));
		File dir = new File(dirs);
		if (!dir.exists())
			FileUtils.makeDirectories(dir);

		int counter = 0;
		try {
			// wait up to six seconds for the directory to appear
			while (!dir.exists() && counter++ < 6) {
				Thread.sleep(1000);
			}//while
		}//try
		catch (InterruptedException ex1) {
		}//catch

		FileOutputStream fos = new FileOutputStream(filename);
		byte[] buffer = new byte[512];
		int j = 0;
		// read returns -1 at the end of the current entry, not the end of the archive.
		while ((j = ois.read(buffer)) != -1) {
			fos.write(buffer, 0, j);
		}// while
		fos.close();

	}// extractEntry

	/**
	 * Create a backup of the database, adding all files in the database director to a zip file
	 * @param file the file to write the backup to
	 * @exception IOException
	 */
	static public void createBackup(File file) throws IOException {

		//the database dir to archive
		File dir = new File(System.getProperty("user.dir") + File.separator + "database");
		String filename = file.getAbsolutePath();
		// The extension is added so that restoreBackup accepts the file.
		if (!filename.endsWith(".ran")) {
			filename += ".ran";
		}

		FileOutputStream fos = new FileOutputStream(filename);
		try {
			ZipOutputStream oos = new ZipOutputStream(fos);
			zipDirectory(oos, dir);
			oos.flush();
			oos.close();
		}// try
		finally {
			fos.close();
		}// finally
	}// createBackup

	/**
	 * Stores all the files in the directory into the zip stream
	 * @param oos the OutputStream that zip'd data will be added to
	 * @param dir the directory to add
	 * @exception java.io.IOException
	 */
	static private void zipDirectory(ZipOutputStream oos, File dir) throws IOException {

		// Directories get no entries of their own, only the files beneath them.
		File[] files = dir.listFiles();
		for (int i = 0; i < files.length; i++) {
			if (files[i].isFile()) {
				zipFile(oos, files[i]);
			}//if
			else {
				zipDirectory(oos, files[i]);
			}// else
		}// for i
	}// zipDirectory

	/**
	 * Adds the file for the zip stream
	 * @param oos the OutputStream to add the zip'd data to
	 * @param file the file to add
	 * @exception java.io.IOException
	 */
	static private void zipFile(ZipOutputStream oos, File file) throws IOException {

		FileInputStream fis = new FileInputStream(file);

		String filename = file.getPath();
		// The entry name starts at "db": ".../database/db/a/b" becomes "db/a/b". extractEntry then
		// rebuilds it under the database directory.
		filename = filename.substring(filename.indexOf(("database" + File.separator + "db")) + ("database" + File.separator).length());

		String mes = "zipping: " + filename;
		ZipEntry entry = new ZipEntry(filename);
		oos.putNextEntry(entry);
		byte[] buffer = new byte[1024];
		int len;
		while ((len = fis.read(buffer)) > 0) {
			oos.write(buffer, 0, len);
		}//while
		oos.closeEntry();
		fis.close();

	}//zipFile
}
