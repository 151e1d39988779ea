/*
 * Sets up the cash-flow report grouped by tenant on top of CashflowReport. The superclass
 * constructor builds the date form, and its loadData and print call back into the hooks overridden
 * here. This class supplies its own empty placeholder model, a renderer with the amount in column
 * 3, a group comparator and its own template path. Its rows come from
 * AccountingReports.buildPaymentModel for the entered date range.
 */
package com.drarara.ui.reports.cashflow;

import com.drarara.exception.AccessException;
import com.drarara.sql.reports.AccountingReports;
import com.drarara.sql.reports.tablemodels.cashflow.CashFlowByTenantTableModel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.reports.ReportPanel;
import com.drarara.ui.reports.cashflow.comparator.CashflowGroupComparator;
import com.drarara.ui.reports.cashflow.renderers.CashflowCellRenderer;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;

import java.util.Comparator;

import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public final class CashflowByTenantReport extends CashflowReport {

  public static String title = "Cashflow grouped by tenant";
  /**
   * Has no rows; getDataModel returns it, so the table shows the tenant model's columns before any
   * run.
   */
  private final CashFlowByTenantTableModel emptyTenantModel = new CashFlowByTenantTableModel(new String[][]{
  });

  /**
   * Orders rows by column 2, then column 0, then the month name in column 1. These are the same
   * indices the no-argument constructor uses.
   */
  private CashflowGroupComparator tenantComparator = new CashflowGroupComparator(0, 1, 2);
  /**
   * The amount sits in column 3, so summary rows put their "Total:" label in column 2.
   */
  private CashflowCellRenderer tenantRenderer = new CashflowCellRenderer(3);

  public CashflowByTenantReport(ReportActionListener actionListener,
                                ReportDocumentListener documentListener,
                                ReportPanel reportPanel) {
    super(actionListener, documentListener, reportPanel);
  }

    @Override
    public final String getTitle() {
        return title;
    }

  @Override
  public final TableCellRenderer getCellRenderer() {
    return tenantRenderer;
  }

  @Override
  protected final Comparator getComparator() {
    return tenantComparator;
  }

  @Override
  public final TableModel getDataModel() {
    return emptyTenantModel;
  }

  @Override
  protected final String getTemplatePath() {
    return "/reports/CashflowByTenant.xml";
  }

  @Override
  protected final ObjectTableModel buildModel() throws AccessException {
    // Reads both date fields when called. The cast is needed because loadData calls setComparator
    // on the result.
    return (ObjectTableModel) AccountingReports.buildPaymentModel(startDate.getDate(), endDate.getDate());
  }
}
