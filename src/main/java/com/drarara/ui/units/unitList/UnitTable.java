/*
 * Fills a sortable table with the units of one building, one row per unit, read from
 * BuildingUnitTable in loadRows. Each row keeps the BuildingUnit object itself in a hidden last
 * column, and getSelectedUnit and getUnitAt read it back from there. A double-click is passed to
 * the owning UnitListPanel, so setOwner must be called before rows can be opened.
 */
package com.drarara.ui.units.unitList;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;
import com.drarara.data.Building;
import com.drarara.data.BuildingUnit;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.BuildingUnitTable;
import com.drarara.ui.components.BaseTable;
import com.drarara.ui.components.ObjectTableModel;
import com.drarara.ui.components.dialogs.MessageDialogs;

import java.util.Vector;

import javax.swing.table.TableModel;

public final class UnitTable extends BaseTable
{
	public UnitTable()
	{
		super( "2612050325pm" );
	}

	@Override
	public final SortableTableModel createTableModel( Object[][] rowData, 
													  Object[] columnData )
	{
		ObjectTableModel objectTableModel = 
			new ObjectTableModel( rowData, columnData );
					
		// Every column reports String as its class, but the unit number column sorts with
		// UNIT_NUMBER_CONTEXT instead of plain string order.
		SortableTableModel tableModel = new SortableTableModel( objectTableModel )
		{
			public Class getColumnClass( int col )
			{
				return String.class;
			}
			
			protected ComparatorContext getColumnComparatorContext( int col )
			{
				if ( col == COL_NUMBER )
					return UNIT_NUMBER_CONTEXT;
				
				return STRING_CONTEXT;
			}
		};

		return tableModel;
	}

	@Override
	public final void setColumnWidths()
	{
		setColumnWidth( COL_NUMBER, 20 );
		setColumnWidth( COL_DESCRIPTION, 300 );
		setColumnWidth( COL_TENANT, 150 );
		// Hiding the column keeps the unit objects in the model, where the getters below can still
		// reach them.
		hideColumn( COL_DATA );
	}
	
	public final void setBuilding( Building building )
	{
		this.building = building;
	}
	
	protected final void setOwner( UnitListPanel listPanel )
	{
		this.listPanel = listPanel;
	}
	
	@Override
	public final Object[] getColumnNames()
	{
		return COLUMN_NAMES;
	}

	@Override
	public final void onRowDoubleClicked()
	{
		listPanel.viewUnit();
	}

	@Override
	public final Object[][] loadRows()
	{
		// No rows are loaded when there is no building, or when its id is -1.
		if ( building == null )
			return null;
		
		if ( building.getId() == -1 )
			return null;

		BuildingUnit[] data = null;
			
		try 
		{
			Vector unitList = BuildingUnitTable.loadUnitsForBuilding( building.getId() );
			data = ( BuildingUnit[] ) unitList.toArray( new BuildingUnit[ unitList.size() ] );
		} 
		catch ( AccessException e ) 
		{
			String message = "Error loading the units from the database" + " : " + e.getMessage();
			
			// The user sees the error, and null is returned just as in the cases with no building.
			MessageDialogs.showError( this, 
										   message, 
										   "Error loading data from the database" );
			
			return null;
		}

		Object rowData[][] = new Object[ data.length ][];

		for ( int i = 0; i < data.length; i++ )
		{
			// The cells follow the COLUMN_NAMES order, and the fourth cell holds the unit that
			// COL_DATA reads.
			rowData[ i ] = new Object[] 
			  {
				data[ i ].getName(), 
				data[ i ].getDescription(),
				data[ i ].getTenant().getFullName(),
				data[ i ]
			  };
		}
		
		return rowData;
	}
	
	public final BuildingUnit getSelectedUnit()
		throws AccessException
	{
		BuildingUnit unit = null;
		TableModel model = getTable().getModel();
		
		unit = ( BuildingUnit ) model.getValueAt( getTable().getSelectedRow(), COL_DATA );
		
		return unit;
	}
	
	public final BuildingUnit getUnitAt( int index )
		throws AccessException
	{
		BuildingUnit unit = null;
		TableModel model = getTable().getModel();

		unit = ( BuildingUnit ) model.getValueAt( index, COL_DATA );
		
		return unit;
	}

	/**
	 * "data" names the hidden column that holds the unit objects.
	 */
	public static final String[] COLUMN_NAMES = 
	{
		"Unit #", "Description", "Tenant", "data"
	};
	
	private static final int COL_NUMBER = 0;
	private static final int COL_DESCRIPTION = 1;
	protected static final int COL_TENANT = 2;
	protected static final int COL_DATA = 3;

	private UnitListPanel listPanel;
	private Building building;
}
