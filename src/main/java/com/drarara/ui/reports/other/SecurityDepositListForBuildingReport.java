/*
 * Lists the security deposits held for one building. buildBuildingSelector places a building combo
 * box on the form, and selecting a building fires the run listener. onOpen refreshes the list of
 * buildings. createTableModel fetches the rows for the chosen building, attaches a first-column
 * comparator and wraps them in a RankSortTableModel. The wrapper is kept in sortableModel, and
 * load, getTotalsModel and the screen table all use that one object. load prints it without its
 * last row, with the building's address in the header.
 */
package com.drarara.ui.reports.other;

import com.jidesoft.grid.SortableTableModel;
import com.jrefinery.report.JFreeReport;
import com.jrefinery.report.ReportProcessingException;
import com.jrefinery.report.preview.PreviewFrame;
import com.drarara.data.Building;
import com.drarara.exception.AccessException;
import com.drarara.exception.ChainedException;
import com.drarara.sql.reports.ReportParser;
import com.drarara.sql.reports.LeaseReportTables;
import com.drarara.sql.reports.tablemodels.securityList.TenantTotalTableModel;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.simpleComponents.comboBox.BuildingComboBox;
import com.drarara.ui.components.sortableTableModels.RankSortTableModel;
import com.drarara.ui.reports.AbstractReport;
import com.drarara.ui.reports.ReportContext;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.listeners.ReportRunActionListener;
import com.drarara.ui.reports.other.comparators.FirstColumnComparator;
import com.drarara.ui.reports.other.renderers.TotalRowCellRenderer;
import com.drarara.utils.AppLogger;
import com.drarara.utils.IconCache;

import java.net.URL;

import javax.swing.JPanel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public final class SecurityDepositListForBuildingReport extends AbstractReport {

    public static final String title = "List of security deposits for one building";
    private JPanel optionsPanel;
    private BuildingComboBox buildingBox;
    private SortableTableModel sortableModel;
    /**
     * Shared empty table returned by getSummaryModel, including when no building is selected.
     */
    private static final TenantTotalTableModel emptyModel = new TenantTotalTableModel(new String[][]{});
    /**
     * Attached to every fresh ObjectTableModel in createTableModel, so it decides the ordering of
     * each run's rows.
     */
    private FirstColumnComparator sorter = new FirstColumnComparator();
    private TotalRowCellRenderer cellRenderer = new TotalRowCellRenderer(4);

    public SecurityDepositListForBuildingReport(ReportRunActionListener runListener, ReportDocumentListener documentListener, ReportContext context) {
        super(context);
        FormPanel form = new FormPanel(0);
        // The selector must be on the form before getPanel is called, or the panel would be built
        // without it.
        buildBuildingSelector(form, runListener);
        optionsPanel = form.getBuilder().getPanel();
    }

    private void buildBuildingSelector(FormPanel form, ReportRunActionListener runListener) {
        buildingBox = new BuildingComboBox();
        form.addWideField("Building", buildingBox);
        form.newLine();
        // Selecting a building fires the run listener.
        buildingBox.addActionListener(runListener);
    }

    @Override
    public JPanel getInputPanel() {
        return optionsPanel;
    }

    @Override
    public void onOpen() {
        // Buildings are reloaded every time the report opens. A failure is reported, and the
        // box keeps whatever it held before.
        try {
            buildingBox.loadBuildings();
        } catch (AccessException e) {
            AppLogger.logException(e);
            MessageBox.showDatabaseLoadError();
        }
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public TableModel getSummaryModel() {
        return emptyModel;
    }

    @Override
    public void load() throws ChainedException {
        URL url = this.getClass().getResource("/reports/SecurityDepositListForOneBuilding.xml");
        JFreeReport report = ReportParser.parseReport(url);
        // The final row of the sorted view is left out of the printed data. sortableModel is null
        // until createTableModel first succeeds.
        report.setData(this.withoutLastRow(sortableModel));

        // Header properties are filled from the building currently selected, which may differ from
        // the one the table was built for if the selection changed since.
        Building building = buildingBox.getSelectedBuilding();
        report.setProperty("report.building.name", building.getName());
        report.setProperty("report.building.address", building.getAddress());
        report.setProperty("report.building.cityAndState", building.getCity()+
        ", " + building.getState());
        report.setProperty("report.building.country", building.getCountry());
        report.setProperty("report.building.zip", building.getZip());

        addLogoHeader(report);
        setReportTitle(report);
        try {
            PreviewFrame frame = new PreviewFrame(report);
            frame.setIconImage(IconCache.getImage("icons/landlordMax16x16icon.jpg"));
            frame.pack();
            frame.setVisible(true);
        } catch (ReportProcessingException e) {
            AppLogger.logException(e);
            MessageBox.showTitledMessage("Error loading print preview", "Error Printing");
        }
    }

    @Override
    public TableModel getTotalsModel() {
        return sortableModel;
    }

    @Override
    public TableCellRenderer getCellRenderer() {
        return cellRenderer;
    }

    @Override
    public boolean showsTotals() {
        // Returning true makes the base use getTotalsModel, which is the same sortable model the
        // table shows.
        return true;
    }

    @Override
    public TableModel createTableModel() throws AccessException {
        // An id of -1 means nothing is selected. The user is warned, the report is marked
        // modified, and the shared empty model is shown, while sortableModel keeps its earlier
        // value.
        if (buildingBox.getSelectedBuildingId() == -1) {
            MessageBox.showError("A building must first be selected before the report can be generated");
            setModified(true);
            return getSummaryModel();
        }
        ObjectTableModel model = (ObjectTableModel) LeaseReportTables.securityListByBuilding(buildingBox.getSelectedBuildingId());
        updateEmpty(model);
        // The comparator goes on the raw model, and only the wrapper built next is stored and
        // returned.
        model.setSortComparator(sorter);
        // A new wrapper replaces the previous one on each run, so load and getTotalsModel see only
        // the latest successful result.
        sortableModel = new RankSortTableModel(model);
        return sortableModel;
    }
}
