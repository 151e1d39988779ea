/*
 * Header menu for the unit work area: it shows a list or entry title and an extra building button,
 * and passes new, edit, list, save and print actions to UnitWorkArea, which switches cards and
 * talks to the entry and list panels. Each action shows a wait cursor while it runs. setupButtons
 * must run before setButtonVisible, and setParent must run before the building button is pressed.
 */
package com.drarara.ui.units;

import com.drarara.data.Building;
import com.drarara.ui.CardHost;
import com.drarara.ui.components.CrudPanel;
import com.drarara.ui.components.dialogs.MessageDialogs;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;

public class UnitMenuPanel extends CrudPanel
{
	//
	// title strings
	protected static final String TITLE_UNIT_LIST = "Unit List";
	protected static final String TITLE_UNIT_ENTRY = "Unit Entry";

	private UnitWorkArea workArea;
	private boolean multiUnitAvailable = true;	// true if you can create a new unit, i.e. if any multi-unit exist
	private JButton buildingButton;
	private CardHost parent;

	public UnitMenuPanel(UnitWorkArea workArea)
	{
		super();
		this.workArea = workArea;
		setTitle(TITLE_UNIT_LIST);
	}

	public void setupButtons(Vector buttonVector)
	{
		// The button starts hidden and is shown once the entry card is up, either from onNew or
		// from the list panel's view path through setMenuVisible.
		buildingButton = new JButton("building");
		setButtonVisible(false);
		buttonVector.add(buildingButton);

		ActionListener listener = new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				if(e.getSource() == buildingButton)
				{
					openBuilding();
				}

			}
		};

		buildingButton.addActionListener(listener);
	}

	public void setButtonVisible(boolean visible)
	{
		buildingButton.setVisible(visible);
	}

	void openBuilding()
	{
		// getSelectedBuilding asks whichever card is current and throws if it is neither the entry
		// nor the list card; parent must already be set by setParent.
		parent.showBuilding(workArea.getSelectedBuilding());
	}


	public void setParent(CardHost parent)
	{
		this.parent = parent;
	}


	// --------------------------------------------------------------------------------
	// CrudPanel overrides
	// --------------------------------------------------------------------------------
	public boolean saveRecord()
	{
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		// saveEntry has already logged and reported an AccessException when it returns false, so
		// only the flag is passed on.
		boolean saved = workArea.saveEntry();
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		return saved;
	}

	// set this to false if you cannot create any new unit
	public void setMultiUnitAvailable(boolean imIn) { multiUnitAvailable = imIn; }
	public boolean isMultiUnitAvailable() { return multiUnitAvailable; }

	public boolean canSave()
	{
		// just ask the entry panel
		return workArea.isEntryValid();
	}

	public void onNew(ActionEvent actionEvent)
	{
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		// The list panel resets this flag each time it loads buildings; zero multi-unit buildings
		// sets it false and blocks new units here.
		if(multiUnitAvailable == false)
		{
			MessageDialogs.showErrorDialog("Before you can create a new unit at least one multi-unit building must exist",
										   "Error creating new unit");
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			return;
		}

		// show the entry panel
		// and initialize to a new record
		super.onNew(actionEvent);
		// The building is read before the card switch because getSelectedBuilding depends on the
		// current card; taken here it is the list combo's selection.
		Building selectedBuilding = workArea.getSelectedBuilding();
		workArea.navigateTo(UnitWorkArea.ENTRY_PANEL_KEY);
		workArea.setEntryBuilding(selectedBuilding);
		
		leaveEditMode();
		setButtonVisible(true);
		setTitle(TITLE_UNIT_ENTRY);
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	public void onEdit()
	{
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		// super.onEdit runs only when viewSelectedUnit returns true; it returns false while the
		// entry card is already showing.
		if(workArea.viewSelectedUnit())
			super.onEdit();
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	public void onList()
	{
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		super.onList();
		// Read before navigating, so when coming from the entry card this is the unit's building,
		// which the list then reselects; selectBuilding throws unless the list card is current,
		// hence navigateTo comes first.
		Building selectedBuilding = workArea.getSelectedBuilding();
		workArea.navigateTo(UnitWorkArea.LIST_PANEL_KEY);
		workArea.selectBuilding(selectedBuilding);
		setButtonVisible(false);
		leaveEditMode();
		enterListMode();
		setTitle(TITLE_UNIT_LIST);
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	public void onPrint(ActionEvent actionEvent)
	{
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		super.onPrint(actionEvent);
		// printReport prints the report of the current card.
		workArea.printReport();
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
}
