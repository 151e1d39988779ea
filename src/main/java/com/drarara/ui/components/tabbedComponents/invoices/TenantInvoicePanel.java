/*
 * Invoice screen for tenants. It overrides both factory hooks of InvoicePanel, so the form shows
 * the tenant combo box and not the landlord one, and the table resolves party names through the
 * tenant lookup under a Tenant header. Loading and showing invoices are inherited unchanged.
 */
package com.drarara.ui.components.tabbedComponents.invoices;

import com.drarara.ui.CardPanel;
import com.drarara.ui.components.tabbedComponents.TabbedEntryPanel;
import com.drarara.ui.components.tabbedComponents.TabbedTablePanel;

import javax.swing.JPanel;

public final class TenantInvoicePanel extends InvoicePanel {
	public TenantInvoicePanel(CardPanel context) {
		super(context);
	}
	
	@Override
	public final TabbedEntryPanel createDataPanel() {
		tab = new InvoiceListTab(this, getContext()) {
			@Override
			public final JPanel createContent() {
				// The flags are tenant true and landlord false, so initBuilder adds only the
				// tenant row.
				form = new InvoiceForm(getContext(), true, false);
				
				return form;
			}
		};
		
		return tab;
	}
	
	@Override
	public final TabbedTablePanel createTablePanel() {
		actions = new InvoiceActions(tab, this, getContext().getName()) {
			private String title;
			
			@Override
			public final InvoiceTable newTable() {
				return new InvoiceTable(this, InvoiceTable.TENANT_MODE);
			}
		};
		
		return actions;
	}
}
