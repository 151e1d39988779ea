/*
 * Builds the cashflow report screen: a form with up to two optional filter fields supplied by
 * subclasses plus start and end date fields, a table of cashflow rows for that range, and a
 * printable JFreeReport. createTableModel loads the rows twice and sorts both with getComparator.
 * One model goes to the on-screen table, and loadedModel serves load and getTotalsModel.
 * Subclasses change the data, the report definition and extra report properties through
 * createModel, getReportPath and populateReport.
 */
package com.drarara.ui.reports.cashflow;

import com.jrefinery.report.JFreeReport;
import com.drarara.exception.AccessException;
import com.drarara.exception.ChainedException;
import com.drarara.sql.reports.CashFlowReportBuilder;
import com.drarara.sql.reports.ReportParser;
import com.drarara.sql.reports.tablemodels.cashflow.CashflowTableModel;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.common.models.ReportTableModel;
import com.drarara.ui.components.simpleComponents.DateField;
import com.drarara.ui.reports.AbstractReport;
import com.drarara.ui.reports.ReportContext;
import com.drarara.ui.reports.cashflow.comparator.CashflowMonthComparator;
import com.drarara.ui.reports.cashflow.renderers.CashflowTableCellRenderer;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.listeners.ReportRunActionListener;

import java.awt.Cursor;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public class CashflowReport extends AbstractReport {
	
	public static String title = "Cashflow";
	
	private ReportTableModel loadedModel;
	private JPanel panel;

	private final CashflowTableModel emptyModel = new CashflowTableModel(new String[][] {});
	private CashflowMonthComparator comparator = new CashflowMonthComparator();
	private CashflowTableCellRenderer renderer = new CashflowTableCellRenderer();
	protected DateField startDateField;
	protected DateField endDateField;
	
	/**
	 * The hook methods are called from this constructor before any subclass field initializers
	 * run, so overrides must not depend on subclass fields.
	 */
	public CashflowReport(ReportRunActionListener runListener, ReportDocumentListener updateListener, ReportContext context) {
		super(context);
		FormPanel form = new FormPanel(0);
		JComponent firstComponent = createFirstComponent();
		// The second field is only requested when a first one exists; when the second is absent
		// the form calls newLine instead.
		if (firstComponent != null) {
			form.addWideField(getFirstLabel(), firstComponent);
			JComponent secondComponent = createSecondComponent();
			if (secondComponent != null) 
				form.addWideField(getSecondLabel(), secondComponent);
			else
				form.newLine();
		}
		
		startDateField = new DateField();
		endDateField = new DateField();
		
		// Edits to either date notify updateListener through the fields' date documents.
		startDateField.getDateDocument().addDocumentListener(updateListener);
		endDateField.getDateDocument().addDocumentListener(updateListener);
		
		form.addLabeled("Start Date", startDateField);
		form.addLabeled("End Date", endDateField);
		
		panel = form.getBuilder().getPanel();
	}
	
	//~ ================= Method to be overridden ================= ~//
	
	public String getFirstLabel() {
		return "";
	}
	
	public String getSecondLabel() {
		return "";
	}
	
	public JComponent createSecondComponent() {
		return null;
	}
	
	public JComponent createFirstComponent() {
		return null;
	}
	
	protected ReportTableModel createModel() throws AccessException {
		// Both dates are read when this is called, so each call reflects the current field
		// contents.
		return (ReportTableModel) CashFlowReportBuilder.buildAllCashFlow(startDateField.getDate(), endDateField.getDate());
	}
	
	protected String getReportPath() {
		return "/reports/Cashflow.xml";
	}
	
	@Override
	public String getTitle() {
		return title;
	}
	
	protected void populateReport(JFreeReport report) {
		// overridden in children
	}
	
	//~ ================= Overridden Methods from Parent ================= ~//
	
	@Override
	public final void load() throws ChainedException {
		URL reportPath = this.getClass().getResource(getReportPath());
		
		JFreeReport report = ReportParser.parseReport(reportPath);
		// loadedModel is only set by createTableModel, so load needs a table build to have
		// happened first.
		report.setData(loadedModel);
		
		report.setProperty("report.startDate", startDateField.formatDate());
		report.setProperty("report.endDate", endDateField.formatDate());
		// Subclass properties are added after the two date properties and before the logo and
		// title.
		populateReport(report);
		addLogoHeader(report);
		setReportTitle(report);
		showPreview(report);
	}

	@Override
	public TableCellRenderer getCellRenderer() {
		return renderer;
	}
	
	private static String formatDate(Date date) {
		SimpleDateFormat df = new SimpleDateFormat("mm/dd/yyyy");
		return df.format(date);
	}
	
	@Override
	public TableModel createTableModel() throws AccessException {
		// The finally block restores the default cursor even when loading throws AccessException.
		panel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try {
			ReportTableModel model = createModel();
			updateEmpty(model);
			// Both models are sorted with getComparator, so a subclass comparator applies to the
			// shown and printed rows alike.
			model.sort(getComparator());
			// a second, separately loaded model backs the printed report
			loadedModel = createModel();
			loadedModel.sort(getComparator());
			return model;
		} finally {
			panel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
	}
	
    protected Comparator getComparator() {
		return comparator;
	}

	@Override
	public TableModel getSummaryModel() {
		return emptyModel;
	}
	
	@Override
	public final void configureTable(JTable table) {
		// Only the first three column widths are set.
		setColumnWidth(table, 0, 75);
		setColumnWidth(table, 1, 75);
		setColumnWidth(table, 2, 75);
	}
	
	@Override
	public final TableModel getTotalsModel() {
		return loadedModel;
	}
	
	@Override
	public final JPanel getPanel2() {
		return panel;
	}
}
