/*
 * Wraps a table model for sorting with every column reported as String, so the ordering comes from
 * the per-column context. Columns 0 and 1 use the date context, 3 the unit context, 4 and 5
 * currency, and any other index, such as 2 or 7, falls back to plain string.
 */
package com.drarara.ui.components.sortableTableModels;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;
import com.drarara.ui.utils.TableModels;

import javax.swing.table.TableModel;

/**
 * Supplies a <code>SortableTableModel</code> for displaying
 * date, unit and currency sorted columns.
 *
 */
@SuppressWarnings("rawtypes")
public final class CategorySortTableModel extends SortableTableModel
  {

    public CategorySortTableModel(final TableModel dataModel)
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
        if ((col == 0) || (1 == col))
          {
            return TableModels.stringDateContext;
          }
        else if (3 == col)
          {
            return TableModels.unitContext;
          }
        else if ((4 == col) || (5 == col))
          {
            return TableModels.currencyContext;
          }
        else
          {
            return TableModels.stringContext;
          }
      }
  }
