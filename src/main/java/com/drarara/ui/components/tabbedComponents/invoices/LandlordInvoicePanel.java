/*
 * Invoice screen for landlords. It overrides both factory hooks of InvoicePanel, so the form shows
 * the landlord combo box and not the tenant one, and the table resolves party names through the
 * landlord lookup under a Landlord header. Loading and showing invoices are inherited unchanged.
 */
package com.drarara.ui.components.tabbedComponents.invoices;

import com.drarara.ui.CardPanel;
import com.drarara.ui.components.tabbedComponents.TabbedEntryPanel;
import com.drarara.ui.components.tabbedComponents.TabbedTablePanel;

import javax.swing.JPanel;

public final class LandlordInvoicePanel extends InvoicePanel {
	public LandlordInvoicePanel(CardPanel context) {
		super(context);
	}
	
	@Override
	public final TabbedEntryPanel createDataPanel() {
		tab = new InvoiceListTab(this, getContext()) {
			@Override
			public final JPanel createContent() {
				// The flags are tenant false and landlord true, so initBuilder adds only the
				// landlord row.
				form = new InvoiceForm(getContext(), false, true);
				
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
				return new InvoiceTable(this, InvoiceTable.LANDLORD_MODE);
			}
		};
		
		return actions;
	}
}
