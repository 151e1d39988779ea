/*
 * Loads every category through CategoryDao.getAllCategories and shows each one's name, description
 * and type string. getRowData keeps the loaded array in categories, and getSelectedCategory and
 * getCategory index into it, so a row index is treated as a position in the most recent load. A
 * database error, a null result or an empty array all produce null row data.
 */
package com.drarara.ui.accounting.categories;

import com.drarara.data.accountdata.Category;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.accounting.CategoryDao;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.tabbedComponents.TabbedTablePanel;
import com.drarara.ui.components.tabbedComponents.TabbedTableSource;
import com.drarara.utils.AppLogger;

public final class CategoryTable extends TabbedTableSource
{
	private static final int NAME_COLUMN = 0;
	private static final int DESCRIPTION_COLUMN = 1;
	private static final int TYPE_COLUMN = 2;

	/**
	 * Set by getRowData and null until it first runs; all lookups by index read from it.
	 */
	private Category[] categories;

	private static final String[] columnNames = {"Name", "Description", "Type"};

	public CategoryTable(TabbedTablePanel tablePanel)
	{
		super(tablePanel, "2612051247am");
	}

	@Override
	public void setColumnWidths()
	{
		setColumnWidth(NAME_COLUMN, 100);

		setColumnWidth(DESCRIPTION_COLUMN, 200);

		setColumnWidth(TYPE_COLUMN, 50);

	}

	@Override
	public Object[][] getRowData()
	{
		
		try
		{
			categories = CategoryDao.getAllCategories();
		}
		catch (AccessException e)
		{
			AppLogger.logException(e);
			MessageBox.showDatabaseError("Error loading categories information from the database");
			// After the error is shown, null is returned and categories keeps whatever the
			// previous load left in it.
			return null;
		}
		
		if (categories == null)
		{
			return null;
		}
		

		// An empty result yields null rather than a zero-row array.
		if (categories.length <= 0)
		{
			return null;
		}
		
		String[][] tableData = new String[categories.length][];


		for (int i = 0; i < categories.length; i++)
		{
			Category category = categories[i];

			tableData[i] = new String[] {category.getName(), category.getDescription(), category.getTypeString(),};
		}

		return tableData;
	}
	

	public Category getSelectedCategory()
	{
		int selectedRow = getSelectedRowIndex();

		// The selected row index is used directly as a position in categories from the last
		// getRowData call.
		return categories[selectedRow];
	}

	public Category getCategory(int index)
	{
		return categories[index];
	}

	@Override
	public Object[] getColumnNames()
	{
		return columnNames;
	}


}
