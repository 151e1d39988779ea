/*
 * Ties the landlord association table tab to the detail page for one association. createDataPanel
 * builds the page and createTablePanel builds the tab, passing it that page. setItemsAndRefresh
 * gives both of them the same associations Vector and selected index. showData moves to a chosen
 * record by loading it into the page.
 */
package com.drarara.ui.buildings.landlords;

import com.drarara.data.Record;
import com.drarara.data.associations.AssociationRecord;
import com.drarara.exception.BaseRuntimeException;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.tabbedComponents.TabbedContainerPanel;
import com.drarara.ui.components.tabbedComponents.TabbedEntryPanel;
import com.drarara.ui.components.tabbedComponents.TabbedTablePanel;

import java.util.Vector;

/**
 * Represents the landlords panel. This panel
 * allows landlords to be added to show
 * what percentage of a building each owns.
 */
public final class LandlordTabbedComponent
	extends TabbedContainerPanel
{
	private LandlordTabbedPage page;
	private LandlordAssociationTab panel;
	private Vector associations;
	private int selectedIndex = -1;

	public LandlordTabbedComponent(CardPanel context)
	{
		super(context);

		// Relies on page having been assigned by createDataPanel during the super constructor,
		// since this field has no initializer.
		this.page.setContext(context);
	}

	@Override
	public final void setData(Record data)
	{
		// Always throws; associations come in through setItems instead.
		throw new BaseRuntimeException("0412031139am");
	}

	@Override
	public final void showData(Object data)
	{
		super.showData(data);

		// The data must be an AssociationRecord, since the page casts it before filling its form.
		this.page.setAssociation((AssociationRecord) data);
	}

	public final void setItems(Vector associations, int selectedIndex)
	{
		setItemsAndRefresh(associations, selectedIndex, true);
	}

	public final void setItemsAndRefresh(Vector associations,
                                         int selectedIndex,
                                         boolean refresh)
	{
		this.selectedIndex = selectedIndex;
		// The same Vector goes to the tab and the page, so additions or removals in either one are
		// seen by the other.
		this.panel.setAssociations(associations, selectedIndex);
		this.page.setAssociations(associations, selectedIndex);

		// Passing false updates the shared data without switching back to the table.
		if (refresh)
			showTable();
	}

	private void setItemsFromArray(AssociationRecord[] associations)
	{
		// A null array becomes an empty Vector. Otherwise the records are copied into a new Vector
		// in array order.
		if (associations == null)
		{
			setItems(new Vector(), this.selectedIndex);
		}
		else
		{
			Vector associationData = new Vector();

			for (int i = 0; i < associations.length; i++)
			{
				associationData.add(associations[i]);
			}

			setItems(associationData, this.selectedIndex);
		}
	}

	@Override
	public final TabbedEntryPanel createDataPanel()
	{
		this.page = new LandlordTabbedPage(this, getContext());

		return this.page;
	}

	@Override
	public final TabbedTablePanel createTablePanel()
	{
		// Uses page, so createDataPanel must have run before this.
		this.panel = new LandlordAssociationTab(this.page, this);

		return this.panel;
	}

	private void setPage(LandlordTabbedPage newPage)
	{
		this.page = newPage;
	}

	private void setPanel(LandlordAssociationTab newPanel)
	{
		this.panel = newPanel;
	}
}
