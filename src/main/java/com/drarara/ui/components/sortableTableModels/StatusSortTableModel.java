/*
 * Wraps a table model for sorting with every column reported as String and a context per column:
 * unit for column 1, date for 4, currency for 5 to 7, and plain string for 0, 2, 3 and any index
 * above 7.
 */
package com.drarara.ui.components.sortableTableModels;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;
import com.drarara.ui.utils.TableModels;

import javax.swing.table.TableModel;

@SuppressWarnings("rawtypes")
public final class StatusSortTableModel extends SortableTableModel
  {

    public StatusSortTableModel(final TableModel dataModel)
      {
        super(dataModel);
      }

    @Override
    protected final int compare(final int row1, final int row2)
      {
        int val = super.compare(row1, row2);
        // Only a parent result of Integer.MAX_VALUE is negated, giving -2147483647, one above
        // Integer.MIN_VALUE, so no overflow occurs; any other result, including zero, is returned
        // as is.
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
        if (4 == col)
          {
            return TableModels.stringDateContext;
          }
        else if (1 == col)
          {
            return TableModels.unitContext;
          }
        else if ((5 == col) || (6 == col) || (7 == col))
          {
            return TableModels.currencyContext;
          }
        else
          {
            return TableModels.stringContext;
          }
      }
  }
