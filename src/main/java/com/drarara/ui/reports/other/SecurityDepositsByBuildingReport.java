/*
 * Defines the report of security deposits for one chosen building. The constructor builds a
 * parameter panel holding a building combo box whose selection changes go to the report action
 * listener, and prepare refills that box. loadData refuses to run without a selected building;
 * otherwise it fetches that building's deposits, sorts them by first column and keeps them. print
 * then passes the kept model and the selected building's name and address to the layout before
 * opening a preview.
 */
package com.drarara.ui.reports.other;

import com.jrefinery.report.JFreeReport;
import com.jrefinery.report.ReportProcessingException;
import com.jrefinery.report.preview.PreviewFrame;
import com.drarara.data.Building;
import com.drarara.exception.AccessException;
import com.drarara.exception.ChainedException;
import com.drarara.sql.reports.LeaseReports;
import com.drarara.sql.reports.ReportLoader;
import com.drarara.sql.reports.tablemodels.securityList.SecurityDepositTableModel;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.simpleComponents.comboBox.BuildingComboBox;
import com.drarara.ui.reports.ReportDefinition;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.other.comparators.FirstColumnComparator;
import com.drarara.utils.DebugLog;
import com.drarara.utils.ImageLoader;

import javax.swing.JPanel;
import javax.swing.table.TableModel;

public class SecurityDepositsByBuildingReport extends ReportDefinition {

	private JPanel parameterPanel;
	private BuildingComboBox buildingSelector;
	private TableModel tableModel;

	/**
	 * Zero-row model returned until data is loaded, and also when loadData finds no building
	 * selected.
	 */
	private final static SecurityDepositTableModel emptyTableModel = new SecurityDepositTableModel(new String[0][]);
	/**
	 * One comparator instance reused for every sort in loadData.
	 */
	private FirstColumnComparator comparator = new FirstColumnComparator();

	public SecurityDepositsByBuildingReport(ReportActionListener actionListener, ReportDocumentListener documentListener) {
		super(actionListener, documentListener);

        // buildParameters must run before the panel is taken from the builder, because it adds the
        // building field that the panel shows.
        FormPanel panel = new FormPanel(0);
		buildParameters(panel, actionListener);

		parameterPanel = panel.getBuilder().getPanel();
	}

	protected void buildParameters(FormPanel panel, ReportActionListener actionListener) {
		// first row
		buildingSelector = new BuildingComboBox();
		panel.addField("Building", buildingSelector);
		panel.newLine();
		buildingSelector.addActionListener(actionListener);
	}			

	public JPanel getInputPanel() {
		return parameterPanel;
	}

   public void prepare() {
		try {
			// A failed load is only logged; no dialog is shown and prepare returns normally.
			buildingSelector.loadBuildings();
		} catch (AccessException e) {
			DebugLog.logException(e);						   
		}
   }

	public String getName() {
		return "List of security deposits for one building";
	}

	public TableModel getTableModel() {
		return emptyTableModel;
	}

	public void print() throws ChainedException {

		JFreeReport report = ReportLoader.loadReport(getClass().getResource("/reports/SecurityDepositListForOneBuilding.xml"));

		report.setData(tableModel);

		Building b = buildingSelector.getSelectedBuilding();
		report.setProperty("report.building.name", b.getName());
		report.setProperty("report.building.address", b.getAddress());
		// Joins city and state as "City, State"; a null city or state appears as the text null.
		report.setProperty("report.building.cityAndState", new StringBuffer(String.valueOf(b.getCity())).append(", ").append(b.getState()).toString());
		report.setProperty("report.building.country", b.getCountry());
		report.setProperty("report.building.zip", b.getZip());		
		
		PreviewFrame frame;
		try {
			frame = new PreviewFrame(report);
			frame.setIconImage(ImageLoader.loadImage("icons/landlordMax16x16icon.jpg"));
			frame.pack();
			frame.setVisible(true);
		} catch (ReportProcessingException e) {
			DebugLog.logException(e);
			MessageDialogs.showErrorDialog("Error loading print preview", "Error Printing");
		}
	}

	public TableModel loadData() throws AccessException {
		// An id of -1 is treated as no selection, so an error is shown and the empty model is
		// returned without querying.
		if (buildingSelector.getSelectedBuildingId() == -1) {
			MessageDialogs.showReportError("A building must first be selected before the report can be generated");
			return getTableModel();
		} else {
			ObjectTableModel model = null;
			model = (ObjectTableModel)LeaseReports.securityListForProperty(buildingSelector.getSelectedBuildingId());
			// The first column is compared as text, so numbers in it sort as strings, for example
			// 10 before 9.
			model.sortRows(comparator);
			this.tableModel = model;
			return model;
		}
	}

}
