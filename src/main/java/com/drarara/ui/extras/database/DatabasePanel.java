/*
 * Lays out four sections, database backup, restore, QIF export with a date range and QIF import,
 * each a path field with Browse and action buttons. An action button with an empty path falls back
 * to its Browse step. Browse fills the field from a file chooser and then runs the operation at
 * once, while a non-empty path runs it directly. Backup and restore disconnect AppDatabase around
 * DatabaseArchive, and QIF work goes through QifFormat. Each operation catches its errors, logs
 * them with DebugLog and shows them in a message dialog.
 */
package com.drarara.ui.extras.database;

import com.jgoodies.forms.layout.FormLayout;
import com.drarara.exception.AccessException;
import com.drarara.exception.StateException;
import com.drarara.sql.AppDatabase;
import com.drarara.sql.DatabaseManager;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.simpleComponents.DatePickerField;
import com.drarara.ui.components.simpleComponents.EditTextField;
import com.drarara.ui.extras.database.formats.QifFormat;
import com.drarara.ui.utils.ButtonIcons;
import com.drarara.utils.DebugLog;
import com.drarara.utils.FileUtil;
import com.drarara.utils.StringUtils;
import com.drarara.utils.gui.GuiColors;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JPanel;

public class DatabasePanel extends JPanel {
    /**
     * Label column 1 is right aligned and at least 75dlu, and the path field in column 3 is 150dlu
     * and grows. The two buttons of each row get the 65px columns 5 and 7. The row spec is empty
     * because DefaultFormBuilder appends rows as components are added.
     */
    private FormLayout formLayout = new FormLayout(
            "right:max(75dlu;p), 4dlu, 150dlu:grow, 4dlu, 65px, 4dlu, 65px, 4dlu",
            "");
    private JButton backupBrowse = new JButton("Browse");
    private JButton saveButton = new JButton("Save");
    private JButton restoreBrowse = new JButton("Browse");
    private JButton restoreButton = new JButton("Restore");
    private JButton exportBrowse = new JButton("Browse");
    private JButton exportButton = new JButton("Export");
    private JButton importBrowse = new JButton("Browse");
    private JButton importButton = new JButton("Import");
    /**
     * Each path field is both the target of its action button and the starting location of its
     * file chooser; Browse overwrites it with the chosen absolute path.
     */
    private EditTextField backupPath = new EditTextField();
    private EditTextField restorePath = new EditTextField();
    private EditTextField exportPath = new EditTextField();
    private EditTextField importPath = new EditTextField();
    /**
     * Only the QIF export reads these dates, passing them to QifFormat.exportTransactions.
     */
    private DatePickerField startDate = new DatePickerField();
    private DatePickerField endDate = new DatePickerField();

    public DatabasePanel() {
        ButtonIcons.styleButton(backupBrowse, "extraWorkArea/browse");
        ButtonIcons.styleButton(saveButton, "save");
        ButtonIcons.styleButton(restoreBrowse, "extraWorkArea/browse");
        ButtonIcons.styleButton(restoreButton, "extraWorkArea/restore");
        ButtonIcons.styleButton(exportBrowse, "extraWorkArea/browse");
        ButtonIcons.styleButton(exportButton, "extraWorkArea/export");
        ButtonIcons.styleButton(importBrowse, "extraWorkArea/browse");
        ButtonIcons.styleButton(importButton, "extraWorkArea/import");

        com.jgoodies.forms.extras.DefaultFormBuilder builder = new com.jgoodies.forms.extras.DefaultFormBuilder(formLayout);
        builder.setDefaultDialogBorder();

        // Add backup controls.
        builder.appendSeparator("Backup Database");
        // The label goes to column 1, the field to 3 and the two buttons to 5 and 7, because each
        // append moves past a 4dlu gap column.
        builder.append("Backup to", backupPath, backupBrowse, saveButton);

        // Add restore controls
        builder.appendSeparator("Restore Database Backup");
        builder.append(
            "Backup from", restorePath, restoreBrowse, restoreButton);

        // Add export controls
        builder.appendSeparator("Export to QIF");
        builder.append("Export To", exportPath, exportBrowse,
            exportButton);
        // The whole date row sits in the field column; its Start Date label comes from this call,
        // while End Date is a label inside createDatePanel.
        builder.append("Start Date", createDatePanel());
        builder.nextLine();

        // Add import controls
        builder.appendSeparator("Import from QIF");
        builder.append(
            "Import From", importPath, importBrowse, importButton);

        this.setLayout(new BorderLayout(0, 0));
        JPanel panel = builder.getPanel();
        panel.setBackground(GuiColors.backgroundColor);
        this.add(panel);

        // Handle user events.
        ActionListener listener = new ActionListener() {
                public void actionPerformed(ActionEvent event) {
                    // Dispatch is by object identity, so each of the eight buttons must be
                    // registered below and matched by one branch here.
                    Object source = event.getSource();

                    if (source == DatabasePanel.getBackupBrowseButton(DatabasePanel.this)) {
                        browseBackupFile();
                    } else if (source == DatabasePanel.getSaveButton(DatabasePanel.this)) {
                        saveBackup();
                    } else if (source == DatabasePanel.getRestoreBrowseButton(DatabasePanel.this)) {
                        browseRestoreFile();
                    } else if (source == DatabasePanel.getRestoreButton(DatabasePanel.this)) {
                        restoreFromPath();
                    } else if (source == DatabasePanel.getExportButton(DatabasePanel.this)) {
                        exportFromPath();
                    } else if (source == DatabasePanel.getExportBrowseButton(DatabasePanel.this)) {
                        browseExportFile();
                    } else if (source == DatabasePanel.getImportButton(DatabasePanel.this)) {
                        importFromPath();
                    } else if (source == DatabasePanel.getImportBrowseButton(DatabasePanel.this)) {
                        browseImportFile();
                    }
                }
            };

        backupBrowse.addActionListener(listener);
        saveButton.addActionListener(listener);
        restoreBrowse.addActionListener(listener);
        restoreButton.addActionListener(listener);
        exportButton.addActionListener(listener);
        exportBrowse.addActionListener(listener);
        importButton.addActionListener(listener);
        importBrowse.addActionListener(listener);
    }

