package com.drarara.ui.accounting.categories;

import com.drarara.data.accountdata.Category;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.accounting.CategoryData;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.tabbedComponents.AbstractTablePanel;
import com.drarara.ui.components.tabbedComponents.TabbedButtonPanel;

/**
 * Table that displays the categories
 * 
 */
public final class CategoryTable extends AbstractTablePanel {

	/**
	 * Column indexes into each row built by c(), in the same order as COLUMN_NAMES.
	 */
	private static final int NAME_COLUMN = 0;

	private static final int DESCRIPTION_COLUMN = 1;

	private static final int TYPE_COLUMN = 2;

	private static final String[] COLUMN_NAMES = new String[] { "Name",
			"Description", "Type" };

	/**
	 * Row i of the data from c() is built from element i, and getSelectedCategory and getCategory
	 * index this array by row, so the two must keep the same order.
	 */
	private Category[] categories;

	public CategoryTable(TabbedButtonPanel parent) {
		super(parent, "2612051247am");
	}

	@Override
	public final void a() {
		c(0, 100);
		c(1, 200);
		c(2, 50);
	}

	@Override
	public final Object[][] c() {
		// The field is assigned only when listAll succeeds, so after a database error it still
		// holds the previous load.
		try {
			// loads the categories saved in the database as a Category array
			this.categories = CategoryData.listAll();
		}
		// if the categories could not be loaded
		catch (AccessException e) {
			// shows the error as a dialog
			MessageDialogs
					.showError("Error loading categories information from the database");
			// returns no data
			return null;
		}
		// if no categories were loaded
		if (this.categories == null) {
			// returns no data
			return null;
		}
		// if categories array is empty
		if (this.categories.length <= 0) {
			// returns no data
			return null;
		}

		String[][] rows;
		// initializes table array with the size of categories array
		rows = new String[this.categories.length][];

		// iterates through the categories
		for (int i = 0; i < this.categories.length; i++) {

			// retrieves category from the categories array
			Category category = this.categories[i];

			// set the details to the row
			rows[i] = new String[] { category.getName(),
					category.getDescription(), category.getTypeString() };
		}

		// returns table of categories saved in the database
		return rows;
	}

	/**
	 * @return the currently selected Category
	 */
	public final Category getSelectedCategory() {
		// Relies on the row index matching the order of the array loaded in c().
		return this.categories[t()];
	}

	/**
	 * Returns the category object corresponding to the specified row.
	 */
	public final Category getCategory(int row) {
		// retrieves and returns category stored at the index row
		return this.categories[row];
	}

	/**
	 * Returns the column names of the CategoryTable
	 */
	@Override
	public final Object[] d() {
		return COLUMN_NAMES;
	}

}
