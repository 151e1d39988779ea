/*
 * Wraps a table model for sorting with every column reported as String and the ordering chosen per
 * column: the date context for columns 0 and 1, unit for 4, currency for 5 and 6, and plain string
 * for 2, 3 and any index above 6.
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
public final class TitleSortTableModel extends SortableTableModel
  {

    public TitleSortTableModel(final TableModel dataModel)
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
        else if (4 == col)
          {
            return TableModels.unitContext;
          }
        else if ((5 == col) || (6 == col))
          {
            return TableModels.currencyContext;
          }
        else
          {
            return TableModels.stringContext;
          }
      }
  }
