/*
 * Defines the report that lists the tenants of one building the user picks in a combo box. The
 * constructor wires the box to the shared action listener and puts it on a form panel, which
 * getInputPanel returns. prepare refills the box with all buildings while keeping the current
 * pick. createTableModel reads the pick, cancels with a dialog when there is none, and otherwise
 * loads that building's tenants into a kept NameSortTableModel. print uses the kept rows together
 * with the currently selected building's name and address fields. So prepare, a selection and
 * createTableModel are expected before print.
 */
package com.drarara.ui.reports.tenant;

import com.jrefinery.report.JFreeReport;
import com.jrefinery.report.ReportProcessingException;
import com.jrefinery.report.preview.PreviewFrame;
import com.drarara.data.Building;
import com.drarara.exception.AccessException;
import com.drarara.exception.ChainedException;
import com.drarara.sql.data.BuildingRepository;
import com.drarara.sql.reports.ReportLoader;
import com.drarara.sql.reports.TenantReports;
import com.drarara.sql.reports.tablemodels.TenantContactTableModel;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.sortableTableModels.NameSortTableModel;
import com.drarara.ui.reports.ReportDefinition;
import com.drarara.ui.reports.ReportPanel;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.utils.IconCache;
import com.drarara.utils.ReportPreviewHelper;
import com.drarara.utils.gui.ComboBoxUtils;

import java.net.URL;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * A report which lists all tenants for one building.
 * 
 */
public final class OneBuildingTenantListReport extends ReportDefinition {
    public static final String TITLE = "List all tenants for one building";

    /**
     * A zero-row model shared by every instance and returned by getDataModel.
     */
    private static final TenantContactTableModel emptyModel = new TenantContactTableModel(new String[0][]);

    /**
     * Set by createTableModel only when a building is selected. Otherwise it keeps its previous
     * value, which starts as null.
     */
    private TableModel tableModel;

    private JPanel optionsPanel;

    /**
     * Holds Building items. createTableModel and print both cast the selection to Building.
     */
    private JComboBox buildingBox;

    /**
     * Constructor which sets up all screen components for the report.
     * 
     * @param reportActionListener
     *            {@link ReportActionListener}
     * @param reportDocumentListener
     *            {@link ReportDocumentListener}
     * @param reportPanel
     *            {@link TenantReportSet}
     */
    public OneBuildingTenantListReport(ReportActionListener reportActionListener,
            ReportDocumentListener reportDocumentListener, ReportPanel reportPanel) {
        super(reportPanel);

        FormPanel formPanel;
        formPanel = new FormPanel(0);

        buildingBox = new JComboBox();
        // Swing shows up to 15 buildings before the drop-down list scrolls.
        buildingBox.setMaximumRowCount(15);
        // Changing the selection sends an action event to the report listener passed in by the
        // owning report set.
        buildingBox.addActionListener(reportActionListener);
        ComboBoxUtils.configureComboBox(buildingBox);
        formPanel.addField("Select Building", buildingBox);
        optionsPanel = formPanel.getBuilder().getPanel();
    }

    @Override
    public TableModel getDataModel() {
        return emptyModel;
    }

    @Override
    public String getReportName() {
        return TITLE;
    }

    @Override
    public boolean isSortable() {
        return true;
    }

    @Override
    public void print() throws ChainedException {
        URL url = this.getClass().getResource("/reports/TenantListForOneBuilding.xml");
        JFreeReport report = ReportLoader.loadReport(url);

        TableModel model = copyModel(tableModel);

        report.setData(model);

        // The building is read again at print time, so header fields follow the current selection
        // even if it changed after the rows were loaded.
        Building building = (Building) buildingBox.getSelectedItem();
        report.setProperty("report.building.name", building.getName());
        report.setProperty("report.building.address", building.getAddress());
        // City and state are joined with a comma. For example, "Springfield" and "IL" become
        // "Springfield, IL".
        report.setProperty("report.building.cityAndState", building.getCity() + ", " + building.getState());
        report.setProperty("report.building.country", building.getCountry());
        report.setProperty("report.building.zip", building.getZip());

        ReportPreviewHelper.addLogoToReport(report);
        applyReportTitle(report);

        // Preview build failures are reported in a dialog, not thrown.
        try {
            PreviewFrame frame = new PreviewFrame(report);
            frame.setIconImage(IconCache.loadIcon("icons/landlordMax16x16icon.jpg"));
            frame.pack();
            frame.setVisible(true);
        } catch (ReportProcessingException e) {
            MessageDialogs.showError("Error loading print preview", "Error Printing");
        }
    }

    @SuppressWarnings("unchecked")
    private void loadBuildings() {
        try {
            // This is the only place the building list is loaded, and it is called from prepare.
            ComboBoxUtils.fillComboBox(buildingBox, BuildingRepository.getAllBuildings());
        } catch (AccessException ex) {
            // A database failure shows a dialog and returns normally, so prepare still goes on to
            // restore the earlier selection.
            MessageDialogs.showError("Error loading building list from database", "Error setting up report information");
        }
    }

    @Override
    public TableModel createTableModel() throws AccessException {
        Building building = (Building) buildingBox.getSelectedItem();
        // With nothing selected, the user is told, the report is marked cancelled, and null is
        // returned instead of a model. tableModel is left unchanged.
        if (building == null) {
            MessageDialogs.showError("No building has been selected");
            setCancelled(true);
            return null;
        }

        int id = building.getId();
        // Only the building's id is passed to the query. The rows are wrapped so they sort by
        // name.
        tableModel = new NameSortTableModel(TenantReports.createTenantTable(id));
        updateEmptyResult(tableModel);
        return tableModel;
    }

    @Override
    public TableModel getPrintModel() {
        return tableModel;
    }

    /**
     * Reloads the building list, keeping the current selection.
     */
    @Override
    public void prepare() {
        // The selection is saved before the reload and applied again afterwards, so refreshing the
        // list does not lose the user's choice. On the first call the saved value is null.
        Object currentItem = buildingBox.getSelectedItem();
        loadBuildings();
        buildingBox.setSelectedItem(currentItem);
    }

    /**
     * Configures the table to start with.
     * 
     * @param table
     *            table to configure
     */
    @Override
    public void configureTable(JTable table) {
        // Starting widths for four columns. Column 1 is kept very narrow at 10.
        setColumnWidth(table, 0, 100);
        setColumnWidth(table, 1, 10);
        setColumnWidth(table, 2, 50);
        setColumnWidth(table, 3, 150);
    }

    @Override
    public JPanel getInputPanel() {
        return optionsPanel;
    }
}
