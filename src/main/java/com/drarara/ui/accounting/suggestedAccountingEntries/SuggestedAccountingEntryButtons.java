/*
 * Entry panel for one suggested transaction, showing SuggestedAccountingEntryForm with three extra
 * buttons (accept, list, delete) in place of the base panel's new, list and delete buttons. Accept
 * validates the form, saves through AccountingService, reactivates the work area and returns to
 * the table. Delete removes the entry by id and returns to the table. The list button goes through
 * markDirty, which asks to accept first only when editState is EDIT_STATE.
 */
package com.drarara.ui.accounting.suggestedAccountingEntries;

import com.jgoodies.forms.layout.FormLayout;
import com.drarara.data.accountdata.Transaction;
import com.drarara.data.accountdata.LockedTransaction;
import com.drarara.data.resouces.AccountingService;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.accounting.SuggestedAccountEntryDao;
import com.drarara.ui.accounting.AccountingWorkArea;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.dialogs.WarningDialog;
import com.drarara.utils.AppLogger;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

public final class SuggestedAccountingEntryButtons extends com.drarara.ui.components.tabbedComponents.TabbedEntryPanel
{
    private static final int NO_STATE = -1;
    private static final int EDIT_STATE = 0;
    private SuggestedAccountingEntryForm form;
    private JButton acceptButton;
    private JButton deleteButton2;
    private JButton listButton2;
    /**
     * Holds NO_STATE or EDIT_STATE; within this class only markEdited sets EDIT_STATE.
     */
    private int editState;
    private AccountingWorkArea accountingPanel;


    public SuggestedAccountingEntryButtons(final SuggestedAccountingEntryTabs extendedPanel)
    {
        super(extendedPanel);
        editState = NO_STATE;
    }


    protected final void setAccountingPanel(final AccountingWorkArea accountingWorkArea)
    {
        accountingPanel = accountingWorkArea;
    }


    @Override public final FormLayout createLayout()
    {
        return new FormLayout("615px:grow, 1px, center:72px, 8px", "top:default:grow");
    }


    @Override public final void resetFields()
    {
    }


    public final void refreshForm()
    {
        // Rebuilds the form's combo boxes while keeping their selections.
        form.initBuilder();
    }


    public final void loadEntry(final LockedTransaction entry)
    {
        // Showing a new entry discards any pending edit state.
        form.setEntry(entry);
        editState = NO_STATE;
    }


    @Override public final void commitFields()
    {
        // The LockedTransaction returned is not used here; the form writes the field values into
        // its own entry object.
        form.readEntry();
    }


    @Override public final JButton[] createExtraButtons()
    {
        final JButton[] buttons;
        // The buttons are returned in the order accept, list, delete.
        buttons = new JButton[3];
        acceptButton = new JButton();
        acceptButton.setActionCommand("tabbedPanel/acceptTabbedButton");
        deleteButton2 = new JButton();
        deleteButton2.setActionCommand("tabbedPanel/deleteTabbedButton");
        listButton2 = new JButton();
        listButton2.setActionCommand("tabbedPanel/listTabbedButton");

        final ActionListener al;
        al = new ActionListener()
        {
            @Override public void actionPerformed(final ActionEvent e)
            {
                Object src;
                src = e.getSource();
                // One shared listener tells the three buttons apart by event source.
                if(src == acceptButton)
                {
                    acceptEntry();
                }
                else if(src == deleteButton2)
                {
                    deleteEntry();
                }
                else if(src == listButton2)
                {
                    // The list button calls markDirty, which offers to accept pending changes and
                    // then switches to the list view.
                    markDirty();
                }
            }
        };
        acceptButton.addActionListener(al);
        deleteButton2.addActionListener(al);
        listButton2.addActionListener(al);
        buttons[0] = acceptButton;
        buttons[1] = listButton2;
        buttons[2] = deleteButton2;
        return buttons;
    }


    @Override public final boolean hasExtraButtons()
    {
        return true;
    }


    @Override public final JPanel createContent()
    {
        form = new SuggestedAccountingEntryForm();
        return form;
    }


    @Override public final boolean hasNewButton()
    {
        // The base class's own new, list and delete buttons are turned off; the extra buttons
        // above provide list and delete here.
        return false;
    }


    @Override public final boolean hasListButton()
    {
        return false;
    }


    @Override public final boolean hasDeleteButton()
    {
        return false;
    }


    public final void markDirty()
    {
        final int result;
        if(editState == EDIT_STATE)
        {
            result = MessageBox.askOption("Would you like accept this entry before going to the list view ? If you do not save the changes will be lost",
                                          "Do you wish to accept?", "Accept", "Cancel");
            // Option 0 runs acceptEntry; any other answer leaves without saving. The base list
            // view is then shown through super.onList with a null event.
            if(result == 0) acceptEntry();
        }
        editState = NO_STATE;
        super.onList((ActionEvent) null);
    }


    private void markEdited()
    {
        editState = EDIT_STATE;
    }


    public final void deleteEntry()
    {
        final int choice;
        choice = WarningDialog.showWarning("Are you sure you want to delete this entry ?");
        // A result of 1 cancels the delete.
        if(choice == 1) return;

        final Transaction builtEntry;
        // fillEntry copies the form into the loaded entry to get its id. The table is shown
        // whether or not the delete succeeded.
        builtEntry = form.fillEntry();

        try
        {
            SuggestedAccountEntryDao.delete(builtEntry.getId());
        }
        catch(AccessException err)
        {
            AppLogger.logException(err);
            MessageBox.showDatabaseError("Error deleting entry from the database");
        }
        getTabbedPanel().showTable();
    }


    final void acceptEntry()
    {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // An invalid tenant, building and unit combination returns without a message here. The
        // cursor is restored by hand because the try/finally below has not been entered yet.
        if(!form.isEntryValid())
        {
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            return;
        }
        LockedTransaction entry;
        entry = form.readEntry();
        try
        {
            AccountingService.saveAccount(entry);
            // If saving throws, none of these steps run: the panel stays on the entry and
            // editState keeps its value.
            accountingPanel.onActivate();
            editState = NO_STATE;
            getTabbedPanel().showTable();
        }
        catch(AccessException err)
        {
            AppLogger.logException(err);
            MessageBox.showDatabaseError("Error saving entry to the database");
        }
        finally
        {
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }
}
