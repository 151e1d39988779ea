/*
 * Lists the accounting entries of one category over a date range, both on screen and in a
 * printable preview. The user picks a category and two dates. createTableModel queries the entries
 * by category id and period, wraps them in an OrderSortTableModel and keeps that wrapper in
 * sortableModel, which getTotalsModel and load then use. An anonymous cell renderer draws a grey
 * total row and colors amounts by the kind of the currently selected category. The category list
 * is reloaded whenever the input panel is requested and when the report opens, and onOpen puts
 * back the earlier selection.
 */
package com.drarara.ui.reports.accounting;

import com.jidesoft.grid.SortableTableModel;
import com.jrefinery.report.JFreeReport;
import com.jrefinery.report.ReportProcessingException;
import com.jrefinery.report.preview.PreviewFrame;
import com.drarara.data.accountdata.Category;
import com.drarara.exception.AccessException;
import com.drarara.exception.ChainedException;
import com.drarara.sql.reports.ReportParser;
import com.drarara.sql.reports.ReportTableModels;
import com.drarara.sql.reports.tablemodels.CellValue;
import com.drarara.sql.reports.tablemodels.PaymentSummaryTableModel;
import com.drarara.ui.accounting.components.CategoryPicker;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.simpleComponents.DateField;
import com.drarara.ui.components.sortableTableModels.OrderSortTableModel;
import com.drarara.ui.reports.AbstractReport;
import com.drarara.ui.reports.ReportContext;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.listeners.ReportRunActionListener;
import com.drarara.utils.AppLogger;
import com.drarara.utils.IconCache;

import java.awt.Color;
import java.awt.Component;
import java.net.URL;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/**
 * Report showing entries for one accounting category
 */
public class AccountingEntriesForCategoryReport extends AbstractReport {

	private CategoryPicker categoryPicker;
	private DateField startDateField;
	private DateField endDateField;

	/**
	 * Static, so every instance returns the same zero-row model when no category is chosen.
	 */
	private static final PaymentSummaryTableModel EMPTY_MODEL =
			new PaymentSummaryTableModel(new String[0][]);

	/**
	 * Set by createTableModel: null before the first run, and set back to null when a run has no
	 * category selected.
	 */
	private SortableTableModel sortableModel;
	
	public static final String TITLE = "Accounting entries for a category";
	
	private JPanel panel;
	
	/**
	 * One renderer component is reused for every cell. The total and amount branches therefore set
	 * colors and alignment on each call instead of relying on earlier values.
	 */
	private DefaultTableCellRenderer cellRenderer = new DefaultTableCellRenderer(){

		private final Color green = new Color(59, 133, 39);
		
		@Override
		public Component getTableCellRendererComponent(JTable table,
				Object element, boolean isSelected, boolean hasFocus, int row,
				int column) {
			
			// The super call returns this renderer itself, already configured for the cell; the
			// cast only exposes its setters.
			DefaultTableCellRenderer component =
				(DefaultTableCellRenderer)super.getTableCellRendererComponent(
						table, element, isSelected, hasFocus, row, column);

			// Default colors and alignment; the total row overrides them below
			
			component.setBackground(Color.white);
			component.setForeground(Color.black);
			component.setHorizontalAlignment(SwingConstants.LEFT);

			// Cells holding a CellValue are drawn as the total row: light grey, black and
			// right-aligned. Their colors are set after the super call, so they stay the same even
			// when the row is selected.
			if ( element instanceof CellValue){
				component.setBackground(Color.lightGray);
				component.setForeground(Color.black);
				component.setHorizontalAlignment(SwingConstants.RIGHT);
				
				// Only the columns from 3 on show the value of a CellValue cell.
				if (column < 3){
					// Column 2 gets the 'Total:' label, the columns before it stay empty
					component.setText(column == 2 ? "Total:" : "");
				} else {
					// Total amounts, colored by the category type
					component.setText(((CellValue)element).getValue());
					// Uses the category selected in the picker at paint time. Red if isExpense is
					// true; else the green shade if getType() returns 1; otherwise the black set
					// just above.
					if (categoryPicker.getSelectedCategory().isExpense()){
						component.setForeground(Color.RED);
					} else if (categoryPicker.getSelectedCategory().getType() == 1){
						component.setForeground(green);
					}
				}
				return component;
			} else if (column == 3 || column == 4 || column == 5){
				// Right-align the last 3 numbers
				component.setText(element.toString());
				// Uses the same color rule as the total row: red for expense categories, green for
				// type 1, black otherwise.
				if (categoryPicker.getSelectedCategory().isExpense()){
					component.setForeground(Color.RED);
				} else if (categoryPicker.getSelectedCategory().getType() == 1){
					component.setForeground(green);
				}
				component.setHorizontalAlignment(SwingConstants.RIGHT);
				return component;
			} else {
				// Ordinary cells in columns 0 to 2 get a second super call, which applies the
				// default rendering and selection highlighting.
				return super.getTableCellRendererComponent(table, element, isSelected, hasFocus, row, column);
			}
			
			
		}
		
	};
	
