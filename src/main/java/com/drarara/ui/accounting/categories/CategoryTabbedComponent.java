/*
 * Joins the category edit tab and the category list into one container and sends a chosen Category
 * to the edit panel before the container shows it. The list component is built with the panel
 * reference, so createDataPanel has to run before createTablePanel for the list to receive a
 * non-null panel.
 */
package com.drarara.ui.accounting.categories;

import com.drarara.data.Record;
import com.drarara.data.accountdata.Category;
import com.drarara.exception.BaseRuntimeException;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.tabbedComponents.TabbedContainerPanel;
import com.drarara.ui.components.tabbedComponents.TabbedEntryPanel;
import com.drarara.ui.components.tabbedComponents.TabbedTablePanel;

public final class CategoryTabbedComponent extends TabbedContainerPanel
{
	private CategoryTabbedPanel panel;
	private CategoryListComponent table;

	public CategoryTabbedComponent(CardPanel owner)
	{
		super(owner);
		
		// panel is assigned only in createDataPanel, so this line depends on that method having
		// run during super(owner).
		panel.setContext(owner);
	}

	@Override
	public void setData(Record data)
	{
        // Records are refused here; data arrives only through showData as a Category.
        throw new BaseRuntimeException("0206030139am");
	}

	@Override
	public void showData(Object input)
	{
		// Loads the edit panel before the superclass shows it; any input that is not a Category
		// throws ClassCastException at the cast.
		panel.showCategory((Category)input);
		
		super.showData(input);
	}

	@Override
	public TabbedEntryPanel createDataPanel()
	{
		panel = new CategoryTabbedPanel(this, getContext());
		
		return panel;
	}

	@Override
	public TabbedTablePanel createTablePanel()
	{
		table = new CategoryListComponent(panel, this);
		
		return table;
	}
	
}
