/*
 * Loads every workorder into a four-column table and keeps the loaded array so that a table row
 * index can be turned back into its WorkOrder. Row i of the table is built from element i of that
 * array, so lookups by row only hold while the rows keep that order.
 */
package com.drarara.ui.workorders.workorderList;

import com.drarara.data.WorkOrder;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.WorkOrderDao;
import com.drarara.ui.components.AbstractTablePanel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.utils.DebugLog;

public class WorkorderTable extends AbstractTablePanel
{
    private static final int		COL_NUMBER		= 0;
    private static final int		COL_DATE		= 1;
    private static final int		COL_DESCRIPTION	= 2;
    private static final int		COL_STATUS		= 3;

    private WorkorderListPanel      listPanel;
    private WorkOrder[]             workorders;

    protected void setListPanel(WorkorderListPanel listPanel) {
        this.listPanel = listPanel;
    }

    public Object[] getColumnNames()
    {
        return new String[] {"Workorder #", "Date", "Description", "Status"};
    }

    public void onDoubleClick()
    {
        listPanel.viewSelected();
    }

    /**
     * Row cells come from rowId, scheduled date text, customer name and type name, in that order.
     * When findAll throws, the error is shown, null is returned and the previous array is kept.
     */
    public Object[][] loadData()
    {
        try {
            workorders = WorkOrderDao.findAll();
            String[][] rows = new String[workorders.length][];

            for (int i = 0; i < workorders.length; i++) {
                rows[i] = new String[] {
                    Integer.toString(workorders[i].getRowId()),
                    workorders[i].getScheduledDateText(),
                    workorders[i].getCustomerName(),
                    workorders[i].getTypeName()
                };
            }

            return rows;
        } catch (AccessException ex) {
            DebugLog.logException(ex);
            MessageDialogs.showDatabaseError(
                "Error loading the workorders from the database : " + ex.getMessage()
            );
            return null;
        }
    }

    /**
     * Callers check that getSelectedRow2 is not negative first, since it is used directly as an
     * array index; ensureValid may throw AccessException, which callers report.
     */
    public WorkOrder getSelectedWorkorder() throws AccessException {
        WorkOrder workorder = workorders[getSelectedRow2()];
        WorkOrderDao.ensureValid(workorder);
        return workorder;
    }

    public WorkOrder getWorkorder(int row) throws AccessException {
        WorkOrder workorder = workorders[row];
        WorkOrderDao.ensureValid(workorder);
        return workorder;
    }

    /**
     * Widths are set by column index, so these constants must match the order of getColumnNames.
     */
    public void afterLoad()
    {
        setColumnWidth(COL_NUMBER, 30);
        setColumnWidth(COL_DATE, 30);
        setColumnWidth(COL_DESCRIPTION, 250);
        setColumnWidth(COL_STATUS, 100);
    }
}
