/*
 * Builds a rent roll of tenant leases between two entered dates for all buildings, shows it in a
 * table and prints it through a JFreeReport preview. An edit in either date field's document
 * notifies the ReportDocumentListener, which reloads its ReportContext. createTableModel runs the
 * query with the two dates, sets the comparator on the raw model, wraps it in a
 * StatusSortTableModel and stores the wrapper in sortedModel. load and getTotalsModel both read
 * that field, so createTableModel must run first. The comparator column, the renderer arguments
 * and columnIndexes all point at the same column layout, so they change together.
 */
package com.drarara.ui.reports.other;

import com.jidesoft.grid.SortableTableModel;
import com.jrefinery.report.JFreeReport;
import com.jrefinery.report.ReportProcessingException;
import com.jrefinery.report.preview.PreviewFrame;
import com.drarara.exception.AccessException;
import com.drarara.exception.ChainedException;
import com.drarara.sql.reports.ReportParser;
import com.drarara.sql.reports.tablemodels.other.RentRollTableModel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.simpleComponents.DateField;
import com.drarara.ui.components.sortableTableModels.StatusSortTableModel;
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

/**
 * Rent roll for the entered date range with no building selection; only the date fields trigger a
 * reload.
 */
public final class RentRollReport extends AbstractReport
{

    /**
     * getTitle returns its own literal, so changing this constant does not change the displayed
     * title.
     */
    public static final String title = "Rent roll";
    /**
     * Each value is one higher than in RentRollForBuildingReport, as are the 7 and 4 passed to the
     * renderer and the comparator argument. Change them together with the model's column layout.
     */
    private static final int columnIndexes[] = {
        6, 7, 5
    };
    private JPanel optionsPanel;
    private DateField startDateField;
    private DateField endDateField;
    private SortableTableModel sortedModel;
    /**
     * One static zero-row model shared by every instance and returned by getSummaryModel.
     */
    private static final RentRollTableModel emptyModel = new RentRollTableModel(new String[0][]);
    /**
     * Initialized at its declaration, so it exists before the constructor body runs; this one
     * comparator serves every run of createTableModel.
     */
    private VectorColumnComparator sortComparator = new VectorColumnComparator(4);
    private BuildingTotalsRenderer renderer;

    public RentRollReport(ReportRunActionListener reportrunactionlistener, ReportDocumentListener reportdocumentlistener, ReportContext reportcontext)
    {
        super(reportcontext);
        // Every instance passes the same static columnIndexes array object to its renderer.
        renderer = new BuildingTotalsRenderer(columnIndexes, 7, 4);
        startDateField = new DateField();
        endDateField = new DateField();
        // Both documents notify the same listener, so an edit in either field runs the same
        // reload.
        startDateField.getDateDocument().addDocumentListener(reportdocumentlistener);
        endDateField.getDateDocument().addDocumentListener(reportdocumentlistener);
        // The panel is built once here and getInputPanel returns that same instance every time.
        FormPanel formpanel = new FormPanel(0);
        formpanel.addLabeled("Start date", startDateField);
        formpanel.addLabeled("End date", endDateField);
        optionsPanel = formpanel.getBuilder().getPanel();
    }

    @Override
    public final String getTitle()
    {
        return "Rent roll";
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

    /**
     * Needs createTableModel first, since sortedModel is only set there. Data goes through
     * withoutLastRow, as in RentRollForBuildingReport. Parse failures propagate, while preview
     * failures are logged and shown.
     */
    @Override
    public final void load()
        throws ChainedException
    {
        // The leading slash makes getResource resolve the path from the classpath root.
        java.net.URL url = getClass().getResource("/reports/RentRoll.xml");
        JFreeReport jfreereport = ReportParser.parseReport(url);
        jfreereport.setData(withoutLastRow(sortedModel));
        // The dates are read from the fields at load time, so they can differ from the dates used
        // when sortedModel was last built.
        jfreereport.setProperty("report.startDate", startDateField.formatDate());
        jfreereport.setProperty("report.endDate", endDateField.formatDate());
        // Both helpers are inherited from AbstractReport and run once data and properties are set.
        addLogoHeader(jfreereport);
        setReportTitle(jfreereport);
        // A ReportProcessingException while building or showing the preview is logged and shown,
        // and load returns normally without rethrowing.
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

    /**
     * The two date getters are called only from createTableModel.
     */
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
        // Null until createTableModel first runs; after that it is the wrapper that load passes to
        // withoutLastRow.
        return sortedModel;
    }

    @Override
    public final boolean showsTotals()
    {
        // Totals are on, and getTotalsModel supplies the same sorted wrapper that createTableModel
        // returns.
        return true;
    }

    /**
     * No building argument is passed, unlike RentRollForBuildingReport. Each run replaces
     * sortedModel, which is wrapped in StatusSortTableModel after the comparator is set.
     */
    @Override
    public final TableModel createTableModel()
        throws AccessException
    {
        // The cast requires tenantLeaseReport to return an ObjectTableModel; any other type fails
        // here with a ClassCastException.
        ObjectTableModel reporttablemodel = (ObjectTableModel)com.drarara.sql.reports.LeaseReportTables.tenantLeaseReport(getStartDate(), getEndDate());
        // updateEmpty gets the raw model, before the comparator is set and before it is wrapped.
        updateEmpty(reporttablemodel);
        reporttablemodel.setComparator(sortComparator);
        sortedModel = new StatusSortTableModel(reporttablemodel);
        // The returned wrapper is the same object stored for load and getTotalsModel.
        return sortedModel;
    }
}