    private JPanel createDatePanel() {
        // Appends move two columns at a time, so the start field lands in column 1 (45dlu) and its
        // button in 3 (16px). End Date goes in 5, the end field in 7 and its button in 9.
        FormLayout layout = new FormLayout(
                "45dlu, 4dlu, 16px, 7dlu, right:pref, 4dlu, 45dlu, 4dlu, 16px, 7dlu," +
                "right:pref, 4dlu, 45dlu, 4dlu, 16px, 7dlu,right:pref, 4dlu, 45dlu, 4dlu, 16px, 7dlu",
                "");
        com.jgoodies.forms.extras.DefaultFormBuilder builder = new com.jgoodies.forms.extras.DefaultFormBuilder(layout);

        // Add date entry widgets.
        builder.append(startDate.getTextField());
        builder.append(startDate.getButton());
        builder.append("End Date");
        builder.append(endDate.getTextField());
        builder.append(endDate.getButton());

        JPanel panel = builder.getPanel();
        panel.setBackground(GuiColors.backgroundColor);

        return panel;
    }

    void browseImportFile() {
        // A cancelled chooser returns null and leaves the field and the database untouched.
        File file = QifFileChooser.chooseImportFile(importPath.getText(), this);

        if (file == null) {
            return;
        }

        importPath.setText(file.getAbsolutePath());
        importQif(file);
    }

    void importFromPath() {
        // Import with an empty field behaves like Browse, so nothing is imported without a chosen
        // file.
        if (StringUtils.isEmpty(importPath.getText())) {
            browseImportFile();

            return;
        }

        importQif(new File(importPath.getText()));
    }

    void browseExportFile() {
        File file = QifFileChooser.chooseExportFile(exportPath.getText(), this);

        if (file == null) {
            return;
        }

        exportPath.setText(file.getAbsolutePath());
        exportDatabase(file);
    }

