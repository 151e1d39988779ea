/*
 * Runs four file actions from one form: database backup and restore through DatabaseBackupArchive,
 * and QIF export and import through QifFormat. Each action button goes through a method that
 * builds a File from its path field, or opens the matching chooser when the field is blank; a
 * chooser pick is written back to the field before the action runs. Backup and restore run inside
 * a ProgressDialog task that closes the database, works on its files and reopens it in a finally
 * block. The task's failure text reaches the result dialog through lastError. QIF work runs
 * directly under a wait cursor, with no progress dialog.
 */
package com.drarara.ui.extras.database;

import com.jgoodies.forms.layout.FormLayout;
import com.drarara.sql.DatabaseManager;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.simpleComponents.DateField;
import com.drarara.ui.components.simpleComponents.ContextMenuTextField;
import com.drarara.ui.components.simpleComponents.ProgressDialog;
import com.drarara.ui.components.simpleComponents.ProgressListener;
import com.drarara.ui.extras.database.formats.QifFormat;
import com.drarara.ui.utils.ButtonUtils;
import com.drarara.utils.FileUtils;
import com.drarara.utils.gui.GuiColors;
import com.drarara.utils.StringUtils;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Panel with four file actions: backup, restore, QIF export and QIF import. Each action has a path
 * field, a Browse button and an action button. An action button with a blank field opens the
 * chooser instead. A file picked in the chooser is written to the field and the action runs at
 * once.
 */
final public class DatabaseBackupPanel extends JPanel {
    /**
     * The progress tasks write this on failure, and it is read for the error dialog once the task
     * is done.
     */
    private String lastError = "";
    /**
     * The columns are a right-aligned label, a growing path field and two 65px buttons. Rows are
     * added as components are placed.
     */
    private FormLayout layout =
        new FormLayout(
            "right:max(75dlu;p), 4dlu, 150dlu:grow, 4dlu, 65px, 4dlu, 65px, 4dlu",
            "");
    /**
     * The listener tells buttons apart by object identity, so each Browse button must stay a
     * separate instance even though all four share a label and an icon.
     */
    private JButton browseBackupButton = new JButton("Browse");
    private JButton saveBackupButton = new JButton("Save");
    private JButton browseRestoreButton = new JButton("Browse");
    private JButton restoreButton = new JButton("Restore");
    private JButton browseExportButton = new JButton("Browse");
    private JButton exportButton = new JButton("Export");
    private JButton browseImportButton = new JButton("Browse");
    private JButton importButton = new JButton("Import");
    private ContextMenuTextField backupField = new ContextMenuTextField();
    private ContextMenuTextField restoreField = new ContextMenuTextField();
    private ContextMenuTextField exportField = new ContextMenuTextField();
    private ContextMenuTextField importField = new ContextMenuTextField();

    /**
     * Only exportToFile reads these two dates; backup, restore and import ignore them.
     */
    private DateField startDateField = new DateField();
    private DateField endDateField = new DateField();

