/*
 * Reads every category from CategoryDao and copies each one's name, description and type text into
 * a string grid, which is shown through CategoryTableModel.
 */
package com.drarara.sql.reports;

import com.drarara.data.accountdata.Category;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.accounting.CategoryDao;
import com.drarara.sql.reports.tablemodels.CategoryTableModel;

import javax.swing.table.TableModel;

public class CategoryTableBuilder {
	public static TableModel buildCategoryTable() throws AccessException {
		Category[] categories = CategoryDao.getAllCategories();

		// Rows keep the order the DAO returns; an empty array gives a model with no rows.
		String[][] data = new String[categories.length][];
		for (int i=0; i < categories.length; i++) {
			data[i] = new String[3];
			data[i][0] = categories[i].getName();
			data[i][1] = categories[i].getDescription();
			data[i][2] = categories[i].getTypeString();
		}
		return new CategoryTableModel(data);
	}
}
