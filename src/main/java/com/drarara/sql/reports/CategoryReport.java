package com.drarara.sql.reports;

import com.drarara.data.accountdata.Category;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.accounting.CategoryData;
import com.drarara.sql.reports.tablemodels.CategoryTableModel;

import javax.swing.table.TableModel;

/**
 * Loads the category list report.
 */
public final class CategoryReport {

  /**
   * Builds the table model from the list of categories.
   *
   * @return report model
   */
  public static TableModel buildCategoryModel() throws AccessException {
    Category[] records = CategoryData.listAll();

    // One row per category, in the order name, description, type text. An empty list gives an
    // empty model.
    String[][] data = new String[records.length][];

    for (int i = 0; i < records.length; i++) {
      data[i] = new String[3];
      data[i][0] = records[i].getName();
      data[i][1] = records[i].getDescription();
      data[i][2] = records[i].getTypeString();
    }

    return new CategoryTableModel(data);
  }
}
