/*
 * List tab for accounting color codes, backed by a ColorCodeTable that allows multiple selection.
 * View passes the selected AccountStyle to the tabbed component's showData, and New passes a fresh
 * one. Delete first checks that every selected row is user defined, then asks once for
 * confirmation. It then deletes each row by id through ColorCodeData and refreshes both the table
 * and the frame. setFrame must be called before onDelete, because the final refresh uses frame.
 */
package com.drarara.ui.accounting.colorcode;

import com.jgoodies.forms.layout.FormLayout;
import com.drarara.data.accountdata.AccountStyle;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.accounting.ColorCodeData;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.dialogs.WarningDialog;
import com.drarara.ui.components.tabbedComponents.TabbedTablePanel;
import com.drarara.ui.components.tabbedComponents.TabbedTableSource;
import com.drarara.utils.AppLogger;

@SuppressWarnings("unused")
public final class ColorCodeListComponent extends TabbedTablePanel
{
	private AccountingColorCodePanel tabbedPanel;
	
	private ColorCodeTable table2;
	
	private ColorCodeTabbedComponent tabbedComponent;
	private CardPanel frame;
	
	public ColorCodeListComponent(AccountingColorCodePanel tabbedPanel, ColorCodeTabbedComponent tabbedComponent)
	{
		super(null);


		
		this.tabbedComponent = tabbedComponent;
		
		// Mode 2 is ListSelectionModel.MULTIPLE_INTERVAL_SELECTION, which lets several rows be
		// deleted at once.
		getTableComponent().setSelectionMode(2);

	}
	
	public void setFrame(CardPanel frame)
	{
		this.frame = frame;
	}
	
	private CardPanel getFrame()
	{
		return frame;
	}
	
	@Override
	public TabbedTableSource createTable()
	{
		table2 = new ColorCodeTable(this);
		table2.setData(getData());
		
		return table2;
	}
	
	@Override
	public FormLayout createLayout()
	{
		FormLayout layout = new FormLayout("615px:grow, 1px, center:72px, 8px", "top:default:grow");
		
		return layout;
	}
	
	@Override
	public void onView()
	{
		int index = table2.getSelectedRowIndex();

		// A negative index is treated as no selection.
		if (index < 0)
		{
			MessageBox.showTitledMessage("You must first select which Accounting Color Code to view", "No Accounting Color Code Selected");
			return;
		}
		else
		{
			AccountStyle cc = table2.getSelectedColorCode();
			tabbedComponent.showData(cc);
		}
	}
	
	@Override
	public void onNew()
	{
		AccountStyle cc = new AccountStyle();
		
		tabbedComponent.showData(cc);
	}
	
	@Override
	public void onDelete()
	{
		if (table2.getSelectedRowCount() <= 0) 
		{
			MessageBox.showTitledMessage("You must first select which item to delete", "No Item Selected");
			return;
		}
		
		String message;
		int result;
		AccountStyle cc;
		int[] rowsSelectedForDelete;
		
		rowsSelectedForDelete = table2.getSelectedRows();
		
		// The whole selection is checked before anything is removed, so a single pre-defined row
		// cancels the delete and no rows are deleted.
		for (int i = 0; i < rowsSelectedForDelete.length; i++)
		{
			cc = table2.getColorCode(rowsSelectedForDelete[i]);
			
			if (!cc.isUserDefined())
			{
				MessageBox.showTitledMessage("At least one of the accounting color codes you have\n" +
						"selected to delete is a pre-defined color code.\n" +
						"Only non-predefined accounting color codes can be deleted.", "Error Deleting Color Codes");
				return;
			}
		}
		
		message = (table2.getSelectedRowCount() == 1) ?
				"Are you sure you want to delete this entry ?" :
				"Are you sure you want to delete these entries ?";
		
		// A result of 1 is treated as cancel.
		if ((result = WarningDialog.showWarning(message)) == 1)
		{
			return;
		}
		
		
		
		try
		{
			// The selection is read again after the dialog and used for the actual deletions.
			rowsSelectedForDelete = table2.getSelectedRows();
			
			for (int i = 0; i < rowsSelectedForDelete.length; i++)
			{
				cc = table2.getColorCode(rowsSelectedForDelete[i]);
				
				// Rows are deleted one at a time, so an AccessException stops the loop with
				// earlier rows already deleted and later ones kept.
				ColorCodeData.deleteColorCode(cc.getId());
			}
		}
		catch (AccessException ex)
		{
            AppLogger.logException(ex);
            
            MessageBox.showDatabaseError("Error deleting Accounting Color Code from the database");
		}
		finally
		{
			// refresh table
			table2.refresh();
			// Runs after both success and failure; a frame that was never set through setFrame
			// makes this throw NullPointerException.
			frame.refresh();
		}

		
	}
}
