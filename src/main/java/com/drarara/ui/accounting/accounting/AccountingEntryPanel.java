/*
 * Entry card of the accounting work area, which wraps one AccountingEntryForm and keeps the
 * Transaction it shows. Construction, loading, refreshing and saving hand this panel's Transaction
 * to form.showEntry, directly or through displayEntry, so the panel and the form hold the same
 * object. displayEntry also updates the work area's late fee button. The panel builds the
 * parameters for the printed entry report as well.
 */
package com.drarara.ui.accounting.accounting;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.drarara.data.accountdata.Transaction;
import com.drarara.exception.AccessException;
import com.drarara.sql.AppDatabase;
import com.drarara.sql.data.accounting.AccountEntryDao;
import com.drarara.sql.data.accounting.CategoryDao;
import com.drarara.sql.reports.tablemodels.LedgerTableModel2;
import com.drarara.sql.utils.DateUtils;
import com.drarara.ui.accounting.AccountingWorkArea;
import com.drarara.ui.components.TabbedContainerPanel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.utils.DebugLog;
import com.drarara.utils.EntityNameLookup;
import com.drarara.utils.ReportPreviewer;
import com.drarara.utils.gui.GuiColors;

import java.awt.BorderLayout;
import java.net.URL;
import java.util.Hashtable;

import javax.swing.JPanel;

public class AccountingEntryPanel extends TabbedContainerPanel {
	private Transaction entry = new Transaction();
	private AccountingEntryForm form;
	private AccountingWorkArea workArea;

	public AccountingEntryPanel(AccountingWorkArea workArea) {
		super();
		// One column 454 dialog units wide and one row of preferred height, holding only the form
		// at cell 1,1.
		FormLayout layout = new FormLayout("454dlu", "pref");
		PanelBuilder builder = new PanelBuilder(layout);

		CellConstraints cc = new CellConstraints();
		// createHeaderPanel creates both form and entry, so it must run before form is used below.
		builder.add(createHeaderPanel(), cc.xy(1, 1));
		setLayout(new BorderLayout(0, 0));

		JPanel myPanel = builder.getPanel();
		myPanel.setBackground(GuiColors.background);
		this.add(myPanel);
		this.setBackground(GuiColors.background);
		// The form's listeners were built with no work area and are repointed here.
		form.setWorkArea(workArea);
		this.workArea = workArea;
		// Shows the entry again now that workArea is set, so the late fee button is updated as
		// well.
		displayEntry(entry);
	}

	public JPanel createHeaderPanel() {
		entry = new Transaction();
		form = new AccountingEntryForm();
		form.showEntry(entry);
		return form;
	}

	public boolean hasValidEntry() {
		// validateEntry also copies the form's fields into the entry it holds.
		if (!form.validateEntry()) {
			return false;
		}
		return true;
	}

	public void save() throws AccessException {
		// collectEntry writes into the form's entry, which is this panel's entry, because every
		// display passes that object to the form.
		form.collectEntry();
		AccountEntryDao.saveEntry(entry);
		if (DateUtils.isBlank(entry.getDatePaid())) {
			AppDatabase.close();
		}
		// Redisplays the entry after the save, so the form shows its values as saved.
		form.showEntry(entry);
	}

	public void newEntry() {
		entry = new Transaction();
		displayEntry(entry);
	}

	public void loadEntry(Transaction entry) {
		this.entry = entry;
		displayEntry(entry);
		this.updateLateFeeVisibility(entry);
	}

	private void updateLateFeeVisibility(Transaction entry) {
		// Skipped when no work area was given.
		if (this.workArea != null) {
			try {
				// Hide the late fee button when the entry is itself a late fee
				this.workArea.setLateFeeVisible(!"Late Fee".equals(CategoryDao.findCategory(entry.getCheckNumber()).getName()));
			} catch (AccessException e) {
				DebugLog.logException(e);
				// If the category cannot be read, the button is hidden.
				this.workArea.setLateFeeVisible(false);
			}
		}

	}

	public Transaction getEntry() {
		return entry;
	}

	public void refresh() {
		if (this.isVisible()) {
			// A row id of -1 means there is nothing to reread, so a blank entry replaces it.
			// Otherwise, for example with row id 42, the entry is reread with
			// AccountEntryDao.getEntry(42).
			if (getEntry().getRowId() == -1) {
				newEntry();
			} else {
				try {
					displayEntry(AccountEntryDao.getEntry(getEntry().getRowId()));
				} catch (AccessException e) {
					DebugLog.logException(e);
					MessageDialogs.showDatabaseError("Error connecting to database to update the accounting information");
				}
			}
		}
	}

	public void displayEntry(Transaction entry) {
		this.entry = entry;
		form.showEntry(entry);
		this.updateLateFeeVisibility(entry);
	}

	public void printReport() {
		URL formURL = this.getClass().getResource("/reports/AccountingEntry.xml");
		// The table model has no rows; the report's content comes from the parameters built below.
		LedgerTableModel2 model = new LedgerTableModel2(new String[0][]);
		try {
			ReportPreviewer.showPrintPreview(this, formURL, model, buildReportParams());
		} catch (AccessException e) {
			DebugLog.logException(e);
			MessageDialogs.showPreviewError("Error retrieving the data from the database");
		}
	}

	private Hashtable buildReportParams() throws AccessException {
		Hashtable params = new Hashtable();
		// Each value is sent under a report.entry key, and ids are turned into names before
		// printing.
		params.put("report.entry.dateDue", entry.getDueDateText());
		params.put("report.entry.date", entry.getDatePaidText());
		params.put("report.entry.dateDiscrepency", Integer.toString(entry.getDays()));
		params.put("report.entry.description", entry.getDescription());
		params.put("report.entry.amountDue", entry.getBilledAmountText());
		params.put("report.entry.amount", entry.getPaidAmountText());
		params.put("report.entry.amountRemaining", entry.getBalance());
		params.put("report.entry.typeOfPayment", entry.getNotes());
		params.put("report.entry.category", CategoryDao.findCategory(entry.getCheckNumber()).getName());
		params.put("report.entry.vendor", EntityNameLookup.vendorName(entry.getOwnerId()));
		params.put("report.entry.tenant", EntityNameLookup.tenantName(entry.getCategoryId()));
		params.put("report.entry.building", EntityNameLookup.buildingName(entry.getBuildingId()));
		params.put("report.entry.unit", EntityNameLookup.unitName(entry.getAssociationId()));
		return params;
	}
}
