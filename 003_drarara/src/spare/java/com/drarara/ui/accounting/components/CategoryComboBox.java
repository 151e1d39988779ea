/*
 * Combo box listing Category objects, led by a default entry that stands for all categories. The
 * mode set by setModePredefined, setModeCustom or setModeAll picks which CategoryDao query
 * loadCategories runs, so a mode change shows only after the next load. The renderer shows the id
 * -1 entry by the all-categories name and colours the other rows by isExpense.
 */
package com.drarara.ui.accounting.components;

import com.drarara.data.accountdata.Category;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.accounting.CategoryDao;
import com.drarara.ui.accounting.accountingList.AccountingListOptions;
import com.drarara.ui.components.simpleComponents.TextListCellRenderer;
import com.drarara.utils.gui.ComboBoxUtils;
import com.drarara.utils.gui.GuiColors;

import java.awt.Color;
import java.awt.Component;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JList;

public final class CategoryComboBox extends JComboBox
{
	private static final int	MODE_ALL		= 0;
	
	private static final int	MODE_PREDEFINED	= 1;
	
	private static final int	MODE_CUSTOM		= 2;

	private Category			defaultCategory	= new Category();
	
	private Category			selectedCategory;
	
	//Need to keep track of the current mode 
	private int					mode			= MODE_ALL;
	
	/**
	 * Last list built by loadCategories, with the default entry first; selectByName searches it,
	 * so it is null until the first load.
	 */
	private Vector				categories;
	
	public CategoryComboBox()
	{
		setRenderer(new TextListCellRenderer() {
			@Override
			public String toDisplayText(Object value)
			{
				Category category = (Category) value;
				// An id of -1 marks the default entry, which is shown by the all-categories name
				// rather than its own.
				if (category.getId() == -1) {
					return AccountingListOptions.allCategories.getName();
				}
				return category.getName();
			}
			
			@Override
			public Component getListCellRendererComponent(JList list,
					Object value, int index, boolean isSelected,
					boolean cellHasFocus)
			{
				setText(toDisplayText(value));
				setBackground(isSelected ? Color.blue : Color.white);
				// Selected rows are white on blue; an unselected -1 entry is black, expense
				// categories use predefinedColor and all others use customColor.
				setForeground(isSelected ? Color.white
						: (((Category) value).getId() == -1 ? Color.black
								: (((Category) value).isExpense() ? GuiColors.predefinedColor
										: GuiColors.customColor)));
				
				return this;
			}
		});
		
		setEditable(false);
		setMaximumRowCount(15);
		
		// Replaces the new Category built at the field, so every load puts the shared
		// all-categories object in front.
		defaultCategory = AccountingListOptions.allCategories;
	}
	
	public final void setModePredefined()
	{
		mode = MODE_PREDEFINED;
	}
	
	public final void setModeCustom()
	{
		mode = MODE_CUSTOM;
	}
	
	public final void setModeAll()
	{
		mode = MODE_ALL;
	}
	
	private void selectByName(String category)
	{
		Category cat;
		// Selects the first category whose name equals the argument exactly; with no match the
		// selection stays as it was.
		for (int x = 0; x < categories.size(); ++x) {
			cat = (Category) categories.elementAt(x);
			if (cat.getName().equals(category)) {
				setSelectedItem(cat);
				return;
			}
		}
	}
	
	public final Vector loadCategories() throws AccessException
	{
		//Clean components
		ComboBoxUtils.clear(this);
		if (mode == MODE_ALL) {
			//Set Account Categories
			categories = CategoryDao
					.loadAllCategories();
			
		} else if (mode == MODE_PREDEFINED) {
			categories = CategoryDao
					.getCategoriesOfType0();
		} else if (mode == MODE_CUSTOM) {
			categories = CategoryDao
					.getCategoriesOfType1();
		}
		
		// Inserted at index 0 of the loaded vector, so the default is the first combo entry and
		// the returned vector also starts with it; for example, three loaded categories give four
		// items.
		categories.add(0, defaultCategory);
		
		for (int x = 0; x < categories.size(); ++x) {
			addItem(categories.elementAt(x));
		}
		return categories;
	}
	
	/**
	 * Get currently selected category.
	 * 
	 * @return category or null if none is selected
	 */
	private Category getSelectedCategory()
	{
		return (Category) getSelectedItem();
	}

	/**
	 * Return the ID of the currently selected category.
	 * 
	 * @return the unique id of selected category
	 */
	private int getSelectedId()
	{
		return ((Category) getSelectedItem()).getId();
	}

	/**
	 * Select the category with the given id in the list.
	 * 
	 * @param id
	 *            accountID of selected category
	 */
	private void selectById(int id)
	{
		// Scans the combo items rather than the categories vector and selects the first with a
		// matching id; with no match nothing changes.
		for (int i = 0; i < getItemCount(); ++i) {
			if (((Category) getItemAt(i)).getId() == id) {
				setSelectedIndex(i);
				return;
			}
		}
	}
}
