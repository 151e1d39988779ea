/*
 * Lists vacant units grouped by building for one chosen landlord. Selecting a landlord fires the
 * run listener, and onOpen reloads the landlord list each time the report opens. createTableModel
 * queries the rows for that landlord, sets a first-column string comparator directly on them and
 * stores them in model. load passes that model to the printed report in full, with no row removed,
 * and adds the landlord's details to the header.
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
import com.drarara.sql.reports.tablemodels.other.VacantUnitTableModel;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.simpleComponents.comboBox.RecordComboBox;
import com.drarara.ui.reports.AbstractReport;
import com.drarara.ui.reports.ReportContext;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.listeners.ReportRunActionListener;
import com.drarara.ui.reports.other.comparators.FirstColumnStringComparator;
import com.drarara.utils.AppLogger;
import com.drarara.utils.IconCache;

import java.net.URL;

import javax.swing.JPanel;
import javax.swing.table.TableModel;

public final class VacancyByBuildingForLandlordReport extends AbstractReport {

    public static final String title = "List of vacancies grouped by building for one landlord";
    private ObjectTableModel model;

    /**
     * Shared empty table shown when no landlord is selected.
     */
    private static final VacantUnitTableModel emptyModel = new VacantUnitTableModel(new String[][]{});
    /**
     * Set on each new model in createTableModel; no separate sorting wrapper is built here.
     */
    private FirstColumnStringComparator sorter = new FirstColumnStringComparator();
    private RecordComboBox landlordBox = new RecordComboBox();
    private JPanel optionsPanel;

    public VacancyByBuildingForLandlordReport(ReportRunActionListener runListener,
                                              ReportDocumentListener documentListener,
                                              ReportContext context) {
        super(context);

        // Selecting a landlord fires the run listener.
        landlordBox.addActionListener(runListener);

        FormPanel form = new FormPanel(0);
        form.addWideField("Landlord", landlordBox);

        // The panel holds only the landlord field and is kept for getInputPanel.
        optionsPanel = form.getBuilder().getPanel();
    }

    @Override
    public JPanel getInputPanel() {
        return optionsPanel;
    }

    @Override
    public String getTitle() {
        return title;
    }

    private int getLandlordId() {
        return landlordBox.getSelectedRecordId();
    }

    @Override
    public TableModel getSummaryModel() {
        return emptyModel;
    }

    @Override
    public void onOpen() {
        try {
            // Landlords are reloaded every time the report opens. A load failure is reported.
            landlordBox.loadRecords();
        } catch (AccessException e) {
            AppLogger.logException(e);
            MessageBox.showDatabaseLoadError();
        }
    }

    @Override
    public void load() throws ChainedException {
        URL url = this.getClass().getResource("/reports/VacancyByBuildingForLandlordList.xml");
        JFreeReport report = ReportParser.parseReport(url);
        // The model the table shows is handed over as is, with every row kept. It is null until
        // createTableModel first succeeds.
        report.setData(this.model);

        // Header properties come from the currently selected landlord.
        Owner o = landlordBox.getSelectedRecord();
        report.setProperty("report.landlord.name", o.getDisplayName());
        report.setProperty("report.landlord.address", o.getEmail());
        report.setProperty("report.landlord.cityAndState", o.getStreet()+ ", " +
                o.getCity());
        report.setProperty("report.landlord.country", o.getState());
        report.setProperty("report.landlord.zip", o.getCountry());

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
        return model;
    }

    @Override
    public TableModel createTableModel() throws AccessException {
        // -1 means no landlord is chosen. The user is warned, the report is marked modified, and
        // the empty model is returned, while model keeps its previous value.
        if (landlordBox.getSelectedRecordId() == -1) {
            MessageBox.showError("A landlord must first be selected before generating this report");
            setModified(true);
            return getSummaryModel();
        }
        // getLandlordId reads the same selection that was checked just above.
        model = (ObjectTableModel) LeaseReportTables.otherReportByBuilding(getLandlordId());
        updateEmpty(model);
        // The comparator is set on the stored model itself, so the same object is sorted, shown
        // and printed.
        model.setSortComparator(sorter);
        return model;
    }
}
