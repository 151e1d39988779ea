/*
 * Shows the units of one building in a sortable table. loadRows asks BuildingUnitDao for the units
 * of the building set through setBuilding. It turns each unit into a row of name, code, tenant
 * name and the unit object itself, which sits in a hidden column. getSelectedUnit and getUnitAt
 * read that hidden column back, and getSelectedUnit also loads the unit's details. A double click
 * calls the container set through setContainer, which reloads the table.
 */
package com.drarara.ui.units.unitList;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;
import com.drarara.data.Building;
import com.drarara.data.BuildingUnit;
import com.drarara.data.Tenant;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.BuildingUnitDao;
import com.drarara.sql.data.TenantSql;
import com.drarara.ui.components.BaseTable;
import com.drarara.ui.components.DataTableModel;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.utils.TableModels;
import com.drarara.utils.AppLogger;

import java.util.Vector;

/** This class represents a table of all the units in the selected
 *  building. Allows the user to refresh and select units from the
 *  list.
 * 
 */
public final class UnitTablePanel extends BaseTable {
   /**
    * These column indices must match the order of columnNames below.
    */
   private static final int NAME_COLUMN = 0;
   private static final int DESCRIPTION_COLUMN = 1;
   private static final int TENANT_COLUMN = 2;

   /**
    * This column holds the BuildingUnit object itself; setColumnWidths hides it, so the object can
    * be read through the model but is not shown.
    */
   protected static final int DATA_COLUMN = 3;

   private UnitListPanel container;
   private Building building;

   public static final String[] columnNames =
      { "Unit #", "Description", "Tenant", "data" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

   public UnitTablePanel() {
      super("2612050325pm"); //$NON-NLS-1$
   }

   @Override
   public SortableTableModel createTableModel(final Object[][] data,
                                              final Object[] columnNames) {
      // Every column reports String as its class, including the hidden unit column.
      return new SortableTableModel(new DataTableModel(data, columnNames)) {
         @Override
         @SuppressWarnings("unchecked")
         public Class getColumnClass(final int column) {
            return String.class;
         }

         @Override
         protected final ComparatorContext getColumnComparatorContext(final int column) {
            // The "Unit #" column sorts with the unit comparator context; every other column uses
            // the string context.
            if (column == NAME_COLUMN) {
               return TableModels.unitContext;
            }

            return TableModels.stringContext;
         }
      };
   }

   @Override
   public void setColumnWidths() {
      setColumnWidth(NAME_COLUMN, 20);
      setColumnWidth(DESCRIPTION_COLUMN, 300);
      setColumnWidth(TENANT_COLUMN, 150);
      hideColumn(DATA_COLUMN);
   }

   public void setBuilding(final Building building) {
      this.building = building;
   }

   protected void setContainer(final UnitListPanel container) {
      this.container = container;
   }

   @Override
   public Object[] getColumnNames() {
      return columnNames;
   }

   @Override
   public void onRowDoubleClicked() {
      // The container must be set with setContainer before a double click, since it is used here
      // without a null check.
      container.reloadTable();
   }

   @Override
   public Object[][] loadRows() {
      // With no building, or a building whose id is -1, the method returns null rather than an
      // empty array.
      if (building == null) {
         return null;
      } else if (building.getId() == -1) {
         return null;
      }

      BuildingUnit[] units = null;

      try {
         final Vector v = BuildingUnitDao.getByBuildingId(building.getId());

         // This copies the Vector into a typed array of the same size.
         units = (BuildingUnit[]) v.toArray(new BuildingUnit[v.size()]);
      } catch (final AccessException e) {
         AppLogger.logException(e);
         // On a database failure the error is logged and shown over this table, and null is
         // returned just as when no building is set.
         MessageBox.showComponentMessage(this,
                                         "Error loading the units from the database : "
                                               + e.getMessage(),
                                         "Error loading data from the database");

         return null;
      }

      final Object[][] rows = new Object[units.length][];

      // Each unit gives one row in columnNames order. getTenantName runs one tenant query per
      // unit, so 20 units mean 20 lookups.
      for (int i = 0; i < units.length; i++) {
         rows[i] =
            new Object[] { units[i].getName(), units[i].getCode(),
                          getTenantName(units[i]), units[i] };
      }

      return rows;
   }

   /**
    * This returns "" both when the unit has no tenant and when the lookup fails. A failure also
    * shows a database error dialog, so several failing units in one load show several dialogs.
    */
   private static String getTenantName(final BuildingUnit unit) {
      Tenant tenant;

      try {
         tenant = TenantSql.getByUnitId(unit.getId());

         if (tenant == null) {
            return ""; //$NON-NLS-1$
         } else {
            return tenant.getFullName();
         }
      } catch (final AccessException e) {
         AppLogger.logException(e);
         MessageBox.showDatabaseError("Error loading information from the database");

         return ""; //$NON-NLS-1$
      }
   }

   /** Helper function for getting the selected unit
    * from the list
    *
    * @return The unit currently selected in the list
    * @throws AccessException if there is an error
    * connecting to the database
    */
   public BuildingUnit getSelectedUnit() throws AccessException {
      BuildingUnit unit;

      unit =
         (BuildingUnit) getTable().getModel().getValueAt(getTable().getSelectedRow(),
                                                         DATA_COLUMN);
      // Unlike getUnitAt, this fills the unit with its details from the database before returning
      // it.
      BuildingUnitDao.loadDetails(unit);

      return unit;
   }

   public BuildingUnit getUnitAt(final int row) throws AccessException {
      BuildingUnit unit;

      // This returns the row's unit as stored, without loading details, even though it declares
      // AccessException.
      unit = (BuildingUnit) getTable().getModel().getValueAt(row, DATA_COLUMN);

      return unit;
   }
}
