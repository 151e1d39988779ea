package com.drarara.ui.buildings.landlords;

import com.drarara.data.associations.Association;
import com.drarara.ui.components.common.renderers.AlignedCellRenderer;
import com.drarara.ui.components.common.renderers.DeleteIconRenderer;
import com.drarara.ui.components.tabbedComponents.TabbedDataComponent;
import com.drarara.ui.components.tabbedComponents.TabbedTableComponent;

import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.table.TableColumn;

/**
 *  Landlord table
 */
public class LandlordTable extends TabbedDataComponent
{
	private DeleteIconRenderer renderer = new DeleteIconRenderer();
	private AlignedCellRenderer numberRenderer = new AlignedCellRenderer();
	private Vector landlords = new Vector();
	/**
	 * Orders by display name, case-sensitive, as String.compareTo is.
	 */
	private Comparator nameComparator = new Comparator()
	{
		public int compare(Object o1, Object o2)
		{
			Association v1 = (Association) o1;
			Association v2 = (Association) o2;

			return v1.getDisplayName().compareTo(v2.getDisplayName());
		}
	};

	/**
	 *  Constructor for the LandlordTable object
	 */
	public LandlordTable(TabbedTableComponent parent)
	{
		super(parent);
	}

	/**
	 *  Sets the landlords attribute of the LandlordTable object
	 *
	 *@param  v  The new landlords value
	 */
	public void setLandlords(Vector v)
	{
		landlords = v;
	}

	/**
	 *  Gets the landlords attribute of the LandlordTable object
	 *
	 *@returns    The landlords value
	 */
	public Vector getLandlords()
	{
		return landlords;
	}

	/**
	 * Sorts the held vector in place first, so afterwards row i is element i and the caller's
	 * vector is reordered too.
	 */
	public Object[][] loadData()
	{
		// The table is first loaded from the panel's constructor, before it is handed a list.
		if (landlords == null)
			return null;
		sortByName();

		String[][]	  data = new String[landlords.size()][];

		for (int i = 0; i < landlords.size(); i++)
		{
			Association a = (Association) landlords.elementAt(i);

			data[i] = new String[]
				{
					a.getStatus(),
					a.getDisplayName(),
					a.getAddress(),
					a.getFax(),
					a.getEmail(),
					a.getAmountText()
				};
		}

		return data;
	}

	public void onLoaded()
	{
		TableColumn column;

		// Column indexes here must match getColumnNames and loadData. Column 0 is the status
		// column with the delete icon, capped at 10px; column 5 is percentage owned.
		column = getColumnModel().getColumn(0);
		column.setCellRenderer(renderer);
		column.setMaxWidth(10);

		getColumnModel().getColumn(5).setCellRenderer(numberRenderer);
	}

	/**
	 *  Gets the columnNames attribute of the LandlordTable object
	 *
	 *@returns    The columnNames value
	 */
	public Object[] getColumnNames()
	{
		// The status column has a blank header.
		return new String[]
			{
				" ",
				"Name",
				"Address",
				"Phone",
				"E-mail",
				"% Owned "
			};
	}

	/**
	 *  sort by landlord name
	 */
	public void sortByName()
	{
		Collections.sort(landlords, nameComparator);
	}
}
