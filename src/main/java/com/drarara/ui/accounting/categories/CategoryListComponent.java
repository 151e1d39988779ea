/*
 * Shows categories in a CategoryTable filled from getData and hands them to the
 * CategoryTabbedComponent through showData: view passes the selected category, and new passes a
 * freshly created one. onView reads the table field, so createTable must have run first.
 */
package com.drarara.ui.accounting.categories;

import com.jgoodies.forms.layout.FormLayout;
import com.drarara.data.accountdata.Category;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.tabbedComponents.TabbedTablePanel;
import com.drarara.ui.components.tabbedComponents.TabbedTableSource;

/**
 * Category list of CategoryTabbedComponent, written as ColorCodeListComponent beside it: view
 * shows the selected category in the edit panel, new shows an empty one there.
 */
public final class CategoryListComponent extends TabbedTablePanel
{
	private CategoryTable table;

	private CategoryTabbedComponent tabbedComponent;

	public CategoryListComponent(CategoryTabbedPanel tabbedPanel, CategoryTabbedComponent tabbedComponent)
	{
		super(null);

		this.tabbedComponent = tabbedComponent;
	}

	@Override
	public TabbedTableSource createTable()
	{
		table = new CategoryTable(this);
		table.setData(getData());

		return table;
	}

	@Override
	public FormLayout createLayout()
	{
		return new FormLayout("615px:grow, 1px, center:72px, 8px", "top:default:grow");
	}

	@Override
	public void onView()
	{
		// A negative index means no row is selected, so the user is told and nothing is shown.
		if (table.getSelectedRowIndex() < 0)
		{
			MessageBox.showTitledMessage("You must first select which category to view", "No Category Selected");
			return;
		}
		tabbedComponent.showData(table.getSelectedCategory());
	}

	@Override
	public void onNew()
	{
		// Each call creates a separate empty Category, and no selection is needed.
		tabbedComponent.showData(new Category());
	}
}
