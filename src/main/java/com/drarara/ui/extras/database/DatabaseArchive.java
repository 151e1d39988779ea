package com.drarara.ui.extras.database;

import com.drarara.sql.AppDatabase;
import com.drarara.ui.components.dialogs.MessageDialogs;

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
 * Backs up and restores the database files.
 */
public class DatabaseArchive {
    /**
     * Restores the database.
     *
     * @param file - the backup database file.
     *
     * @throws IOException - if the backup file cannot be read or an entry
     *         cannot be written to the database directory.
     */
    public static void restoreArchive(File file) throws IOException {
        // Check file.
        if (!file.getName().endsWith(".ran")) {
            MessageDialogs.showErrorDialog(
                "Invalid database backup file",
                "Invalid database backup file");

            return;
        }

        // Read the whole archive first, so a damaged one fails before the database is touched.
        // A file that is no zip at all has no entries.
        ZipInputStream check = new ZipInputStream(new BufferedInputStream(new FileInputStream(file)));
        int entries = 0;
        try {
            while (check.getNextEntry() != null) {
                // getNextEntry reads the entry before to its end and checks it.
                entries++;
            }
        } finally {
            check.close();
        }
        if (entries == 0) {
            throw new IOException("Invalid database backup file");
        }

        // Delete the version file.
        File versionFile = new File(AppDatabase.DATABASE_PATH + ".version");

        if (versionFile.exists()) {
            versionFile.delete();
        }

        // Create file streams.
        InputStream in = new BufferedInputStream(new FileInputStream(file));
        ZipInputStream zin = new ZipInputStream(in);
        ZipEntry zipEntry;

        try {
            // Process each entry.
            while ((zipEntry = zin.getNextEntry()) != null) {
                extractEntry(zin, zipEntry.getName());
            }
        } finally {
            // Close streams.
            zin.close();
            in.close();
        }
    }

    /**
     * Extracts an entry from the archive and writes it out to the local
     * database directory.
     */
    private static void extractEntry(ZipInputStream in, String entryName)
        throws IOException {
        // Open a file to save the extracted entry to.
        FileOutputStream out;
        byte[] buf = new byte[512];

        // Only the plain file name is used so entries cannot leave the database directory.
        out = new FileOutputStream(System.getProperty("user.dir") +
                File.separator + "database" + File.separator + new File(entryName).getName());

        // Write the entry.
        int len;

        try {
            // read() returns -1 at the end of the current entry, so each call copies exactly one
            // entry.
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
        } finally {
            // Close the file.
            out.close();
        }
    }

    /**
     * Creates a database archive file at the given path. Every file of the
     * local database directory is added to a ZIP archive; the ".ran"
     * extension is appended to the path when missing.
     *
     * @param file - the path of the database archive file.
     *
     * @throws IOException - if a database file cannot be read or the archive
     *         file cannot be written.
     */
    public static void createArchive(File file) throws IOException {
        File directory = new File(System.getProperty("user.dir") +
                File.separator + "database");

        File[] files = directory.listFiles();

        // Create filter output streams.
        String fileName = file.getAbsolutePath();

        // For example, "backup" becomes "backup.ran" and "backup.ran" stays as it is, so the
        // archive passes restoreArchive's extension check.
        if (!fileName.endsWith(".ran")) {
            fileName = fileName + ".ran";
        }

        FileOutputStream out = new FileOutputStream(fileName);
        ZipOutputStream z = new ZipOutputStream(out);
        boolean completed = false;

        try {
            // Process each file.
            for (int i = 0; i < files.length; i++) {
                addFileToArchive(z, files[i]);
            }

            z.flush();
            completed = true;
        } finally {
            // Close the streams.
            z.close();
            out.close();

            // A half-written archive is removed.
            if (!completed) {
                new File(fileName).delete();
            }
        }
    }

    /**
     * Adds the given file to the given archive.
     */
    private static void addFileToArchive(ZipOutputStream zip, File file)
        throws IOException {
        // Open file.
        FileInputStream in = new FileInputStream(file);

        try {
            // Create a new zip entry and add it to the archive.
            zip.putNextEntry(new ZipEntry(file.getName()));

            // Transfer bytes from the file to the ZIP file.
            int len;
            byte[] buf = new byte[1024];

            while ((len = in.read(buf)) > 0) {
                zip.write(buf, 0, len);
            }

            // Close the entry.
            zip.closeEntry();
        } finally {
            // Close the file resource.
            in.close();
        }
    }
}
