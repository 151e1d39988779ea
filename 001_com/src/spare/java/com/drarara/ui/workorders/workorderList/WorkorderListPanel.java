/*
 * Shows all workorders in a multi-select table beside view, new and delete buttons, and drives the
 * entry card of the owning WorkorderArea. Viewing or creating puts a workorder into the area's
 * entry panel and then switches the area to the entry card. Deleting removes each selected row
 * through WorkOrderDao and reloads the table. The table refers back to this panel so that a
 * double-click views the selected row.
 */
package com.drarara.ui.workorders.workorderList;

import com.drarara.data.WorkOrder;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.WorkOrderDao;
import com.drarara.sql.reports.ReportQueries;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.dialogs.WarningDialog;
import com.drarara.ui.utils.ButtonIcons;
import com.drarara.ui.utils.PanelUtils;
import com.drarara.ui.workorders.WorkorderArea;
import com.drarara.utils.DebugLog;
import com.drarara.utils.ReportPreviewer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

public class WorkorderListPanel extends JPanel
{
    private WorkorderTable      workorderTable;
	private JButton				viewButton 	= new JButton();
	private JButton				newButton 	= new JButton();
	private JButton				deleteButton 	= new JButton();

	private WorkorderArea       workorderArea;

	public WorkorderListPanel(WorkorderArea workorderArea)
	{
		this.workorderArea = workorderArea;

		workorderTable = new WorkorderTable();
		workorderTable.setListPanel(this);

		setLayout(new BorderLayout());
		add(workorderTable);

		// Multiple selection lets deleteSelected remove several rows at once; viewing uses only
		// the row that getSelectedRow2 returns.
		workorderTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		workorderTable.refresh();

		Vector<Component> buttons = new Vector<Component>();
		buttons.add(viewButton);
		buttons.add(newButton);
		buttons.add(deleteButton);

        ButtonIcons.styleButton(viewButton, "tabbedPanel/viewTabbedButton");
        ButtonIcons.styleButton(newButton, "tabbedPanel/newTabbedButton");
        ButtonIcons.styleButton(deleteButton, "tabbedPanel/deleteTabbedButton");

        JPanel buttonPanel = PanelUtils.createButtonPanel(buttons);
        add(buttonPanel, BorderLayout.EAST);

		// One listener serves all three buttons and dispatches on the event source.
		ActionListener listener = new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				Object source = e.getSource();
				if (source==viewButton) viewSelected();
				else if (source==newButton) newEntry(e);
				else if (source==deleteButton) deleteSelected();
			}
		};

		viewButton.addActionListener(listener);
		newButton.addActionListener(listener);
		deleteButton.addActionListener(listener);
	}


	/**
	 * Reloads the table on every visibility change, hidden as well as shown, so the list is
	 * rebuilt each time it is shown again.
	 */
	public void setVisible(boolean isVisible)
	{
		super.setVisible(isVisible);
		workorderTable.refresh();
	}

	public void refreshIfVisible()
	{
		if (isVisible())
			workorderTable.refresh();
	}

	/**
	 * The entry panel must already hold the workorder. This only moves the area to the entry card,
	 * hides the save button and sets the toolbar to view mode with the entry title.
	 */
	private void showEntryCard()
	{
		workorderArea.navigateTo(WorkorderArea.ENTRY_CARD);
		workorderArea.updateToolbar();
		workorderArea.showNewEntry();
		workorderArea.showCard(WorkorderArea.ENTRY_CARD);
	}

	void deleteSelected()
	{
		if (workorderTable.getSelectedRowCount() <= 0)
		{
			MessageDialogs.showErrorDialog(
				"You must first select which item to delete",
				"No Item Selected");
			return;
		}

		int choice = WarningDialog.showWarning(
			(workorderTable.getSelectedRowCount() == 1)
			? "Are you sure you want to delete this entry ?"
			: "Are you sure you want to delete these entries ?");

		// A dialog result of 1 cancels the deletion; any other value goes ahead.
		if (choice == 1) return;

		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		try {
			// Selected indexes map straight into the table's workorder array, so they are read
			// before the refresh in the finally block replaces that array. If one delete throws,
			// the remaining rows are skipped, but the list is still reloaded and the cursor
			// restored.
			int[] selected = workorderTable.getSelectedRows2();

			for (int i =0; i<selected.length; i++) {
				WorkOrderDao.deleteById(workorderTable.getWorkorder(selected[i]).getRowId(), "workorder");
			}
		} catch (AccessException ex) {
            DebugLog.logException(ex);
			MessageDialogs.showDatabaseError("Error could not delete item from the database");
		}
		finally {
			refreshIfVisible();
			setCursor(Cursor.getDefaultCursor());
		}
	}

	/**
	 * Returns true only when a row is selected and its workorder passes the DAO check and is
	 * handed to the entry panel. Both failure paths show a dialog and return false, and the cursor
	 * is reset in every case.
	 */
	public boolean viewSelected()
	{
		if (workorderTable.getSelectedRow2() < 0)
		{
			MessageDialogs.showErrorDialog(
				"You must first select which workorder to view",
				"No Workorder Selected");
			return false;
		}

		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		try {
            WorkOrder workorder = workorderTable.getSelectedWorkorder();
			workorderArea.getEntryPanel(WorkorderArea.ENTRY_CARD).setData(workorder);
			showEntryCard();
		} catch (AccessException ex) {
            DebugLog.logException(ex);
			MessageDialogs.showDatabaseError("Error loading information for workorder");
			return false;
		}
		finally {
			setCursor(Cursor.getDefaultCursor());
		}
		return true;
	}

	void newEntry(ActionEvent e)
	{
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		workorderArea.getEntryPanel(WorkorderArea.ENTRY_CARD).newData();
		showEntryCard();
		setCursor(Cursor.getDefaultCursor());
	}

	/**
	 * The layout is read from the classpath, and the rows come from ReportQueries rather than from
	 * the table's loaded array.
	 */
	public void printList()
	{
		try {
	        URL layoutFile  = getClass().getResource("/reports/WorkorderListPrint.xml");
			ReportPreviewer.showPrintPreview(this, layoutFile, ReportQueries.workOrderTable());
		} catch (AccessException ex) {
			DebugLog.logException(ex);
			MessageDialogs.showDatabaseError("Error loading information from the database");
		}
	}
}
