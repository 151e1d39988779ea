/*
 * Wraps a table model for sorting with every column typed as String and the ordering picked per
 * column: the number context for column 0, the date context for 1, currency for 3, and plain
 * string for 2 and every index past 3.
 */
package com.drarara.ui.components.sortableTableModels;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;
import com.drarara.ui.utils.TableModels;

import javax.swing.table.TableModel;

@SuppressWarnings("rawtypes")
public final class GroupSortTableModel extends SortableTableModel
  {

    public GroupSortTableModel(final TableModel dataModel)
      {
        super(dataModel);
      }

    @Override
    protected final int compare(final int row1, final int row2)
      {
        int val = super.compare(row1, row2);
        // The only altered case is a parent result of Integer.MAX_VALUE, turned into -2147483647
        // so the pair swaps order; any other value, positive, negative or zero, is returned as is.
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
        if (1 == col)
          {
            return TableModels.stringDateContext;
          }
        else if (col == 0)
          {
            return TableModels.numberContext;
          }
        else if (3 == col)
          {
            return TableModels.currencyContext;
          }
        else
          {
            return TableModels.stringContext;
          }
      }
  }
