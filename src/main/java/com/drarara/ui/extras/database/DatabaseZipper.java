/*
 * Backs up the application's database folder, "database" under the working directory, into a
 * single zip archive with a .ran suffix, and restores such an archive over that folder. Restore
 * reads the archive twice. The first pass only checks that each entry name stays inside the
 * folder. Only when every name passes and there is at least one entry are the version file and the
 * old folder deleted and the entries written. Backup walks the folder recursively and names each
 * entry by its path starting at the "db" directory.
 */
package com.drarara.ui.extras.database;

import com.drarara.sql.DatabaseAccess;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.utils.AppLogger;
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

public final class DatabaseZipper {
	
	public static void restoreDatabase(File sourceFile) throws IOException {
		
		// A wrong suffix shows a message and returns normally, so the caller gets no exception in
		// this case.
		if (!sourceFile.getName().endsWith(".ran")) {
			MessageBox.showTitledMessage(
					"Invalid database backup file",
					"Invalid database backup file");
			return;
		}
		
		// Read the whole archive first, checking each entry, so a damaged one fails before the
		// database is touched. A file that is no zip at all has no entries.
		ZipInputStream check = new ZipInputStream(new BufferedInputStream(
				new FileInputStream(sourceFile)));
		int entries = 0;
		try {
			ZipEntry zipEntry = null;
			while ((zipEntry = check.getNextEntry()) != null) {
				extractEntry(check, zipEntry.getName(), false);
				entries++;
			}
		} finally {
			check.close();
		}
		if (entries == 0)
			throw new IOException("Invalid database backup file");
		
		// The .version file is removed once the checks above have accepted the source.
		File file = new File(DatabaseAccess.DATABASE_PATH
				+ ".version");
		
		if (file.exists()) 
			file.delete();
		
		File directory = new File(System.getProperty("user.dir") + File.separator
			    + "database");
		
		// From here on the old folder is gone. An error writing part way through leaves only the
		// entries extracted so far.
		FileUtils.deleteRecursively(directory);
		directory.mkdir();
		
		InputStream fileInputStream = new BufferedInputStream(
				new FileInputStream(sourceFile));
		ZipInputStream zipInputStream = new ZipInputStream(fileInputStream);
		
		try {
			ZipEntry zipEntry = null;
			while ((zipEntry = zipInputStream.getNextEntry()) != null)
				extractEntry(zipInputStream, zipEntry.getName(), true);
		} finally {
			zipInputStream.close();
			fileInputStream.close();
		}
	}
	
	// With write false, only the entry's name is checked; the next getNextEntry reads its data.
	private static void extractEntry(ZipInputStream zipInputStream,
			String entryName, boolean write) throws IOException {

		// An entry named "../x" resolves to the parent of the database folder and fails the prefix
		// test; appending the separator also rejects "../database2/x", whose path would otherwise
		// start with the folder's path.
		String databaseDirectory = System.getProperty("user.dir")
			    + File.separator + "database";
		String destinationPath = databaseDirectory + File.separator + entryName;

		String canonicalDirectory = new File(databaseDirectory).getCanonicalPath();
		String canonicalDestination = new File(destinationPath).getCanonicalPath();
		if (!canonicalDestination.startsWith(canonicalDirectory + File.separator))
			throw new IOException("Backup entry is outside the database directory: "
					+ entryName);
		if (!write)
			return;

		// Parent folder of the target; for entry "db/seg0/c1.dat" with "/" as separator it is the
		// folder database/db/seg0.
		File outputFile = new File(destinationPath.substring(0,
			destinationPath.lastIndexOf(File.separator)));

		if (!outputFile.exists())
			FileUtils.createDirectories(outputFile);

		// wait up to six seconds for the parent directory to appear
		try {
		    for (int i = 0; i < 6 && !outputFile.exists(); i++) 
		    	Thread.sleep(1000);
		} catch (InterruptedException ex) {
			AppLogger.logException(ex);
		}

		FileOutputStream fileOutputStream = new FileOutputStream(
				destinationPath);
		byte[] buffer = new byte[512];
		int length = 0;
		try {
			// Reading a ZipInputStream returns -1 at the end of the current entry, not the whole
			// archive, so this loop copies exactly one entry.
			while ((length = zipInputStream.read(buffer)) != -1)
				fileOutputStream.write(buffer, 0, length);
		} finally {
			fileOutputStream.close();
		}
	}

	public static void backupDatabase(File backupFile) throws IOException {
		
		File databaseFolder = new File(System.getProperty("user.dir")
			    + File.separator + "database");

		String backupFilePath = backupFile.getAbsolutePath();
		// A chosen name "backup" becomes "backup.ran"; a name that already ends in .ran is kept as
		// it is.
		if (!backupFilePath.endsWith(".ran"))
			backupFilePath += ".ran";

		FileOutputStream fileOutputStream = new FileOutputStream(
				backupFilePath);
		ZipOutputStream zipOutputStream = new ZipOutputStream(
				fileOutputStream);

		// Set only after every file has been added; if anything throws, the finally block closes
		// the streams and then deletes the partial archive.
		boolean completed = false;
		try {
			addDirectory(zipOutputStream, databaseFolder);

			zipOutputStream.flush();
			completed = true;
		} finally {
			zipOutputStream.close();

			fileOutputStream.close();
			if (!completed)
				new File(backupFilePath).delete();
		}
	}

	private static void addDirectory(ZipOutputStream zipOutputStream,
			File file) throws IOException {
		
		File[] directoryFiles = file.listFiles();
		for (int i = 0; i < directoryFiles.length; i++) {
			// Anything that is not a plain file, such as a subfolder, is walked recursively, so
			// every nested file becomes an entry.
			if (!directoryFiles[i].isFile())
				addDirectory(zipOutputStream, directoryFiles[i]);
			else
				addFile(zipOutputStream, directoryFiles[i]);
		}
	}

	private static void addFile(ZipOutputStream zipOutputStream, File file)
			throws IOException {
		
		FileInputStream fileInputStream = new FileInputStream(file);
		String absolutePath = file.getPath();
		// Cuts the path just after "database/" where "database/db" first appears, so
		// /home/u/app/database/db/seg0/c1.dat becomes db/seg0/c1.dat, which restore writes back
		// under the database folder.
		String relativeFileName = absolutePath.substring(absolutePath
				.indexOf("database" + File.separator + "db")
				+ ("database" + File.separator).length());

		try {
			AppLogger.log("zipping: " + relativeFileName);
			zipOutputStream.putNextEntry(new ZipEntry(relativeFileName));

			byte buf[] = new byte[1024];
			int len;
			while ((len = fileInputStream.read(buf)) > 0) 
				zipOutputStream.write(buf, 0, len);
			
			zipOutputStream.closeEntry();
		} finally {
			fileInputStream.close();
		}
	}
}
