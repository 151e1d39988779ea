/*
 * Wraps a table model for sorting, reporting every column as String and choosing an ordering per
 * column: the date context for columns 0 and 1, currency for 4 to 6, and plain string for any
 * other index.
 */
package com.drarara.ui.components.sortableTableModels;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;
import com.drarara.ui.utils.TableModels;

import javax.swing.table.TableModel;

/**
 * Supplies a <code>SortableTableModel</code> for displaying mixed
 * sorted columns: date and currency columns.
 *
 */
@SuppressWarnings("rawtypes")
public final class AmountSortTableModel extends SortableTableModel
  {

    public AmountSortTableModel(final TableModel dataModel)
      {
        super(dataModel);
      }

    @Override
    protected final int compare(final int row1, final int row2)
      {
        int val = super.compare(row1, row2);
        // Only a parent result of exactly Integer.MAX_VALUE is changed; its negation is
        // -2147483647, one above Integer.MIN_VALUE, so it stays negative without overflow, and
        // every other result passes through.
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
        else if ((4 == col) || (5 == col) || (6 == col))
          {
            return TableModels.currencyContext;
          }
        else
          {
            return TableModels.stringContext;
          }
      }
  }
