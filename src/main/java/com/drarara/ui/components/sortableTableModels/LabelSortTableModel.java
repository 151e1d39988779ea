/*
 * Wraps a table model for sorting with every column typed as String, choosing the ordering per
 * column: the date context for column 0, unit for 4, currency for 5, and plain string for 1 to 3
 * and any index above 5.
 */
package com.drarara.ui.components.sortableTableModels;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;
import com.drarara.ui.utils.TableModels;

import javax.swing.table.TableModel;

@SuppressWarnings("rawtypes")
public final class LabelSortTableModel extends SortableTableModel
  {

    public LabelSortTableModel(final TableModel dataModel)
      {
        super(dataModel);
      }

    @Override
    protected final int compare(final int row1, final int row2)
      {
        int val = super.compare(row1, row2);
        // A parent result of exactly Integer.MAX_VALUE is swapped for -2147483647, so that pair
        // sorts the other way; every other comparison result is left unchanged.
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
        if (col == 0)
          {
            return TableModels.stringDateContext;
          }
        else if (5 == col)
          {
            return TableModels.currencyContext;
          }
        else if (4 == col)
          {
            return TableModels.unitContext;
          }
        else
          {
            return TableModels.stringContext;
          }
      }
  }
