/*
 * Wraps a table model for sorting with every column typed as String: column 0 uses the number
 * context, 1 the date context, 3 the workOrderStatusContext, and 2 or any index above 3 the plain
 * string context.
 */
package com.drarara.ui.components.sortableTableModels;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;
import com.drarara.ui.utils.TableModels;

import javax.swing.table.TableModel;

@SuppressWarnings("rawtypes")
public final class TypeSortTableModel extends SortableTableModel
  {

    public TypeSortTableModel(final TableModel dataModel)
      {
        super(dataModel);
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
            return TableModels.workOrderStatusContext;
          }
        else
          {
            return TableModels.stringContext;
          }
      }
  }
