/*
 * Tenant variant of the invoice tab. The form shows the tenant box but not the landlord box, and
 * the table is built with TENANT_TYPE.
 */
package com.drarara.ui.components.tabbedComponents.invoices;

import com.drarara.ui.CardPanel;
import com.drarara.ui.components.tabbedComponents.TabbedButtonPanel;
import com.drarara.ui.components.tabbedComponents.TabbedTableComponent;

import javax.swing.JPanel;

public class TenantInvoicePanel extends InvoiceTabbedPanel {

	public TenantInvoicePanel(CardPanel parent) {
		super(parent);
	}

	public TabbedButtonPanel createDataPanel() {
		dataJPanel = new InvoiceDataPanel(this, getHandler()){
			public JPanel buildContent() {
				// getHandler here resolves to the anonymous data panel's own inherited method.
				// Assigning form fills the protected field that InvoiceDataPanel uses for all its
				// form calls.
				form = new InvoiceForm(getHandler(), true, false);
				return form;
			}
		};
		return dataJPanel;
	}
	
	public TabbedTableComponent createTablePanel() {
		tableJPanel = new InvoiceTablePanel(dataJPanel, this){
			public InvoiceTable newTable()
			{
				return new InvoiceTable(this,InvoiceTable.TENANT_TYPE);
			}
		};
		return tableJPanel;
	}
}
