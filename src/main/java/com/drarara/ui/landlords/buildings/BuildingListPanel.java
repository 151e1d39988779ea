package com.drarara.ui.landlords.buildings;

import com.drarara.data.associations.BuildingAssociation;
import com.drarara.ui.components.common.renderers.ColumnAlignmentRenderer;
import com.drarara.ui.components.common.renderers.DeleteIconRenderer;
import com.drarara.ui.components.tabbedComponents.TabbedTableSource;
import com.drarara.ui.components.tabbedComponents.TabbedTablePanel;

import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.table.TableColumn;

/**
 * Presents a list of Buildings that are associated with the
 * currently selected {@link com.drarara.data.Building}.
 */
public final class BuildingListPanel
	extends TabbedTableSource
{

	private DeleteIconRenderer indexRenderer = new DeleteIconRenderer();
	private ColumnAlignmentRenderer ownedRenderer = new ColumnAlignmentRenderer();

	private Vector associations = new Vector();

	public final static String[] COLUMN_NAMES = {
		" "
		,"Name"
		,"Address"
		,"City"
		,"Building Type"
		,"% Owned"
		,"data"
	}; // end COLUMN_NAMES

	/**
	 * Must stay the index of "data" in COLUMN_NAMES and the position of the association in each
	 * row built by buildRows. BuildingTabPanel reads this column to get the association back.
	 */
	protected final static int DATA_COLUMN = 6;

	/**
	 * Every element of the vector must be a BuildingAssociation with a non-null name, or compare
	 * throws.
	 */
	private Comparator nameComparator = new Comparator()
	{
		public final int compare(Object o1, Object o2)
		{
			BuildingAssociation b1 = (BuildingAssociation)o1;
			BuildingAssociation b2 = (BuildingAssociation)o2;

			return b1.getBuildingName()
						.compareTo(
							b2.getBuildingName()
							);

		}
	};
	
	/**
	 * Constructor
	 *
	 * @param tabbedPanel	Reference to the tabMediator for this panel
	 */
	public BuildingListPanel(TabbedTablePanel tabbedPanel)
	{
		super(tabbedPanel, "2612050307pm");
	}

	/**
	 * Set the list of associatinos represented by this Buildinglist panel
	 */
	public final void setAssociations(Vector newAssociations)
	{
		// Keeps the caller's Vector, not a copy, so the sort in buildRows also reorders the
		// caller's list.
		this.associations = newAssociations;
	}

	/**
	 * Returns a List containing the BuildingAssociations
	 * for the currently selected building.
	 *
	 * @return the Buildings owned by the current building
	 */
	private Vector getAssociations()
	{
		return associations;
	}
	
	/**
	 * @see com.drarara.ui.components.tabbedComponents.AbstractTablePanel#buildRows()
*/
	@Override
	public final Object[][] getRowData() 
	{
		// Sorting first makes row i of the table match element i of the sorted vector.
		sortAssociations();
		Object[][] rowData = new Object[associations.size()][];
		
		for (int i = 0; i < associations.size(); i++)
		{
			BuildingAssociation assoc = (BuildingAssociation)associations.elementAt(i);
			// Values follow the COLUMN_NAMES order. The last one is the association itself, kept
			// in the hidden data column.
			rowData[i] = new Object[]
			{
				assoc.getStatus()
				,assoc.getBuildingName()
				,assoc.getAddress()
				,assoc.getCity()
				,assoc.getBuildingCode()
				,assoc.getAmount()
				,assoc
			}; // end rowData
		} // end for (int i = 0...)
		
		return rowData;
	} // end buildRows

	/**
	 * @see com.drarara.ui.components.tabbedComponents.AbstractTablePanel#configureColumns()
*/
	@Override
	public final void configureColumns()
	{
		// Column 0 holds the index, limited to 10 pixels. Column 5 is "% Owned" and uses the
		// currency renderer.
		TableColumn indexColumn = getColumnModel().getColumn(0);
		indexColumn.setCellRenderer(indexRenderer);
		indexColumn.setMaxWidth(10);
		
		TableColumn ownedColumn = getColumnModel().getColumn(5);
		ownedColumn.setCellRenderer(ownedRenderer);
	} // end configureColumns

	/**
	 * @see com.drarara.ui.components.tabbedComponents.AbstractTablePanel#getColumnNames()
*/
	@Override
	public final Object[] getColumnNames()
	{
		return COLUMN_NAMES;
	} // end getColumnNames()
	
	/**
	 * Sort the associations by name.
	 */
	private void sortAssociations()
	{
		Collections.sort(
			associations
			,nameComparator
		); // end sort
	} // end sortAssociations

	/**
	 * @see com.drarara.ui.components.tabbedComponents.AbstractTablePanel#viewSelected()
*/
	@Override
	public final void setColumnWidths()
	{
		// The data column holds the association object for lookups and is hidden each time the
		// view is selected.
		hideColumn(DATA_COLUMN);
	} // end viewSelected

} // end BuildingListPanel
