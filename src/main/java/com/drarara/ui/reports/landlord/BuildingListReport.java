/*
 * Lists the buildings of one landlord chosen in a combo box. onOpen fills the box,
 * createTableModel queries building rows for the chosen landlord and keeps them, wrapped in a
 * sortable model, in tableModel, and load parses an XML report template, feeds it that data plus
 * landlord properties, adds logo and title, and opens a print preview. load reads tableModel and
 * the selected record, so it depends on createTableModel having run with a landlord selected.
 */
package com.drarara.ui.reports.landlord;

import com.jidesoft.grid.SortableTableModel;
import com.jrefinery.report.JFreeReport;
import com.jrefinery.report.ReportProcessingException;
import com.jrefinery.report.preview.PreviewFrame;
import com.drarara.data.Owner;
import com.drarara.exception.AccessException;
import com.drarara.exception.ChainedException;
import com.drarara.sql.reports.BuildingReports;
import com.drarara.sql.reports.ReportParser;
import com.drarara.sql.reports.tablemodels.PropertyTableModel;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.simpleComponents.comboBox.RecordComboBox;
import com.drarara.ui.components.sortableTableModels.AmountSortTableModel;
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

public final class BuildingListReport extends AbstractReport {

	/**
	 * Null until createTableModel succeeds; a run with no landlord leaves the previous value in
	 * place.
	 */
	private SortableTableModel tableModel;

	/**
	 * Empty model returned as the summary and in place of results when no landlord is selected.
	 */
	private final PropertyTableModel emptyTableModel = new PropertyTableModel(
			new String[0][]);
	private JPanel optionsPanel;
	private RecordComboBox landlordSelector;
	public static final String TITLE = "List all buildings for one landlord";

	public BuildingListReport(ReportRunActionListener l,
			ReportDocumentListener documentListener, ReportContext context) {
		super(context);
		landlordSelector = new RecordComboBox();
		// Changing the selection notifies the run listener.
		landlordSelector.addActionListener(l);
		
		FormPanel form = new FormPanel(0);
		form.addWideField("Landlord", landlordSelector);
		form.newLine();
		// Panel handed out by getInputPanel.
		optionsPanel = form.getBuilder().getPanel();
	}

	@Override
	public final String getTitle() {
		return TITLE;
	}

	@Override
	public final TableModel getSummaryModel() {
		return emptyTableModel;
	}

	@Override
	public final TableModel getTotalsModel() {
		return tableModel;
	}

	@Override
	public final void load() throws ChainedException {
		URL url = getClass().getResource(
				"/reports/BuildingListForOneLandlord.xml");
		// A ChainedException from parsing propagates to the caller; only errors from building the
		// preview are caught below.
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

		// Logo and title go onto the report before the preview frame is built from it.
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
	public final JPanel getInputPanel() {
		return optionsPanel;
	}

	/**
	 * A value of -1 is treated as no selection by createTableModel.
	 */
	private int getSelectedLandlordId() {
		return landlordSelector.getSelectedRecordId();
	}

	@Override
	public final boolean showsTotals() {
		return true;
	}

	@Override
	public final TableModel createTableModel() throws AccessException {

		int landlordId = getSelectedLandlordId();
		// With no landlord chosen, an error dialog is shown and the empty model is returned
		// without querying.
		if (landlordId == -1) {
			MessageBox
					.showError("A landlord must first be selected before generating this report");
			setModified(true);
			return getSummaryModel();
		}
		ObjectTableModel model = (ObjectTableModel) BuildingReports
				.buildBuildingsModel(getSelectedLandlordId());
		// The query result must be an ObjectTableModel or the cast above throws; it is wrapped for
		// sorting and stored for load and getTotalsModel.
		this.tableModel = new SortableTableModel(model);
		// Passed to updateEmpty before being returned.
		updateEmpty(tableModel);
		return tableModel;
	}

	private static SortableTableModel toSortableModel(ObjectTableModel model) {
		return new AmountSortTableModel(model);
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
		// Column 4 is left out, so it keeps the table's default width.
		setColumnWidth(table, 0, 100);
		setColumnWidth(table, 1, 100);
		setColumnWidth(table, 2, 50);
		setColumnWidth(table, 3, 50);
		setColumnWidth(table, 5, 100);
	}
}
