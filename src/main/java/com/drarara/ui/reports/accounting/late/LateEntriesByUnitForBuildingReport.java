/*
 * Builds the late-accounting-entries report for one building picked in a combo box, with rows
 * grouped by unit. The constructor places the combo box in a one-row form that getSelectionPanel
 * returns as is. loadTableModel reads the selected building id, fetches its rows, registers them
 * with the base class, attaches the comparator and stores them in tableModel. printReport needs
 * both a selection and an earlier successful load: it fills the template with the stored model and
 * the building's address fields and opens a preview window. An id of -1 means no building is
 * selected and stops both loading and printing.
 */
package com.drarara.ui.reports.accounting.late;

import com.jrefinery.report.JFreeReport;
import com.jrefinery.report.ReportProcessingException;
import com.jrefinery.report.preview.PreviewFrame;
import com.drarara.data.Building;
import com.drarara.exception.AccessException;
import com.drarara.exception.ChainedException;
import com.drarara.sql.reports.AccountEntryReports;
import com.drarara.sql.reports.ReportLoader;
import com.drarara.sql.reports.tablemodels.UnitSubtotalTableModel;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.simpleComponents.comboBox.BuildingComboBox;
import com.drarara.ui.reports.ReportPanel;
import com.drarara.ui.reports.accounting.comparators.NullSafeStringThenParsedComparator;
import com.drarara.ui.reports.accounting.renderers.TotalsAmountRenderer;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.utils.IconCache;
import com.drarara.utils.ReportPreviewHelper;

