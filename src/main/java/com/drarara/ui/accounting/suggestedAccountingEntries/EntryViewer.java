package com.drarara.ui.accounting.suggestedAccountingEntries;

import com.drarara.ui.CardPanel;
import com.drarara.ui.components.tabbedComponents.CardTabbedPanel;

/**
 * 002's name of the suggested entries' tabbed container (the built CardTabbedPanel, as 001's
 * EntryTabbedPanel): display shows an entry in the detail card, closeDetail goes back to the list.
 */
public abstract class EntryViewer extends CardTabbedPanel {

	public EntryViewer(CardPanel handler) {
		super(handler);
	}

	public void display(Object entry) {
		showData(entry);
	}

	public void closeDetail() {
		showTable();
	}
}
