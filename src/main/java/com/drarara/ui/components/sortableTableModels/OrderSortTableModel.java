/*
 * Wraps a table model for sorting with every column reported as String: columns 0 and 1 use the
 * date context, 3 to 5 the currency context, and 2 or any index above 5 the plain string context.
 */
package com.drarara.ui.components.sortableTableModels;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;
import com.drarara.ui.utils.TableModels;

import javax.swing.table.TableModel;

@SuppressWarnings("rawtypes")
public final class OrderSortTableModel extends SortableTableModel
  {

    public OrderSortTableModel(final TableModel dataModel)
      {
        super(dataModel);
      }

    @Override
    protected final int compare(final int row1, final int row2)
      {
        int val = super.compare(row1, row2);
        // Turns a parent result of Integer.MAX_VALUE into -2147483647 so that pair sorts the other
        // way; any other result, such as 2 or -1, is kept.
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
        if ((col == 0) || (1 == col))
          {
            return TableModels.stringDateContext;
          }
        else if ((3 == col) || (4 == col) || (5 == col))
          {
            return TableModels.currencyContext;
          }
        else
          {
            return TableModels.stringContext;
          }
      }
  }
