/*
 * Lists every building. createTableModel loads the rows from BuildingReports, wraps them in a
 * sortable model and keeps that model. print loads the BuildingList.xml template, fills it with a
 * copy of the kept model, adds the logo and title, and opens a preview window. Because the kept
 * model starts as null, print and getPrintModel depend on createTableModel having run first.
 */
package com.drarara.ui.reports.building;

import com.jidesoft.grid.SortableTableModel;
import com.jrefinery.report.JFreeReport;
import com.jrefinery.report.ReportProcessingException;
import com.jrefinery.report.preview.PreviewFrame;
import com.drarara.exception.AccessException;
import com.drarara.exception.ChainedException;
import com.drarara.sql.reports.BuildingReports;
import com.drarara.sql.reports.ReportLoader;
import com.drarara.sql.reports.tablemodels.BuildingTableModel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.reports.ReportDefinition;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.ReportPanel;
import com.drarara.utils.IconLoader;
import com.drarara.utils.ReportUtils;

import java.net.URL;

import javax.swing.JTable;
import javax.swing.table.TableModel;

public final class BuildingListReport extends ReportDefinition
{
	public static final String buildingListTitle = "List all buildings";
	private TableModel tableModel;
	/**
	 * A single empty model with no rows is shared by every instance and returned by getDataModel.
	 */
	private static final BuildingTableModel emptyTableModel = new BuildingTableModel(new String[0][]);
	
	/**
	 * Only the panel reaches the superclass. The two listeners are not used here.
	 */
	public BuildingListReport(final ReportActionListener actionListener, final ReportDocumentListener documentListener, final ReportPanel panel)
	{
		super(panel);
	}
	@Override
	public final String getReportName()
	{
		return buildingListTitle;
	}
	@Override
	public final TableModel getDataModel()
	{
		return emptyTableModel;
	}
	@Override
	public final void print() throws ChainedException
	{
		final URL url = getClass().getResource("/reports/BuildingList.xml");
		final JFreeReport report = ReportLoader.loadReport(url);
		// The report receives a copy of the sortable model, so later sorting of the table does not
		// alter a preview already shown.
		report.setData(copyModel(tableModel));
		ReportUtils.addLogoToReport(report);
		applyReportTitle(report);
		try{
			final PreviewFrame frame = new PreviewFrame(report);
			frame.setIconImage(IconLoader.loadIcon("icons/landlordMax16x16icon.jpg"));
			frame.pack();
			frame.setVisible(true);
		}catch(ReportProcessingException e){
			MessageDialogs.showError("Error loading print preview","Error Printing");
		}
	}
	@Override
	public final boolean isSortable()
	{
		return true;
	}
	@Override
	public final TableModel getPrintModel()
	{
		return tableModel;
	}
	@Override
	public final void configureTable(final JTable table)
	{
		setColumnWidth(table, 0, 100);
		setColumnWidth(table, 1, 100);
		setColumnWidth(table, 2, 50);
		setColumnWidth(table, 3, 50);
		// Column 4 is left at its default width.
		setColumnWidth(table, 5, 100);
	}
	@Override
	public final TableModel createTableModel() throws AccessException
	{
		final TableModel model = BuildingReports.buildAllBuildingsModel();
		// The wrapper is what the table shows and what print copies. updateEmptyResult is passed
		// this wrapper.
		tableModel = new SortableTableModel(model);
		updateEmptyResult(tableModel);
		return tableModel;
	}
}
