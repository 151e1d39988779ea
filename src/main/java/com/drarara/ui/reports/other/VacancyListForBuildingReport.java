/*
 * Lists the vacant units of one building chosen from a plain JComboBox whose items are Building
 * objects. The building list is fetched through BuildingRepository in the constructor, again in
 * onOpen while keeping the current selection, and on every getInputPanel call. createTableModel
 * wraps the query result in a SimpleSortTableModel stored in model. load prints that model
 * together with the building's address. configureTable fixes the widths of six columns.
 */
package com.drarara.ui.reports.other;

import com.jrefinery.report.JFreeReport;
import com.jrefinery.report.ReportProcessingException;
import com.jrefinery.report.preview.PreviewFrame;
import com.drarara.data.Building;
import com.drarara.exception.AccessException;
import com.drarara.exception.ChainedException;
import com.drarara.sql.data.BuildingRepository;
import com.drarara.sql.reports.ReportParser;
import com.drarara.sql.reports.LeaseReportTables;
import com.drarara.sql.reports.tablemodels.other.BuildingVacantUnitTableModel;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.sortableTableModels.SimpleSortTableModel;
import com.drarara.ui.reports.AbstractReport;
import com.drarara.ui.reports.ReportContext;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.listeners.ReportRunActionListener;
import com.drarara.utils.AppLogger;
import com.drarara.utils.IconCache;
import com.drarara.utils.gui.ComboBoxUtils;

import java.net.URL;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableModel;

public final class VacancyListForBuildingReport extends AbstractReport {
    private TableModel model;
    private JComboBox buildingBox;
    private JPanel optionsPanel;
    public static final String title = "List of vacancies for one building";
    /**
     * Shared empty table returned by getSummaryModel.
     */
    private static final BuildingVacantUnitTableModel emptyModel = new BuildingVacantUnitTableModel(new String[][]{});

    public VacancyListForBuildingReport(ReportRunActionListener runListener,
                                        ReportDocumentListener documentListener,
                                        ReportContext context) {
        super(context);

        FormPanel form = new FormPanel(0);
        buildingBox = new JComboBox();
        // The drop-down shows up to 15 buildings before it scrolls.
        buildingBox.setMaximumRowCount(15);
        // Selecting a building fires the run listener.
        buildingBox.addActionListener(runListener);
        ComboBoxUtils.configure(buildingBox);

        // Buildings are loaded here so the box is filled before the panel is first shown. They are
        // loaded again in onOpen and in getInputPanel.
        loadBuildings();

        form.addWideField("Select Building", buildingBox);

        optionsPanel = form.getBuilder().getPanel();
    }

    @Override
    public TableModel getSummaryModel() {
        return emptyModel;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public boolean showsTotals() {
        return true;
    }

    @Override
    public void load() throws ChainedException {
        URL url = this.getClass().getResource("/reports/VacancyListForOneBuilding.xml");
        JFreeReport report = ReportParser.parseReport(url);
        // The report is given the result of copyModel on the current model, with no row removed.
        // model is null until createTableModel first succeeds.
        report.setData(this.copyModel(model));

        // The cast holds because loadBuildings fills the box only with the Building objects from
        // getAllBuildings.
        Building building = (Building) buildingBox.getSelectedItem();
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

    private void loadBuildings() {
        try {
            // If getAllBuildings throws, setItems is never reached and the box keeps its earlier
            // items.
            ComboBoxUtils.setItems(buildingBox, BuildingRepository.getAllBuildings());
        } catch (AccessException e) {
            AppLogger.logException(e);
            MessageBox.showTitledMessage("Error loading building list from database", "Error setting up report information");
        }

    }

    @Override
    public TableModel createTableModel() throws AccessException {
        Building b = (Building) buildingBox.getSelectedItem();
        // null means the box is empty or has no selection. The user is warned, the report is
        // marked modified, and null is returned rather than the summary model.
        if (b==null) {
            MessageBox.showError("No building has been selected");
            setModified(true);
            return null;
        }
        int buildingId = b.getId();
        // The query result is wrapped in a sort wrapper, which becomes the model the screen, load
        // and getTotalsModel all read.
        model = new SimpleSortTableModel(LeaseReportTables.otherSummaryByBuilding(buildingId));
        updateEmpty(model);
        return model;
    }

    @Override
    public TableModel getTotalsModel() {
        return model;
    }

    @Override
    public void onOpen() {
        // The selection is saved before the reload and put back after it. It comes back only if
        // the new list holds an equal Building.
        Object selectedItem = buildingBox.getSelectedItem();
        loadBuildings();
        buildingBox.setSelectedItem(selectedItem);
    }

    @Override
    public void configureTable(JTable table) {
        // The widths assume at least six columns, numbered 0 through 5.
        setColumnWidth(table, 0, 25);
        setColumnWidth(table, 1, 100);
        setColumnWidth(table, 2, 50);
        setColumnWidth(table, 3, 50);
        setColumnWidth(table, 4, 50);
        setColumnWidth(table, 5, 25);
    }

    @Override
    public JPanel getInputPanel() {
        // The list is refreshed every time the panel is requested, before it is returned.
        loadBuildings();
        return optionsPanel;
    }
}
