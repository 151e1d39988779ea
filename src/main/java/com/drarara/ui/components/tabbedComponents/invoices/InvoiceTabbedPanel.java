/*
 * Holds an invoice tab's data panel and table panel and gives both the same Vector of Invoice
 * items. The constructor lays out the form first and only then points the data panel at the parent
 * CardPanel, because setHandler reaches listeners created during layout. setData always throws, so
 * data comes in through setItems or showData.
 */
package com.drarara.ui.components.tabbedComponents.invoices;

import com.drarara.data.Record;
import com.drarara.data.Invoice;
import com.drarara.exception.AccessException;
import com.drarara.exception.AppRuntimeBaseException;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.tabbedComponents.CardTabbedPanel;
import com.drarara.ui.components.tabbedComponents.TabbedButtonPanel;
import com.drarara.ui.components.tabbedComponents.TabbedTableComponent;
import com.drarara.utils.DebugLog;

import java.util.Vector;

public class InvoiceTabbedPanel extends CardTabbedPanel {
	protected InvoiceDataPanel dataJPanel;
	protected InvoiceTablePanel tableJPanel;
	private Vector items;

	public InvoiceTabbedPanel(CardPanel parent) {
		super(parent);
		initLayout();
		dataJPanel.setHandler(parent);
	}
	
    public void initLayout()
    {
    	dataJPanel.initLayout();
    }
	public void setData(Record data) {
		throw new AppRuntimeBaseException("1911030919pm");
	}

	public void showData(Object data) {
		try {
			// The form is filled first, so when loading the invoice throws AccessException,
			// super.showData is skipped and only the error dialog appears.
			dataJPanel.showEntry((Invoice) data);
			super.showData(data);
		} catch (AccessException e) {
			DebugLog.logException(e);
			MessageDialogs
					.showErrorDialog(
							"Error loading invoice information from the database",
							"Error loading information from database");
		}
	}

	public void setItems(Vector items) {
		this.items = items;
		tableJPanel.setItems(items);
		dataJPanel.setItems(items);
		showTable();
	}

	/**
	 * A null array yields an empty list. Otherwise the array is copied in order into a new Vector
	 * before setItems shares it.
	 */
	public void setItems(Invoice[] list) {
		if (list == null) {
			setItems(new Vector());
			return;
		}
		Vector ret = new Vector();
		for (int i = 0; i < list.length; i++)
			ret.add(list[i]);
		setItems(ret);
	}

	public TabbedButtonPanel createDataPanel() {
		dataJPanel = new InvoiceDataPanel(this, getHandler());
		return dataJPanel;
	}

	public TabbedTableComponent createTablePanel() {
		tableJPanel = new InvoiceTablePanel(dataJPanel, this);
		return tableJPanel;
	}
}