    public DatabaseBackupPanel() {

        super();
        // The icon keys come in pairs of Browse and action icons, and all four Browse buttons use
        // the same key.
        ButtonUtils.setupButton(browseBackupButton, "extraWorkArea/browse");
        ButtonUtils.setupButton(saveBackupButton, "save");
        ButtonUtils.setupButton(browseRestoreButton, "extraWorkArea/browse");
        ButtonUtils.setupButton(restoreButton, "extraWorkArea/restore");
        ButtonUtils.setupButton(browseExportButton, "extraWorkArea/browse");
        ButtonUtils.setupButton(exportButton, "extraWorkArea/export");
        ButtonUtils.setupButton(browseImportButton, "extraWorkArea/browse");
        ButtonUtils.setupButton(importButton, "extraWorkArea/import");

        // Because the row spec is empty, the builder adds a row for each separator and each
        // append; a label plus three components fills the label, field and two button columns of
        // one row, skipping the gap columns.
        com.jgoodies.forms.extras.DefaultFormBuilder builder = new com.jgoodies.forms.extras.DefaultFormBuilder(layout);
        builder.setDefaultDialogBorder();
        builder.appendSeparator("Backup Database");
        builder.append("Backup to", backupField,
                                        browseBackupButton, saveBackupButton);
        builder.appendSeparator("Restore Database Backup");
        builder.append("Backup from", restoreField,
                                        browseRestoreButton, restoreButton);
        builder.appendSeparator("Export to QIF");
        builder.append("Export To", exportField,
                                        browseExportButton, exportButton);
        // The two date fields sit in a nested panel that follows the label, and nextLine moves the
        // builder on so that the import separator starts on a new row.
        builder.append("Start Date", createDateRow());
        builder.nextLine();
        builder.appendSeparator("Import from QIF");
        builder.append("Import From", importField,
                                        browseImportButton, importButton);
        // BorderLayout's centre slot lets the built form take the whole area of this panel.
        setLayout(new BorderLayout(0, 0));
        JPanel p = builder.getPanel();
        p.setBackground(GuiColors.PANEL_BACKGROUND);
        add(p);

        // One listener serves all eight buttons and dispatches on the event source.
        ActionListener listener = new ActionListener() {
                @Override
				public final void actionPerformed(ActionEvent e) {

                    Object source = e.getSource();
                    // Each branch matches exactly one button, so the order of the tests does not
                    // change which action runs.
                    if (source == browseBackupButton) {
                        chooseBackupFile();
                    } else if (source == saveBackupButton) {
                        backupFromField();
                    } else if (source == browseRestoreButton) {
                        chooseRestoreFile();
                    } else if (source == restoreButton) {
                        restoreFromField();
                    } else if (source == exportButton) {
                        exportFromField();
                    } else if (source == browseExportButton) {
                        chooseExportFile();
                    } else if (source == importButton) {
                        importFromField();
                    } else if (source == browseImportButton) {
                        chooseImportFile();
                    }
                }
            };

        browseBackupButton.addActionListener(listener);
        saveBackupButton.addActionListener(listener);
        browseRestoreButton.addActionListener(listener);
        restoreButton.addActionListener(listener);
        exportButton.addActionListener(listener);
        browseExportButton.addActionListener(listener);
        importButton.addActionListener(listener);
        browseImportButton.addActionListener(listener);
    }

    private JPanel createDateRow() {
        // Each date takes a 45dlu text column and a 16px button column; the right-aligned column
        // between them holds the End Date label.
        FormLayout layout =
            new FormLayout(
                "45dlu, 4dlu, 16px, 7dlu, right:pref, 4dlu, 45dlu, 4dlu, 16px, 7dlu,"
                + "right:pref, 4dlu, 45dlu, 4dlu, 16px, 7dlu,right:pref, 4dlu, 45dlu, 4dlu, 16px, 7dlu",
                "");
        com.jgoodies.forms.extras.DefaultFormBuilder builder = new com.jgoodies.forms.extras.DefaultFormBuilder(layout);
        // Each DateField is split into a text part and a button part, and the builder fills the
        // columns in call order: start text, start button, label, end text, end button.
        builder.append(startDateField.getTextComponent());
        builder.append(startDateField.getButtonComponent());
        builder.append("End Date");
        builder.append(endDateField.getTextComponent());
        builder.append(endDateField.getButtonComponent());
        JPanel p = builder.getPanel();
        p.setBackground(GuiColors.PANEL_BACKGROUND);
        return p;
    }

    /**
     * The chooser returns null on cancel. The field then stays as it was and nothing is imported.
     */
    final void chooseImportFile() {
        // The current field text is passed as the chooser's starting path, and this panel as its
        // parent.
        File file = QifFileChooser.chooseImportFile(importField
            .getText(), this);
        if (file == null) {
            return;
        }
        // The chosen path is stored in the field first, so a later Import click reuses it without
        // opening the chooser.
        importField.setText(file.getAbsolutePath());
        importFromFile(file);
    }

