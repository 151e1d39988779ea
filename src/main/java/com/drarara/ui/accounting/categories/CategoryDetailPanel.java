package com.drarara.ui.accounting.categories;

import com.jgoodies.forms.layout.FormLayout;
import com.drarara.data.accountdata.Category;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.accounting.CategoryData;
import com.drarara.ui.ParentWindow;
import com.drarara.ui.components.dialogs.WarningDialog;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.tabbedComponents.TabbedDetailPanel;
import com.drarara.ui.utils.ButtonUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Includes the Category Editor panel in a TabbedDetailPanel.
 * 
 */
public final class CategoryDetailPanel extends TabbedDetailPanel {

	/**
	 * STATE_MODIFIED is set by markModified and cleared only after a successful save or when
	 * another category is shown; saveCategory does nothing unless it is set.
	 */
	private static final int STATE_MODIFIED = 0;

	private static final int STATE_NONE = -1;

	private CategoryEditor categoryEditor;

	private JButton saveButton;

	private Vector categories = new Vector();

	// default categories state set to none
	private int state = STATE_NONE;

	public CategoryDetailPanel(CategoryCardTabbedPanel host, ParentWindow parentWindow) {
		super(host, parentWindow);
	}

	@Override
	public final void populateView() {
	}

	@Override
	public final FormLayout createFormLayout() {
		return new FormLayout("615px:grow, 1px, center:72px, 8px",
				"top:default:grow");
	}

	/**
	 * Showing a category drops any unsaved edits without asking, unlike createNew() and
	 * returnToList(ActionEvent), which offer to save first.
	 */
	public final void showCategory(Category category) {
		this.categoryEditor.showCategory(category);
		this.state = STATE_NONE;
		ButtonUtils.resetIcon(this.saveButton);
	}

	@Override
	public final void readForm() {
		this.categoryEditor.readCategory();
	}

	@Override
	public final JButton[] createCustomButtons() {
		JButton[] buttons = new JButton[1];
		this.saveButton = new JButton();
		this.saveButton.setActionCommand("tabbedPanel/saveTabbedButton");
		ActionListener listener = new ActionListener() {
			public final void actionPerformed(ActionEvent event) {
				Object source;
				// Only the save button's own events trigger a save.
				if ((source = event.getSource()) == CategoryDetailPanel.this.saveButton)
					CategoryDetailPanel.this.saveCategory();
			}
		};
		this.saveButton.addActionListener(listener);
		buttons[0] = this.saveButton;
		return buttons;
	}

	@Override
	public final boolean hasCustomButtons() {
		return true;
	}

	@Override
	public final JPanel createEditorPanel() {
		this.categoryEditor = new CategoryEditor(getParentWindow(), this);
		return this.categoryEditor;
	}

	@Override
	public final void createNew() {
		int choice;
		// The prompt appears only when there are unsaved edits; answer 0 saves, and any other
		// answer discards them.
		if ((this.state == STATE_MODIFIED)
				&& ((choice = MessageDialogs.confirmSave(
						"Would you like to save this category before "
								+ "creating a new category ? If you do not save "
								+ "this data will be lost",
						"Do you wish to save?", "Save", "Do Not Save")) == 0))
			saveCategory();
		this.categoryEditor.readCategory();
		Category category = new Category();
		// New categories are kept in the vector; returnToList removes the current one again if
		// it is still new when leaving the editor.
		this.categories.add(category);
		this.categoryEditor.showCategory(category);
		this.state = STATE_NONE;
		ButtonUtils.resetIcon(this.saveButton);
	}

	@Override
	public final void returnToList(ActionEvent event) {
		int choice;
		if ((this.state == STATE_MODIFIED)
				&& ((choice = MessageDialogs.confirmSave(
						"Would you like save this category "
								+ "before going to the list view ? If you do not save "
								+ "this data will be lost",
						"Do you wish to save?", "Save", "Do Not Save")) == 0))
			saveCategory();
		Category category;
		// A category that was never saved is removed from the vector, so abandoned blank entries
		// do not build up.
		if ((category = this.categoryEditor.getCurrentCategory()).isNew()) {
			this.categories.remove(category);
		}
		this.state = STATE_NONE;
		ButtonUtils.resetIcon(this.saveButton);
		super.returnToList(event);
	}

	private void setCategories(Vector categories) {
		this.categories = categories;
	}

	private Vector getCategories() {
		return this.categories;
	}

	/**
	 * Notify this that data has been modified to ensure the data will be saved.
	 * 
	 */
	public final void markModified() {
		this.state = STATE_MODIFIED;
		ButtonUtils.setNeedsSavingIcon(this.saveButton);
	}

	@Override
	public final void deleteCurrent(ActionEvent event) {
		int choice;
		// 1 means the user declined
		if ((choice = WarningDialog
				.confirm("Are you sure you want to delete this entry ?")) == 1)
			return;
		Category category = this.categoryEditor.getCurrentCategory();
		// "Late Fee" is matched by exact, case-sensitive name and is never deleted here;
		// CategoryTabbedPanel applies the same rule.
		if ("Late Fee".equals(category.getName())) {
			MessageDialogs
					.showWarning("Cannot delete this category because "
							+ "it is a pre-defined category.\n",
							"Error Deleting Category");
			return;
		}
		try {
			// False from deleteCategory is treated as the category still being referenced, and the
			// method returns without calling getTabbedPanel().returnToTable().
			if (!CategoryData.deleteCategory(category.getId())) {
				MessageDialogs
						.showWarning(
								"Cannot delete this category because it is still "
										+ "referenced\nby another section of the application.",
								"Error Deleting Category");
				return;
			}
		} catch (AccessException localDatabaseException) {
			MessageDialogs
					.showError("Error deleting category from the database");
		}
		getTabbedPanel().returnToTable();
	}

	/**
	 * Saves the current Category, if it has been modified.
	 */
	final void saveCategory() {
		// if categories not modified
		if (this.state != STATE_MODIFIED) {
			// nothing is done
			return;
		}
		// read data from the editor
		Category category = this.categoryEditor.readCategory();
		// state and the icon are reset only when save succeeds, so after a database error the
		// edits stay marked as modified.
		try {
			// save category set in the editor
			CategoryData.save(category);
			// reset the save button icon
			ButtonUtils.resetIcon(this.saveButton);
			// mark as not modified
			this.state = STATE_NONE;
			getParentWindow().reloadWorkarea();
		} catch (AccessException localDatabaseException) {
			// display error message
			MessageDialogs
					.showError("Error saving category to the database");
		}
	}
}
