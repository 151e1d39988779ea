/*
 * Supplies landlord rows for a tabbed table. Each BuildingAssociation becomes a row of status,
 * display name, address, two contact values and ownership amount, with the association itself in a
 * hidden last column. getRowData sorts the held list by display name before building rows.
 * configureColumns narrows the first column and gives it and the percentage column their
 * renderers.
 */
package com.drarara.ui.buildings.landlords;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;
import com.drarara.data.associations.BuildingAssociation;
import com.drarara.ui.components.BaseTable;
import com.drarara.ui.components.ObjectTableModel;
import com.drarara.ui.components.common.renderers.ColumnAlignmentRenderer;
import com.drarara.ui.components.common.renderers.DeleteIconRenderer;
import com.drarara.ui.components.tabbedComponents.TabbedTableSource;
import com.drarara.ui.components.tabbedComponents.TabbedTablePanel;

import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.table.TableColumn;

public final class LandlordsTable extends TabbedTableSource
{
	private static final int PERCENT_COLUMN = 5;
	protected static final int DATA_COLUMN = 6;
	private DeleteIconRenderer selectionRenderer = new DeleteIconRenderer();
	private ColumnAlignmentRenderer percentRenderer = new ColumnAlignmentRenderer();
	/**
	 * Starts empty; setLandlords swaps in the caller's Vector itself, so the sort in getRowData
	 * reorders that caller's list too.
	 */
	private Vector landlords = new Vector();

	public static final String[] COLUMN_NAMES = {" ", "Name", "Address", "Phone", "E-mail", "% Owned", "data"};


	public LandlordsTable(TabbedTablePanel tabbedButtonPanel)
	{
		super(tabbedButtonPanel,"2612050305pm");
	}

	public final void setLandlords(Vector landlordAssociations)
	{
		this.landlords = landlordAssociations;
	}

	private Vector getLandlords()
	{
		return landlords;
	}

	public final Object[][] getRowData()
	{
		BuildingAssociation landlord;

		// Sorting first makes row i match element i of the list in display-name order.
		sortLandlords();
		Object[][] rows = new Object[landlords.size()][];
		for (int i = 0; i < landlords.size(); i++)
		{
			landlord = (BuildingAssociation) landlords.elementAt(i);
			rows[i] = new Object[] { landlord.getStatus(), landlord.getDisplayName(), landlord.getAddress(), landlord.getNotes(), landlord.getPhone(), landlord.getAmount(), landlord};
		}
		return rows;
	}

	public final void configureColumns()
	{
		TableColumn column = getColumnModel().getColumn(0);
		column.setCellRenderer(selectionRenderer);
		// Caps the status column at 10 pixels.
		column.setMaxWidth(10);
		column = getColumnModel().getColumn(PERCENT_COLUMN);
		column.setCellRenderer(percentRenderer);
	}

	public final SortableTableModel createTableModel(Object[][] rows,Object[] columnNames)
	{
		return new SortableTableModel(new ObjectTableModel(rows,columnNames))
		{
			public final Class getColumnClass(int columnIndex)
			{
				return String.class;
			}
		   protected final ComparatorContext getColumnComparatorContext(int columnIndex) 
		   {
		      // Only the percentage column gets PERCENT_CONTEXT; the rest, the hidden data column
		      // included, use DEFAULT_CONTEXT.
		      if (columnIndex == PERCENT_COLUMN)
		      {
		         return BaseTable.PERCENT_CONTEXT;
		      }
		      else
		      {
			         return BaseTable.DEFAULT_CONTEXT;
		      }
		   }
		};
	}

	public final Object[] getColumnNames()
	{
		return COLUMN_NAMES;
	}

	private Comparator landlordComparator = new Comparator()
	{
		public final int compare(Object o1, Object o2)
		{
			BuildingAssociation v1 = (BuildingAssociation) o1;
			BuildingAssociation v2 = (BuildingAssociation) o2;
			// String.compareTo is case-sensitive, so "Zeta" sorts before "adams" because uppercase
			// letters come first.
			return v1.getDisplayName().compareTo(v2.getDisplayName());
		}
	};

	private void sortLandlords()
	{
		Collections.sort(this.landlords, landlordComparator);
	}

	public final void setColumnWidths()
	{
		hideColumn(DATA_COLUMN);
	}
}
