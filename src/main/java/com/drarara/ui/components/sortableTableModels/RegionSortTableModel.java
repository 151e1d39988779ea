/*
 * Wraps a table model for sorting with all columns typed as String and the ordering chosen per
 * column: unit for column 0, date for 3, currency for 4, 6 and 7, and plain string for 1, 2, 5 and
 * any index above 7.
 */
package com.drarara.ui.components.sortableTableModels;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;
import com.drarara.ui.utils.TableModels;

import javax.swing.table.TableModel;

@SuppressWarnings("rawtypes")
public final class RegionSortTableModel extends SortableTableModel
  {

    public RegionSortTableModel(final TableModel dataModel)
      {
        super(dataModel);
      }

    @Override
    protected final int compare(final int row1, final int row2)
      {
        int val = super.compare(row1, row2);
        // The parent result Integer.MAX_VALUE alone is replaced, by -2147483647, which stays
        // negative without overflow since it is one above Integer.MIN_VALUE; other values pass
        // through.
        if (val == Integer.MAX_VALUE)
          {
            val = -Integer.MAX_VALUE; // Negate the maximum result
          }
        return val;
      }

    @Override
    public final Class getColumnClass(final int col)
      {
        return String.class;
      }

    @Override
    protected final ComparatorContext getColumnComparatorContext(final int col)
      {
        if (3 == col)
          {
            return TableModels.stringDateContext;
          }
        else if (col == 0)
          {
            return TableModels.unitContext;
          }
        else if ((4 == col) || (6 == col) || (7 == col))
          {
            return TableModels.currencyContext;
          }
        else
          {
            return TableModels.stringContext;
          }
      }
  }
