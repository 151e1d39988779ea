/*
 * Wraps a table model for sorting with all columns reported as String, using the number context
 * for column 1 and the plain string context for column 0 and every other index.
 */
package com.drarara.ui.components.sortableTableModels;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;
import com.drarara.ui.utils.TableModels;

import javax.swing.table.TableModel;

@SuppressWarnings("rawtypes")
public final class NameSortTableModel extends SortableTableModel
  {

    public NameSortTableModel(final TableModel dataModel)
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
            return TableModels.numberContext;
          }
        else
          {
            return TableModels.stringContext;
          }
      }
  }
