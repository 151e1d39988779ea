/*
 * Lists the expiring leases of one building between two dates: a building combo and two date
 * fields form the input panel, and their events reach the shared ReportContext through the
 * listeners passed in. createTableModel queries leases for the selected building and date range,
 * wraps the result in a sortable model and keeps it in sortedModel. load then feeds that model,
 * the building's name and address details and the formatted dates to an XML-defined report and
 * opens a print preview. onOpen refreshes the building list before use.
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
import com.drarara.sql.reports.tablemodels.leases.LeaseTableModel;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.simpleComponents.DateField;
import com.drarara.ui.components.simpleComponents.comboBox.BuildingComboBox;
import com.drarara.ui.components.sortableTableModels.CategorySortTableModel;
import com.drarara.ui.reports.AbstractReport;
import com.drarara.ui.reports.ReportContext;
import com.drarara.ui.reports.all.comparators.VectorColumnComparator;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.listeners.ReportRunActionListener;
import com.drarara.ui.reports.other.renderers.RightAlignedColumnsRenderer;

import java.util.Date;

import javax.swing.JPanel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public final class ExpiringLeasesForBuildingReport extends AbstractReport
{

    public static final String title = "List of expiring leases for a building";
    private JPanel optionsPanel;
    private BuildingComboBox buildingCombo;
    private DateField startDateField;
    private DateField endDateField;
    private SortableTableModel sortedModel;
    /**
     * One shared zero-row model, returned by getSummaryModel for every instance.
     */
    private static final LeaseTableModel emptyModel = new LeaseTableModel(new String[0][]);
    /**
     * Compares rows on column index 1; the same instance is set on each model that
     * createTableModel fetches.
     */
    private VectorColumnComparator sortComparator = new VectorColumnComparator(1);
    private RightAlignedColumnsRenderer renderer;

    public ExpiringLeasesForBuildingReport(ReportRunActionListener reportrunactionlistener, ReportDocumentListener reportdocumentlistener, ReportContext reportcontext)
    {
        super(reportcontext);
        renderer = new RightAlignedColumnsRenderer(4, 5);
        startDateField = new DateField();
        endDateField = new DateField();
        buildingCombo = new BuildingComboBox();
        // Every insertion or removal in either date field's text calls load on the shared context,
        // so each keystroke in a date triggers it.
        startDateField.getDateDocument().addDocumentListener(reportdocumentlistener);
        endDateField.getDateDocument().addDocumentListener(reportdocumentlistener);
        // Choosing a building fires an action event, which also ends in the context's load.
        buildingCombo.addActionListener(reportrunactionlistener);
        FormPanel formpanel = new FormPanel(0);
        formpanel.addWideField("Building", buildingCombo);
        formpanel.newLine();
        formpanel.addLabeled("Start date", startDateField);
        formpanel.addLabeled("End date", endDateField);
        // The panel is built once here, and getInputPanel returns this same instance.
        optionsPanel = formpanel.getBuilder().getPanel();
    }

    @Override
    public final void onOpen()
    {
        try
        {
            // Reloads the combo's buildings each time the report opens; a database failure is
            // shown and logged but not rethrown.
            buildingCombo.loadBuildings();
        }
        catch(AccessException reportedexception)
        {
            MessageBox.showDatabaseError("Error resetting the building combobox.");
            com.drarara.utils.AppLogger.logException(reportedexception);
        }
    }

    @Override
    public final TableCellRenderer getCellRenderer()
    {
        return renderer;
    }

    @Override
    public final String getTitle()
    {
        return "List of expiring leases for a building";
    }

    @Override
    public final TableModel getSummaryModel()
    {
        return emptyModel;
    }

    @Override
    public final JPanel getInputPanel()
    {
        return optionsPanel;
    }

    /**
     * Needs createTableModel to have run, since sortedModel is only set there, and needs a
     * Building selected in the combo. Parse failures propagate as ChainedException, while preview
     * failures are logged and shown here instead.
     */
    @Override
    public final void load()
        throws ChainedException
    {
        java.net.URL url = getClass().getResource("/reports/LeaseExpirationForOneBuildingList.xml");
        JFreeReport jfreereport = ReportParser.parseReport(url);
        // Data comes from the model built by the last createTableModel call, passed through
        // copyModel.
        jfreereport.setData(copyModel(sortedModel));
        Building building = (Building)buildingCombo.getSelectedItem();
        jfreereport.setProperty("report.building.name", building.getName());
        jfreereport.setProperty("report.building.address", building.getAddress());
        // Joins city and state with a comma, e.g. city Springfield and state IL give "Springfield,
        // IL"; String.valueOf turns a null city into the text null.
        jfreereport.setProperty("report.building.cityAndState", (new StringBuilder(String.valueOf(building.getCity()))).append(", ").append(building.getState()).toString());
        jfreereport.setProperty("report.building.country", building.getCountry());
        jfreereport.setProperty("report.building.zip", building.getZip());
        // Dates go to the report as the fields' formatted text, not as Date objects.
        jfreereport.setProperty("report.startDate", startDateField.formatDate());
        jfreereport.setProperty("report.endDate", endDateField.formatDate());
        addLogoHeader(jfreereport);
        setReportTitle(jfreereport);
        try
        {
            // If the constructor throws, pack and setVisible are never reached, so no frame
            // appears.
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
        // Same object as sortedModel, so it is null until createTableModel first runs.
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
        // Queries by the selected building id and the two fields' current dates, which are passed
        // on as DateField returns them.
        ObjectTableModel reporttablemodel = (ObjectTableModel)com.drarara.sql.reports.LeaseReportTables.leaseReportByBuilding(buildingCombo.getSelectedBuildingId(), getStartDate(), getEndDate());
        updateEmpty(reporttablemodel);
        reporttablemodel.setComparator(sortComparator);
        // The wrapper is kept in sortedModel for load and getTotalsModel, and also returned for
        // display.
        sortedModel = new CategorySortTableModel(reporttablemodel);
        return sortedModel;
    }
}
