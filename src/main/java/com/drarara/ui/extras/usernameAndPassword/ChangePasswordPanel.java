/*
 * Shows the stored username and password and lets the user change them. The fields are filled from
 * CredentialDao, and one shared listener routes Cancel to a reload of the stored values and Save
 * to a match check, an optional confirmation when every field is blank, and a write through
 * CredentialDao. The panel keeps no copy of the credentials: the text fields are its only state,
 * so refresh and Cancel simply overwrite any edits. Access errors are logged and shown in a dialog
 * rather than thrown.
 */
package com.drarara.ui.extras.usernameAndPassword;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.CredentialDao;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.simpleComponents.EditTextField;
import com.drarara.ui.utils.ButtonIcons;
import com.drarara.utils.DebugLog;
import com.drarara.utils.StringUtils;
import com.drarara.utils.gui.GuiColors;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

public class ChangePasswordPanel extends FormPanel {

    private EditTextField   usernameField;
    /**
     * Both password fields are loaded with the same stored password, so right after a load
     * passwordsMatch is true.
     */
    private JPasswordField       passwordField;
    private JPasswordField       repeatPasswordField;
    private JButton              cancelButton;
    private JButton              saveButton;

    public ChangePasswordPanel() {
        usernameField = new com.drarara.ui.components.simpleComponents.EditTextField();
        passwordField = new JPasswordField();
        repeatPasswordField = new JPasswordField();
        cancelButton = new JButton("Cancel");
        saveButton = new JButton("Save");

        ButtonIcons.styleButton(cancelButton, "extraWorkArea/cancel");
        ButtonIcons.styleButton(saveButton, "save");

        addSectionTitle("Change password");
        addField("Username", usernameField);
        newLine();
        addField("Password", passwordField);
        newLine();
        addField("Repeat password", repeatPasswordField);
        newLine();
        addSectionTitle("");
        // Set before the button panel is added so that panel is placed at the right.
        getBuilder().setHAlignment(CellConstraints.RIGHT);
        addComponent(createButtonPanel());
        attachPanel();

        // One listener serves both buttons and tells them apart by event source; any other source
        // does nothing.
        ActionListener al = new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                Object src = ae.getSource();
                if(src == cancelButton) {
                    onCancel();
                } else if(src == saveButton) {
                    onSave();

                }
            }
        };

        cancelButton.addActionListener(al);
        saveButton.addActionListener(al);
    }

    /**
     * If reading fails, the fields keep whatever they held, and the error is only logged and shown
     * in a dialog.
     */
    private void loadCredentials() {
        try {
            usernameField.setText(CredentialDao.getUsername());
            passwordField.setText(CredentialDao.getPassword());
            repeatPasswordField.setText(CredentialDao.getPassword());
        } catch(AccessException e) {
            DebugLog.logException(e);
            MessageDialogs.showDatabaseError("Error loading username and password information from the database");
        }
    }

    public void refresh() {
        loadCredentials();
    }

    /**
     * Cancel asks nothing; it discards the edits by reloading the stored values.
     */
    void onCancel() {
        loadCredentials();
    }

    /**
     * Mismatched passwords never save. If all fields are empty, only "Yes" (0) saves the empty
     * credentials; Cancel or closing the question drops the edits and reloads the stored values.
     */
    void onSave() {
        if(passwordsMatch()) {
            if(isAllFieldsEmpty() && (MessageDialogs.askConfirm(
                "You are removing the username and password protection.\nAre you certain you wish to do this ?",
                "Confirm removal of password protection", "Yes") != 0)) {
                loadCredentials();
                return;
            }
            saveCredentials();
        } else {
            MessageDialogs.showErrorDialog(
                "Error saving username and password information : The passwords do not match",
                "Error saving username and password information");
        }
    }

    private boolean isAllFieldsEmpty() {
        if(!StringUtils.isEmpty(usernameField.getText()))
            return false;
        // getPassword returns a char array, so it is turned into a String before the emptiness
        // check.
        if(!StringUtils.isEmpty(String.valueOf(passwordField.getPassword())))
            return false;
        if(!StringUtils.isEmpty(String.valueOf(repeatPasswordField.getPassword())))
            return false;
        return true;
    }

    private boolean passwordsMatch() {
        // Compares the two entries as strings. Two blank fields count as matching, which is how
        // the all-empty removal case reaches the confirmation.
        return String.valueOf(passwordField.getPassword()).equals(
            String.valueOf(repeatPasswordField.getPassword()));
    }

    private void saveCredentials() {
        // The warning is shown only when credentials are being set, not when protection is
        // removed. It appears before the update is tried, so it shows even if the save then fails.
        if(!isAllFieldsEmpty()) {
            MessageDialogs.showInfo(
                "Warning : Please write down the username and password\nyou entered. The system has saved the changes and you will not be\nable to restart this application without the correct username and password.\nThere is absolutely no mechanism of retrieving any database information\nshould this information be lost.",
                "Warning : Please save username and password information");
        }
        try {
            // Only the first password field is sent; onSave has already checked that the repeat
            // field is equal.
            CredentialDao.updateCredentials(usernameField.getText(), String
                            .valueOf(passwordField.getPassword()));
        } catch(AccessException e) {
            DebugLog.logException(e);
            MessageDialogs.showDatabaseError("Error connecting with database to save username and password");
        }
    }

    private JPanel createButtonPanel() {
        // Two 65-pixel button columns with a 4 dialog-unit gap; no rows are given because the
        // builder appends them as components are added.
        FormLayout layout = new FormLayout("65px, 4dlu, 65px", "");
        com.jgoodies.forms.extras.DefaultFormBuilder builder = new com.jgoodies.forms.extras.DefaultFormBuilder(layout);
        builder.setDefaultDialogBorder();
        builder.append(cancelButton);
        builder.append(saveButton);
        JPanel panel = builder.getPanel();
        panel.setBackground(GuiColors.BACKGROUND);
        return panel;
    }
}
