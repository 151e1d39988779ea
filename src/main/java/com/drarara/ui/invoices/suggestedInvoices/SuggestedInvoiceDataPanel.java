/*
 * Drives the detail view of one suggested invoice: it hosts the form panel, adds accept, list and
 * delete buttons, and tracks whether edits are pending. SuggestedInvoicesPanel.showData calls
 * populate with the header chosen in the table, which loads the form and clears the pending flag,
 * and markPending sets it again. Accepting saves the form's header through InvoiceService and
 * deleting removes it by row id. Leaving for the list offers to accept first when changes are
 * pending.
 */
package com.drarara.ui.invoices.suggestedInvoices;

import com.jgoodies.forms.layout.FormLayout;
import com.drarara.data.Invoice;
import com.drarara.data.invoicedata.InvoiceHeader;
import com.drarara.data.resouces.InvoiceService;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.invoice.SuggestedInvoiceDao;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.dialogs.WarningDialog;
import com.drarara.ui.components.tabbedComponents.TabbedButtonPanel;
import com.drarara.ui.invoices.InvoiceWorkArea;
import com.drarara.utils.DebugLog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class SuggestedInvoiceDataPanel extends TabbedButtonPanel {

    private static final int CHANGED_STATE = 0;
    private static final int NO_STATE = -1;

    private SuggestedInvoiceFormPanel formPanel;
    private JButton acceptButton;
    private JButton deleteButton3;
    private JButton listButton3;

    /**
     * Set to CHANGED_STATE by markPending and to NO_STATE by populate, a successful save or
     * leaving the view; only leaveView reads it.
     */
    private int pendingState;
    private InvoiceWorkArea owner;

    public SuggestedInvoiceDataPanel(SuggestedInvoicesPanel view) {

        super(view);

        this.pendingState = NO_STATE;
    }

    protected void setOwner(InvoiceWorkArea owner) {
        this.owner = owner;
    }

    public FormLayout createLayout() {
        return new FormLayout("615px:grow, 1px, center:72px, 8px", "top:default:grow");
    }

    /**
     * A call whose argument is typed Object lands here and does nothing; SuggestedInvoicesPanel
     * casts to InvoiceHeader so the overload below is chosen.
     */
    public void populate(Object data) {
    }

    public void populate(InvoiceHeader invoice) {
        formPanel.addCategory(invoice);

        pendingState = NO_STATE;
    }

    /**
     * getInvoice writes the current field values into the held header; the returned header is not
     * used here.
     */
    public void refresh() {
        formPanel.getInvoice();
    }

    public JButton[] createExtraButtons() {

        JButton[] buttons = new JButton[3];

        acceptButton = new JButton();
        acceptButton.setActionCommand("tabbedPanel/acceptTabbedButton");

        deleteButton3 = new JButton();
        deleteButton3.setActionCommand("tabbedPanel/deleteTabbedButton");

        listButton3 = new JButton();
        listButton3.setActionCommand("tabbedPanel/listTabbedButton");

        ActionListener l = new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                Object source = e.getSource();

                // One listener serves all three buttons and dispatches on source identity, so the
                // fields must hold the instances it was registered on.
                if (source == acceptButton)
                    SuggestedInvoiceDataPanel.this.saveInvoice();
                else if (source == deleteButton3)
                    SuggestedInvoiceDataPanel.this.deleteInvoice();
                else if (source == listButton3)
                    SuggestedInvoiceDataPanel.this.leaveView();
            }
        };

        acceptButton.addActionListener(l);
        deleteButton3.addActionListener(l);
        listButton3.addActionListener(l);

        // The returned order is accept, list, delete, which differs from the order the buttons are
        // built in.
        buttons[0] = acceptButton;
        buttons[1] = listButton3;
        buttons[2] = deleteButton3;

        return buttons;
    }

    public boolean hasExtraButtons() {
        return true;
    }

    public JPanel buildContent() {
        formPanel = new SuggestedInvoiceFormPanel(this);
        return formPanel;
    }

    public void leaveView() {

        if (pendingState == CHANGED_STATE) {
            String question = "Would you like accept this invoice before going to the list view ? If you do not save the changes will be lost";
            int option = MessageDialogs.askOptions(question, "Do you wish to accept?", "Accept", "Cancel");
            // Saving is only offered; after either answer the flag is cleared and the view
            // switches to the list, even if the save did not go through.
            if (option == JOptionPane.OK_OPTION) {
                saveInvoice();
            }
        }

        pendingState = NO_STATE;

        super.onList(null);
    }

    public void markPending() {
        pendingState = CHANGED_STATE;
    }

    public void deleteInvoice() {

        int option = WarningDialog.showWarning("Are you sure you want to delete this invoice ?");

        // 1 means the user declined the deletion
        if (option == 1)
            return;

        // collectInvoice copies the form into the held header, so populate must have run first;
        // only the row id is used.
        Invoice invoice = formPanel.collectInvoice();

        try {
            SuggestedInvoiceDao.delete(invoice.getRowId());
        } catch (AccessException e) {
            DebugLog.logException(e);
            MessageDialogs.showDatabaseError("Error deleting invoice from the database");
        }

        // Runs whether or not the delete succeeded.
        this.getCardPanel().reload();
    }

    void saveInvoice() {

        // Always true in the current form panel, so the save always proceeds.
        if (!formPanel.isInputValid())
            return;

        InvoiceHeader invoiceHeader = formPanel.getInvoice();

        try {

            InvoiceService.saveInvoice(invoiceHeader);

            // If saving throws, neither this reload nor the flag reset runs, and the view stays
            // marked as pending.
            owner.reload();

            pendingState = NO_STATE;

            this.getCardPanel().reload();

        } catch (AccessException e) {
            DebugLog.logException(e);
            MessageDialogs.showDatabaseError("Error saving invoice to the database");
        }
    }

    public void resetForm() {
        formPanel.restoreValues();
    }

    public boolean hasNewButton() {
        return false;
    }

    public boolean hasListButton() {
        return false;
    }

    public boolean hasDeleteButton() {
        return false;
    }
}
