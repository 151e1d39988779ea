/*
 * Wraps a table model for sorting in which only column 5 uses the currency context and every other
 * column the plain string context, with all columns typed as String.
 */
package com.drarara.ui.components.sortableTableModels;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;
import com.drarara.ui.utils.TableModels;

import javax.swing.table.TableModel;

@SuppressWarnings("rawtypes")
public final class CodeSortTableModel extends SortableTableModel
  {

    public CodeSortTableModel(final TableModel dataModel)
      {
        super(dataModel);
      }

    @Override
    protected final int compare(final int row1, final int row2)
      {
        int val = super.compare(row1, row2);
        // A parent result of Integer.MAX_VALUE becomes -2147483647, reversing the order of that
        // pair; results such as 1, 0 or -3 come back unchanged.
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
        if (5 == col)
          {
            return TableModels.currencyContext;
          }
        else
          {
            return TableModels.stringContext;
          }
      }
  }
