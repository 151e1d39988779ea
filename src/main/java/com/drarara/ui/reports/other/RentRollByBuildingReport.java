/*
 * Builds a rent roll for one landlord over a date range, first as an on-screen table and then as a
 * printable preview. The constructor lays out a landlord selector and two date fields. Picking a
 * landlord fires the run listener, and editing either date fires the document listener.
 * createTableModel fetches the rows and keeps them in the model field, which load and
 * getTotalsModel then read, so load depends on a successful createTableModel having run first.
 * onOpen refreshes the landlord list each time the report is opened.
 */
package com.drarara.ui.reports.other;

import com.jrefinery.report.JFreeReport;
import com.jrefinery.report.ReportProcessingException;
import com.jrefinery.report.preview.PreviewFrame;
import com.drarara.data.Owner;
import com.drarara.exception.AccessException;
import com.drarara.exception.ChainedException;
import com.drarara.sql.reports.ReportParser;
import com.drarara.sql.reports.LeaseReportTables;
import com.drarara.sql.reports.tablemodels.other.RentRollTableModel;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.simpleComponents.DateField;
import com.drarara.ui.components.simpleComponents.comboBox.RecordComboBox;
import com.drarara.ui.reports.AbstractReport;
import com.drarara.ui.reports.ReportContext;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.listeners.ReportRunActionListener;
import com.drarara.ui.reports.other.comparators.ColumnPairComparator;
import com.drarara.ui.reports.other.renderers.BuildingTotalsRenderer;
import com.drarara.utils.AppLogger;
import com.drarara.utils.IconCache;

import java.net.URL;
import java.util.Date;

import javax.swing.JPanel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public final class RentRollByBuildingReport extends AbstractReport {

    public static final String title = "Rent roll grouped by building for a landlord";
    /**
     * Passed to the totals renderer at construction; what each index selects is decided by
     * BuildingTotalsRenderer.
     */
    private static final int[] columnIndexes = new int[]{6, 7, 5};

    private ObjectTableModel model;
    /**
     * Static, so every instance hands out the same empty table when no landlord has been chosen.
     */
    private static final RentRollTableModel emptyModel = new RentRollTableModel(new String[][]{}, false);
    @SuppressWarnings("UnusedDeclaration")
    private ColumnPairComparator sorter;
    
    /**
     * Built once and returned unchanged by getCellRenderer for the life of the report.
     */
    private BuildingTotalsRenderer cellRenderer = new BuildingTotalsRenderer(columnIndexes, 7, 4);

    private JPanel optionsPanel;
    private DateField startDateField = new DateField();
    private DateField endDateField = new DateField();
    private RecordComboBox landlordBox = new RecordComboBox();

    public RentRollByBuildingReport(ReportRunActionListener runListener,
                                    ReportDocumentListener documentListener,
                                    ReportContext context) {
        super(context);
        // the comparator is created but never applied to the model
        new ColumnPairComparator(0, 4);
        // Both date documents report edits, so a change to either end of the range reaches the
        // host through the same listener.
        startDateField.getDateDocument().addDocumentListener(documentListener);
        endDateField.getDateDocument().addDocumentListener(documentListener);

        // Choosing a landlord fires the run listener.
        landlordBox.addActionListener(runListener);

        FormPanel panel = new FormPanel(0);
        panel.addWideField("Landlord", landlordBox);
        panel.newLine();
        panel.addLabeled("Start date", startDateField);
        panel.addLabeled("End date", endDateField);

        // The finished panel is kept so that getInputPanel returns the same component on every
        // call.
        optionsPanel = panel.getBuilder().getPanel();
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public JPanel getInputPanel() {
        return optionsPanel;
    }

    @Override
    public TableCellRenderer getCellRenderer() {
        return cellRenderer;
    }

    @Override
    public TableModel getSummaryModel() {
        return emptyModel;
    }

    @Override
    public void load() throws ChainedException {
        URL url = this.getClass().getResource("/reports/RentRollByBuildingForOneLandlord.xml");
        JFreeReport report = ReportParser.parseReport(url);
        // The last row of the on-screen model is left out of the printed data. model is null until
        // createTableModel first succeeds, and after a run with no landlord it still holds the
        // previous result.
        report.setData(this.withoutLastRow(model));

        // The selected landlord's fields fill the header properties that the report XML refers to
        // by these keys.
        Owner o = landlordBox.getSelectedRecord();
        report.setProperty("report.landlord.name", o.getDisplayName());
        report.setProperty("report.landlord.address", o.getEmail());
        report.setProperty("report.landlord.cityAndState", o.getStreet()+ ", " +
                o.getCity());
        report.setProperty("report.landlord.country", o.getState());
        report.setProperty("report.landlord.zip", o.getCountry());

        // Each date field formats its own value for the header.
        report.setProperty("report.startDate", startDateField.formatDate());
        report.setProperty("report.endDate", endDateField.formatDate());

        addLogoHeader(report);
        setReportTitle(report);
        // Only failures while building the preview are caught here; a parse failure leaves the
        // method as a ChainedException.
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

    private int getLandlordId() {
        return landlordBox.getSelectedRecordId();
    }

    private Date getStartDate() {
        return startDateField.getDate();
    }

    private Date getEndDate() {
        return endDateField.getDate();
    }

    @Override
    public boolean showsTotals() {
        return false;
    }

    @Override
    public TableModel getTotalsModel() {
        return model;
    }

    @Override
    public TableModel createTableModel() throws AccessException {
        // An id of -1 means no landlord is selected. The user is told, the report is marked
        // modified, and the shared empty model is shown, while model keeps whatever it held
        // before.
        if (landlordBox.getSelectedRecordId() == -1) {
            MessageBox.showError("A landlord must first be selected before generating this report");
            setModified(true);
            return getSummaryModel();
        }
        // The cast requires buildingsLeaseReport to return an ObjectTableModel; any other type
        // throws ClassCastException before model is replaced.
        model = (ObjectTableModel) LeaseReportTables.buildingsLeaseReport(landlordBox.getSelectedRecordId(), getStartDate(), getEndDate());
        // updateEmpty is given the new rows so the base class can record whether the result has
        // any.
        updateEmpty(model);
        return model;
    }

    @Override
    public void onOpen() {
        try {
            // Landlords are reloaded every time the report opens. A load failure is reported,
            // and the box keeps its earlier items.
            landlordBox.loadRecords();
        } catch (AccessException e) {
            AppLogger.logException(e);
            MessageBox.showDatabaseLoadError();
        }
    }
}
