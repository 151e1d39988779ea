/*
 * Edits one InvoiceLine's date, description and amount. setInvoice supplies the line, show copies
 * its values into the fields, and readInvoice writes the fields back into that same object and
 * returns it. The date row is laid out only when isDateVisible returns true, which this class
 * never does. Even so, the date field is always created and is always read and filled.
 */
package com.drarara.ui.invoices.components;

import com.jgoodies.forms.layout.FormLayout;
import com.drarara.data.invoicedata.InvoiceLine;
import com.drarara.ui.components.dialogs.ActionDialog;
import com.drarara.ui.components.simpleComponents.DatePickerField;
import com.drarara.ui.components.simpleComponents.EditTextField;
import com.drarara.ui.components.simpleComponents.jtextfieldValidators.DecimalField;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;

import javax.swing.JPanel;

public class InvoicePaymentDialog extends ActionDialog {

    protected EditTextField descriptionField;

    protected DecimalField  amountField;

    protected DatePickerField dateField;

    private InvoiceLine           invoice;

    /**
     * Caller-placed variant; the height is 125 with the date row and 100 without it.
     */
    public InvoicePaymentDialog(Point location) {
        super(null);
        if (isDateVisible()) {
            setSize(350, 125);
        } else {
            setSize(350, 100);
        }
        setLocation(location);
    }

    public String getButtonKey() {
        return "dialogs/ok";
    }

    public InvoicePaymentDialog() {
        super(null);
        if (isDateVisible()) {
            setSize(350, 125);
        } else {
            setSize(350, 100);
        }
        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        // Centers the dialog on the screen. On a 1920x1080 screen, a 350x100 dialog is placed at
        // 785, 490.
        setLocation(d.width / 2 - getWidth() / 2, d.height / 2 - getHeight() / 2);
    }

    public String getDialogTitle() {
        return "Tenant Rental Invoice Payment Entry";
    }

    public JPanel createContentPanel() {
        FormLayout layout = new FormLayout("right:max(60px;p), 4px, 135px, 10px:grow", "");
        com.jgoodies.forms.extras.DefaultFormBuilder builder = new com.jgoodies.forms.extras.DefaultFormBuilder(layout);
        builder.setDefaultDialogBorder();

        descriptionField = new EditTextField();
        amountField = new DecimalField();
         dateField = new DatePickerField();
        if (isDateVisible()) {
            builder.append("Date", dateField);
        }
        builder.append("Description", descriptionField, 2);
        builder.append("Amount", amountField);
        return builder.getPanel();
    }

    public boolean isDateVisible() {
        return false;
    }

    public void setInvoice(InvoiceLine accountLine) {
        this.invoice = accountLine;
    }

    /**
     * setInvoice must have been called first. The amount text is stored through setNote and read
     * back through getFormattedNote.
     */
    public InvoiceLine readInvoice() {
        invoice.setDate(dateField.getDate());
        invoice.setDescription(descriptionField.getText());
        invoice.setNote(amountField.getText());
        return invoice;
    }

    /**
     * Needs both setInvoice and createContentPanel to have run, because it fills the fields before
     * the dialog appears.
     */
    public void show() {

        dateField.setDate(invoice.getDate());
        descriptionField.setText(invoice.getDescription());
        amountField.setText(invoice.getFormattedNote());

        super.show();
    }
}