    private void exportDatabase(File file) {
        try {
            // The wait cursor is set before the export and reset in finally, so it returns to
            // normal even when writing fails.
            this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

            // Get the transactions and write them to the file.
            FileUtil.writeText(QifFormat.exportTransactions(
                    startDate.getDate(), endDate.getDate()), file);

            // Show success message.
            MessageDialogs.showInfo(
                "Database successfully exported.", "Database Exported");
        } catch (Exception x) {
            // Any exception, including one from QifFormat or FileUtil.writeText, ends here and its
            // message is appended to the dialog text.
            DebugLog.logException(x);
            MessageDialogs.showErrorDialog(
                "Error exporting the database." + "\n" + x.getMessage(),
                "Error Exporting The Database");
        } finally {
            this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }

    private void importQif(File file) {
        try {
            this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

            // Success is reported only if importFile returns without throwing; any exception skips
            // to the error dialog.
            QifFormat.importFile(file);

            // Show success message.
            MessageDialogs.showInfo(
                "QIF file successfully imported.", "QIF Imported");
        } catch (Exception x) {
            DebugLog.logException(x);
            MessageDialogs.showErrorDialog(
                "Error importing the QIF file." + "\n" + x.getMessage(),
                "Error Importing The QIF file");
        } finally {
            this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }

    void exportFromPath() {
        if (StringUtils.isEmpty(exportPath.getText())) {
            browseExportFile();

            return;
        }

        exportDatabase(new File(exportPath.getText()));
    }

    void restoreFromPath() {
        if (StringUtils.isEmpty(restorePath.getText())) {
            browseRestoreFile();

            return;
        }

        // A typed path skips the chooser and its .ran file filter and goes straight to the
        // restore.
        restoreDatabase(new File(restorePath.getText()));
    }

    void browseRestoreFile() {
        File file = DatabaseFileChooser.chooseRestoreFile(restorePath.getText(), this);

        if (file == null) {
            return;
        }

        restorePath.setText(file.getAbsolutePath());
        // Restore starts as soon as a file is chosen, with no separate click on Restore.
        restoreDatabase(file);
    }

    /**
     * Restores the backup database file.
     *
     * @param file - the backup database file.
     */
    public void restoreDatabase(File file) {
        // Order matters: AppDatabase is shut down before the archive overwrites files in the
        // database directory, and AppDatabase.reload runs last. If any step throws, the catch logs
        // it and shows the message, and reload is not reached.
        try {
            this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

            // Disconnect.
            AppDatabase.shutdown();
            // Restore.
            DatabaseArchive.restoreArchive(file);
            // Check whether the database needs to be upgraded.
            if (!AppDatabase.isDatabaseEmpty() && !AppDatabase.isUpToDate()) {
                // Runs only when the restored database has content and AppDatabase does not report
                // it up to date. The DatabaseManager connection is shut down again before
                // AppDatabase.reload reconnects.
                DatabaseManager.upgradeDatabase();
                DatabaseManager.upgradeIfNeeded();
                DatabaseManager.shutdownDatabase();
            }

            // Reconnect.
            AppDatabase.reload();

            // Show success message.
            MessageDialogs.showInfo(
                "Database successfully restored.", "Database Restored");
        } catch (Exception x) {
            DebugLog.logException(x);
            MessageDialogs.showErrorDialog(
                "Error restoring the backup database file." + "\n" +
                x.getMessage(), "Error Restoring Backup Database");
        } finally {
            this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }

    void saveBackup() {
        // An empty backup field opens the chooser instead, which then runs the backup itself.
        if (StringUtils.isEmpty(backupPath.getText())) {
            browseBackupFile();

            return;
        }

        backupDatabase(new File(backupPath.getText()));
    }

    /**
     * Displays file chooser for selecting backup archive.
     */
    void browseBackupFile() {
        File file = DatabaseFileChooser.chooseBackupFile(backupPath.getText(), this);

        if (file == null) {
            return;
        }

        backupPath.setText(file.getAbsolutePath());
        // The chosen name is passed as is; createArchive adds .ran when missing, so choosing money
        // writes money.ran while the field still shows money.
        backupDatabase(file);
    }

    /**
     * Backup the database to the given file.
     *
     * @param file - the backup database file.
     */
    public void backupDatabase(File file) {
        // AppDatabase is shut down before the database directory is zipped and reconnected only
        // after the success dialog. An exception from any step jumps to its catch, so reconnect is
        // not reached.
        try {
            // Disconnect from the database.
            AppDatabase.shutdown();
            // Create backup file.
            DatabaseArchive.createArchive(file);
            // Show success message.
            MessageDialogs.showInfo(
                "Database successfully backed up.", "Database Backup");
            // Reconnect to the database.
            AppDatabase.reconnect();
        } catch (AccessException x) {
            // Each exception type gets its own dialog; AccessException is shown as a failure to
            // close the database.
            DebugLog.logException(x);
            MessageDialogs.showDatabaseError(
                "Error closing the database for backup");
        } catch (IOException x) {
            DebugLog.logException(x);
            MessageDialogs.showErrorDialog(
                "Error saving backup database file." + "\n" + x.getMessage(),
                "Error Saving Database Backup");
        } catch (StateException x) {
            DebugLog.logException(x);
            MessageDialogs.showErrorDialog(
                "Error saving backup database file." + "\n" +
                x.getMessage(), "Error Applying Patch");
        }
    }

    /**
     * Static accessors let the anonymous listener compare the event source with this instance's
     * buttons.
     */
    static JButton getBackupBrowseButton(DatabasePanel instance) {
        return instance.backupBrowse;
    }

    static JButton getSaveButton(DatabasePanel instance) {
        return instance.saveButton;
    }

    static JButton getRestoreBrowseButton(DatabasePanel instance) {
        return instance.restoreBrowse;
    }

    static JButton getRestoreButton(DatabasePanel instance) {
        return instance.restoreButton;
    }

    static JButton getExportButton(DatabasePanel instance) {
        return instance.exportButton;
    }

    static JButton getExportBrowseButton(DatabasePanel instance) {
        return instance.exportBrowse;
    }

    static JButton getImportButton(DatabasePanel instance) {
        return instance.importButton;
    }

    static JButton getImportBrowseButton(DatabasePanel instance) {
        return instance.importBrowse;
    }
}
