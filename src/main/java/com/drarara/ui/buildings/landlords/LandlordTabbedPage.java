/*
 * Shows and edits one landlord association on a detail page built around LandlordDetailsPanel. It
 * shares its associations Vector with the table tab through setAssociations. commitFields and
 * onList copy the form back into the current record. Returning to the list removes a record left
 * blank, and deleting marks the record with state "delete" after the user confirms. onNew adds a
 * landlord chosen in LandlordAssociationDialog2 and loads it into the form.
 */
package com.drarara.ui.buildings.landlords;

import com.drarara.data.associations.AssociationRecord;
import com.drarara.ui.CardPanel;
import com.drarara.ui.buildings.dialogs.LandlordAssociationDialog2;
import com.drarara.ui.components.dialogs.WarningDialog;
import com.drarara.ui.components.tabbedComponents.TabbedEntryPanel;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JPanel;

/**
 * Represents the landlord details page
 */
public final class LandlordTabbedPage
	extends TabbedEntryPanel
{
	/**
	 * Created in createContent, so setContext and the other methods that use it need that method
	 * to have run first.
	 */
	private LandlordDetailsPanel detailsPanel;
	private LandlordAssociationDialog2 dialog =
		new LandlordAssociationDialog2();

	private Vector associations = new Vector();
	private int selectedIndex = -1;

	public LandlordTabbedPage(LandlordTabbedComponent component,
                              CardPanel context)
	{
		super(component, context);
	}

	@Override
	public final void resetFields()
	{
	}

	@Override
	public final void setContext(CardPanel context)
	{
		super.setContext(context);

		this.detailsPanel.setController(context);
	}

	@Override
	public final void commitFields()
	{
		this.detailsPanel.initBuilder();
	}

	@Override
	public final void onList(ActionEvent evt)
	{
		this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		// Copies the form into the current record before deciding whether it is blank.
		AssociationRecord association = this.detailsPanel.collectAssociation();

		if (association.isBlank())
		{
			// Removes the blank record from the shared Vector so it no longer appears in the
			// table.
			this.associations.remove(association);
		}

		super.onList(evt);

		this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	@Override
	public final void onDelete(ActionEvent evt)
	{
		int response = WarningDialog.showWarning("Are you sure you want to remove this " +
			"association ?");

		// A response of 1 cancels and leaves the record untouched.
		if (response == 1)
			return;

		AssociationRecord association = this.detailsPanel.collectAssociation();
		// The record stays in the Vector and is only marked for deletion.
		association.setState("delete");

		super.onDelete(evt);
	}

	public final void setAssociations(Vector associations, int selectedIndex)
	{
		this.associations = associations;
		this.selectedIndex = selectedIndex;
	}

	public final void setAssociation(AssociationRecord data)
	{
		this.detailsPanel.setAssociation(data);
	}

	@Override
	public final JPanel createContent()
	{
		this.detailsPanel = new LandlordDetailsPanel(getContext());

		return this.detailsPanel;
	}

	@Override
	public final void onNew()
	{
		this.dialog.setSelectedIndex(this.selectedIndex);
		this.dialog.setExistingAssociations(this.associations);
		this.dialog.show();

		// 2 is the cancelled dialog result
		if (this.dialog.getResult() == 2)
			return;

		AssociationRecord association = new AssociationRecord(dialog.getSelectedLandlord());
		association.setAmountText(dialog.getPercentageText());

		// The new record is appended to the shared Vector and becomes the one the form edits.
		this.associations.add(association);
		this.detailsPanel.setAssociation(association);

		getTabbedPanel().getContext().refresh();
	}

	@Override
	public final String getNewButtonKey()
	{
		return "tabbedPanel/addTabbedButton";
	}

	@Override
	public final String getDeleteButtonKey()
	{
		return "tabbedPanel/removeTabbedButton";
	}

	private Vector getAssociations()
	{
		return this.associations;
	}
}
