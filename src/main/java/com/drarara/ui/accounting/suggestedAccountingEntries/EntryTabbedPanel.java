package com.drarara.ui.accounting.suggestedAccountingEntries;

import com.drarara.data.Record;
import com.drarara.data.accountdata.LockedTransaction;
import com.drarara.exception.AppRuntimeBaseException;
import com.drarara.ui.accounting.AccountingWorkArea;
import com.drarara.ui.components.tabbedComponents.CardTabbedPanel;
import com.drarara.ui.components.tabbedComponents.TabbedButtonPanel;
import com.drarara.ui.components.tabbedComponents.TabbedTableComponent;

/**
 * <p>
 * Manages the data and table panel and keeps them in conjunction.
 */
public class EntryTabbedPanel extends CardTabbedPanel {
	private EntryDataPanel dataJPanel;
	private EntryTablePanel tableJPanel;

	/**
	 * Uses tableJPanel and dataJPanel, so createDataPanel and createTablePanel must already have
	 * run, or these fields are null.
	 */
	public EntryTabbedPanel(AccountingWorkArea listener) {
		tableJPanel.setListener(listener);
		dataJPanel.setListener(listener);
	}

	public void setData(Record value) {
		// not applied here because this entity doesn't follow the pattern
		throw new AppRuntimeBaseException("1407031221am");
	}

	public void showData(Object value) {
		// The form is loaded before super.showData, so the data panel already holds the entry when
		// it appears.
		dataJPanel.loadEntry((LockedTransaction) value);
		super.showData(value);
	}

	public void reloadTable() {
		tableJPanel.reload();
		// should reload, if the data panel is showing
		if (dataJPanel.isVisible())
			dataJPanel.refreshForm();
	}

	public TabbedButtonPanel createDataPanel() {
		dataJPanel = new EntryDataPanel(this);
		return dataJPanel;
	}

	public TabbedTableComponent createTablePanel() {
		// createDataPanel must run before this, because the table panel receives dataJPanel.
		tableJPanel = new EntryTablePanel(dataJPanel, this);
		return tableJPanel;
	}
}
