/*
 * Lists a tenant's leases in a sortable grid, one row per lease, rebuilt from the tenant's lease
 * vector by loadRows. Each row holds the record state, four dates, a combined rent text, formatted
 * deposit and late fee, and the lease object itself in a hidden last column that the list
 * controller reads back. The custom model marks the four date columns as Date with date sorting
 * and treats the rest as text, using an amount comparator for deposit and late fee.
 */
package com.drarara.ui.tenants.leases;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;
import com.drarara.data.Tenant;
import com.drarara.data.tenantdata.TenantSchedule;
import com.drarara.ui.components.DataTableModel;
import com.drarara.ui.components.common.renderers.ColumnAlignmentRenderer;
import com.drarara.ui.components.common.renderers.DateHighlightRenderer;
import com.drarara.ui.tenants.tabbedframework.TenantTablePanel;
import com.drarara.ui.tenants.tabbedframework.TenantTabbedController;
import com.drarara.utils.MoneyUtils;
import com.drarara.utils.StringUtils;

import java.util.Date;
import java.util.Vector;

public final class LeaseTable extends TenantTablePanel
{
  /**
   * Header order must match the row arrays built in loadRows and the column constants below; the
   * blank first header is the record state column.
   */
  private static String[] columnHeaders = { " ", "Move in date", "Move out date", "Lease begin date", "Lease end date",
      "Rent", "Security deposit", "Late Fee",
      "data" };
  private static final int MOVE_IN_COL = 1;
  private static final int MOVE_OUT_COL = 2;
  private static final int LEASE_BEGIN_COL = 3;
  private static final int LEASE_END_COL = 4;
  private static final int RENT_COL = 5;
  private static final int DEPOSIT_COL = 6;
  private static final int LATE_FEE_COL = 7;
  protected static final int DATA_COL = 8;

  public LeaseTable(TenantTabbedController tenantTabbedController)
  {
    super(tenantTabbedController, "2612051223am");
  }

  public final void setColumnWidths()
  {
    setColumnWidth(MOVE_IN_COL, 60);
    setColumnWidth(MOVE_OUT_COL, 65);
    setColumnWidth(LEASE_BEGIN_COL, 60);
    setColumnWidth(LEASE_END_COL, 60);
    setColumnWidth(RENT_COL, 75);
    setColumnWidth(DEPOSIT_COL, 50);
    setColumnWidth(LATE_FEE_COL, 100);
    // The data column carries the whole lease object, so it is hidden rather than left out.
    hideColumn(DATA_COL);
  }

  public final Object[][] loadRows()
  {
    Tenant tenant = getTenant();
    // With no tenant, null is returned rather than an empty array.
    if (tenant == null)
      return null;

    Vector leases = tenant.getLeases();
    Object[][] rowData = new Object[leases.size()][];
    for (int i = 0; i < leases.size(); i++)
    {
      TenantSchedule lease = (TenantSchedule)leases.elementAt(i);
      rowData[i] = new Object[] { lease.getRecordState(), lease.getCreatedDate(), lease.getUpdatedDate(), lease.getStartDate(),
          lease.getEndDate(), formatRent(lease), MoneyUtils.formatCurrency(lease.getCode()),
          MoneyUtils.formatCurrency(lease.getSummary()), lease };
    }
    return rowData;
  }

  /**
   * Rent is the note with the remark after a slash when there is one: note 1200 and remark Monthly
   * give 1200/Monthly, a blank remark gives just 1200, and a blank note gives an empty string
   * whatever the remark.
   */
  private static String formatRent(TenantSchedule lease)
  {
    if (StringUtils.isBlank(lease.getNote()))
      return "";
    if (StringUtils.isBlank(lease.getRemark()))
      return lease.getNote();
    else
      return lease.getNote() + "/" + lease.getRemark();
  }

  public final Object[] getColumnNames()
  {
    return columnHeaders;
  }

  private static void prepare()
  {
  }

  public final void configureTable()
  {
    super.configureTable();
    getTable().setDefaultRenderer(Date.class, new DateHighlightRenderer());
    getTable().setDefaultRenderer(String.class, new ColumnAlignmentRenderer(new int[] { DEPOSIT_COL, LATE_FEE_COL }));
  }

  public final SortableTableModel createTableModel(Object[][] dataValues, Object[] columnNames)
  {
    SortableTableModel sortableModel = new SortableTableModel(new DataTableModel(dataValues, columnNames))
    {
      public final Class getColumnClass(int columnIndex)
      {
        if (columnIndex == MOVE_IN_COL || columnIndex == MOVE_OUT_COL || columnIndex == LEASE_BEGIN_COL || columnIndex == LEASE_END_COL)
          return Date.class;
        else
          return String.class;
      }

      protected final ComparatorContext getColumnComparatorContext(int columnIndex)
      {
        // Rent holds text such as 1200/Monthly, so it falls to the default context instead of the
        // amount comparator.
        if (columnIndex == MOVE_IN_COL || columnIndex == MOVE_OUT_COL || columnIndex == LEASE_BEGIN_COL || columnIndex == LEASE_END_COL)
          return dateContext;
        else if (columnIndex == DEPOSIT_COL || columnIndex == LATE_FEE_COL)
          return AMOUNT_COMPARATOR;
        else
          return DEFAULT_CONTEXT;
      }
    };

    return sortableModel;
  }
}
