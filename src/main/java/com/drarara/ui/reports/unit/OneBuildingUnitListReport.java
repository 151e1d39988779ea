/*
 * Defines the report that lists the units of one building chosen in a BuildingComboBox. prepare
 * loads the buildings into the box, and a load failure shows a dialog. createTableModel queries
 * UnitReports with the selected building's id and keeps the result in a SortableStringTableModel
 * for getPrintModel and print. print fills the UnitList.xml template with those rows and sets the
 * building's name and address as report properties. It reads the selection again at print time.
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
import com.drarara.ui.components.sortableTableModels.SortableStringTableModel;
import com.drarara.ui.reports.ReportDefinition;
import com.drarara.ui.reports.ReportPanel;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.utils.IconCache;
import com.drarara.utils.ReportPreviewHelper;

import java.net.URL;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableModel;

public final class OneBuildingUnitListReport extends ReportDefinition {
    public static final String TITLE = "List all units for a building";

    /**
     * A zero-row model shared by every instance and returned by getDataModel.
     */
    private static final UnitTenantTableModel emptyModel = new UnitTenantTableModel(new String[0][]);

    private BuildingComboBox buildingBox;

    /**
     * Assigned on each createTableModel call and read by print and getPrintModel. It is null
     * before the first load.
     */
    private TableModel tableModel;

    private JPanel optionsPanel;

    public OneBuildingUnitListReport(ReportActionListener reportActionListener,
            ReportDocumentListener reportDocumentListener, ReportPanel reportPanel) {
        super(reportPanel);

        buildingBox = new BuildingComboBox(1);
        // Picking a building notifies the action listener supplied by the owning report set.
        buildingBox.addActionListener(reportActionListener);

        FormPanel formPanel = new FormPanel(0);
        formPanel.addField("Building", buildingBox);
        // The panel built from the form is what getInputPanel returns.
        optionsPanel = formPanel.getBuilder().getPanel();
    }

    @Override
    public String getReportName() {
        return TITLE;
    }

    @Override
    public TableModel getDataModel() {
        return emptyModel;
    }

    @Override
    public boolean isSortable() {
        return true;
    }

    @Override
    public void print() throws ChainedException {
        URL url = this.getClass().getResource("/reports/UnitList.xml");
        JFreeReport report = ReportLoader.loadReport(url);

        // The rows come from the last createTableModel call, not from a new query.
        TableModel model = copyModel(tableModel);

        report.setData(model);

        // The building is read at print time, so the header follows the current selection even if
        // it differs from the one the rows were loaded for.
        Building building = buildingBox.getSelectedBuilding();
        report.setProperty("report.building.name", building.getName());
        report.setProperty("report.building.address", building.getAddress());
        // For example, city "Springfield" and state "IL" give "Springfield, IL".
        report.setProperty("report.building.cityAndState", building.getCity() + ", " + building.getState());
        report.setProperty("report.building.country", building.getCountry());
        report.setProperty("report.building.zip", building.getZip());

        ReportPreviewHelper.addLogoToReport(report);
        applyReportTitle(report);

        // Preview build failures show an error dialog instead of propagating out of print.
        try {
            PreviewFrame frame = new PreviewFrame(report);
            frame.setIconImage(IconCache.loadIcon("icons/landlordMax16x16icon.jpg"));
            frame.pack();
            frame.setVisible(true);
        } catch (ReportProcessingException e) {
            MessageDialogs.showError("Error loading print preview", "Error Printing");
        }
    }

    @Override
    public void configureTable(JTable table) {
        // Three columns get starting widths: 20 for column 0, 150 for column 1 and 300 for column
        // 2.
        setColumnWidth(table, 0, 20);
        setColumnWidth(table, 2, 300);
        setColumnWidth(table, 1, 150);
    }

    @Override
    public JPanel getInputPanel() {
        return optionsPanel;
    }

    @Override
    public void prepare() {
        // A AccessException from loadItems is reported in a dialog, so prepare never fails.
        try {
            buildingBox.loadItems();
        } catch (AccessException ex) {
            MessageDialogs.showError("Error loading buildings", "Error Loading Report");
        }
    }

    @Override
    public TableModel getPrintModel() {
        return tableModel;
    }

    @Override
    public TableModel createTableModel() throws AccessException {
        // Only the selected building's id reaches the query. Each call replaces the kept model
        // with a new sortable wrapper.
        tableModel = new SortableStringTableModel(UnitReports.unitModelForTenant(buildingBox.getSelectedBuildingId()));
        // updateEmptyResult sees the new model before it is returned to the caller.
        updateEmptyResult(tableModel);
        return tableModel;
    }
}
