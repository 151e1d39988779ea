package com.drarara.ui.reports.workorder;

import com.jrefinery.report.JFreeReport;
import com.drarara.data.Building;
import com.drarara.exception.AccessException;
import com.drarara.sql.reports.ReportQueries;
import com.drarara.sql.reports.tablemodels.workorder.UnitWorkorderTableModel;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.components.simpleComponents.comboBox.BuildingComboBox;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.workorder.comparators.TextThenNumberComparatorD;
import com.drarara.utils.DebugLog;

import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * Lists all the workorders grouped by building unit for one building.
 */
public class BuildingWorkorderReport
    extends WorkorderReport
{
    /**
     * Static, so one zero-row model is shared by every instance of this report.
     */
    private static final UnitWorkorderTableModel emptyTableModel =
       new UnitWorkorderTableModel(new String[0][]);
    private TextThenNumberComparatorD rowSorter = new TextThenNumberComparatorD();
    private BuildingComboBox buildingBox;

    /**
     * The panel is initialized with default properties and an action listener
     * that can be notified when properties change.
     *
     * @param actionListener  Will be notified when the properties of
     *                        this object change.
     */
    public BuildingWorkorderReport(ReportActionListener actionListener,
                                   ReportDocumentListener documentListener)
    {
        super(actionListener, documentListener);
    }

    /**
     * Items that will be added above the examined date filters are
     * added here.
     */
    protected void addFilters(FormPanel formPanel,
                              ReportActionListener actionListener,
                              ReportDocumentListener documentListener)
    {
        // Changing the building notifies the report's action listener, the same way the vendor
        // report does.
        buildingBox = new BuildingComboBox(1);
        formPanel.addField("Building", buildingBox);
        formPanel.newLine();
        buildingBox.addActionListener(actionListener);
    }

    /**
     * Before the report is generated, the method will be called to allow the
     * component to pre-load any data it will need. This is a good time to
     * display 'loading data' or load choices for any combo boxes you use.
     */
    public void prepare()
    {
        try
        {
            // A load failure is only logged, and the box keeps its previous choices.
            buildingBox.load();
        }
        catch ( AccessException e1 )
        {
            DebugLog.logException(e1);
        }
    }

    /**
     * Gets a short description about the report that will be displayed on the
     * tabbed panel.
     *
     * @return The name of the report shown on one of the tabs
     */
    public String getName()
    {
        return "List all workorders grouped by building unit for one building";
    }

    /**
     * Returns an empty table model.
     */
    public TableModel getTableModel()
    {
        // This override always returns the shared empty model, whatever loadData has stored
        // through setTableModel.
        return emptyTableModel;
    }

    /**
     * Get the report printing template source.
     */
    protected String getResourcePath()
    {
        return "/reports/WorkorderListByBuildingUnit.xml";
    }

    /**
     * Sets the properties of the report before the report is run.
     */
    protected void setReportProperties(JFreeReport report)
    {
        super.setReportProperties(report);

        Building building = buildingBox.getSelectedBuilding();
        report.setProperty("report.building.name", building.getName());
        report.setProperty("report.building.address", building.getAddress());
        report.setProperty("report.building.cityAndState",
                           building.getCity() + ", " + building.getState());
        report.setProperty("report.building.country", building.getCountry());
        report.setProperty("report.building.zip", building.getZip());
    }

    /**
     * Retrieves the data that will be used in the report as a table model,
     * with its rows sorted.
     */
    public TableModel loadData()
        throws AccessException
    {
        ObjectTableModel data =
            (ObjectTableModel)ReportQueries.unitTableByDateRange(
                                buildingBox.getSelectedBuildingId(),
                                getStartDate(),
                                getEndDate()
            );

        // Orders rows by column 0 as text, then by column 1 as an integer. Rows "A","9" and
        // "A","10" sort 9 before 10, where plain text order would put "10" first.
        data.sortRows(rowSorter);
        setTableModel(data);
        return data;
    }

    /**
     * Widths are set by column index, so they must follow the column order of the data returned by
     * unitTableByDateRange.
     */
    public void configureTable(JTable workorderTable)
    {
        setColumnWidth(workorderTable, 0, 100);
        setColumnWidth(workorderTable, 1, 75);
        setColumnWidth(workorderTable, 2, 80);
        setColumnWidth(workorderTable, 3, 300);
        setColumnWidth(workorderTable, 4, 90);

    }
}