	public AccountingEntriesForCategoryReport(ReportActionListener runListener, ReportDocumentListener documentListener, ReportContext context) {
		super(context);
		// Only the combo box inside the picker notifies the run listener. The two date documents
		// notify the document listener.
		categoryPicker = new CategoryPicker(false);
		startDateField = new DateField();
		endDateField = new DateField();
		categoryPicker.getComboBox().addActionListener(runListener);
		startDateField.getDateDocument().addDocumentListener(documentListener);
		endDateField.getDateDocument().addDocumentListener(documentListener);
		
		FormPanel rows = new FormPanel(0);
		rows.addWideField("Select Category", categoryPicker);
		rows.newLine();
		rows.addLabeled("Start date", startDateField);
		rows.addLabeled("End date", endDateField);
		panel = rows.getBuilder().getPanel();
		// Must follow getPanel(), since the picker is given the finished panel.
		categoryPicker.setOwner(panel);
	}

	@Override
	public String getTitle() {
		return TITLE;
	}
	
	/**
	 * An AccessException is logged and shown to the user, not rethrown, so onOpen and
	 * getInputPanel carry on after a failed load.
	 */
	private void reloadCategories(){
		try {
			categoryPicker.loadCategories();
		} catch (AccessException e) {
			AppLogger.logException(e);
			MessageBox.showDatabaseError("Error connecting to the database to get the category selection list");
		}
	}

	@Override
	public void load() throws ChainedException {
		
		// An id of -1 means no category is chosen. Nothing is printed and only a message is shown.
		if (categoryPicker.getSelectedCategory().getId() == -1){
			MessageBox.showTitledMessage("A category must first be selected", "Error Printing Report");
		} else {
			URL reportUrl = getClass().getResource("/reports/AccountingEntriesListForOneCategory.xml");
			JFreeReport report = ReportParser.parseReport(reportUrl);
			// Uses the wrapper from the last createTableModel run, with its last row removed by
			// withoutLastRow.
			report.setData(withoutLastRow(sortableModel));
			
			Category category = categoryPicker.getSelectedCategory();
			report.setProperty("report.category.name", category.getName());
			report.setProperty("report.category.description", category.getDescription());
			report.setProperty("report.category.type", category.getTypeString());
			
			// The date properties use "report.category." keys, unlike the other reports, which use
			// "report.startDate" and "report.endDate".
			report.setProperty("report.category.startDate", startDateField.formatDate());
			report.setProperty("report.category.endDate", endDateField.formatDate());
	
			addLogoHeader(report);
			setReportTitle(report);
	
			// The preview frame is built here. A ReportProcessingException from it is logged and
			// shown, and does not leave load.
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
	}

	@Override
	public void onOpen() {
		// Read before the reload so the same item can be selected again once the list is refilled.
		Object oldCategory = categoryPicker.getComboBox().getSelectedItem();

		reloadCategories();
		
		categoryPicker.getComboBox().setSelectedItem(oldCategory);	// Keep selection previously picked by the user
	}

	@Override
	public boolean showsTotals() {
		return true;
	}
			
	@Override
	public JPanel getInputPanel() {
		// Reloads categories on every call, so each request for the panel queries the list again.
		reloadCategories();
		return panel;
	}

	@Override
	public void configureTable(JTable table) {
		// Six columns, 0 to 5, with column 2 the widest.
		setColumnWidth(table, 0, 75);
		setColumnWidth(table, 1, 75);
		setColumnWidth(table, 2, 250);
		setColumnWidth(table, 3, 75);
		setColumnWidth(table, 4, 75);
		setColumnWidth(table, 5, 75);
	}

	@Override
	public TableModel createTableModel() throws AccessException {
		// Stays EMPTY_MODEL when no category is selected.
		TableModel tableModel = EMPTY_MODEL;
		if (categoryPicker.getSelectedCategory().getId() == -1){
			MessageBox.showTitledMessage("A category must first be selected", "Error Printing Report");
			sortableModel = null;
			setModified(true);
		} else {
			ObjectTableModel rtm = (ObjectTableModel) ReportTableModels.accountTableByPeriod(categoryPicker.getSelectedId(),
					startDateField.getDate(), endDateField.getDate());
			updateEmpty(rtm);
			// The same wrapper is stored and returned, so the table and getTotalsModel share one
			// instance.
			tableModel = sortableModel = new OrderSortTableModel(rtm);
		}
		return tableModel;
	}

	@Override
	public TableModel getTotalsModel() {
		// Null until a category is loaded, and again after a run with no category selected.
		return sortableModel;
	}

	public TableCellRenderer getCellRenderer() {
		// Returns the anonymous renderer, which reads the picker's current selection for its
		// colors.
		return cellRenderer;
	}

	@Override
	public TableModel getSummaryModel() {
		return EMPTY_MODEL;
	}
}