import java.awt.Cursor;
import java.net.URL;
import java.util.Comparator;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public final class LateEntriesByUnitForBuildingReport extends LateAccountingReport {
    public static final String description = "Late accounting entries grouped by units for one building";

    /**
     * Holds the building choice; its selected id drives fetchEntries and its selected building
     * supplies the printed address properties.
     */
    private BuildingComboBox buildingSelector;
    private JPanel panel;
    /**
     * Last model loaded successfully. printReport reads this field rather than the selector, so it
     * prints what was last loaded even if the selection has changed since.
     */
    private ObjectTableModel tableModel;
    /**
     * Comparator, renderer and empty model are created once and handed out on every call, so every
     * reload shares the same instances.
     */
    private NullSafeStringThenParsedComparator comparator = new NullSafeStringThenParsedComparator();
    private TotalsAmountRenderer renderer = new TotalsAmountRenderer(-1, -1, 5, -1, 1);
    /**
     * Built from an empty row array; loadTableModel returns it while no building is selected.
     */
    private final UnitSubtotalTableModel emptyModel = new UnitSubtotalTableModel(new String[][]{});

    public LateEntriesByUnitForBuildingReport(final ReportActionListener actionListener,
                                              final ReportDocumentListener documentListener,
                                              final ReportPanel reportPanel) {
        super(actionListener, documentListener, reportPanel);
        buildingSelector = new BuildingComboBox();
        // Selection changes in the combo box are passed to the shared report action listener.
        buildingSelector.addActionListener(actionListener);

        FormPanel formPanel = new FormPanel(0);
        formPanel.addRow("Select Building", buildingSelector);

        panel = formPanel.getBuilder().getPanel();
    }

    @Override
    protected Comparator getComparator() {
        return comparator;
    }

    @Override
    public TableCellRenderer getCellRenderer() {
        return renderer;
    }

    @Override
    public TableModel getEmptyModel() {
        return emptyModel;
    }

    /**
     * Refreshes the building list from the database; on failure it shows an error dialog and
     * carries on, so the combo box keeps its previous items. Within this class only
     * reloadKeepingSelection calls it.
     */
    private void reloadSelectionList() {
        try {
            buildingSelector.loadItems();
        } catch (AccessException e) {
            MessageDialogs.showErrorMessage("Error connecting to the database to get the building selection list");
        }
    }

    @Override
    public void printReport() throws ChainedException {
        // -1 is the no-selection id; printing stops here with a message instead of building a
        // report.
        if (buildingSelector.getSelectedBuildingId() == -1) {
            MessageDialogs.showMessage("A building must first be selected",
                                       "Error Printing Report");
            return;
        }

        // The leading slash makes getResource look up the template from the classpath root rather
        // than from this class's package.
        URL reportUrl = this.getClass().getResource(getReportPath());

        JFreeReport report = ReportLoader.loadReport(reportUrl);
        // The data is the model stored by the last successful loadTableModel; no new query is run
        // for printing.
        report.setData(toReportData(tableModel));

        Building building = buildingSelector.getSelectedBuilding();
        report.setProperty("report.building.name", building.getName());
        report.setProperty("report.building.address", building.getAddress());
        // City and state are joined with a comma and a space; by Java string concatenation a null
        // part appears as the text null.
        report.setProperty("report.building.cityAndState", building.getCity() + ", " + building.getState());
        report.setProperty("report.building.country", building.getCountry());
        report.setProperty("report.building.zip", building.getZip());

        ReportPreviewHelper.addLogoToReport(report);
        // Data, properties, logo and base-class preparation are all applied before the preview
        // frame is built, because the frame receives the finished report.
        prepareReport(report);
        try {
            PreviewFrame pF = new PreviewFrame(report);
            pF.setIconImage(IconCache.loadIcon("icons/landlordMax16x16icon.jpg"));
            pF.pack();
            pF.setVisible(true);
        } catch (ReportProcessingException e) {
            // A processing failure only shows a message and is not rethrown, so the caller sees
            // printReport return normally.
            MessageDialogs.showMessage("Error loading print preview", "Error Printing");
        }
    }

    @Override
    protected String getReportPath() {
        return "/reports/LateAccountingEntriesByUnitForOneBuilding.xml";
    }

    @Override
    public void reloadKeepingSelection() {
        // The current item is captured before reloading replaces the list, then selected again so
        // that a refresh keeps the user's choice.
        Object selection = buildingSelector.getSelectedItem();
        reloadSelectionList();
        buildingSelector.setSelectedItem(selection);
    }

    @Override
    protected ObjectTableModel fetchEntries() throws AccessException {
        // Passes the selected building id straight through; loadTableModel has already rejected -1
        // before it calls this.
        return (ObjectTableModel) AccountEntryReports.createTenantTable(buildingSelector.getSelectedBuildingId());
    }

    @Override
    public boolean needsSelection() {
        // True because both loading and printing refuse to run until a building is chosen.
        return true;
    }

    @Override
    public TableModel loadTableModel() throws AccessException {
        if (buildingSelector.getSelectedBuildingId() == -1) {
            MessageDialogs.showMessage("A building must first be selected",
                                       "Error Printing Report");
            // Flags the selection as outstanding for the base class and returns the shared empty
            // model, leaving tableModel unchanged.
            setSelectionPending(true);
            return getEmptyModel();
        }

        // The wait cursor goes on the selection panel and is reset in the finally block, so it is
        // restored even when fetchEntries throws.
        panel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        try {
            ObjectTableModel tentativeModel = fetchEntries();
            // The comparator is attached only after setTableModel. The field is assigned last, so if
            // fetchEntries throws, printReport keeps the previously loaded model.
            setTableModel(tentativeModel);
            tentativeModel.setComparator(getComparator());
            this.tableModel = tentativeModel;

            return tentativeModel;
        } finally {
            panel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }

    @Override
    public JPanel getSelectionPanel() {
        // Returns the panel without reloading the list; the items are refreshed only through
        // reloadKeepingSelection.
        return panel;
    }

    @Override
    public String getTitle() {
        return description;
    }

    @Override
    public void setColumnWidths(final JTable table) {
        // Sizes all six columns, 0 through 5; each call targets its own column, so their order
        // does not matter.
        setColumnWidth(table, 0, 75);
        setColumnWidth(table, 2, 200);
        setColumnWidth(table, 3, 150);
        setColumnWidth(table, 4, 150);
        setColumnWidth(table, 1, 50);
        setColumnWidth(table, 5, 75);
    }
}
