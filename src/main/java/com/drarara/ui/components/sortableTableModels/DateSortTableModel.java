/*
 * Wraps a table model for sorting with all columns reported as String, so the ordering comes from
 * the context chosen per column: date for column 0, unit for 1, currency for 5, and plain string
 * for every other index.
 */
package com.drarara.ui.components.sortableTableModels;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;
import com.drarara.ui.utils.TableModels;

import javax.swing.table.TableModel;

/**
 * Supplies a <code>SortableTableModel</code> with a date sorted first column,
 * a unit sorted second column and a currency sorted sixth column.
 *
 */

@SuppressWarnings("rawtypes")
public final class DateSortTableModel extends SortableTableModel
  {

    public DateSortTableModel(final TableModel dataModel)
      {
        super(dataModel);
      }

    @Override
    protected final int compare(final int row1, final int row2)
      {
        int val = super.compare(row1, row2);
        // Flips only a parent result equal to Integer.MAX_VALUE, to -2147483647; since that is one
        // above Integer.MIN_VALUE the sign change cannot overflow, and zero or any other value
        // passes through.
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
        if ((col == 0))
          {
            return TableModels.stringDateContext;
          }
        else if (5 == col)
          {
            return TableModels.currencyContext;
          }
        else if (1 == col)
          {
            return TableModels.unitContext;
          }
        else
          {
            return TableModels.stringContext;
          }
      }
  }
