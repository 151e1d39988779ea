/*
 * Lists the tenants of one landlord, grouped by building, with the landlord chosen in a combo box.
 * onOpen fills the box, createTableModel asks TenantReports for a sorted tenant table for that
 * landlord and keeps it in tableModel, and load parses an XML report template, feeds it that data
 * plus landlord properties, adds logo and title, and opens a print preview. load reads tableModel
 * and the selected record, so createTableModel must have run with a landlord selected first.
 */
package com.drarara.ui.reports.landlord;

import com.jrefinery.report.JFreeReport;
import com.jrefinery.report.ReportProcessingException;
import com.jrefinery.report.preview.PreviewFrame;
import com.drarara.data.Owner;
import com.drarara.exception.AccessException;
import com.drarara.exception.ChainedException;
import com.drarara.sql.reports.ReportParser;
import com.drarara.sql.reports.TenantReports;
import com.drarara.sql.reports.tablemodels.TenantListTableModel;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.simpleComponents.comboBox.RecordComboBox;
import com.drarara.ui.reports.AbstractReport;
import com.drarara.ui.reports.ReportContext;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.listeners.ReportRunActionListener;
import com.drarara.utils.AppLogger;
import com.drarara.utils.IconCache;

import java.net.URL;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableModel;

final public class TenantListByBuildingReport extends AbstractReport {

	/**
	 * Null until createTableModel succeeds; an attempt with no landlord keeps the previous value.
	 */
	private TableModel tableModel;
	private RecordComboBox landlordSelector;
	private JPanel optionsPanel;
	public static final String TITLE = "List all tenants grouped by building for one landlord";
	/**
	 * One empty model shared by every instance of this report.
	 */
	private static final TenantListTableModel EMPTY_MODEL = new TenantListTableModel(
			new String[0][]);

	public TenantListByBuildingReport(ReportRunActionListener l,
			ReportDocumentListener documentListener, ReportContext context) {
		super(context);
		FormPanel form = new FormPanel(0);
		landlordSelector = new RecordComboBox();
		// Changing the selection notifies the run listener.
		landlordSelector.addActionListener(l);
		form.addWideField("Landlord", landlordSelector);

		optionsPanel = form.getBuilder().getPanel();
	}

	@Override
	public final TableModel getSummaryModel() {
		return EMPTY_MODEL;
	}

	@Override
	public final String getTitle() {
		return TITLE;
	}

	@Override
	public final boolean showsTotals() {
		// No totals are shown for this report, though getTotalsModel still returns the tenant
		// table.
		return false;
	}

	@Override
	public final void load() throws ChainedException {
		URL url = getClass().getResource(
				"/reports/TenantListByBuildingForOneLandlord.xml");
		JFreeReport report = ReportParser.parseReport(url);
		report.setData(copyModel(tableModel));
		Owner landlord = landlordSelector.getSelectedRecord();
		// Template fields are filled by property key from the selected landlord's record.
		report.setProperty("report.landlord.name", landlord.getDisplayName());
		report.setProperty("report.landlord.address", landlord.getEmail());
		report.setProperty("report.landlord.cityAndState", landlord.getStreet()
				+ ", " + landlord.getCity());
		report.setProperty("report.landlord.country", landlord.getState());
		report.setProperty("report.landlord.zip", landlord.getCountry());

		// Logo and title are added before the preview frame is built from the report.
		addLogoHeader(report);
		setReportTitle(report);
		try {
			PreviewFrame frame = new PreviewFrame(report);
			frame.setIconImage(IconCache
					.getImage("icons/landlordMax16x16icon.jpg"));
			frame.pack();
			frame.setVisible(true);
		} catch (ReportProcessingException e) {
			// A preview failure is logged and shown in a dialog, and load then returns normally.
			AppLogger.logException(e);
			MessageBox.showTitledMessage("Error loading print preview",
					"Error Printing");
		}
	}

	@Override
	public final TableModel createTableModel() throws AccessException {

		int landlordId = landlordSelector.getSelectedRecordId();
		// A value of -1 means no landlord is chosen: an error dialog is shown and the shared empty
		// model is returned without querying.
		if (landlordId == -1) {
			MessageBox
					.showError("A landlord must first be selected before generating this report");
			setModified(true);
			return getSummaryModel();
		}
		// The sorted result is stored as is, with no sortable wrapper, for load and
		// getTotalsModel.
		this.tableModel = TenantReports.sortedTenantTable(landlordSelector
				.getSelectedRecordId());
		updateEmpty(tableModel);
		return tableModel;
	}

	@Override
	public final TableModel getTotalsModel() {
		return tableModel;
	}

	@Override
	public final void onOpen() {
		try {
			// Reloads the landlord list each time the report opens. A failure is reported, and
			// leaves the box as it was.
			landlordSelector.loadRecords();
		} catch (AccessException e) {
			AppLogger.logException(e);
			MessageBox.showDatabaseLoadError();
		}
	}

	@Override
	public final void configureTable(JTable table) {

		setColumnWidth(table, 0, 100);
		// Column 2 gets the narrowest width, 10; all five columns from 0 to 4 are set, in no
		// required order.
		setColumnWidth(table, 2, 10);
		setColumnWidth(table, 3, 50);
		setColumnWidth(table, 4, 150);
		setColumnWidth(table, 1, 150);
	}

	@Override
	public final JPanel getInputPanel() {
		return optionsPanel;
	}

}
