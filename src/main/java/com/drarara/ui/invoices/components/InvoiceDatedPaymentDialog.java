/*
 * A payment dialog that always shows the payment date row, building its own form and using a
 * height of 125 pixels to fit that extra row.
 */
package com.drarara.ui.invoices.components;

import com.jgoodies.forms.layout.FormLayout;
import com.drarara.ui.components.simpleComponents.DatePickerField;
import com.drarara.ui.components.simpleComponents.EditTextField;
import com.drarara.ui.components.simpleComponents.jtextfieldValidators.DecimalField;

import javax.swing.JPanel;

public class InvoiceDatedPaymentDialog extends InvoicePaymentDialog {

    public InvoiceDatedPaymentDialog() {
        super();
        // The superclass constructor has already sized and centered the dialog for a 100-pixel
        // height, since isDateVisible is not overridden here; this call only changes the size.
        setSize(350, 125);
    }

    public JPanel createContentPanel() {
        FormLayout layout = new FormLayout("right:max(50px;p), 4px, 125px, 10px:grow", "");
        com.jgoodies.forms.extras.DefaultFormBuilder builder = new com.jgoodies.forms.extras.DefaultFormBuilder(layout);
        descriptionField = new EditTextField();
        amountField = new DecimalField();
         dateField = new DatePickerField();
        builder.append("Payment Date", dateField);
        builder.append("Description", descriptionField, 2);
        builder.append("Amount", amountField);
        return builder.getPanel();
    }

}
