/*
 * Builds a report of one landlord's expense entries, grouped by category, over a date range, as a
 * table and as a printable preview. The user picks the landlord in a combo box filled by onOpen
 * and enters start and end dates. createTableModel queries with the landlord id and the dates,
 * sorts the result and stores it in tableModel, which getTotalsModel returns and load prints. load
 * therefore needs a successful createTableModel run with a landlord selected before it is called.
 */
package com.drarara.ui.reports.accounting;

import com.jrefinery.report.JFreeReport;
import com.drarara.data.Owner;
import com.drarara.exception.AccessException;
import com.drarara.exception.ChainedException;
import com.drarara.sql.reports.ReportParser;
import com.drarara.sql.reports.ReportTableModels;
import com.drarara.sql.reports.tablemodels.EntryTableModel;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.common.models.DeletableRowsTableModel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.simpleComponents.DateField;
import com.drarara.ui.components.simpleComponents.comboBox.RecordComboBox;
import com.drarara.ui.reports.AbstractReport;
import com.drarara.ui.reports.ReportContext;
import com.drarara.ui.reports.accounting.comparators.CategoryDateIndexComparator;
import com.drarara.ui.reports.accounting.renderers.TotalRowRenderer;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.listeners.ReportRunActionListener;
import com.drarara.utils.AppLogger;

import java.net.URL;
import java.util.Date;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/**
 * Show the expenses of one landlord, grouped by category
 */
public final class ExpensesByCategoryLandlordReport extends AbstractReport {

	public static final String TITLE = "Expenses grouped by category for one landlord";
	
	/**
	 * Returned as the summary model and whenever a run has no landlord, giving the table zero
	 * rows.
	 */
	private final EntryTableModel emptyModel = new EntryTableModel(new String[0][]);
	
	/**
	 * Set only by a successful createTableModel run: null before it, and unchanged by a later run
	 * that has no landlord.
	 */
	private ObjectTableModel tableModel;

	/**
	 * Orders each freshly loaded model before it is stored and shown.
	 */
	private CategoryDateIndexComparator comparator = new CategoryDateIndexComparator();
	/**
	 * Built with the argument 0; the same instance is returned by every getCellRenderer call.
	 */
	private TotalRowRenderer renderer = new TotalRowRenderer(0);
	
	private RecordComboBox landlordComboBox;
	private DateField startDateField;
	private DateField endDateField;
	
	private JPanel panel;
	
	/** 001's two-listener form: the list comes from the document listener. */
	public ExpensesByCategoryLandlordReport(ReportActionListener actionListener, ReportDocumentListener documentListener) {
		// Passes the document listener's context on to the three-argument constructor.
		this(actionListener, documentListener, documentListener.getContext());
	}

	public ExpensesByCategoryLandlordReport(ReportActionListener runListener, ReportDocumentListener documentListener, ReportContext context) {
		super(context);
		startDateField = new DateField();
		// Changes to either date notify the document listener; the landlord box notifies the run
		// listener.
		startDateField.getDateDocument().addDocumentListener(documentListener);
		endDateField = new DateField();
		endDateField.getDateDocument().addDocumentListener(documentListener);

		landlordComboBox = new RecordComboBox();
		landlordComboBox.addActionListener(runListener);
		// The landlord box sits alone on one row and both dates share the next row.
		FormPanel rows = new FormPanel(0);
		rows.addWideField("Landlord", landlordComboBox);
		rows.newLine();
		rows.addLabeled("Start date", startDateField);
		rows.addLabeled("End date", endDateField);
		// Built once; getInputPanel returns this same panel every time.
		panel = rows.getBuilder().getPanel();
	}

	@Override
	public TableModel getSummaryModel() {
		return emptyModel;
	}

	@Override
	public TableCellRenderer getCellRenderer() {
		return renderer;
	}

	@Override
	public String getTitle() {
		return TITLE;
	}

	private static String getReportPath() {
		return "/reports/AccountingExpensesByCategoryForOneLandlord.xml";
	}

	@Override
	public void load() throws ChainedException {
		// The leading "/" makes the lookup start at the classpath root.
		URL reportUrl = getClass().getResource(getReportPath());
		JFreeReport report = ReportParser.parseReport(reportUrl);
		// The cast needs tableModel to be a DeletableRowsTableModel set by createTableModel. The
		// report gets it without its last row.
		report.setData(withoutLastRow((DeletableRowsTableModel) tableModel));
		report.setProperty("report.startDate", startDateField.formatDate());
		report.setProperty("report.endDate", endDateField.formatDate());
		
		// A null selection would throw on the next line, so a landlord must be chosen before
		// printing.
		Owner owner = landlordComboBox.getSelectedRecord();
		report.setProperty("report.landlord.name", owner.getDisplayName());
		report.setProperty("report.landlord.address", owner.getEmail());
		// Joins street and city with a comma, for example "5 Oak Rd" and "Riverton" become "5 Oak
		// Rd, Riverton".
		report.setProperty("report.landlord.cityAndState", owner.getStreet() + ", " + owner.getCity());
		report.setProperty("report.landlord.country", owner.getState());
		report.setProperty("report.landlord.zip", owner.getCountry());

		// The header and title are added before showPreview so they appear in the preview.
		addLogoHeader(report);
		setReportTitle(report);
		showPreview(report);
	}	
	
	@Override
	public JPanel getInputPanel() {
		return panel;
	}

	private int getLandlordIndex() {
		return landlordComboBox.getSelectedRecordId();
	}
	
	private Date getStartDate() {
		return startDateField.getDate();
	}
	
	private Date getEndDate() {
		return endDateField.getDate();
	}
	
	private ObjectTableModel loadModel() throws AccessException{
		// Queries accountDetailByGroup with the selected record id and the two dates read from the
		// form.
		return (ObjectTableModel) ReportTableModels.accountDetailByGroup(landlordComboBox.getSelectedRecordId(), startDateField.getDate(), endDateField.getDate());
	}

	@Override
	public TableModel createTableModel() throws AccessException {
		// An id of -1 is treated as no landlord selected. The user sees an error, the report is
		// flagged modified and the empty model is returned with no query.
		if (landlordComboBox.getSelectedRecordId() == -1){
			MessageBox.showError("A landlord must first be selected before generating this report");
			setModified(true);
			return getSummaryModel();
		} else {
			tableModel = loadModel();
			updateEmpty(tableModel);
			// The sorted instance is both stored and returned, so the table and getTotalsModel
			// share it.
			tableModel.sort(comparator);
			return tableModel;
		}
	}

	@Override
	public TableModel getTotalsModel() {
		// Null before the first successful run.
		return tableModel;
	}

	@Override
	public void onOpen() {
		try {
			// A failure to load landlords is reported, and the report still opens.
			landlordComboBox.loadRecords();
		} catch (AccessException e) {
			AppLogger.logException(e);
			MessageBox.showDatabaseLoadError();
		}
	}

	@Override
	public void configureTable(JTable table) {
		// Seven columns, 0 to 6, with column 2 the widest at 250.
		setColumnWidth(table, 0, 75);
		setColumnWidth(table, 1, 75);
		setColumnWidth(table, 2, 250);
		setColumnWidth(table, 3, 100);
		setColumnWidth(table, 4, 75);
		setColumnWidth(table, 5, 75);
		setColumnWidth(table, 6, 75);
	}
}
