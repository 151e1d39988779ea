/*
 * List view of categories with view, new and multi-row delete actions. View and new pass a
 * Category to the tabbed panel's showData. Delete works in two passes over the selected rows. The
 * first checks every row for the predefined "Late Fee" name or usage by work orders and aborts the
 * whole batch on the first hit. The second deletes each row through CategoryDao. The table model
 * is refreshed once any delete attempt gets past the confirmation prompt.
 */
package com.drarara.ui.accounting.categories;

import com.jgoodies.forms.layout.FormLayout;
import com.drarara.data.accountdata.Category;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.accounting.CategoryDao;
import com.drarara.sql.utils.WorkorderUsage;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.dialogs.WarningDialog;
import com.drarara.ui.components.tabbedComponents.TabbedDataComponent;
import com.drarara.ui.components.tabbedComponents.TabbedTableComponent;
import com.drarara.utils.DebugLog;

import javax.swing.JOptionPane;
import javax.swing.ListSelectionModel;

public class CategoryTablePanel extends TabbedTableComponent {
    private CategoryDataPanel dataPanel;
    private CategoryTableModel categoryTableModel;
    private CategoryCardTabbedPanel tabbedPanel;

    /**
     * Creates a new CategoryTablePanel object.
     */
    public CategoryTablePanel(CategoryDataPanel categoryDataPanel, CategoryCardTabbedPanel categoryTabbedPanel) {
        tabbedPanel = categoryTabbedPanel;
        dataPanel = categoryDataPanel;
        // Multiple selection lets onDelete act on several rows; onView only uses getSelectedRow.
        createTable().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    }

    @Override
    public TabbedDataComponent createDataView() {
        categoryTableModel = new CategoryTableModel(this);
        categoryTableModel.setData(getData());
        return categoryTableModel;
    }

    public FormLayout createLayout() {
        return new FormLayout("615px:grow, 1px, center:72px, 8px", "top:default:grow");
    }

    public void onView() {
        // Guards getSelectedCategory, which would fail on row -1.
        if (categoryTableModel.getSelectedRow() < 0) {
            MessageDialogs.showErrorDialog("You must first select which category to view", "No Category Selected");
            return;
        }

        Category category = categoryTableModel.getSelectedCategory();
        tabbedPanel.showData(category);
    }

    public void onNew() {
        // Unlike the data panel's onNew, this does not add the category to that panel's categories
        // Vector.
        Category category = new Category();
        tabbedPanel.showData(category);
    }

    public void onDelete() {
        if (categoryTableModel.getSelectedRowCount() <= 0) {
            MessageDialogs.showErrorDialog("You must first select which item to delete", "No Item Selected");
            return;
        }

        String warning = "Are you sure you want to delete this entry ?";
        // Any count other than one gets the plural wording.
        if (categoryTableModel.getSelectedRowCount() != 1) {
            warning = "Are you sure you want to delete these entries ?";
        }
        int result = WarningDialog.showWarning(warning);
        if (result == JOptionPane.NO_OPTION) {
            return;
        }

        try {
            // Need check if data is being used before deleting.
            Category category;
            // Validation pass: nothing is deleted until every selected row passes, e.g. with three
            // rows selected and the second in use, none are removed.
            int[] rows = categoryTableModel.getSelectedRows();
            for (int i = 0; i < rows.length; i++) {
                category = categoryTableModel.getCategory(rows[i]);

                if ("Late Fee".equals(category.getName())) {
                    MessageDialogs.showErrorDialog("Cannot delete these entries because the \"Late Fee\"\n" + "category is a predefined category.",
                            "Error Deleting Category");
                    return;
                }

                // Usage is checked up front through WorkorderUsage, whereas the data panel relies
                // on deleteIfUnused.
                if (WorkorderUsage.isCategoryInUse(category.getRowId())) {
                    StringBuffer msg = new StringBuffer();
                    msg.append("Cannot delete these entries because there is still at least one\n");
                    msg.append("category (").append(category.getName()).append(") referenced by another section of the application.");
                    MessageDialogs.showErrorDialog(msg.toString(), "Error Deleting Category");
                    return;
                }
            }

            // If a delete throws partway, the rows already deleted stay deleted and the rest are
            // skipped.
            for (int i = 0; i < rows.length; i++) {
                CategoryDao.delete(categoryTableModel.getCategory(rows[i]).getRowId());
            }
        } catch (AccessException ex) {
            DebugLog.logException(ex);
            MessageDialogs.showDatabaseError("Error deleting category from the database");
        } finally {
            // Runs after the early returns inside the try as well; the returns before the try skip
            // the refresh.
            categoryTableModel.refresh();
        }
    }
}
