/*
 * Wraps a table model for sorting in which column 4 uses the currency context and every other
 * column, before or after it, the plain string context, with all columns reported as String.
 */
package com.drarara.ui.components.sortableTableModels;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;
import com.drarara.ui.utils.TableModels;

import javax.swing.table.TableModel;

@SuppressWarnings("rawtypes")
public final class RankSortTableModel extends SortableTableModel
  {

    public RankSortTableModel(final TableModel dataModel)
      {
        super(dataModel);
      }

    @Override
    protected final int compare(final int row1, final int row2)
      {
        int val = super.compare(row1, row2);
        // A parent result equal to Integer.MAX_VALUE comes back as -2147483647, reversing that
        // pair; every other result is returned unchanged.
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
            return TableModels.currencyContext;
          }
        else
          {
            return TableModels.stringContext;
          }
      }
  }
