/*
 * Supplies the rows for the landlord association table from a Vector shared with
 * LandlordAssociationTab. Each time rows are built, the Vector is sorted in place by display name.
 * Each record becomes seven cells, the last being the record itself in a hidden column. The first
 * column draws a delete icon and the percentage column is right-aligned and sorted by number.
 */
package com.drarara.ui.buildings.landlords;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;
import com.drarara.data.associations.AssociationRecord;
import com.drarara.ui.components.DataTableModel;
import com.drarara.ui.components.common.renderers.ColumnAlignmentRenderer;
import com.drarara.ui.components.common.renderers.DeleteIconRenderer;
import com.drarara.ui.components.tabbedComponents.TabbedTablePanel;
import com.drarara.ui.components.tabbedComponents.TabbedTableSource;

import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.table.TableColumn;

/**
 * Represents the landlords table
 */
public final class LandlordAssociationTable
	extends TabbedTableSource
{
	private DeleteIconRenderer iconRenderer = new DeleteIconRenderer();
	private ColumnAlignmentRenderer percentRenderer = new ColumnAlignmentRenderer();

	/**
	 * Index of the "% Owned" column, which gets the amount text.
	 */
	private static final int PERCENT_COLUMN = 5;
	/**
	 * This column holds the AssociationRecord. hideDataColumn hides it, and LandlordAssociationTab
	 * reads it back.
	 */
	protected static final int DATA_COLUMN = 6;

	private Vector associations = new Vector();

	/**
	 * Orders records by display name using String.compareTo, which is case-sensitive, so "Zeta"
	 * sorts before "alpha".
	 */
	private Comparator associationComparator = new Comparator()
	{
		public final int compare(Object o1, Object o2)
		{
			AssociationRecord b1 = (AssociationRecord) o1;
			AssociationRecord b2 = (AssociationRecord) o2;

			return b1.getDisplayName().compareTo(b2.getDisplayName());
		}
	};

	public static final String[] COLUMN_NAMES =
		{" ", "Name", "Address", "Phone", "E-mail", "% Owned", "data"};

	public LandlordAssociationTable(TabbedTablePanel panel)
    {
        super(panel, "2612050305pm");
    }

	public final void setAssociations(Vector associations)
	{
		this.associations = associations;
	}

	private Vector getAssociations()
	{
		return this.associations;
	}

	@Override
	public final Object[][] getRowData()
	{
		// Sorting reorders the shared Vector itself, so LandlordAssociationTab and the detail page
		// see the new order too.
		sortAssociations();

		Object[][] associationData = new Object[this.associations.size()][];

		for (int i = 0; i < this.associations.size(); i++)
		{
			AssociationRecord association = (AssociationRecord) this.associations.elementAt(i);

			// Cells follow COLUMN_NAMES. "Phone" shows getNotes and "E-mail" shows getSourceKey,
			// which matches LandlordDetailsPanel storing the phone in notes and the e-mail in the
			// source key.
			associationData[i] = new Object[]
			{
				association.getStatus(),
				association.getDisplayName(),
				association.getAddress(),
				association.getNotes(),
				association.getSourceKey(),
				association.getAmountText(),
				association
			};
		}

		return associationData;
	}

	@Override
	public final void configureColumns()
	{
		TableColumn iconColumn = getTable().getColumnModel().getColumn(0);
		iconColumn.setCellRenderer(this.iconRenderer);
		// Keeps the icon column narrow, at no more than 10 pixels.
		iconColumn.setMaxWidth(10);

		TableColumn percentColumn = getTable().getColumnModel().getColumn(PERCENT_COLUMN);
		percentColumn.setCellRenderer(this.percentRenderer);
	}

	@Override
	public final SortableTableModel createTableModel(Object[][] data, Object[] columns)
	{
		SortableTableModel model = new SortableTableModel(new DataTableModel(data, columns))
		{
			public final Class getColumnClass(int i)
			{
				return String.class;
			}

			protected final ComparatorContext getColumnComparatorContext(int index)
			{
				// Numeric context so that "9" sorts before "10" even though the column reports
				// String.
				if (index == PERCENT_COLUMN)
					return NUMERIC_CONTEXT;
				else
					return DEFAULT_CONTEXT;
			}
		};

		return model;
	}

	@Override
	public final Object[] getColumnNames()
	{
		return COLUMN_NAMES;
	}

	private void sortAssociations()
	{
		Collections.sort(this.associations, this.associationComparator);
	}

	@Override
	public final void setColumnWidths()
	{
		// Hides only the data column and leaves the other widths at their defaults.
		hideColumn(DATA_COLUMN);
	}
}
