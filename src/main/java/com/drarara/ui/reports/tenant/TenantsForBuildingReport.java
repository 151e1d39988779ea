/*
 * Defines the report listing the tenants of one building chosen from a combo box. The constructor
 * builds that box, wires it to the report action listener and fills it from the building data
 * access layer; prepare and getInputPanel refill it so newly added buildings appear. loadData
 * queries tenants for the selected building's id and keeps the model, which print then passes to
 * its layout along with the building's name and address.
 */
package com.drarara.ui.reports.tenant;

import com.jrefinery.report.JFreeReport;
import com.jrefinery.report.ReportProcessingException;
import com.jrefinery.report.preview.PreviewFrame;
import com.drarara.data.Building;
import com.drarara.exception.AccessException;
import com.drarara.exception.ChainedException;
import com.drarara.sql.data.BuildingDataAccess;
import com.drarara.sql.reports.ReportLoader;
import com.drarara.sql.reports.TenantReports;
import com.drarara.sql.reports.tablemodels.TenantContactTableModel;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.reports.ReportDefinition;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.utils.DebugLog;
import com.drarara.utils.ImageLoader;
import com.drarara.utils.gui.ComboBoxUtils;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableModel;

public class TenantsForBuildingReport extends ReportDefinition{

	private TableModel tableModel;
	private JComboBox buildingSelector;
	private JPanel parameterPanel;

	public TenantsForBuildingReport(ReportActionListener actionListener, ReportDocumentListener documentListener) {
		super(actionListener, documentListener);

        // Use FormLayout
        FormPanel panel = new FormPanel(0);

		// Fill the panel up
		buildingSelector = new JComboBox();
		// The listener is attached before the box is filled, so any selection changes made while
		// filling reach that listener.
		buildingSelector.addActionListener(actionListener);
		ComboBoxUtils.configureComboBox(buildingSelector);

		loadBuildings();

        // add fields
        panel.addField("Select Building", buildingSelector);

        parameterPanel = panel.getBuilder().getPanel();
    }

	public TableModel getTableModel() {
		return emptyTableModel;
	}

	public String getName() {
		return TITLE;
	}

	public void print() throws ChainedException {

		JFreeReport report = ReportLoader.loadReport(getClass().getResource("/reports/TenantListForOneBuilding.xml"));

		report.setData(tableModel);

		Building b = (Building)buildingSelector.getSelectedItem();
		report.setProperty("report.building.name", b.getName());
		report.setProperty("report.building.address", b.getAddress());
		// City and state are joined as "City, State"; a null value in either appears as the text
		// null.
		report.setProperty("report.building.cityAndProvince", new StringBuffer(String.valueOf(b.getCity())).append(", ").append(b.getState()).toString());
		report.setProperty("report.building.country", b.getCountry());
		report.setProperty("report.building.zip", b.getZip());

		try {
			PreviewFrame frame = new PreviewFrame(report);
			frame.setIconImage(ImageLoader.loadImage("icons/landlordMax16x16icon.jpg"));
			frame.pack();
			frame.setVisible(true);
		} catch (ReportProcessingException e) {
			DebugLog.logException(e);
			MessageDialogs.showErrorDialog("Error loading print preview", "Error Printing");
		}
	}

	private void loadBuildings() {
		try {
			ComboBoxUtils.fillComboBox(buildingSelector, BuildingDataAccess.getBuildings());
		} catch (AccessException e) {
			// A failed load is logged and reported in a dialog but not thrown, so construction and
			// prepare still complete.
			DebugLog.logException(e);
			MessageDialogs.showErrorDialog("Error loading building list from database", "Error setting up report information");
		}
	}

	public TableModel loadData() throws AccessException {
		Building b = (Building)buildingSelector.getSelectedItem();
		// With no building selected, the user sees an error and null is returned, unlike
		// getTableModel, which gives the empty model.
		if (b == null) {
			MessageDialogs.showReportError("No building has been selected");
			return null;
		}
		//execute the query
		tableModel = TenantReports.tenantListReport(b.getId());
		return tableModel;
	}

	/**
	 * Zero-row model shared by all instances and shown before any data is loaded.
	 */
	private static final TenantContactTableModel emptyTableModel = new TenantContactTableModel(new String[0][]);
	public static final String TITLE = "List all tenants for one building";

	public void prepare() {
		//when this panel is added, refresh the building list only
		//in case new buildings were added since the closing of the frame last time
		Object object = buildingSelector.getSelectedItem();
		loadBuildings();
		buildingSelector.setSelectedItem(object);
	}

	public void configureTable(JTable table){
		setColumnWidth(table, 0, 100);
		setColumnWidth(table, 1, 10);
		setColumnWidth(table, 2, 50);
		setColumnWidth(table, 3, 150);
	}

	public JPanel getInputPanel() {
		// The building list is reloaded every time the panel is requested, even though the
		// constructor already filled it.
		loadBuildings();
		return parameterPanel;
	}

}
