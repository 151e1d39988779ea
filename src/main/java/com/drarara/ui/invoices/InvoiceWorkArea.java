/*
 * Holds the invoice list and invoice entry panels as two cards, keyed by LIST_KEY and ENTRY_KEY,
 * and starts on the list. The InvoiceNavigator built by createHeader is kept here and shared. Both
 * panels are given this work area, and its methods set the navigator's mode and title as entries
 * are opened, created or listed. Database errors from saving are logged and shown instead of
 * thrown.
 */
package com.drarara.ui.invoices;

import com.drarara.exception.AccessException;
import com.drarara.exception.AppRuntimeBaseException;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.invoices.invoiceList.InvoiceListPanel;
import com.drarara.ui.invoices.invoices.InvoiceViewPanel;
import com.drarara.utils.DebugLog;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class InvoiceWorkArea extends CardPanel {

    private InvoiceNavigator navigator;
    private InvoiceViewPanel entryPanel;
    private InvoiceListPanel invoiceListPanel;

    public InvoiceWorkArea() {
        entryPanel = new InvoiceViewPanel(this);
        invoiceListPanel = new InvoiceListPanel(this);
        addCard(entryPanel, ENTRY_KEY);
        addCard(invoiceListPanel, LIST_KEY);
        showCard(LIST_KEY);
        navigator.enterListMode();
    }

    /**
     * The key is not used; the single entry panel is always returned.
     */
    public InvoiceViewPanel getEntryPanel(String key) {
        return entryPanel;
    }

    public JPanel createHeader() {
        navigator = new InvoiceNavigator(this);
        return navigator;
    }


    public void showNewEntry() {
        entryPanel.reset();
        navigator.setTitle(InvoiceNavigator.ENTRY_TITLE);
    }

    /**
     * Returns false while the entry panel is shown. Otherwise sets the entry
     * title and opens the invoice selected in the list.
     * 
     * @return true if the selected invoice was opened.
     */
    public boolean viewSelectedInvoice() {
        // An entry already on screen is not reopened, so the caller's edit handling is skipped.
        if (getCurrentPanel() instanceof InvoiceViewPanel) {
            return false;
        } else {
            navigator.setTitle(InvoiceNavigator.ENTRY_TITLE);
            return invoiceListPanel.getInvoiceTablePanel().viewSelected();
        }
    }

    public void refresh() {
        navigator.enterEditMode();
    }

    /**
     * Leaving is never blocked. With unsaved edits the user is asked: "Save" (YES_OPTION) saves
     * first, and any other answer leaves without saving. The method always returns true.
     */
    public boolean confirmLeave() {
        if (navigator.isEditing()) {
            int choice = MessageDialogs
                            .askOptions(
                                "Would you like save before leaving this workarea ? If you do not save this data will be lost",
                                "Do you wish to save?", "Save", "Do Not Save");
            if (choice == JOptionPane.YES_OPTION) {
                saveEntry();
            }
        }
        return true;
    }

    /**
     * Switches the navigator to view mode and sets the entry title.
     */
    public void openEntry() {
        navigator.enterViewMode();
        navigator.setTitle(InvoiceNavigator.ENTRY_TITLE);
    }

    public void refreshNavigator() {
        navigator.leaveEditMode();
    }

    public void reload() {
        entryPanel.refreshIfVisible();
        invoiceListPanel.refreshAll();
    }

    public void saveEntry() {
        try {
            entryPanel.save();
        } catch (AccessException e) {
            DebugLog.logException(e);
            MessageDialogs.showDatabaseError("Error saving Invoice information to the database");
        }
    }

    public void printReport() {
        // The report follows the current card: either the entry's own report or the list's. Any
        // other panel is treated as an error and throws.
        JPanel panel = getCurrentPanel();
        if (panel instanceof InvoiceViewPanel) {
            entryPanel.showReport();
        } else if (panel instanceof InvoiceListPanel) {
            invoiceListPanel.printReport();
        } else {
            throw new AppRuntimeBaseException("1121030128pm");
        }

    }

    public static final String ENTRY_KEY = "InvoiceEntry";

    public static final String LIST_KEY  = "InvoiceList";

}
