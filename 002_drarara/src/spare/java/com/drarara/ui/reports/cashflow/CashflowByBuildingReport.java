/*
 * Groups cashflow by building. It supplies the CashflowReport base with its name, cell renderer,
 * group comparator, template path and data. buildModel fetches that data from
 * AccountingReports.buildDueModel for the base's start and end dates. Each instance keeps its own
 * empty model, comparator and renderer.
 */
package com.drarara.ui.reports.cashflow;

import com.drarara.exception.AccessException;
import com.drarara.sql.reports.AccountingReports;
import com.drarara.sql.reports.tablemodels.cashflow.CashFlowByCategoryTableModel;
import com.drarara.ui.components.common.models.GroupedTableModel;
import com.drarara.ui.reports.ReportPanel;
import com.drarara.ui.reports.cashflow.comparator.CashflowGroupComparator;
import com.drarara.ui.reports.cashflow.renderers.CashflowCellRenderer;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;

import java.util.Comparator;

import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public final class CashflowByBuildingReport extends CashflowReport
{
	public static String buildingGroupTitle = "Cashflow grouped by building";
	/**
	 * An empty model with no rows, returned by getDataModel.
	 */
	private final CashFlowByCategoryTableModel emptyTableModel = new CashFlowByCategoryTableModel(new String[0][]);
	/**
	 * The comparator is built with column indexes 0, 1 and 2.
	 */
	private CashflowGroupComparator comparator = new CashflowGroupComparator(0,1,2);
	/**
	 * The renderer is built with column index 3.
	 */
	private CashflowCellRenderer cellRenderer = new CashflowCellRenderer(3);
	
	public CashflowByBuildingReport(final ReportActionListener actionListener, final ReportDocumentListener documentListener, final ReportPanel panel)
	{
		super(actionListener, documentListener, panel);
	}
	@Override
	public final String getReportName()
	{
		return buildingGroupTitle;
	}
	@Override
	public final TableCellRenderer getCellRenderer()
	{
		return cellRenderer;
	}
	@Override
	protected final Comparator getComparator()
	{
		return comparator;
	}
	@Override
	public final TableModel getDataModel()
	{
		return emptyTableModel;
	}
	@Override
	protected final String getTemplatePath()
	{
		return "/reports/CashflowByBuilding.xml";
	}
	@Override
	protected final GroupedTableModel buildModel() throws AccessException
	{
		// The result is cast to GroupedTableModel. A model of any other type fails here with a
		// ClassCastException.
		return (GroupedTableModel)AccountingReports.buildDueModel(startDate.getDate(), endDate.getDate());
	}
}
