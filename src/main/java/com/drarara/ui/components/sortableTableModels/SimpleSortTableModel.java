/*
 * Wraps a table model for sorting with all columns reported as String, ordering column 0 with the
 * unit context and every other column with the plain string context.
 */
package com.drarara.ui.components.sortableTableModels;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;
import com.drarara.ui.utils.TableModels;

import javax.swing.table.TableModel;

@SuppressWarnings("rawtypes")
public final class SimpleSortTableModel extends SortableTableModel
  {

    public SimpleSortTableModel(final TableModel dataModel)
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
        if (col == 0)
          {
            return TableModels.unitContext;
          }
        else
          {
            return TableModels.stringContext;
          }
      }
  }
