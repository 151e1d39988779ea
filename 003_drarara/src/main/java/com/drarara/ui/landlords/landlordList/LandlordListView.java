package com.drarara.ui.landlords.landlordList;

import com.drarara.exception.AccessException;
import com.drarara.sql.reports.ItemReports;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.landlords.LandlordWorkarea;
import com.drarara.utils.AppLogger;
import com.drarara.utils.ReportPreviewer;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * The list card of 003's landlord workarea: the landlord table. Opening a landlord loads it into
 * the entry card (as 001's landlordList.LandlordListPanel does for its workarea).
 */
public final class LandlordListView extends JPanel {
	private LandlordWorkarea workarea;
	private LandlordListPanel2 table = new LandlordListPanel2();

	public LandlordListView(LandlordWorkarea workarea) {
		this.workarea = workarea;
		table.setLandlordPanel(this);
		setLayout(new BorderLayout());
		add(table);
	}

	public final void reload() {
		table.refresh();
	}

	// A double click opens the row as the header's view button does.
	final void handleAction() {
		workarea.getListPanel().cancel();
	}

	public final boolean openSelected() {
		if (table.getTable().getSelectedRow() < 0) {
			MessageBox.showTitledMessage("You must first select which landlord to view", "No Landlord Selected");
			return false;
		}
		try {
			workarea.getEntryPanel().setLandlord(table.getSelectedLandlord());
		} catch (AccessException e) {
			AppLogger.logException(e);
			MessageBox.showDatabaseError("Error loading information for landlord");
			return false;
		}
		workarea.navigateTo(LandlordWorkarea.ENTRY_KEY);
		workarea.saveList();
		workarea.showEntry();
		return true;
	}

	public final void printList() {
		try {
			ReportPreviewer.showPrintPreview(this, getClass().getResource("/reports/LandlordList.xml"),
					ItemReports.itemTable());
		} catch (AccessException e) {
			AppLogger.logException(e);
			MessageBox.showDatabaseError("Error loading information from the database");
		}
	}
}
