/*
 * Edit panel for one scheduled entry (a Check), with a Save button added to the base panel's
 * buttons. editState tracks unsaved changes: markDirty sets EDIT_STATE and swaps the save icon.
 * loadEntry, onNew, onList and a successful save set it back to NO_STATE. onNew and onList offer
 * to save first when changes are pending. The form is created in createContent, and
 * accountingPanel must be set before onDelete runs.
 */
package com.drarara.ui.accounting.scheduledAccountingEntries;

import com.jgoodies.forms.layout.FormLayout;
import com.drarara.data.accountdata.Check;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.accounting.ScheduledAccountEntry;
import com.drarara.ui.accounting.AccountingWorkArea;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.dialogs.WarningDialog;
import com.drarara.ui.utils.ButtonIcons;
import com.drarara.utils.AppLogger;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;

public final class ScheduledAccountingEntryButtons extends com.drarara.ui.components.tabbedComponents.TabbedEntryPanel
{
    private static final int NO_STATE = -1;
    private static final int EDIT_STATE = 0;
    private ScheduledEntryDialog form;
    private JButton saveButton;
    private AccountingWorkArea accountingPanel;
    /**
     * Checks created by onNew; onList removes one again if it is still blank.
     */
    private Vector entries;
    /**
     * Holds either NO_STATE or EDIT_STATE; saveEntry does nothing unless it is EDIT_STATE.
     */
    private int editState;


    public ScheduledAccountingEntryButtons(final ScheduledEntriesPanel extendedPanel)
    {
        super(extendedPanel);
        entries = new Vector();
        editState = NO_STATE;
    }


    public final void setAccountingPanel(final AccountingWorkArea accountingWorkArea)
    {
        accountingPanel = accountingWorkArea;
    }


    @Override public final void resetFields()
    {
    }


    public final void refreshIfVisible()
    {
        // The form's selections are refreshed only while this panel is shown.
        if(!isVisible()) return;

        form.refreshSelections();
    }


    @Override public final FormLayout createLayout()
    {
        return new FormLayout("615px:grow, 1px, center:72px, 8px", "top:default:grow");
    }


    /**
     * Loading a stored entry clears the dirty flag and the save icon, because the form now matches
     * what was loaded.
     */
    public final void loadEntry(final Check entry)
    {
        form.loadEntry(entry);
        editState = NO_STATE;
        ButtonIcons.resetIcon(saveButton);
    }


    @Override public final void commitFields()
    {
        form.getEntry();
    }


    @Override public final JButton[] createExtraButtons()
    {
        final JButton[] buttons;
        buttons = new JButton[1];

        // The save button is kept in a field so the listener can match the event source and the
        // icon calls can change it.
        saveButton = new JButton();
        saveButton.setActionCommand("tabbedPanel/saveTabbedButton");
        final ActionListener al;
        al = new ActionListener()
        {
            @Override public void actionPerformed(final ActionEvent e)
            {
                Object src;
                src = e.getSource();
                if(src == saveButton)
                {
                    saveEntry();
                }
            }
        };
        saveButton.addActionListener(al);

        buttons[0] = saveButton;
        return buttons;
    }


    @Override public final boolean hasExtraButtons()
    {
        return true;
    }


    @Override public final JPanel createContent()
    {
        form = new ScheduledEntryDialog(this);
        return form;
    }


    @Override public final void onNew()
    {
        if(editState == EDIT_STATE)
        {
            final int result;
            // Option 0 is Save; any other answer drops the pending changes.
            result = MessageBox.askOption("Would you like to save this entry before creating a new entry ? If you do not save this data will be lost",
                                          "Do you wish to save?", "Save", "Do Not Save");
            if(result == 0) saveEntry();
        }

        // The current form entry is read before the new Check replaces it in the form.
        form.getEntry();
        final Check entry;

        entry = new Check();
        // Each new Check is tracked in entries so onList can drop it if it is left blank.
        entries.add(entry);

        form.loadEntry(entry);
        editState = NO_STATE;
        ButtonIcons.resetIcon(saveButton);
    }


    @Override public final void onList(final ActionEvent e)
    {
        if(editState == EDIT_STATE)
        {
            final int result;
            result = MessageBox.askOption("Would you like save this entry before going to the list view ? If you do not save this data will be lost",
                                          "Do you wish to save?", "Save", "Do Not Save");
            if(result == 0) saveEntry();
        }
        Check entry;
        entry = form.buildEntry();

        // Only a still-blank entry is removed from the tracked list.
        if(entry.isBlank()) entries.remove(entry);
        editState = NO_STATE;
        ButtonIcons.resetIcon(saveButton);
        // The base class switches to the list only after the state and icon are reset.
        super.onList(e);
    }


    private void setEntries(final Vector entrs)
    {
        entries = entrs;
    }


    private Vector getEntries()
    {
        return entries;
    }


    /**
     * The listeners call this on each change; it only flags the state and icon and saves nothing.
     */
    public final void markDirty()
    {
        editState = EDIT_STATE;
        ButtonIcons.setNeedsSavingIcon(saveButton);
    }


    @Override public final void onDelete(final ActionEvent e)
    {
        final int choice;
        choice = WarningDialog.showWarning("Are you sure you want to delete this entry ?");
        // A result of 1 cancels the delete.
        if(choice == 1) return;

        final Check builtEntry;
        builtEntry = form.buildEntry();

        try
        {
            ScheduledAccountEntry.delete(builtEntry.getId());
        }
        catch(AccessException err)
        {
            AppLogger.logException(err);
            MessageBox.showDatabaseError("Error deleting entry from the database");
        }

        // The work area is activated and the table shown whether or not the delete succeeded.
        accountingPanel.onActivate();
        getTabbedPanel().showTable();
    }


    final void saveEntry()
    {
        // Nothing is saved unless a change was flagged, or if the form's initBuilder returns
        // false.
        if(editState != EDIT_STATE) return;
        if(!form.initBuilder()) return;

        Check entry;
        entry = form.getEntry();

        // An incomplete entry returns with editState still EDIT_STATE, so the user can fill the
        // fields and save again.
        if(!form.isInputComplete())
        {
            MessageBox.showTitledMessage("To save a scheduled accounting entry you must have the \"Repeat\" and \"Starting\" values filled", "Error validating scheduled accounting entry");
            return;
        }

        try
        {
            // The form is reloaded, the view refreshed and the dirty state cleared only after a
            // successful save; after a failure the state stays EDIT_STATE.
            ScheduledAccountEntry.save(entry);
            form.loadEntry(entry);
            refreshIfVisible();
            ButtonIcons.resetIcon(saveButton);
            editState = NO_STATE;
        }
        catch(AccessException err)
        {
            AppLogger.logException(err);
            MessageBox.showDatabaseError("Error saving entry to the database");
        }
    }
}
