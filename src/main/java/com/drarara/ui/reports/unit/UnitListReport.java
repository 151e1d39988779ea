/*
 * Defines a report listing the units of one building chosen in a combo box. The constructor builds
 * the combo, wires it to the action listener and lays it out in a one-field filter panel. prepare
 * fills the combo, and loadData queries the unit table for the selected building id and keeps it.
 * print binds those rows to the UnitList.xml layout, adds the selected building's name and address
 * as report properties and shows a preview. loadData has to run before print, or the stored model
 * is still unset.
 */
package com.drarara.ui.reports.unit;

import com.jrefinery.report.JFreeReport;
import com.jrefinery.report.ReportProcessingException;
import com.jrefinery.report.preview.PreviewFrame;
import com.drarara.data.Building;
import com.drarara.exception.AccessException;
import com.drarara.exception.ChainedException;
import com.drarara.sql.reports.ReportLoader;
import com.drarara.sql.reports.UnitReports;
import com.drarara.sql.reports.tablemodels.UnitTenantTableModel;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.simpleComponents.comboBox.BuildingComboBox;
import com.drarara.ui.reports.ReportDefinition;
import com.drarara.ui.reports.ReportContext;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.utils.DebugLog;
import com.drarara.utils.ImageLoader;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableModel;

public class UnitListReport extends ReportDefinition {
	private TableModel tableModel;
	/**
	 * Shared zero-row model returned by getTableModel, independent of any building selection.
	 */
	private static final UnitTenantTableModel emptyModel =
		new UnitTenantTableModel(new String[0][]);
	private JPanel filterPanel;
	private BuildingComboBox buildingBox;

	public UnitListReport(
		ReportActionListener ral,
		ReportDocumentListener rdl) {
		super(ral, rdl);
		// The argument 1 is passed to BuildingComboBox as is; WorkorderForBuildingReport passes 0
		// for its combo.
		buildingBox = new BuildingComboBox(1);
		buildingBox.addActionListener(ral);
		FormPanel panel = new FormPanel(0);
		panel.addField("Building", buildingBox);
		// Only the built panel is kept, and getInputPanel returns this same instance on every
		// call.
		filterPanel = panel.getBuilder().getPanel();
	}

	/** 003's lists make it with their report context too. */
	public UnitListReport(ReportActionListener ral, ReportDocumentListener rdl, ReportContext context) {
		// The context argument is dropped, so the result is the same as with the two-argument
		// constructor.
		this(ral, rdl);
	}

	public String getName() {
		return "List all units for a building";
	}
	/*
	 * @see com.drarara.ui.reports.ReportDefinition#getTableModel()
	 */
	public TableModel getTableModel() {
		return emptyModel;
	}
	/*
	 * @see com.drarara.ui.reports.ReportDefinition#print()
	 */
	public void print() throws ChainedException {
		JFreeReport report =
			ReportLoader.loadReport(getClass().getResource("/reports/UnitList.xml"));
		// Binds whatever loadData last stored, so the preview shows the rows of the last load.
		report.setData(tableModel);
		// The header properties are read from the combo's selection at print time, separately from
		// the rows stored by loadData.
		Building b = buildingBox.getSelectedBuilding();
		report.setProperty("report.building.name", b.getName());
		report.setProperty("report.building.address", b.getAddress());
		// City and state are joined with a comma and a space, so "Austin" and "TX" become "Austin,
		// TX".
		report.setProperty(
			"report.building.cityAndState",
			b.getCity() + ", " + b.getState());
		report.setProperty("report.building.country", b.getCountry());
		report.setProperty("report.building.zip", b.getZip());
		try {
			PreviewFrame frame = new PreviewFrame(report);
			frame.setIconImage(
				ImageLoader.loadImage("icons/landlordMax16x16icon.jpg"));
			frame.pack();
			frame.setVisible(true);
		} catch (ReportProcessingException e) {
			DebugLog.logException(e);
			MessageDialogs.showErrorDialog(
				"Error loading print preview",
				"Error Printing");
		}
	}
	/**
	    * @see com.drarara.ui.reports.ReportDefinition#configureTable(JTable)
	    */
	public void configureTable(JTable table) {
		// Widths are set by column index: column 0 gets 20, column 1 gets 150, column 2 gets 300.
		// The call order does not change the result.
		this.setColumnWidth(table, 0, 20);
		this.setColumnWidth(table, 2, 300);
		this.setColumnWidth(table, 1, 150);
	}
	/*
	 * @see com.drarara.ui.reports.ReportDefinition#getInputPanel()
	 */
	public JPanel getInputPanel() {
		return filterPanel;
	}
	/**
	    * Populates the building combo box
	    * @see com.drarara.ui.reports.ReportDefinition#prepare()
	    */
	public void prepare() {
		// A failed lookup is logged and shown, and the combo keeps whatever items it already had.
		try {
			buildingBox.populate();
		} catch (AccessException e) {
			DebugLog.logException(e);
			MessageDialogs.showErrorDialog("Error loading buildings", "Error Loading Report");
		}
	}
	/**
	    * @see com.drarara.ui.reports.ReportDefinition#loadData()
	    */
	public TableModel loadData() throws AccessException {
		// The selected building id goes straight to the query, and the result is stored so that
		// print can bind it later.
		tableModel =
			UnitReports.unitTable(buildingBox.getSelectedBuildingId());
		return tableModel;
	}

}
