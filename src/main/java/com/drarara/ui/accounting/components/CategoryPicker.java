package com.drarara.ui.accounting.components;

import com.drarara.data.accountdata.Category;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.accounting.CategoryDao;
import com.drarara.ui.accounting.dialogs.NewCategoryDialog;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.simpleComponents.TextListCellRenderer;
import com.drarara.utils.AppLogger;
import com.drarara.utils.IconCache;
import com.drarara.utils.gui.ComboBoxUtils;
import com.drarara.utils.gui.GuiColors;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;

/**
 * A panel containing a combo box which is used to select the working category.
 * One category at a time can be selected.
 */
public final class CategoryPicker extends JPanel implements ActionListener
{
	private JComboBox categoryBox = new JComboBox();
	
	private JButton browseButton;
	
	private JComponent owner;
	
	/**
	 * actionPerformed needs owner for centering. The other constructors leave it null until
	 * setOwner is called.
	 */
	public CategoryPicker(JComponent owner)
	{
		this(true);
		this.owner = owner;
	}
	
	/**
	 * Creates the panel
	 * 
	 * @param showBrowseButton
	 *            if true then the CategoryBrowse button is displayed on the
	 *            picker
	 */
	public CategoryPicker(boolean showBrowseButton)
	{
		categoryBox.setRenderer(new TextListCellRenderer() {
			@Override
			public String toDisplayText(Object value)
			{
				Category category = (Category) value;
				// Items with id -1 are displayed as a single blank.
				if (category == null || category.getId() == -1) {
					return " ";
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
				setForeground(isSelected ? Color.white
						: ((value != null && ((Category) value).isExpense()) ? GuiColors.predefinedColor
								: GuiColors.customColor));
				
				return this;
			}
		});
		
		categoryBox.setEditable(false);
		categoryBox.setMaximumRowCount(15);
		
		setLayout(new BorderLayout(0, 0));
		
		browseButton = new JButton(
				IconCache.getIcon("icons/accountingCategory.jpg"));
		browseButton.setBorderPainted(false);
		browseButton.setContentAreaFilled(false);
		browseButton.setFocusPainted(false);
		
		add(categoryBox);
		if (showBrowseButton) {
			add(browseButton, BorderLayout.EAST);
		}
		
		// The listener is attached even when the button is hidden, but a hidden button never
		// fires.
		browseButton.addActionListener(this);
	}
	
	public CategoryPicker()
	{
		this(true);
	}
	
	public final void setOwner(JComponent owner)
	{
		this.owner = owner;
	}
	
	public final void actionPerformed(ActionEvent e)
	{
		//When the browse button is pushed, show a new category dialog and save its result
		Toolkit tk = Toolkit.getDefaultToolkit();
		Dimension screenSize = tk.getScreenSize();
		Dimension ownerSize = owner.getSize();
		
		// Centers the dialog by the owner's size. For example, a 1920x1080 screen and an 800x600
		// owner give (560, 240).
		Point upperLeft = new Point((screenSize.width - ownerSize.width) / 2,
				(screenSize.height - ownerSize.height) / 2);
		
		NewCategoryDialog d = new NewCategoryDialog(upperLeft);
		d.setVisible(true);
		
		// A dialog result of 2 is treated as cancel, and nothing is saved.
		if (d.getResult() == 2) {
			return;
		}
		
		Category category = d.buildCategory();
		d.dispose();
		
		//If the category holds no information, do not add it
		if (category.isEmpty()) {
			MessageBox
					.showTitledMessage(
							"There is no information to be saved. Category will not be saved.",
							"Category will not be saved");
			return;
		}
		try {
			CategoryDao.save(category);
			// The reload makes the new category appear. The box is not editable, so
			// setSelectedItem only selects it if a reloaded item equals it.
			loadCategories();
			categoryBox.setSelectedItem(category);
			return;
		} catch (AccessException e2) {
			AppLogger.logException(e2);
			MessageBox
					.showDatabaseError("Error saving category to the database");
			return;
		}
	}
	
	/**
	 * Reloads the combo box with all categories, preceded by an empty one.
	 */
	public final Vector loadCategories() throws AccessException
	{
		//Clean components
		ComboBoxUtils.clear(categoryBox);
		
		Vector categories;
		//Set Account Categories
		categories = CategoryDao.loadAllCategories();
		
		// Index 0 is always this placeholder, and the returned vector includes it.
		categories.add(0, new Category());
		
		for (int x = 0; x < categories.size(); ++x) {
			categoryBox.addItem(categories.elementAt(x));
		}
		return categories;
	}
	
	public final JComboBox getComboBox()
	{
		return categoryBox;
	}
	
	public final JButton getButton()
	{
		return browseButton;
	}
	
	/**
	 * Get currently selected category.
	 * 
	 * @return category or null if none is selected
	 */
	public final Category getSelectedCategory()
	{
		// Null when the box has no items.
		return (Category) categoryBox.getSelectedItem();
	}
	
	/**
	 * Return the ID of the currently selected category.
	 * 
	 * @return the unique id of selected category
	 */
	public final int getSelectedId()
	{
		// Requires a selection, so loadCategories must have run first.
		return ((Category) categoryBox.getSelectedItem()).getId();
	}
	
	/**
	 * Select the category with the given id in the list.
	 * 
	 * @param id
	 *            accountID of selected category
	 */
	public final void selectById(int id)
	{
		// The first matching id wins. An unknown id leaves the selection unchanged.
		for (int i = 0; i < categoryBox.getItemCount(); ++i) {
			if (((Category) categoryBox.getItemAt(i)).getId() == id) {
				categoryBox.setSelectedIndex(i);
				return;
			}
		}
	}
}
