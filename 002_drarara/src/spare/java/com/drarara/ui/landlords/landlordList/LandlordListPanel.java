package com.drarara.ui.landlords.landlordList;

import com.drarara.data.Owner;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.Landlords;
import com.drarara.sql.reports.LandlordListReport;
import com.drarara.sql.utils.ReferenceChecker;
import com.drarara.ui.components.dialogs.WarningDialog;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.landlords.LandlordPanelBase;
import com.drarara.ui.landlords.landlords.LandlordPanel;
import com.drarara.ui.utils.ButtonUtils;
import com.drarara.ui.utils.PanelUtils;
import com.drarara.ui.utils.TableUtils;
import com.drarara.utils.GlobalFlags;
import com.drarara.utils.ReportPreviewHelper;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Displays the list of Landlords in a simple table.  This
 * class does little more than wire the buttons to the table.
 *
 */
public final class LandlordListPanel
	extends JPanel
{

	private LandlordTable table;

	private JButton viewButton   = new JButton();
	private JButton newButton    = new JButton();
	private JButton deleteButton = new JButton();

	private LandlordPanelBase parent;

	/**
	 * Constructor
	 */
	public LandlordListPanel(LandlordPanelBase parent)
	{
		super();

		this.parent = parent;

		table = new LandlordTable();
		// The owner must be set before any row is activated, because onRowActivated calls
		// owner.viewSelected.
		table.setOwner(this);

		setLayout(new BorderLayout());
		add(table);

		table.setSelectionType(2);

		Vector buttons = new Vector();
		{
			buttons.add(viewButton);
			buttons.add(newButton);
			buttons.add(deleteButton);

		}

		// setup buttons
		ButtonUtils.setupButton(
			viewButton
			,"tabbedPanel/viewTabbedButton"
		);

		ButtonUtils.setupButton(
			newButton
			,"tabbedPanel/newTabbedButton"
		);

		ButtonUtils.setupButton(
			deleteButton
			,"tabbedPanel/deleteTabbedButton"
		);

		add(
			PanelUtils.createButtonPanel(buttons)
			,BorderLayout.EAST);

		// One listener serves all three buttons and dispatches on the identity of the event
		// source.
		ActionListener listener = new ActionListener()
		{
			public final void actionPerformed(ActionEvent evt)
			{
				Object source = evt.getSource();
				if (source == viewButton)
				{
					viewSelected();
				} // end if (source ...)
				else if (source == newButton)
				{
					newEntry();
				} // end if (source ...)
				else if (source == deleteButton)
				{
					deleteSelected();
				} // end if (source ...)
			} // end actionPerformed
		}; // end ActionListener

		viewButton.addActionListener(listener);
		newButton.addActionListener(listener);
		deleteButton.addActionListener(listener);
	} // end LandlordListPanel

	/**
	 * Rebuilds the list when the component becomes visible.
	 *
	 * @param visible Specify <code>true</code> or <code>false</code> to
	 *          show or hide the component.
	 */
	 @Override
	 public final void setVisible(boolean visible)
	 {
		super.setVisible(visible);
		// When GlobalFlags.enabled is set, the panel can be shown without reloading from the
		// database.
		if (!GlobalFlags.enabled &&
			visible) 
		{
			table.reload();
		}
	 } // end setVisible

	/**
	 * The data will be pulled from the database if the panel is
	 * visible.
	 */
	public final void refresh()
	{
		// Does nothing while hidden. A later setVisible(true) reloads instead, unless reloads are
		// suppressed.
		if (isVisible())
		{
			table.reload();
		}
	} // end refresh

	/*
	 * (non-API)
	*/

	/**
	 * Displays the LandlordEntry screen.
	 */
	private void showLandlordEntry()
	{
		parent.setState(
			"LandlordEntry"
		); // end setState
		parent.updateTitle();

		parent.updateButtons();

		parent.showCard("LandlordEntry");
	} // end showLandlordEntry

	/**
	 * Remove the corresponding entries in the table and attempt to delete
	 * the associated entity in the database.
	 */
	final void deleteSelected()
	{
		if (table.getSelectionCount() <= 0)
		{
			MessageDialogs.showMessage(
				"You must first select which item to delete"
				,"No Item Selected"
			); // end showMessage
			return;
		} // end if (table...)

		String message = (table.getSelectionCount() == 1)							 
							  ? "Are you sure you want to delete this entry ?"
							  : "Are you sure you want to delete these entries ?"; 
		int exit = WarningDialog.confirm(message);
		if (exit == JOptionPane.NO_OPTION)
		{
			return;
		} // end if (exit == ...)
		
		// The finally block restores the cursor on every exit, including the early return for a
		// referenced landlord.
		this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try
		{
		    	Owner landlord;
			// Two passes: every selected landlord is checked for references first, so a single
			// referenced landlord means none are deleted.
			int[] rows = table.getSelectedIndices();
			for (int i = 0 ; i < rows.length; i++)
			{
				landlord = table.getLandlordAt(rows[i]);
				if (ReferenceChecker.isReferenced(landlord.getId()))
				{
					MessageDialogs.showMessage(
						"Cannot delete these entries because at least one\n"
						+ "landlord (" + landlord.getDisplayName() + ") is still\n"
						+ "referenced by another section of the application."
						,"Error Deleting Landlord"
					);
					return;
				} // end if (
			} // end for (i)
			
			// The table is not reloaded until finally, so the row indices stay valid across the
			// deletions.
			for (int i = 0; i < rows.length; i++)
			{
				landlord = table.getLandlordAt(rows[i]);
				Landlords.deleteLandlord(landlord.getId());
			} // end for (i...)
		}
		catch (AccessException d)
		{
			// A failure partway through leaves the earlier deletions done. The refresh in finally
			// shows what remains.
			MessageDialogs.showError(
				"Error could not delete item from the database"
			); // end showError
		}
		finally
		{
			refresh();
			this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		} // end finally
	} // end deleteSelected

	/**
	 * Load the selected entry into the form for viewing and/or editing.
	 */
	public final boolean viewSelected()
	{
		int selectedRow = table.getSelectedIndex();
		if (selectedRow < 0)
		{
			MessageDialogs.showMessage(
				"You must first select which landlord to view"
				,"No Landlord Selected"
			); // end showMessage
			return false;
		} // end if (selectedRow ...)

		this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try
		{
			Owner landlord = table.getSelectedLandlord();

			// set the data into the currentEntry panel
			LandlordPanel currentEntry = parent.getLandlordPanel();
		    	Landlords.loadLandlordDetails(landlord);
			// The entry panel is filled before its card is shown.
			currentEntry.setData(landlord); 
			showLandlordEntry();
		} // end try
		catch (AccessException d)
		{
			MessageDialogs.showError("Error loading information for landlord");
			// On failure the list stays visible and false tells the caller nothing was loaded.
			return false;
		}
		finally
		{
			this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		} // end finally
		
		return true;
	} // end viewSelected

	/**
	 * Create a new landlord in the entry form.
	 */
	final void newEntry()
	{
		// Delegates to the parent's new-entry action with no event.
		parent.getNewEntryAction().perform((ActionEvent)null);
	} // end newEntry

	/**
	 * Print a simple report listing the landlords.
	 */
	public final void printReport()
	{
		// Takes every row in the model's data column, not just the selection.
		Vector vect = TableUtils.getColumnValues(
			table.getTableModel()
			,LandlordTable.DATA_COLUMN
		); // end getColumnValues
		ReportPreviewHelper.showPrintPreview(
			 this
			,getClass().getResource("/reports/LandlordListPrint.xml")
			,LandlordListReport.createDataSource(
				(Owner[])vect.toArray(new Owner[vect.size()])
			)
		); // end showPrintPreview
				
	} // end printReport

} // end LandlordListPanel
