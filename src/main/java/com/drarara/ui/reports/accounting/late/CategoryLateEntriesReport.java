/*
 * Lets the user pick a category and builds that category's late-entries report. getPanel and
 * prepare fill the category combo. Once a category is chosen, createTableModel runs that
 * category's query twice, returns one ordered model for the screen and keeps the other in this
 * class's own reportModel. load passes that model, with the category's name, description and type,
 * to a template and opens a print preview. createTableModel must therefore run before load, or
 * reportModel is still null.
 */
package com.drarara.ui.reports.accounting.late;

import com.jrefinery.report.JFreeReport;
import com.jrefinery.report.ReportProcessingException;
import com.jrefinery.report.preview.PreviewFrame;
import com.drarara.data.accountdata.Category;
import com.drarara.exception.AccessException;
import com.drarara.exception.ChainedException;
import com.drarara.sql.reports.AccountReports;
import com.drarara.sql.reports.ReportLoader;
import com.drarara.sql.reports.tablemodels.RentDueTotalsTableModel;
import com.drarara.ui.accounting.components.CategoryPanel;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.reports.accounting.comparators.LeadingDateComparator;
import com.drarara.ui.reports.accounting.renderers.AmountRowRenderer;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.utils.DebugLog;
import com.drarara.utils.ImageLoader;

import java.awt.Cursor;
import java.util.Comparator;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public class CategoryLateEntriesReport extends LateEntriesReport {
	public static final String TITLE = "Late accounting entries for a category";

	private CategoryPanel categoryPicker;
	private JPanel selectionPanel;
	/**
	 * Hides the inherited field of the same name; createTableModel sets this one and load reads
	 * it.
	 */
	private ObjectTableModel reportModel;
	private final RentDueTotalsTableModel emptyModel = new RentDueTotalsTableModel(new String[][]{});
	/**
	 * The overriding getComparator returns this, so both models, and any inherited code that asks
	 * getComparator, use LeadingDateComparator.
	 */
	private LeadingDateComparator comparator = new LeadingDateComparator();
	private AmountRowRenderer cellRenderer = 
		new AmountRowRenderer(-1, -1, 5, -1, 1);
	
	public CategoryLateEntriesReport(ReportActionListener actionListener, ReportDocumentListener documentListener) {
		super(actionListener, documentListener);
		categoryPicker = new CategoryPanel(false);
		// Choosing a category notifies the report's action listener.
		categoryPicker.getCategoryCombo().addActionListener(actionListener);
		FormPanel form = new FormPanel(0);
		form.addField("Select Category", categoryPicker);
		selectionPanel = form.getBuilder().getPanel();
		categoryPicker.setParentComponent(selectionPanel);
	}
	public TableCellRenderer getCellRenderer() {
		return cellRenderer;
	}
	protected Comparator getComparator() {
		return comparator;
	}
	public TableModel getSummaryModel() {
		return emptyModel;
	}
	/**
	 * Database failures are logged and shown in a dialog instead of thrown, so getPanel and
	 * prepare carry on after a failure.
	 */
	private void loadCategories(){
		try {
			categoryPicker.loadCategories();
		} catch (AccessException e1) {
			DebugLog.logException(e1);
			MessageDialogs.showDatabaseError("Error connecting to the database to get the category selection list");
		}
	}
	
	public void load() throws ChainedException{
		// An id of -1 means no category is chosen; the method shows an error and returns before
		// any template is loaded.
		if (categoryPicker.getSelectedCategory().getId() == -1){
			MessageDialogs.showErrorDialog("A category must first be selected", "Error Printing Report");
			return;
		}
		final JFreeReport report = ReportLoader.loadReport(getClass().getResource(getReportPath())); 
		report.setData(reportModel);  
		Category category = categoryPicker.getSelectedCategory();
		report.setProperty("report.category.name", category.getName());
		report.setProperty("report.category.description", category.getDescription());
		report.setProperty("report.category.type", category.getTypeString());
		
		// Only ReportProcessingException from building the preview is caught here; failures from
		// ReportLoader go to the method's throws clause.
		try {
			final PreviewFrame frame = new PreviewFrame(report);
			frame.setIconImage(ImageLoader.loadImage("icons/landlordMax16x16icon.jpg"));
			frame.pack();
			frame.setVisible(true);
		} catch (ReportProcessingException e1) {
			DebugLog.logException(e1);
			MessageDialogs.showErrorDialog("Error loading print preview", "Error Printing");
		}
	}
	protected String getReportPath() {
		return "/reports/LateAccountingEntriesForOneCategory.xml";
	}
	public void prepare() {
		// The selection is saved before the reload and restored after it, so refreshing the list
		// does not drop the user's choice.
		Object theSelectedItem = categoryPicker.getCategoryCombo().getSelectedItem();
		loadCategories();
		categoryPicker.getCategoryCombo().setSelectedItem(theSelectedItem);
	}
	protected ObjectTableModel createModel() throws AccessException{
		// Reads the current selection on each call; createTableModel calls it twice, once per
		// model.
		return (ObjectTableModel)AccountReports.categoryReport(categoryPicker.getSelectedCategoryId());
	}
	public TableModel createTableModel() throws AccessException {
		if (categoryPicker.getSelectedCategory().getId() == -1){
			MessageDialogs.showErrorDialog("A category must first be selected", "Error Printing Report");
			// With no category chosen, the empty placeholder is returned and reportModel keeps
			// whatever it held before.
			return getSummaryModel();
		}
		selectionPanel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR)); 
		try {
			ObjectTableModel theModel = createModel();
			theModel.sortRows(getComparator());
		
			reportModel = createModel();
			reportModel.sortRows(getComparator());
			return theModel;
		} finally {
			// Restores the normal cursor even when createModel throws.
			selectionPanel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
	}

	public JPanel getPanel() {
		// The category list is reloaded every time the panel is requested.
		loadCategories();
		return selectionPanel;
	}
	public String getTitle() {
		return TITLE;
	}
	public void configureTable(JTable theTable) {
		setColumnWidth(theTable, 0, 75);
		setColumnWidth(theTable, 1, 150);
		setColumnWidth(theTable, 2, 150);
		setColumnWidth(theTable, 3, 150);
		setColumnWidth(theTable, 4, 50);
		setColumnWidth(theTable, 5, 75);
	}
}
