/*
 * Wraps a table model for sorting with every column typed as String and a context per column: date
 * for column 0, currency for 4 and 6, number for 5, and plain string for 1 to 3 and any index
 * above 6.
 */
package com.drarara.ui.components.sortableTableModels;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;
import com.drarara.ui.utils.TableModels;

import javax.swing.table.TableModel;

@SuppressWarnings("rawtypes")
public final class ProfileSortTableModel extends SortableTableModel
  {

    public ProfileSortTableModel(final TableModel dataModel)
      {
        super(dataModel);
      }

    @Override
    protected final int compare(final int row1, final int row2)
      {
        int val = super.compare(row1, row2);
        // Only a parent result of exactly Integer.MAX_VALUE is changed, to -2147483647; that value
        // is one above Integer.MIN_VALUE, so the negation cannot overflow, and the sign of the
        // pair's order flips.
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
        else if (4 == col || 6 == col)
          {
            return TableModels.currencyContext;
          }
        else if (5 == col)
          {
            return TableModels.numberContext;
          }
        else
          {
            return TableModels.stringContext;
          }
      }
  }
