package com.drarara.ui.workorders.workorderList;

import com.drarara.data.WorkOrder;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.WorkOrderData;
import com.drarara.sql.reports.WorkOrderReports;
import com.drarara.ui.components.dialogs.WarningDialog;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.utils.ButtonUtils;
import com.drarara.ui.utils.PanelUtils;
import com.drarara.ui.utils.TableUtils;
import com.drarara.ui.workorders.WorkorderArea;
import com.drarara.ui.workorders.WorkorderHost;
import com.drarara.ui.workorders.workorders.WorkorderEntryPanel;
import com.drarara.utils.GlobalFlags;
import com.drarara.utils.ReportPreviewHelper;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.table.TableModel;

/**
 * Gets a list of all of the current workorders in the system and displays it to
 * the user. It also allows the user to manage the workorders
 */
public final class WorkorderListPanel extends JPanel {

	// panel components
	private WorkorderTable table;
	private JButton viewButton = new JButton();
	private JButton newButton = new JButton();
	private JButton deleteButton = new JButton();

	// refererence to the workarea, used to transferr to the entry view
	private WorkorderHost entryArea;

	/**
	 * default constructor, just inits things
	 */
	public WorkorderListPanel(WorkorderHost entryArea) {

		this.entryArea = entryArea;

		// create the table
		table = new WorkorderTable();
		// Done before any click can reach the table, because onOpen relies on this back reference.
		table.setListPanel(this);

		// setup the layout
		setLayout(new BorderLayout());
		add(table);
		// Index 2 is the description column, which takes up the extra width.
		table.setSelectionMode(2);
		Vector butt = new Vector();
		butt.add(viewButton);
		butt.add(newButton);
		butt.add(deleteButton);

		// configure the buttons
		ButtonUtils.setupButton(viewButton, "tabbedPanel/viewTabbedButton");
		ButtonUtils.setupButton(newButton, "tabbedPanel/newTabbedButton");
		ButtonUtils.setupButton(deleteButton, "tabbedPanel/deleteTabbedButton");

		// add the buttons into the panel
		JPanel buts = PanelUtils.createButtonPanel(butt);

		add(buts, BorderLayout.EAST);

		// setup button listeners
		ActionListener al = new ActionListener() {

			// One listener serves all three buttons and dispatches on the event source.
			public void actionPerformed(ActionEvent e) {
				Object src = e.getSource();

				if (src == viewButton) {
					viewSelected();
				} else if (src == newButton) {
					newEntry();
				} else if (src == deleteButton) {
					deleteSelected();
				}
			}

		};

		viewButton.addActionListener(al);
		newButton.addActionListener(al);
		deleteButton.addActionListener(al);

	}

	/**
	 * If I am visible, then I make sure I am all up to date
	 */
	@Override
	public final void setVisible(boolean v) {

		// Hiding never refreshes. Showing refreshes unless updates are suspended.
		super.setVisible(v);

		if (GlobalFlags.enabled)
			return;

		if (v) {
			table.refresh();
		}

	}

	/**
	 * only if I am visible, then refresh all data
	 */
	public final void refreshIfVisible() {

		if (isVisible()) {
			table.refresh();
		}

	}

	/**
	 * opens the entry panel without setting up any values, this is used when
	 * creating a new workorder. It is the responsibility of the calling code to
	 * make sure the entry page is set up prior to calling this method.
	 * 
	 * This method is used to open the entry area in response to a new command
	 */
	private void openEntry() {

		// request the entry panel to open itself
		entryArea.openView(WorkorderArea.WORKORDER_ENTRY);

		// reset the header's edit state, then the entry view (resetEntry)
		entryArea.resetMenu();
		entryArea.resetEntry();

		// make the entry the current selected view
		entryArea.showView(WorkorderArea.WORKORDER_ENTRY);

	}

	/**
	 * deletes the selected workorder
	 */
	final void deleteSelected() {

		int[] indexes;
		String prompt;
		WorkOrder data;

		// check the row count
		int count = table.getSelectedRowCount();
		// With no rows selected, a message is shown and nothing is deleted.
		if (count <= 0) {
			MessageDialogs.showInfo("You must first select which item to delete", "No Item Selected");
			return;
		}

		// confirmation dialog
		prompt = (table.getSelectedRowCount() == 1) ? "Are you sure you want to delete this entry ?"
				: "Are you sure you want to delete these entries ?";

		// confirm with user
		int choice = WarningDialog.confirm(prompt);
		// Only a result of 1 stops here; any other result goes on to delete.
		if (choice == 1) {
			return;
		}

		// make the call
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		try {

			indexes = table.getSelectedRows();
			// Rows are deleted one at a time. The first database error ends the loop, and rows
			// already deleted stay deleted.
			for (int i = 0; i < indexes.length; i++) {
				data = table.getWorkorderAt(indexes[i]);
				WorkOrderData.deleteWorkOrder(data.getId());
			}

		} catch (AccessException e) {
			MessageDialogs.showError("Error could not delete item from the database");
		} finally {
			// Runs after success or failure, so the list shows what was actually removed and the
			// wait cursor is always cleared.
			refreshIfVisible();
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
	}

	/**
	 * opens the selected row
	 * 
	 * @return true if a row is opened
	 */
	public final boolean viewSelected() {

		int row = table.getSelectedRow();

		// getSelectedRow returns -1 when nothing is selected.
		if (row < 0) {
			MessageDialogs.showInfo("You must first select which workorder to view", "No Workorder Selected");
			return false;
		}

		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		try {

			WorkOrder orde = table.getSelectedWorkorder();
			WorkorderEntryPanel p = entryArea.getEntryPanel();
			// The record is handed to the entry panel before openEntry switches views.
			p.setWorkorder(orde);
			openEntry();

		} catch (AccessException e2) {
			MessageDialogs.showError("Error loading information for workorder");
			return false;
		} finally {
			// The cursor is restored on every path, including the false return above.
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}

		return true;
	}

	/**
	 * makes a new entry
	 */
	final void newEntry() {

		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		WorkorderEntryPanel p = entryArea.getEntryPanel();
		// A blank record is set up first, as openEntry expects of its callers.
		p.newWorkorder();
		openEntry();

		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	/**
	 * builds the report model
	 * 
	 * @return TableModel
	 */
	private TableModel buildReportModel() {

		// Reads the hidden COL_WORKORDER column, which holds each row's ContactRecord, not the
		// visible id strings.
		Vector ids = TableUtils.getColumnValues(table.getTable().getModel(),
				WorkorderTable.COL_WORKORDER);
		return WorkOrderReports.workOrderModel(ids);

	}

	/**
	 * prints the list of workorders
	 */
	public final void printList() {

		// getResource returns null if the template is not on the classpath, and that value is
		// passed on as is.
		URL reportTemplate = this.getClass().getResource("/reports/WorkorderListPrint.xml");

		TableModel tableModel = buildReportModel();

		ReportPreviewHelper.showPrintPreview(this, reportTemplate, tableModel);

	}

}
