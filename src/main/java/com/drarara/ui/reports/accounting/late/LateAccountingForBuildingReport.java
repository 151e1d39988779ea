/*
 * Builds a late-entries report for one building chosen in a combo box, with rows from
 * AccountReports.buildingSummaryReport ordered by a LeadingNumberComparator. getInputPanel and
 * prepare reload the building list. createTableModel runs the query twice for the selected id,
 * returns one sorted result for the table and stores the other in reportData. load passes that
 * stored data and the building's address fields to a JFreeReport preview window. A building id of
 * -1 halts both createTableModel and load with an error dialog, and load only sees what the last
 * successful createTableModel stored, so that call must come first.
 */
package com.drarara.ui.reports.accounting.late;

import com.jrefinery.report.JFreeReport;
import com.jrefinery.report.ReportProcessingException;
import com.jrefinery.report.preview.PreviewFrame;
import com.drarara.data.Building;
import com.drarara.exception.AccessException;
import com.drarara.exception.ChainedException;
import com.drarara.sql.reports.AccountReports;
import com.drarara.sql.reports.ReportLoader;
import com.drarara.sql.reports.tablemodels.ChargesTableModel;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.simpleComponents.comboBox.BuildingComboBox;
import com.drarara.ui.reports.accounting.comparators.LeadingNumberComparator;
import com.drarara.ui.reports.accounting.renderers.AmountRowRenderer;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.utils.DebugLog;
import com.drarara.utils.ImageLoader;

import java.awt.Cursor;
import java.util.Comparator;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public class LateAccountingForBuildingReport extends LateEntriesReport {

	public static final String description = "Late accounting entries for a building";

	private BuildingComboBox buildingBox;
	private JPanel panel;

	/**
	 * Set only after both queries in createTableModel succeed; load passes it to the report
	 * unchanged.
	 */
	private ObjectTableModel reportData;
	private LeadingNumberComparator comparator = new LeadingNumberComparator();

	private AmountRowRenderer renderer = new AmountRowRenderer(-1, -1, 5, -1, 1);
	/**
	 * Built once from an empty row array; getSummaryModel and the no-selection path of
	 * createTableModel both return this instance.
	 */
	private final ChargesTableModel emptyTableModel = new ChargesTableModel(new String[][]{});

	/**
	 * Registers the caller's action listener on the combo box so a new building choice reaches it,
	 * then places the box in a one-field FormPanel that becomes the input panel.
	 */
	public LateAccountingForBuildingReport(ReportActionListener actionListener, ReportDocumentListener documentListener) {
		super(actionListener, documentListener);

		buildingBox = new BuildingComboBox();
		buildingBox.addActionListener(actionListener);

		FormPanel form = new FormPanel(0);
		form.addField("Select Building", buildingBox);
		this.panel = form.getBuilder().getPanel();
	}

	protected Comparator getComparator() {
		return comparator;
	}

	public TableCellRenderer getCellRenderer() {
		return renderer;
	}

	public TableModel getSummaryModel() {
		return emptyTableModel;
	}

	/**
	 * Catches AccessException itself, logging it and showing a database error dialog, so the
	 * calling methods continue with the entries the box already held.
	 */
	private void loadBuildings() {
		try {
			buildingBox.reloadBuildings();
		} catch (AccessException ex) {
			DebugLog.logException(ex);
			MessageDialogs.showDatabaseError("Error connecting to the database to get the building selection list");
		}
	}

	public void load() throws ChainedException {
		// -1 is the id the box gives with no building chosen; the method returns after the dialog
		// and no template is loaded.
		if (buildingBox.getSelectedBuildingId() == -1) {
			MessageDialogs.showErrorDialog("A building must first be selected", "Error Printing Report");
			return;
		}
		JFreeReport report = ReportLoader.loadReport(this.getClass().getResource(getReportPath()));
		report.setData(reportData);
		Building building = buildingBox.getSelectedBuilding();
		report.setProperty("report.building.name", building.getName());
		report.setProperty("report.building.address", building.getAddress());
		// Joins city and state with a comma and a space, so a city of Springfield in state IL
		// yields "Springfield, IL".
		report.setProperty("report.building.cityAndState", new StringBuffer().append(building.getCity()).append(", ").append(building.getState()).toString());
		report.setProperty("report.building.country", building.getCountry());
		report.setProperty("report.building.zip", building.getZip());
		// Only a ReportProcessingException from the preview is caught and shown; failures declared
		// as ChainedException leave the method.
		try {
			PreviewFrame frame = new PreviewFrame(report);
			frame.setIconImage(ImageLoader.loadImage("icons/landlordMax16x16icon.jpg"));
			frame.pack();
			frame.setVisible(true);
		} catch (ReportProcessingException ex) {
			DebugLog.logException(ex);
			MessageDialogs.showErrorDialog("Error loading print preview", "Error Printing");
		}
	}

	protected String getReportPath() {
		return "/reports/LateAccountingEntriesForOneBuilding.xml";
	}

	/**
	 * Captures the selection before the list is reloaded and sets it back afterwards, so a refresh
	 * does not lose the user's building.
	 */
	public void prepare() {
		Object id = buildingBox.getSelectedItem();
		loadBuildings();
		buildingBox.setSelectedItem(id);
	}

	protected ObjectTableModel createModel() throws AccessException {
		return (ObjectTableModel) AccountReports.buildingSummaryReport(buildingBox.getSelectedBuildingId());
	}

	/**
	 * With no building selected, this shows the error and returns emptyTableModel, leaving
	 * reportData as it was.
	 */
	public TableModel createTableModel() throws AccessException {
		if (buildingBox.getSelectedBuildingId() == -1) {
			MessageDialogs.showErrorDialog("A building must first be selected", "Error Printing Report");
			return getSummaryModel();
		}
		// The finally block resets the cursor to default even when a query throws AccessException.
		panel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try {
			// one sorted copy for the table, another kept for printing
			ObjectTableModel model = createModel();
			model.sortRows(getComparator());
			// Runs buildingSummaryReport again instead of reusing model, so each refresh makes two
			// calls.
			reportData = createModel();
			reportData.sortRows(getComparator());
			return model;
		} finally {
			panel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
	}

	/**
	 * Reloads the building list on every call, then returns the same panel instance.
	 */
	public JPanel getInputPanel() {
		loadBuildings();
		return this.panel;
	}

	public String getTitle() {
		return description;
	}

	/**
	 * Sizes columns 0 to 5 by index; column 2 gets the largest width, 200.
	 */
	public void configureTable(JTable table) {
		setColumnWidth(table, 0, 75);
		setColumnWidth(table, 2, 200);
		setColumnWidth(table, 3, 150);
		setColumnWidth(table, 4, 150);
		setColumnWidth(table, 1, 50);
		setColumnWidth(table, 5, 75);
	}
}
