/*
 * Loads every category from CategoryDao and turns each one into a three-string row of name,
 * description and type text, in array order, wrapped in a CategoryTableModel. An empty category
 * array yields a zero-row model.
 */
package com.drarara.sql.reports;

import com.drarara.data.accountdata.Category;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.accounting.CategoryDao;
import com.drarara.sql.reports.tablemodels.CategoryTableModel;

import javax.swing.table.TableModel;

public final class CategoryTableBuilder {
    public static TableModel buildCategoryTable() throws AccessException {
        Category[] categories = CategoryDao.getCategories();
        String[][] rows = new String[categories.length][];
        for (int i = 0; i < categories.length; i++) {
            rows[i] = new String[3];
            rows[i][0] = categories[i].getName();
            rows[i][1] = categories[i].getDescription();
            rows[i][2] = categories[i].getTypeString();
        }
        return new CategoryTableModel(rows);
    }
}
