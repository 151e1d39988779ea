/*
 * Produces a rent roll for one building over a date range: a building combo and two date fields
 * form the input panel, and their events reach the shared ReportContext through the listeners
 * passed in. createTableModel refuses to query until a building is chosen; otherwise it fetches
 * the building's tenant leases and wraps them in a RegionSortTableModel kept in sortedModel. load
 * sends that model through withoutLastRow, together with building details and the formatted dates,
 * to an XML report and opens a print preview. onOpen reloads the building list.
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
import com.drarara.sql.reports.tablemodels.other.UnitRentRollTableModel;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.simpleComponents.DateField;
import com.drarara.ui.components.simpleComponents.comboBox.BuildingComboBox;
import com.drarara.ui.components.sortableTableModels.RegionSortTableModel;
import com.drarara.ui.reports.AbstractReport;
import com.drarara.ui.reports.ReportContext;
import com.drarara.ui.reports.all.comparators.VectorColumnComparator;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.listeners.ReportRunActionListener;
import com.drarara.ui.reports.other.renderers.BuildingTotalsRenderer;

import java.util.Date;

import javax.swing.JPanel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public final class RentRollForBuildingReport extends AbstractReport
{

    public static final String title = "Rent roll for a building";
    /**
     * Column indexes given to the renderer; the array is shared by all instances.
     */
    private static final int columnIndexes[] = {
        5, 6, 4
    };
    private JPanel optionsPanel;
    private DateField startDateField;
    private DateField endDateField;
    private BuildingComboBox buildingCombo;
    private SortableTableModel sortedModel;
    private static final UnitRentRollTableModel emptyModel = new UnitRentRollTableModel(new String[0][]);
    private VectorColumnComparator sortComparator;
    private BuildingTotalsRenderer renderer;

    public RentRollForBuildingReport(ReportRunActionListener reportrunactionlistener, ReportDocumentListener reportdocumentlistener, ReportContext reportcontext)
    {
        super(reportcontext);
        // Rows compare on column index 3, where the two expiring-lease reports use index 1.
        sortComparator = new VectorColumnComparator(3);
        renderer = new BuildingTotalsRenderer(columnIndexes, 6, 3);
        buildingCombo = new BuildingComboBox();
        startDateField = new DateField();
        endDateField = new DateField();
        // Each text edit in either date field calls the context's load, and each combo action does
        // the same through the run listener.
        startDateField.getDateDocument().addDocumentListener(reportdocumentlistener);
        endDateField.getDateDocument().addDocumentListener(reportdocumentlistener);
        buildingCombo.addActionListener(reportrunactionlistener);
        FormPanel formpanel = new FormPanel(0);
        formpanel.addWideField("Building", buildingCombo);
        formpanel.newLine();
        formpanel.addLabeled("Start date", startDateField);
        formpanel.addLabeled("End date", endDateField);
        // Created once; getInputPanel always returns this instance.
        optionsPanel = formpanel.getBuilder().getPanel();
    }

    @Override
    public final String getTitle()
    {
        return "Rent roll for a building";
    }

    @Override
    public final JPanel getInputPanel()
    {
        return optionsPanel;
    }

    @Override
    public final TableCellRenderer getCellRenderer()
    {
        return renderer;
    }

    @Override
    public final TableModel getSummaryModel()
    {
        return emptyModel;
    }

    @Override
    public final void load()
        throws ChainedException
    {
        // Needs a Building selected and an earlier successful createTableModel; after the
        // no-building branch there, sortedModel still holds what an earlier run left, or null.
        java.net.URL url = getClass().getResource("/reports/RentRollForOneBuilding.xml");
        JFreeReport jfreereport = ReportParser.parseReport(url);
        // Unlike the expiring-lease reports, the data passes through withoutLastRow instead of
        // copyModel.
        jfreereport.setData(withoutLastRow(sortedModel));
        Building building = (Building)buildingCombo.getSelectedItem();
        jfreereport.setProperty("report.building.name", building.getName());
        jfreereport.setProperty("report.building.address", building.getAddress());
        // City and state become one string, e.g. Boston and MA give "Boston, MA".
        jfreereport.setProperty("report.building.cityAndState", (new StringBuilder(String.valueOf(building.getCity()))).append(", ").append(building.getState()).toString());
        jfreereport.setProperty("report.building.country", building.getCountry());
        jfreereport.setProperty("report.building.zip", building.getZip());
        jfreereport.setProperty("report.startDate", startDateField.formatDate());
        jfreereport.setProperty("report.endDate", endDateField.formatDate());
        addLogoHeader(jfreereport);
        setReportTitle(jfreereport);
        // A ReportProcessingException from building the preview is logged and shown to the user,
        // and load returns without rethrowing; parse failures above propagate as ChainedException.
        try
        {
            PreviewFrame previewframe = new PreviewFrame(jfreereport);
            previewframe.setIconImage(com.drarara.utils.IconCache.getImage("icons/landlordMax16x16icon.jpg"));
            previewframe.pack();
            previewframe.setVisible(true);
        }
        catch(ReportProcessingException reportprocessingexception)
        {
            com.drarara.utils.AppLogger.logException(reportprocessingexception);
            MessageBox.showTitledMessage("Error loading print preview", "Error Printing");
        }
    }

    @Override
    public final void onOpen()
    {
        try
        {
            // Each open refreshes the building list from the database.
            buildingCombo.loadBuildings();
        }
        catch(AccessException reportedexception)
        {
            // The failure is logged and passed to ErrorReporter with its own message, rather than
            // shown through MessageBox as the per-building expiring-lease report does.
            com.drarara.utils.AppLogger.logException(reportedexception);
            com.drarara.utils.ErrorReporter.reportError("1803060242pm : Error reseting buildings combo box", reportedexception);
        }
    }

    private Date getStartDate()
    {
        return startDateField.getDate();
    }

    private Date getEndDate()
    {
        return endDateField.getDate();
    }

    @Override
    public final TableModel getTotalsModel()
    {
        // Same object as sortedModel: null before the first successful createTableModel.
        return sortedModel;
    }

    @Override
    public final boolean showsTotals()
    {
        return true;
    }

    @Override
    public final TableModel createTableModel()
        throws AccessException
    {
        // -1 means no building is selected
        if(buildingCombo.getSelectedBuildingId() == -1)
        {
            // The user is told to pick a building, the report is marked modified, and the shared
            // zero-row model is returned in place of results; sortedModel is left unchanged.
            MessageBox.showError("A building must first be selected before generating this report");
            setModified(true);
            return getSummaryModel();
        }
        // Fetches tenant leases for the selected building id between the two field dates.
        ObjectTableModel reporttablemodel = (ObjectTableModel)com.drarara.sql.reports.LeaseReportTables.tenantLeaseReportByBuilding(buildingCombo.getSelectedBuildingId(), getStartDate(), getEndDate());
        updateEmpty(reporttablemodel);
        reporttablemodel.setComparator(sortComparator);
        // Replaces sortedModel with a new RegionSortTableModel wrapper, which load and
        // getTotalsModel read.
        sortedModel = new RegionSortTableModel(reporttablemodel);
        return sortedModel;
    }

}
