/*
 * Lists accounting categories in a table and lets the user open, create or delete them. Opening
 * and creating both go through CategoryEditorHost.showCategory, passing either the selected
 * Category or a new one. Deleting checks every selected row before removing any, so a protected or
 * referenced category cancels the whole batch. categoryList.i() runs in a finally block after
 * every deletion attempt, including the early returns.
 */
package com.drarara.ui.accounting.categories;

import com.jgoodies.forms.layout.FormLayout;
import com.drarara.data.accountdata.Category;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.accounting.CategoryData;
import com.drarara.sql.utils.ReferenceChecker;
import com.drarara.ui.components.dialogs.ConfirmDialog;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.tabbedComponents.AbstractTablePanel;
import com.drarara.ui.components.tabbedComponents.TabbedButtonPanel;

public final class CategoryTabbedPanel extends TabbedButtonPanel {

	private CategoryDetailPanel categoryDetail;

	private CategoryTable categoryList;

	private CategoryEditorHost editor;

	public CategoryTabbedPanel(CategoryDetailPanel detailPanel, CategoryEditorHost editor) {
		super(null);
		this.editor = editor;
		g().c(2);
	}

	@Override
	public final AbstractTablePanel a() {
		this.categoryList = new CategoryTable(this);
		this.categoryList.a(i());
		return this.categoryList;
	}

	@Override
	public final FormLayout l() {
		// Four columns: a growing 615px column for the table, a 1px gap, a centred 72px column and
		// an 8px margin, all in one row that grows from the top.
		return new FormLayout("615px:grow, 1px, center:72px, 8px",
				"top:default:grow");
	}

	@Override
	public final void d() {
		int row;
		// the row number for the selected category
		if ((row = this.categoryList.t()) < 0) {
			// shows a warning if no row is selected
			MessageDialogs.showWarning(
					"You must first select which category to view",
					"No Category Selected");
			return;
		}

		Category category = this.categoryList.getSelectedCategory();
		this.editor.showCategory((Object) category);
	}

	@Override
	public final void e() {
		// A new, unsaved Category is passed to the same showCategory call that the viewing code
		// uses.
		Category category = new Category();
		this.editor.showCategory((Object) category);
	}

	@Override
	public final void f() {
		// A value of zero or below from m() stops here; the same value chooses the singular
		// wording when it equals 1.
		if (this.categoryList.m() <= 0) {
			MessageDialogs
					.showWarning(
							"You must first select which item to delete",
							"No Item Selected");
			return;
		}

		String message = this.categoryList.m() == 1 ? "Are you sure you want to delete this entry ?"
				: "Are you sure you want to delete these entries ?";
		int choice;
		// 1 means the user declined
		if ((choice = ConfirmDialog.confirm(message)) == 1)
			return;

		// Two passes over the same rows: the first only validates, so nothing is deleted unless
		// every row passes both the "Late Fee" name check and ReferenceChecker.
		try {
			int[] rows = this.categoryList.n();
			for (int i = 0; i < rows.length; i++) {
				Category category = this.categoryList.getCategory(rows[i]);
				// The name comparison is exact and case-sensitive.
				if ("Late Fee".equals(category.getName())) {
					MessageDialogs
							.showWarning(
									"Cannot delete these entries because the \"Late Fee\"\n"
											+ "category is a predefined category.",
									"Error Deleting Category");
					return;
				}
				if (ReferenceChecker.isReferenced(category.getId())) {
					MessageDialogs
							.showWarning(
									"Cannot delete these entries because there is still at least one\n"
											+ "category ("
											+ category.getName()
											+ ") referenced by another section of the application.",
									"Error Deleting Category");
					return;
				}
			}

			// If a deletion fails partway, the categories already handled stay deleted; the
			// AccessException skips the rest and shows a single error.
			for (int i = 0; i < rows.length; i++) {
				Category category;
				CategoryData.deleteCategoryById((category = this.categoryList
						.getCategory(rows[i])).getId());
			}
		} catch (AccessException localDatabaseException) {
			MessageDialogs
					.showError("Error deleting category from the database");
		} finally {
			this.categoryList.i();
		}
	}

}
