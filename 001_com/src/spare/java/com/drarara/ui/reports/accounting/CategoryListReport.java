/*
 * Builds the category list report. loadData gets the categories from CategoryTableBuilder and
 * keeps that model. print loads the CategoryList.xml layout as a JFreeReport, hands it the kept
 * model and opens a preview window. Until data is loaded, getTableModel supplies a shared empty
 * model. print reads whatever loadData last stored, so loadData is expected to run before print.
 */
package com.drarara.ui.reports.accounting;

import com.jrefinery.report.JFreeReport;
import com.jrefinery.report.ReportProcessingException;
import com.jrefinery.report.preview.PreviewFrame;
import com.drarara.exception.AccessException;
import com.drarara.exception.ChainedException;
import com.drarara.sql.reports.CategoryTableBuilder;
import com.drarara.sql.reports.ReportLoader;
import com.drarara.sql.reports.tablemodels.CategoryTableModel;
import com.drarara.ui.reports.ReportDefinition;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.utils.DebugLog;
import com.drarara.utils.ImageLoader;

import javax.swing.JTable;
import javax.swing.table.TableModel;

public class CategoryListReport extends ReportDefinition{

	private TableModel model;
	public static final String TITLE = "List all categories";
	/**
	 * It is built from an empty string array, so it has no rows, and because it is static every
	 * instance of this report returns the same object.
	 */
	private static final CategoryTableModel EMPTY_MODEL = new CategoryTableModel(new String[][]{});

	public CategoryListReport(ReportActionListener l, ReportDocumentListener l2){
		super(l,l2);
	}

	public TableModel getTableModel() {
		return EMPTY_MODEL;
	}


	public String getName2() {
		return TITLE;
	}

	/**
	 * Only a ReportProcessingException from building the preview frame is caught and shown in an
	 * error dialog; anything loadReport throws goes to the caller as a ChainedException.
	 */
	public void print() throws ChainedException{
			final JFreeReport report = ReportLoader.loadReport(this.getClass().getResource("/reports/CategoryList.xml"));
			report.setData(this.model);
			try {
				final PreviewFrame frame = new PreviewFrame(report);
				frame.setIconImage(ImageLoader.loadImage("icons/landlordMax16x16icon.jpg"));
				frame.pack();
				frame.setVisible(true);
			} catch (ReportProcessingException e) {
				DebugLog.logException(e);
				MessageDialogs.showErrorDialog("Error loading print preview", "Error Printing");
			}
	}

	/**
	 * Widths are set by column index, so they follow the category model's column order: column 0
	 * gets 75, column 1 gets 250 and column 2 gets 10.
	 */
	public void configureTable(final JTable table) {
		this.setColumnWidth(table, 0, 75);
		this.setColumnWidth(table, 1, 250);
		this.setColumnWidth(table, 2, 10);
	}


	public TableModel loadData() throws AccessException {
		// The model is stored as well as returned, so a later print works on the same data the
		// table shows.
		this.model = CategoryTableBuilder.buildCategoryTable();
		return this.model;
	}
}
