/*
 * Abstract base for reports about one landlord over a date range. The constructor builds a form
 * with a landlord combo box and two date pickers, wired to the action and document listeners.
 * Subclasses provide the template path and the query. loadData checks that a landlord is selected,
 * then runs the query twice, sorting each result with getComparator, returning one and keeping the
 * other in reportModel. print attaches reportModel and properties from the dates and the selected
 * landlord to the template, then hands it to showPreview. Subclasses may override getTableModel,
 * getCellRenderer, getComparator and configureTable.
 */
package com.drarara.ui.reports.accounting;

import com.jrefinery.report.JFreeReport;
import com.drarara.data.Job;
import com.drarara.exception.AccessException;
import com.drarara.exception.ChainedException;
import com.drarara.sql.reports.ReportLoader;
import com.drarara.sql.reports.tablemodels.LedgerTableModel2;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.simpleComponents.DatePickerField;
import com.drarara.ui.components.simpleComponents.comboBox.LandlordComboBox;
import com.drarara.ui.reports.ReportDefinition;
import com.drarara.ui.reports.accounting.comparators.LeadingValueComparator;
import com.drarara.ui.reports.accounting.renderers.AmountRowRenderer;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.utils.DebugLog;

import java.util.Comparator;
import java.util.Date;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public abstract class LandlordReport extends ReportDefinition {
	/**
	 * Returned by getTableModel; subclasses that override getTableModel supply a different empty
	 * model type instead.
	 */
	private final LedgerTableModel2 emptyTableModel =
		new LedgerTableModel2(new String[][] {});//this is the default table model to show if nothing has been loaded yet

    private LeadingValueComparator comparator = new LeadingValueComparator();

    private JPanel optionsPanel;
    private DatePickerField startDateField;
    private DatePickerField endDateField;
    private LandlordComboBox landlordComboBox;
    private AmountRowRenderer renderer = new AmountRowRenderer(5, 3);
    /**
     * Private to this class: only this class's loadData writes it and only its print reads it.
     */
    private ObjectTableModel reportModel;

    public LandlordReport(ReportActionListener actionListener, ReportDocumentListener documentListener) {
        super(actionListener, documentListener);
        startDateField = new DatePickerField();
        endDateField = new DatePickerField();
        landlordComboBox = new LandlordComboBox();

        startDateField.getDocument().addDocumentListener(documentListener);
        endDateField.getDocument().addDocumentListener(documentListener);
        // Choosing a landlord fires the action listener passed to the constructor.
        landlordComboBox.addActionListener(actionListener);

        final FormPanel panel = new FormPanel(0);
        panel.addRow("Landlord", landlordComboBox);
        panel.addSeparator();
        panel.addRow("Start date", startDateField);
        panel.addRow("End date", endDateField);

        optionsPanel = panel.getBuilder().getPanel();
    }

    public TableModel getTableModel() {
        return emptyTableModel;
    }
    /**
     * Uses the data stored by the last loadData and reads the selected landlord directly, so a
     * load and a selection must come first.
     */
    public void print() throws ChainedException {
        JFreeReport report = ReportLoader.loadReport(getClass().getResource(getReportPath()));
        report.setData(reportModel);

        report.setProperty("report.startDate", startDateField.formatDate());
        report.setProperty("report.endDate", endDateField.formatDate());

        final Job landlord = landlordComboBox.getSelectedLandlord();
        report.setProperty("report.landlord.name", landlord.getDisplayText());
        report.setProperty("report.landlord.address", landlord.getTitle());
        // The cityAndState property is built from two values joined with ", ".
        report.setProperty("report.landlord.cityAndState", landlord.getPhone() + ", " + landlord.getEmail());
        report.setProperty("report.landlord.country", landlord.getFax());
        report.setProperty("report.landlord.zip", landlord.getAddress());

        showPreview(report);
    }

    public TableCellRenderer getCellRenderer() {
        return renderer;
    }

    public JPanel getInputPanel() {
        return optionsPanel;
    }

    /**
     * Resolved with getClass().getResource, so a path starting with a slash is looked up from the
     * classpath root.
     */
    protected abstract String getReportPath();
    /**
     * Called twice per loadData, once for the table and once for reportModel, and each result is
     * sorted separately.
     */
    protected abstract ObjectTableModel queryModel() throws AccessException;

    /**
     * Returns -1 when no landlord is selected, which loadData treats as a refusal.
     */
    protected int getLandlordId() {
    	return landlordComboBox.getSelectedLandlordId();
    }

    protected Date getStartDate() {
    	return startDateField.getDate();
    }

    protected Date getEndDate() {
    	return endDateField.getDate();
    }

    /**
     * With no landlord selected, the user sees an error dialog and reportModel is left unchanged.
     */
    public TableModel loadData() throws AccessException {
    	if(landlordComboBox.getSelectedLandlordId() == -1) {
    		MessageDialogs.showReportError("A landlord must first be selected before generating this report");
    		// Calls getTableModel rather than reading the field, so a subclass override supplies
    		// its own empty model here.
    		return getTableModel();
    	} else {
	        ObjectTableModel model = queryModel();
	        // Calls getComparator rather than reading the field, so subclass overrides decide the
	        // sort order for both results.
	        model.sortRows(getComparator());
	        // the printed report gets its own copy of the data
	        reportModel = queryModel();
	        reportModel.sortRows(getComparator());
	        return model;
    	}
    }

    public Comparator getComparator() {
        return comparator;
    }

    /**
     * A failure to refresh the landlord list is only logged, so prepare never throws.
     */
    public void prepare() {
        try {
        	landlordComboBox.refresh();
        } catch (AccessException ex) {
            DebugLog.logException(ex);
        }
    }

    /**
     * Default widths for columns 0 to 6; subclasses with other layouts override this.
     */
    public void configureTable(JTable table) {
        setColumnWidth(table, 0, 75);
        setColumnWidth(table, 1, 75);
        setColumnWidth(table, 2, 250);
        setColumnWidth(table, 3, 100);
        setColumnWidth(table, 4, 75);
        setColumnWidth(table, 5, 75);
        setColumnWidth(table, 6, 75);
    }
}
