/*
 * Hosts the Tag editor as the data tab, tracks whether the shown Tag has unsaved edits, and saves
 * it through ColorCodeDao. changeState becomes dirty in markChanged and becomes clean again after
 * showCode, a successful save, onNew or onList; the save button icon follows it. onNew and onList
 * offer to save a dirty Tag first and stay where they are if that save leaves the state dirty.
 */
package com.drarara.ui.accounting.colorcode;

import com.jgoodies.forms.layout.FormLayout;
import com.drarara.data.accountdata.Tag;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.accounting.ColorCodeDao;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.dialogs.WarningDialog;
import com.drarara.ui.components.tabbedComponents.TabbedButtonPanel;
import com.drarara.utils.DebugLog;
import com.drarara.utils.StringUtils;
import com.drarara.ui.utils.ButtonIcons;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class ColorCodeEditorPanel extends TabbedButtonPanel {

    /**
     * Marks unsaved edits; CHANGE_NONE means the editor matches what was last shown or saved.
     */
    private static final int CHANGE_DIRTY = 0;
    private static final int CHANGE_NONE = -1;

    private ColorCodeEditor editor;
    private JButton saveButton;
    /**
     * In-memory list of Tags: onNew appends each new Tag and onList removes one that was left
     * blank. setCodeList replaces the whole Vector.
     */
    private Vector codeList = new Vector();
    private int changeState = CHANGE_NONE;

    public ColorCodeEditorPanel(ColorCodeTabs tabs, CardPanel frame) {
        super(tabs, frame);
    }

    public void populate(Object data) {
    }

    public FormLayout createLayout() {
        return new FormLayout("615px:grow, 1px, center:72px, 8px", "top:default:grow");
    }

    /**
     * Loading a Tag counts as a clean start, so the dirty state and the save icon are cleared
     * after setCode fills the fields.
     */
    public void showCode(Tag code) {
        editor.setCode(code);
        changeState = CHANGE_NONE;
        ButtonIcons.resetIcon(saveButton);
    }

    /**
     * Writes the editor contents into the current Tag without saving or changing the dirty state.
     */
    public void refresh() {
        editor.getCode();
    }

    public JButton[] createExtraButtons() {
        JButton buttons[] = new JButton[1];
        saveButton = new JButton();
        saveButton.setActionCommand("tabbedPanel/saveTabbedButton");
        ActionListener openListener = new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                // Events from any other source are ignored.
                if (event.getSource() == saveButton) {
                    saveCode();
                }
            }
        };
        saveButton.addActionListener(openListener);
        buttons[0] = saveButton;
        return buttons;
    }

    public boolean hasExtraButtons() {
        return true;
    }

    public JPanel buildContent() {
        editor = new ColorCodeEditor(getHandler(), this);
        return editor;
    }

    public void onNew(ActionEvent e) {
        // An answer of 0 saves first; any other answer goes on, and the edits then remain only in
        // the in-memory Tag.
        if (changeState == CHANGE_DIRTY) {
            if (MessageDialogs.askOptions("Would you like save this Accounting Color Code before creating a new category ? If you do not save this data will be lost",
                                          "Do you wish to save?", "Save", "Do Not Save") ==
                    0) {
                // saveCode can stop without saving (empty days, duplicate, database error); the
                // edits then stay in the editor.
                saveCode();
                if (changeState == CHANGE_DIRTY) {
                    return;
                }
            }
        }
        editor.getCode(); // save locally, whether old item saved or not
        // The new Tag is added to codeList before it is shown, and stays there unless onList later
        // finds it blank.
        Tag code = new Tag();
        getCodeList().add(code);
        editor.setCode(code);
        changeState = CHANGE_NONE;
        ButtonIcons.resetIcon(saveButton);
    }

    public void onList(ActionEvent e) {
        if (changeState == CHANGE_DIRTY) {
            if (MessageDialogs.askOptions(
                    "Would you like save this Accounting Color Code before going to the list view ? If you do not save this data will be lost",
                    "Do you wish to save?", "Save",
                    "Do Not Save") ==
                    0) {
                saveCode();
                if (changeState == CHANGE_DIRTY) {
                    return;
                }
            }
        }
        // buildCode overwrites the Tag's fields with the editor contents before the blank
        // check.
        Tag code = editor.buildCode();
        // A Tag that is still blank, such as one created by onNew and never filled in, is dropped
        // from codeList.
        if (code.isBlank()) {
            getCodeList().remove(code);
        }
        changeState = CHANGE_NONE;
        ButtonIcons.resetIcon(saveButton);
        super.onList(e);
    }

    public void setCodeList(Vector newCodeList) {
        codeList = newCodeList;
    }

    public Vector getCodeList() {
        return codeList;
    }

    public void markChanged() {
        changeState = CHANGE_DIRTY;
        ButtonIcons.setNeedsSavingIcon(saveButton);
    }

    /**
     * Predefined Tags (isEnabled false) are refused. After confirmation the method reloads the
     * handler and switches the card panel to the table.
     */
    public void onDelete(ActionEvent e) {
        Tag code = editor.buildCode();
        if (!code.isEnabled()) {
            MessageDialogs.
                    showErrorDialog("You cannot delete this color code entry, this is a pre-defined color code", "Cannot Delete Entry");
            return;
        }

        String question =
                "Are you sure you want to delete this entry ?";
        int option = WarningDialog.showWarning(question);
        // Only an explicit NO_OPTION cancels; any other return value from showWarning continues.
        if (option == JOptionPane.NO_OPTION) {
            return;
        }
        getHandler().reload();
        getCardPanel().showTable();
    }

    /**
     * Does nothing unless the state is dirty. Each failure path returns with changeState still
     * dirty, and onNew and onList use that to tell a failed save from a successful one.
     */
    void saveCode() {
        if (changeState != CHANGE_DIRTY) {
            return;
        }
        //--- gather data
        Tag code = editor.getCode();
        //--- check if required data exists
        if (StringUtils.isEmpty(code.getDescription())) {
            MessageDialogs.
                    showErrorDialog("The days late/early field needs a value before this accounting color code can be saved.", "Missing Accounting Color Code Information");
            return;
        }
        //--- check for duplicate
        boolean x;
        try {
            // The duplicate check runs before saving so the user gets a specific message; a true
            // result stops without saving.
            x = ColorCodeDao.isStartDateTaken(code);
            if (x) {
                MessageDialogs.
                        showErrorDialog("There is already an accounting color code for this date discrepency.\nAccounting color code could not be saved.", "Duplicate Accounting Color Code");
                return;
            }
            //--- save data
            ColorCodeDao.save(code);
            // The state is cleared only after save returns, so an AccessException leaves the Tag
            // dirty.
            ButtonIcons.resetIcon(saveButton);
            changeState = CHANGE_NONE;
            getHandler().reload();
        }
        catch (AccessException ex) {
            DebugLog.logException(ex);
            MessageDialogs.showDatabaseError("Error saving Accounting Color Code to the database");
            return;
        }
    }

}
