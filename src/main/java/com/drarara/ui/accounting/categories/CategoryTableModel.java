/*
 * Table data source for the category list. loadData fetches every category from CategoryDao, keeps
 * them in an array and turns each into a row of name, description and type text. Row index i in
 * the table maps directly to categories[i], which getSelectedCategory and getCategory rely on.
 * Each reload replaces the array.
 */
package com.drarara.ui.accounting.categories;

import com.drarara.data.accountdata.Category;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.accounting.CategoryDao;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.tabbedComponents.TabbedDataComponent;
import com.drarara.ui.components.tabbedComponents.TabbedTableComponent;
import com.drarara.utils.DebugLog;

public class CategoryTableModel extends TabbedDataComponent {
   private static final int NAME_COLUMN = 0;
   private static final int DESCRIPTION_COLUMN = 1;
   private static final int TYPE_COLUMN = 2;

   /**
    * Replaced on each loadData; row positions index into it, so it must stay aligned with the rows
    * last returned.
    */
   private Category[] categories;

   public CategoryTableModel(TabbedTableComponent tabbedTableComponent) {
      super(tabbedTableComponent);
   }

   @Override
   public void afterLoad() {
      setColumnWidth(NAME_COLUMN, 100);
      setColumnWidth(DESCRIPTION_COLUMN, 200);
      setColumnWidth(TYPE_COLUMN, 50);
   }

   /**
    * Empty hook called just before rows are built.
    */
   public void prepareRows() {
   }

   /*
    * (non-Javadoc)
    * @see com.drarara.ui.components.tabbedComponents.TabbedDataComponent#loadData()
    */
   @Override
   public Object[][] loadData() {
      // A database failure is logged and reported, and yields null, the same result as no
      // categories.
      try {
         categories = CategoryDao.getAllCategories();
      } catch (AccessException ex) {
         DebugLog.logException(ex);
         MessageDialogs.showDatabaseError("Error loading categories information from the database");
         return null;
      }
      if (categories == null) {
         return null;
      }
      // An empty result returns null rather than a zero-row array.
      if (categories.length <= 0) {
         return null;
      }
      prepareRows();
      String[][] data = new String[categories.length][];
      for (int i = 0; i < categories.length; i++) {
         Category category = categories[i];
         // The type column shows getTypeString, not the stored type index.
         data[i] = new String[] { category.getName(), category.getDescription(), category.getTypeString() };
      }
      return data;
   }

   /**
    * Assumes a selection exists; with getSelectedRow at -1 the array access throws, so callers
    * check first.
    */
   public Category getSelectedCategory() {
      return categories[getSelectedRow()];
   }

   public Category getCategory(int row) {
      return categories[row];
   }

   /*
    * (non-Javadoc)
    * @see com.drarara.ui.components.tabbedComponents.TabbedDataComponent#getColumnNames()
    */
   @Override
   public Object[] getColumnNames() {
      return new String[] { "Name", "Description", "Type" };
   }

}
