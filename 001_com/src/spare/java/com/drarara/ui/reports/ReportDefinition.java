/*
 * Defines the base for one selectable report: subclasses supply its table model, data loading and
 * printing, and ReportPanel drives them. ReportPanel holds instances as combo items, and their
 * toString (getName2) also names the options card to show.
 */
package com.drarara.ui.reports;

import com.jrefinery.report.JFreeReport;
import com.jrefinery.report.ReportProcessingException;
import com.jrefinery.report.preview.PreviewFrame;
import com.drarara.exception.AccessException;
import com.drarara.exception.ChainedException;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.utils.DebugLog;
import com.drarara.utils.ImageLoader;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public abstract class ReportDefinition
{
	private JPanel panel = new JPanel();
	private DefaultTableCellRenderer cellRenderer = new DefaultTableCellRenderer();


	/**
	 * Neither listener is stored, so subclasses that need them must keep their own references.
	 */
	public ReportDefinition(ReportActionListener actionListener,
	                        ReportDocumentListener documentListener) {
	}

	public abstract TableModel getTableModel();

	public abstract String getName2();

	public abstract void print() throws ChainedException;

	public abstract TableModel loadData() throws AccessException;

	/**
	 * ReportPanel calls this from refreshReport just before it reads getTableModel, so subclasses
	 * can rebuild that model here.
	 */
	public void prepare()
	{
	}

	/**
	 * Opens a preview window; a ReportProcessingException is logged and reported in an error
	 * dialog rather than thrown.
	 */
	public void showPreview(JFreeReport report)
	{
		try
		{
			PreviewFrame frame = new PreviewFrame(report);
			frame.setIconImage(ImageLoader.loadImage("icons/landlordMax16x16icon.jpg"));
			frame.pack();
			frame.setVisible(true);
		}
		catch (ReportProcessingException exception)
		{
			DebugLog.logException(exception);

			MessageDialogs.showErrorDialog(
					"Error loading print preview",
					"Error Printing");
		}
	}

	/**
	 * The column index is a view index into the table's current column model, so it must be
	 * applied after the model is set.
	 */
	public void setColumnWidth(JTable table, int column, int width)
	{
		table.getColumnModel().getColumn(column).setPreferredWidth(width);
	}

	// Called by ReportPanel after the model is set; subclasses may override to adjust the table
	public void configureTable(JTable table)
	{
	}

	/**
	 * One renderer instance per definition, shared by every table the definition is configured on.
	 */
	public TableCellRenderer getCellRenderer()
	{
		return cellRenderer;
	}

	/**
	 * ReportPanel shows the card whose name equals this string, so getName2 must match the key
	 * under which the report's panel is registered.
	 */
	public String toString()
	{
		return getName2();
	}

	public JPanel getPanel2() {
		return panel;
	}
}
