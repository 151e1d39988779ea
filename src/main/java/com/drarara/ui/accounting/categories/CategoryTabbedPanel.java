/*
 * Edit tab for categories that wraps a CategoryEditPanel, adds a save button and tracks unsaved
 * changes in editState. The edit panel's listeners call markEdited, which sets STATE_EDITING and
 * shows the needs-saving icon. showCategory, onNew, onList and a successful save reset the state
 * to STATE_NONE and the icon to normal. Before moving to a new entry or to the list, it offers to
 * save any pending edit. Save and delete go through CategoryDao, and an AccessException is logged
 * and reported as a database error.
 */
package com.drarara.ui.accounting.categories;

import com.jgoodies.forms.layout.FormLayout;
import com.drarara.data.accountdata.Category;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.accounting.CategoryDao;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.dialogs.WarningDialog;
import com.drarara.ui.components.tabbedComponents.TabbedEntryPanel;
import com.drarara.ui.utils.ButtonIcons;
import com.drarara.utils.AppLogger;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;

public final class CategoryTabbedPanel extends TabbedEntryPanel
{
	private static final int STATE_EDITING = 0;
	private static final int STATE_NONE = -1;
	
	private CategoryEditPanel editPanel;
	private JButton saveButton;
	/**
	 * Categories created by onNew are added here; onList removes the current one if it is still
	 * new.
	 */
	private Vector categories = new Vector();
	
	/**
	 * STATE_NONE means nothing is unsaved; only markEdited sets STATE_EDITING.
	 */
	private int editState = STATE_NONE;

	public CategoryTabbedPanel(CategoryTabbedComponent container, CardPanel p)
	{
		super(container, p);

	}

	@Override
	public void resetFields()
	{
	}
	
	@Override
	public FormLayout createLayout()
	{
		return new FormLayout("615px:grow, 1px, center:72px, 8px", "top:default:grow");
	}
	
	public void showCategory(Category category)
	{
		editPanel.setCategory(category);
		// Cleared after loading so the freshly loaded values are not treated as changes.
		editState = STATE_NONE;
		ButtonIcons.resetIcon(saveButton);
	}
	
	@Override
	public void commitFields()
	{
		// Only copies the field values into the current Category object; nothing is written to the
		// database here.
		editPanel.initBuilder();
	}

	@Override
	public JButton[] createExtraButtons()
	{
		JButton[] extraButtons = new JButton[1];

		saveButton = new JButton();
		saveButton.setActionCommand("tabbedPanel/saveTabbedButton");
		ActionListener saveListener = new ActionListener()
		{
		    public void actionPerformed(ActionEvent e)
		    {
		    	Object source;
		    	
		    	if ((source = e.getSource()) == saveButton)
		    	{
		    		saveCategory();
		    	}
		    }
		};

		saveButton.addActionListener(saveListener);
		extraButtons[0] = saveButton;

		return extraButtons;
	}

	@Override
	public boolean hasExtraButtons()
	{
		return true;
	}

	@Override
	@SuppressWarnings({"unchecked", "rawtypes"})
	public JPanel createContent()
	{
		editPanel = new CategoryEditPanel(getContext(), this);
		
		return editPanel;
	}

	@Override
	public void onNew()
	{
		if (editState == STATE_EDITING)
		{
			// Option 0 is "Save"; any other result goes on without saving, and the edit is
			// discarded.
			int result = MessageBox.askOption("Would you like to save this category before creating a new category ? " +
			        "If you do not save this data will be lost", "Do you wish to save?", "Save", "Do Not Save");
			
			if (result == 0) 
			{
				saveCategory();
			}
		}
		
		// Writes the fields into the outgoing category before it is replaced by the new one.
		editPanel.initBuilder();
		
        Category category = new Category();
        categories.add(category);
        // The new Category is loaded while the listeners are suppressed, so it starts unedited.
        editPanel.setCategory(category);
        editState = STATE_NONE;
        ButtonIcons.resetIcon(saveButton);
	}

	@Override
	public void onList(ActionEvent e)
	{
		if (editState == STATE_EDITING)
		{
			int result = MessageBox.askOption("Would you like save this category before going to the list view ? " +
			        "If you do not save this data will be lost", "Do you wish to save?", "Save", "Do Not Save");
			
			if (result == 0) 
			{
				saveCategory();
			}
		}
		
		// Returns the category being edited after copying the fields into it; isNew then decides
		// whether it leaves the pending list.
		Category category = editPanel.collectCategory();
	
		// unsaved categories are dropped from the pending list
		if (category.isNew())
		{	
			categories.remove(category);
		}
		
		editState = STATE_NONE;
	       ButtonIcons.resetIcon(saveButton);

		super.onList(e);
	}
	
	private void setCategories(Vector categories)
	{
		this.categories = categories;
	}
	
	private Vector getCategories()
	{
		return categories;
	}
	
	/**
	 * Called by the document and combo listeners on each user change.
	 */
	public void markEdited()
    {
		editState = STATE_EDITING;
		ButtonIcons.setNeedsSavingIcon(saveButton);
    }

	@Override
	public void onDelete(ActionEvent e)
	{
		int result;
		
		// A result of 1 from the warning is treated as cancel; any other result goes on to the
		// delete.
		if ((result = WarningDialog.showWarning("Are you sure you want to delete this entry ?")) == 1)
		{
			return;
		}
		
		Category category = editPanel.collectCategory();
		
		// The pre-defined "Late Fee" category can never be deleted, which matches its locked name
		// in the edit panel.
		if ("Late Fee".equals(category.getName()))
		{
			MessageBox.showTitledMessage("Cannot delete this category because it is a pre-defined category.\n",
	        "Error Deleting Category");
			
			return;
		}
		
		try
		{
			// A false result means the category is still referenced; the user is told and the
			// method returns without refreshing.
			if (!CategoryDao.deleteIfUnused(category.getId()))
			{
				MessageBox.showTitledMessage("Cannot delete this category because it is still referenced\n" +
						                     "by another section of the application.",
										     "Error Deleting Category");
				return;
			}
		}
		catch (AccessException ex)
		{
            AppLogger.logException(ex);
            
            MessageBox.showDatabaseError("Error deleting category from the database");
		}
		
		// Also reached after an AccessException, because the catch block does not return.
		getTabbedPanel().refreshTable();

	}
	
	void saveCategory()
	{
		// Does nothing unless there are unsaved edits, so pressing save on an unchanged entry has
		// no effect.
		if (editState != STATE_EDITING)
		{
			return;
		}
		
		Category category = editPanel.initBuilder();
		
		try
		{
			CategoryDao.save(category);

			
			// The icon and state are reset only after CategoryDao.save returns, so after an
			// AccessException the entry stays marked as edited and can be saved again.
			ButtonIcons.resetIcon(saveButton);
			editState = STATE_NONE;
			
			getContext().refresh();
		}
		catch (AccessException ex)
		{
            AppLogger.logException(ex);
            
            MessageBox.showDatabaseError("Error saving category to the database");
		}

	}
}
