/*
 * Shows a table of accounting entries, set through setEntries, under a filter row of three combo
 * boxes for date range, entry type and category. Each box has an action listener that passes its
 * choice to the AccountingTableSource and refreshes it. The type and category handlers also reload
 * the category list and keep the two boxes consistent. They use busyFlag, selectedType and
 * selectedCategory to skip repeated or self-triggered events. refreshFilters reloads the
 * categories whenever visibility is set or the table is refreshed; adding and deleting are off,
 * and viewing sends the selected Transaction to the container panel.
 */
package com.drarara.ui.components.tabbedComponents.accounting;

import com.jgoodies.forms.layout.FormLayout;
import com.drarara.data.accountdata.Transaction;
import com.drarara.data.accountdata.Category;
import com.drarara.exception.AccessException;
import com.drarara.sql.reports.tablemodels.CellValue;
import com.drarara.ui.accounting.accountingList.AccountingListOptions;
import com.drarara.ui.accounting.components.CategoryComboBox;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.tabbedComponents.TabbedTablePanel;
import com.drarara.ui.components.tabbedComponents.TabbedTableSource;
import com.drarara.utils.AppLogger;

import com.drarara.utils.gui.GuiColors;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Lists the accounting entries and offers filters for date range, entry type
 * and category. Viewing a selected entry passes it on to the container panel.
 */
