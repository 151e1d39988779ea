package com.drarara.ui.reports.tenant;

import com.jrefinery.report.JFreeReport;
import com.jrefinery.report.ReportProcessingException;
import com.jrefinery.report.preview.PreviewFrame;
import com.drarara.data.Building;
import com.drarara.exception.AccessException;
import com.drarara.exception.ChainedException;
import com.drarara.sql.data.BuildingRepository;
import com.drarara.sql.reports.ReportParser;
import com.drarara.sql.reports.TenantReports;
import com.drarara.sql.reports.tablemodels.TenantContactTableModel;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.sortableTableModels.NameSortTableModel;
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

/**
 * Lists all of the tenants for one building.
 *
 * @see TenantReports
 */
public final class TenantsByBuildingReport extends AbstractReport//NO_UCD
{
    /**
     * The table data model.
     */
    private TableModel tenantModel;

    /** The building combo box. */
    private JComboBox buildingCombo;

    /** The report form panel.*/
    private JPanel panel;

    /**
     * The report title.
     */
    public static final String title = "List all tenants for one building";

    /**
     * The empty model.
     */
    private static final TenantContactTableModel emptyModel =
        new TenantContactTableModel(new String[0][]);

    /**
     * The only constructor.
     *
     * @param al  the {@link ReportRunActionListener}
     *  must be added to any of the report UI components
     * that could trigger a report reload (i.e. a combo box).
     * @param dl  the {@link ReportDocumentListener}
     * must be added to any of the editable report UI components
     * that could trigger a table reload if the document
     * changes (i.e. a text field).
     * @param report the holding context.
     */
    public TenantsByBuildingReport(ReportRunActionListener al,
        ReportDocumentListener dl, ReportContext report)
    {
        // The listener passed as dl is not attached here; the combo is the only input, and it uses
        // al.
        super(report);

        FormPanel builder = new FormPanel(0);
        buildingCombo = new JComboBox();
        // At most 15 buildings show before the popup list scrolls.
        buildingCombo.setMaximumRowCount(15);
        // Choosing a building fires al, which triggers a report run for the new selection.
        buildingCombo.addActionListener(al);
        ComboBoxUtils.setup(buildingCombo);
        // The combo is filled during construction so the panel has entries before it is first
        // shown.
        reloadBuildings();
        builder.addWideField("Select Building", buildingCombo);
        panel = builder.getBuilder().getPanel();
    }

    /**
     * Returns an empty model.
     */
    @Override
    public TableModel getSummaryModel() { return emptyModel; }

    /** Returns the report title.  */
    @Override
    public String getTitle() { return title; }

    /**
     * Returns true for this report.
     */
    @Override
    public boolean showsTotals() { return true; }

    /**
     * Generates the formatted report using the print preview
     * software, which allows the user to print and/or save
     * the report to a PDF file.
     *
     * @throws ChainedException if the XML file loading fails.
     */
    @Override
    public void load() throws ChainedException
    {
        URL url = this.getClass()
            .getResource("/reports/TenantListForOneBuilding.xml");
        JFreeReport report = ReportParser.parseReport(url);
        // The report gets the result of copyModel on the table model built by the last
        // createTableModel call.
        report.setData(this.copyModel(tenantModel));

        // The header describes the building selected in the combo when load is called.
        Building building = (Building) buildingCombo.getSelectedItem();

        report.setProperty("report.building.name", building.getName());
        report.setProperty("report.building.address", building.getAddress());
        // A city of Austin and a state of TX give "Austin, TX".
        report.setProperty("report.building.cityAndState",
            building.getCity() + ", " + building.getState());
        report.setProperty("report.building.country", building.getCountry());
        report.setProperty("report.building.zip", building.getZip());

        this.addLogoHeader(report);
        this.setReportTitle(report);

        // Pops up preview frame
        try
        {
            // A failure to build the preview is logged and shown in a dialog, not rethrown, so
            // load returns normally.
            final PreviewFrame frame = new PreviewFrame(report);
            frame.setIconImage(
                IconCache.getImage("icons/landlordMax16x16icon.jpg"));
            frame.pack();
            frame.setVisible(true);
        }
        catch (ReportProcessingException e)
        {
            AppLogger.logException(e);
            MessageBox.showTitledMessage(
                    "Error loading print preview", "Error Printing");
        }
    }

    /*==========================================================
    end Accessors (get/set)
    begin Helpers
    ==========================================================*/

    /**
     * Reloads the building combo box based on
     * a fresh list of buildings from the database.
     */
    private void reloadBuildings()
    {
        try
        {
            // This queries the database each time it runs, and it runs from the constructor,
            // onOpen and getInputPanel.
            ComboBoxUtils.fill(buildingCombo, BuildingRepository.getAllBuildings());
        }
        catch (AccessException re)
        {
            // A database error is reported to the user but not rethrown, so construction and
            // getInputPanel still complete.
            AppLogger.logException(re);
            MessageBox.showTitledMessage(
                    "Error loading building list from database",
                    "Error setting up report information");
        }
    }

    /**
     * Returns the generated table data model.
     *
     * @return the generated list of all tenants
     * of the selected building, or null if no building
     * is selected.
     * @throws AccessException if an exception is
     * thrown when reading from the database.
     * @see TenantReports
     */
    @Override
    public TableModel createTableModel() throws AccessException
    {
        Building b = (Building) buildingCombo.getSelectedItem();

        // With no building selected, the user is told and the report is marked modified. null is
        // returned instead of a model, so callers must accept null.
        if (b == null) {
            MessageBox.showError("No building has been selected");
            setModified(true);
            return null;
        }

        // Tenants are looked up by the building's id, not by its name.
        int buildingID = b.getId();
        // The query result is wrapped in NameSortTableModel, and that wrapper is what
        // getTotalsModel and load use.
        tenantModel = new NameSortTableModel(
            TenantReports.tenantsByBuildingTable(buildingID));
        // This runs on every rebuild so the empty state matches the chosen building.
        updateEmpty(tenantModel);
        return tenantModel;
    }

    /**
     * Returns the generated table data model.
     */
    @Override
    public TableModel getTotalsModel() { return tenantModel; }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onOpen()
    {
        // Save the selected item
        final Object original = buildingCombo.getSelectedItem();
        // The selection is saved before this reload, which refills the combo and may change it.
        // Restoring it afterwards can fire al through the combo's action event.
        reloadBuildings();
        // Restore selected item
        buildingCombo.setSelectedItem(original);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void configureTable(JTable jTable)
    {
        // Only the first four columns are given widths here.
        setColumnWidth(jTable, 0, 100);
        setColumnWidth(jTable, 1, 10);
        setColumnWidth(jTable, 2, 50);
        setColumnWidth(jTable, 3, 150);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public JPanel getInputPanel()
    {
        // Every request for the panel reloads the building list, so it reflects buildings added or
        // removed since the last request.
        reloadBuildings();
        return panel;
    }
}