    /**
     * A blank path is never turned into a File; the user is asked to choose one instead.
     */
    final void importFromField() {
        if (StringUtils.isBlank(importField.getText())) {
            chooseImportFile();
        } else {
            // The path is not checked here; if the file is missing or unreadable, the failure
            // shows up in importFromFile's error dialog.
            File file = new File(importField.getText());
            importFromFile(file);
        }
    }

    final void chooseExportFile() {
        File file = QifFileChooser.chooseExportFile(exportField
            .getText(), this);
        if (file == null) {
            return;
        }
        exportField.setText(file.getAbsolutePath());
        exportToFile(file);
    }

    /**
     * The wait cursor is reset in finally, so it is cleared after failures too. Any exception is
     * shown with its message, and nothing is rethrown.
     */
    private void exportToFile(File file) {
        try {
            // The cursor is set inside the try, so the finally block resets it even if the export
            // fails before anything is written.
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            // The dates are read from the two date fields when the export runs.
            String qif =
                QifFormat.exportQif(startDateField.getDate(), endDateField
                    .getDate());
            // The complete QIF text is built in memory first and then written to the file in one
            // call.
            FileUtils.writeString(qif, file);
            MessageDialogs.showInformation("Database successfully exported.",
                                         "Database Exported");
        } catch (Exception e) {
            MessageDialogs.showError(
                "Error exporting the database.\n" + e.getMessage(),
                "Error Exporting The Database");
        } finally {
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }

    private void importFromFile(File file) {
        try {
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            // Any exception from the import, checked or not, lands in the catch below and becomes
            // an error dialog.
            QifFormat.importQif(file);
            MessageDialogs.showInformation("QIF file successfully imported.",
                                         "QIF Imported");
        } catch (Exception e) {
            MessageDialogs.showError(
                "Error importing the QIF file.\n" + e.getMessage(),
                "Error Importing The QIF file");
        } finally {
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }

    final void exportFromField() {
        if (StringUtils.isBlank(exportField.getText())) {
            chooseExportFile();
        } else {
            // As with import, the typed path is used as is, and the export's own error handling
            // reports any problem.
            File file = new File(exportField.getText());
            exportToFile(file);
        }
    }

    final void restoreFromField() {
        if (StringUtils.isBlank(restoreField.getText())) {
            chooseRestoreFile();
        } else {
            File file = new File(restoreField.getText());
            // restoreDatabaseFile rejects a missing path or a directory before anything is closed.
            restoreDatabaseFile(file);
        }
    }

    final void chooseRestoreFile() {
        // Restore and backup use DatabaseFileChooser, while the QIF actions use QifFileChooser.
        File file = DatabaseFileChooser.chooseRestoreFile(restoreField
            .getText(), this);
        if (file == null) {
            return;
        }
        restoreField.setText(file.getAbsolutePath());
        restoreDatabaseFile(file);
    }

    /**
     * Existence and directory checks come before the database is closed, so a bad path leaves the
     * current database open.
     */
    private void restoreDatabaseFile(File file) {
        if (!file.exists()) {
            MessageDialogs.showError(
                "The file you have selected does not exist.\nThe database restore has been cancel",
                "Database Restored Error");
            return;
        }
        if (file.isDirectory()) {
            MessageDialogs.showError(
                "The file you have selected is a directory and not a file.\nThe database restore has been cancel",
                "Database Restored Error");
            return;
        }

        // This wait cursor covers the time before the task starts; the task sets the cursor again
        // itself and clears it when it ends.
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        // runTask returns true on success and false on failure, and every exception is caught
        // inside it, so the outcome only reaches this method through isSuccessful and lastError.
        ProgressDialog progressDialog =
            new ProgressDialog("Restore Database Progress",
                               "Restoring Database") {
                @Override
				public final boolean runTask(ProgressListener monitor) {
                    try {
                        setCursor(Cursor
                            .getPredefinedCursor(Cursor.WAIT_CURSOR));
                        monitor.setProgress(10,
                                                             "Closing current database");
                        // The database is closed first because restoreBackup deletes the database
                        // directory and writes new files into it.
                        DatabaseManager.closeDatabase();
                        monitor.setProgress(25,
                                                             "Restoring database files");
                        // The inner finally reopens the database whether or not restoreBackup
                        // throws. Example: an archive with no entries throws before anything is
                        // deleted, so the old files are reopened, progress moves to 50 and then
                        // 100, and the IOException's message ends up in lastError. If openDatabase
                        // throws as well, its exception replaces the restore's, and that message
                        // is the one shown.
                        try {
                            DatabaseBackupArchive.restoreBackup(
                                file);
                        } finally {
                            monitor.setProgress(50, "Starting database");
                            DatabaseManager.openDatabase(monitor);
                        }
                        monitor.setProgress(100, "Database restored");
                    } catch (Exception e) {
                        // The message is kept on the outer panel, not the dialog, so the error
                        // dialog below can show it after the task has finished.
                        lastError = e.getMessage();
                        monitor.setProgress(100,
                                                             "Error restoring database");
                        return false;
                    } finally {
                        setCursor(Cursor
                            .getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                    }
                    return true;
                }
            };
        progressDialog.setVisible(true);

        // isSuccessful and lastError are read only after isDone reports true.
        while (!progressDialog
            .isDone()) {
            Thread.yield();
        }

        // The cursor is reset here as well, on this method's side, before either result dialog
        // appears.
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        if (progressDialog
            .isSuccessful()) {
            MessageDialogs.showInformation("Database successfully restored.",
                                         "Database Restored");
        } else {
            MessageDialogs.showError(
                "Error restoring the backup database file.\n" + lastError,
                "Error Restoring Backup Database");
        }
    }

    /**
     * The database is closed before its directory is zipped. Progress goes 10, 50, 100. The
     * outcome is reported the same way as for a restore.
     */
    private void backupDatabaseFile(final File file) {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        ProgressDialog progressDialog =
            new ProgressDialog("Backup Database Progress",
                               "Backing Up Database") {
                @Override
				public final boolean runTask(ProgressListener monitor) {
                    try {
                        setCursor(Cursor
                            .getPredefinedCursor(Cursor.WAIT_CURSOR));
                        monitor.setProgress(10,
                                                             "Closing current database");
                        // The database is closed before its directory is zipped, and the finally
                        // block below reopens it even if zipping fails.
                        DatabaseManager.closeDatabase();
                        monitor.setProgress(50, "Saving database files");
                        try {
                            // createBackup appends .ran when the name lacks it, so the file
                            // written can be a.ran while the field still shows a.
                            DatabaseBackupArchive.createBackup(file);
                        } finally {
                            // Unlike restore, no progress step is set before reopening, so the bar
                            // goes from 50 straight to 100.
                            DatabaseManager.openDatabase(monitor);
                        }
                        monitor.setProgress(100, "Database backed up");
                    } catch (Exception e) {
                        lastError = e.getMessage();
                        monitor.setProgress(100, "Error backing up database");
                        return false;
                    } finally {
                        setCursor(Cursor
                            .getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                    }
                    return true;
                }
            };
        progressDialog.setVisible(true);

        // As with restore, this loop yields until the task is done, and only then reads the
        // outcome.
        while (!progressDialog
            .isDone()) {
            Thread.yield();
        }

        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        if (progressDialog
            .isSuccessful()) {
            MessageDialogs.showInformation("Database successfully backed up.",
                                         "Database Backed Up");
        } else {
            MessageDialogs.showError(
                "Error backing up the backup database file.\n" + lastError,
                "Error Backing up the  Database");
        }
    }

    /**
     * Same rule as the other actions: a blank field opens the save chooser.
     */
    final void backupFromField() {
        if (StringUtils.isBlank(backupField.getText())) {
            chooseBackupFile();
        } else {
            File file = new File(backupField.getText());
            backupDatabaseFile(file);
        }
    }

    final void chooseBackupFile() {
        File file = DatabaseFileChooser.chooseBackupFile(backupField
            .getText(), this);
        if (file == null) {
            return;
        }
        // The chosen path is written back to the field, so the next Save click writes to the same
        // place without opening the chooser.
        backupField.setText(file.getAbsolutePath());
        backupDatabaseFile(file);
    }
}