public final class AccountingEntriesTab extends TabbedTablePanel {
    /**
     * Values of busyFlag; BUSY is held while a type or category change is being applied, so the
     * action events fired by that change's own combo box updates are ignored.
     */
    private static final int IDLE = 0;
    private static final int BUSY = 1;
    private AccountingEntryPanel entryEditor;
    private AccountingTableSource table;
    private AccountingContainerPanel entryListener;
    private Vector entries;
    private JComboBox dateRangeBox;
    private JComboBox typeBox;
    private CategoryComboBox categoryBox;
    private ActionListener dateRangeListener;
    private ActionListener typeListener;
    private ActionListener categoryListener;
    private int busyFlag = IDLE;
    /**
     * Last type applied to the table; typeListener compares against it so that selecting the same
     * item again causes no reload, and its start value matches the default chosen in createPanel.
     */
    private String selectedType = "All entries";
    // Reset with the category filter when the type changes, so the next category is applied.
    private Category selectedCategory = AccountingListOptions.allCategories;
    /**
     * @param editor
     * @param listener
     * @param name
     */
    public AccountingEntriesTab(AccountingEntryPanel editor,
            AccountingContainerPanel listener,
            String name) {
        super(name);
        // Kept so that onView can hand the chosen Transaction to the container panel.
        entryListener = listener;
        // The filter row above the table; the table panel has no place of its own for it.
        add(createPanel(), BorderLayout.NORTH);
    }
    /**
     * Obtains the categories from the database
     */
    private void refreshFilterBoxes() {
        try {
            // A load error is logged and reported in a dialog but not rethrown, so the tab still
            // builds with whatever the box holds.
            categoryBox.loadCategories();
        } catch (AccessException ex) {
            AppLogger.logException(ex);
            MessageBox.showDatabaseError("Error refreshing filter comboboxes from database");
        }
    }
    /**
     * Builds the filter panel and wires its listeners.
     */
    public final JPanel createPanel() {
        JPanel panel = new JPanel();
        panel.setLayout(new FlowLayout(FlowLayout.LEFT));
        panel.add(new JLabel("Filters: "));
        dateRangeBox = new JComboBox(AccountingListOptions.dateRangeOptions);
        dateRangeBox.setMaximumRowCount(15);
        typeBox = new JComboBox(AccountingListOptions.typeOptions);
        typeBox.setMaximumRowCount(15);
        categoryBox = new CategoryComboBox();
        // Categories are loaded and defaults selected before any listener is attached at the end
        // of this method, so setting up the boxes triggers no table refresh.
        refreshFilterBoxes();
        // Select default
        dateRangeBox.setSelectedItem("+/- 1 month");
        typeBox.setSelectedItem("All entries");
        // The prototype value fixes the box width to that sample text instead of the widest
        // option.
        typeBox.setPrototypeDisplayValue("mmmmmmmmmmm");
        categoryBox.setSelectedItem(AccountingListOptions.allCategories);
        dateRangeBox.setPrototypeDisplayValue("mmmmmmmmmmm");
        panel.add(new JLabel("Date range"));
        panel.add(dateRangeBox);
        panel.add(new JLabel("Accounting Type"));
        panel.add(typeBox);
        panel.add(new JLabel("Category"));
        panel.add(createCategoryField());
        panel.setBackground(GuiColors.panelBackgroundColor);
        // Unlike the other two handlers this one does not check busyFlag; it passes the option
        // text to the table and refreshes. Each handler keeps the whole tab as its panel, so the
        // wait cursor covers the tab and not just the filter row.
        dateRangeListener = new ActionListener() {
            private JPanel panel;
            {
                panel = AccountingEntriesTab.this;
            }
            public void actionPerformed(ActionEvent e) {
                panel.setCursor(Cursor
                        .getPredefinedCursor(Cursor.WAIT_CURSOR));
                table.setDateRange(dateRangeBox
                        .getSelectedItem()
                        .toString());
                table.refresh();
                panel.setCursor(Cursor
                        .getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }
        };
        typeListener = new ActionListener() {
            private JPanel panel;
            {
                panel = AccountingEntriesTab.this;
            }
            public void actionPerformed(ActionEvent e) {
                // Set while another handler is reloading the boxes, whose selection changes would
                // otherwise start a second reload.
                if (busyFlag == BUSY)
                    return;
                // Ignore the action if type has not changed
                if (selectedType.equals(typeBox.getSelectedItem().toString())) {
                    return;
                }
                panel.setCursor(Cursor
                        .getPredefinedCursor(Cursor.WAIT_CURSOR));
                // Set before the category box is reloaded and reselected below, because those
                // calls fire categoryListener, which returns while the flag is BUSY.
                busyFlag = BUSY;
                // Save selection
                selectedType = typeBox.getSelectedItem().toString();
                // Sync the table with the filter values
                table.setEntryType(selectedType);
                // A new type resets the category filter to all categories, since the category list
                // is about to change to match the type.
                table.setCategoryFilter(AccountingListOptions.allCategories);
                selectedCategory = AccountingListOptions.allCategories;
                // Set the categories
                if ("Expense".equals(typeBox.getSelectedItem())) {
                    categoryBox.setModePredefined();
                } else if ("Income".equals(typeBox.getSelectedItem())) {
                    categoryBox.setModeCustom();
                } else if ("All entries".equals(typeBox.getSelectedItem())) {
                    categoryBox.setModeAll();
                }
                try {
                    categoryBox.loadCategories();
                    // Example: switching from All entries to Income sets the table type to Income
                    // and resets its category filter. The box goes to custom mode and is reloaded
                    // with all categories selected, which categoryListener ignores, and the table
                    // refreshes once below.
                    categoryBox
                            .setSelectedItem(AccountingListOptions.allCategories);
                } catch (AccessException ex) {
                    MessageBox
                            .showDatabaseError("Error refreshing filter comboboxes from database");
                    AppLogger.logException(ex);
                }
                table.refresh();
                busyFlag = IDLE;
                panel.setCursor(Cursor
                        .getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }
        };
        categoryListener = new ActionListener() {
            private JPanel panel;
            {
                panel = AccountingEntriesTab.this;
            }
            public void actionPerformed(ActionEvent e) {
                // Combo box not created yet
                if (categoryBox == null) {
                    return;
                }
                // Ignore while another update is in progress
                if (busyFlag == BUSY)
                    return;
                // Ignore if the category has not changed
                if (selectedCategory.equals(categoryBox
                        .getSelectedItem())) {
                    return;
                }
                panel.setCursor(Cursor
                        .getPredefinedCursor(Cursor.WAIT_CURSOR));
                busyFlag = BUSY;
                // Save selection
                selectedCategory = (Category) categoryBox.getSelectedItem();
                // disable listeners
                categoryBox.removeActionListener(categoryListener);
                typeBox.removeActionListener(typeListener);
                // Example: choosing all categories while the type is Income switches the box to
                // all mode and sets both the type box and the table to All entries. selectedType
                // is updated too, so a later typeListener event sees no change.
                if (selectedCategory
                        .equals(AccountingListOptions.allCategories)) {
                    categoryBox.setModeAll();
                    typeBox.setSelectedItem("All entries");
                    table.setEntryType("All entries");
                    selectedType = "All entries";
                }
                // Update category list
                try {
                    categoryBox.loadCategories();
                } catch (AccessException ex) {
                    MessageBox
                            .showDatabaseError("Error refreshing filter comboboxes from database");
                    AppLogger.logException(ex);
                }
                // The saved choice is selected again after the reload so that the box still shows
                // what the user picked.
                categoryBox.setSelectedItem(selectedCategory);
                // enable event listener
                categoryBox.addActionListener(categoryListener);
                typeBox.addActionListener(typeListener);
                // The category filter is applied only after the listeners are back, and the table
                // is refreshed once for the whole change.
                table.setCategoryFilter(selectedCategory);
                table.refresh();
                panel.setCursor(Cursor
                        .getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                // Release table
                busyFlag = IDLE;
            }
        };
        // Listeners are attached last so the default selections above do not trigger a refresh.
        dateRangeBox.addActionListener(dateRangeListener);
        typeBox.addActionListener(typeListener);
        categoryBox.addActionListener(categoryListener);
        return panel;
    }
    /**
     * @return The category field
     */
    private JPanel createCategoryField() {
        // The single 150 pixel column gives the category box a fixed width inside the filter row.
        FormLayout layout = new FormLayout("150px", "");
        com.jgoodies.forms.extras.DefaultFormBuilder builder = new com.jgoodies.forms.extras.DefaultFormBuilder(
                layout);
        builder.append(categoryBox);
        return builder.getPanel();
    }
    /**
     * <p>
     * Overrides java.awt.Component.setVisible.
     * </p>
     */
    @Override
    public final void setVisible(boolean state) {
        // Categories are reloaded each time visibility is set, whether the tab is being shown or
        // hidden.
        refreshFilters();
        super.setVisible(state);
    }
    /**
     * Refreshes the filters before the table.
     */
    @Override
    public final void refreshTable() {
        refreshFilters();
        super.refreshTable();
    }
    /**
     * Reloads the categories while keeping the current selection.
     */
    public final void refreshFilters() {
        // The wait cursor is set first, so the early return below must reset it itself.
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // Combobox has not been initialized
        if (categoryBox == null) {
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            return;
        }
        // Prevent event generation
        categoryBox.removeActionListener(categoryListener);
        try {
            // The current item is saved before loading and selected again afterwards, so the
            // user's category choice survives the reload.
            Category category = (Category) categoryBox.getSelectedItem();
            categoryBox.loadCategories();
            categoryBox.setSelectedItem(category);
        } catch (AccessException ex) {
            AppLogger.logException(ex);
            MessageBox.showDatabaseError("Error refreshing filter comboboxes from database");
        }
        // Restore event generation
        categoryBox.addActionListener(categoryListener);
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
    @Override
    public final TabbedTableSource createTable() {
        // Entries stored by setEntries before the table existed are handed to the new table here.
        table = new AccountingTableSource(this, getTitle());
        table.setEntries(getEntries());
        return table;
    }
    @Override
    public final boolean isAddEnabled() {
        // Both return false, matching onNew and onDelete doing nothing in this tab.
        return false;
    }
    @Override
    public final boolean isDeleteEnabled() {
        return false;
    }
    /**
     * @param vector
     */
    public final void setEntries(Vector vector) {
        entries = vector;
        // table must already exist, as it is dereferenced here; the vector is also kept in entries
        // for createTable.
        table.setEntries(vector);
    }
    /**
     * @return
     */
    private Vector getEntries() {
        return entries;
    }
    /**
     * Passes the selected entry on to the container panel.
     */
    @Override
    public final void onView() {
        // Adding is disabled; this action shows the selected entry. A negative row
        // means nothing is selected.
        int row = table.getSelectedRow();
        if (row < 0) {
            MessageBox.showTitledMessage("You must first select which entry to view",
                    "No Transaction Selected");
            return;
        }
        // The totals row holds no account entry
        if (table.getValueAt(row, 0) instanceof CellValue) {
            MessageBox.showTitledMessage("You have selected the totals row. This is not a valid account entry.",
                    "Invalid Transaction Selected");
            return;
        }
        // Column 8 of the model holds the Transaction object for each row.
        Transaction entry = (Transaction) table.getTable().getModel().getValueAt(row, 8);
        // Only the container panel's showData receives the entry; this tab just reads the
        // selection.
        entryListener.showData((Object) entry);
    }
    @Override
    public final void onNew() {
    }
    @Override
    public final void onDelete() {
    }
}
