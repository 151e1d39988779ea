/*
 * Builds the accounting screen: filter combo boxes on top, the entry list in a growing area, and
 * below it a fixed-height tab pane of suggested entries, scheduled entries, categories and color
 * codes. The date, type and category filters push their values into the EntryListPanel and refresh
 * it. The type and category listeners also reload the category box, and they share the state flag
 * and selectedType so that combo changes they make themselves are ignored. refresh reloads every
 * child panel, and printReport previews the entries currently listed.
 */
package com.drarara.ui.accounting.accountingList;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.drarara.data.accountdata.AccountEntry;
import com.drarara.data.accountdata.Category;
import com.drarara.exception.AccessException;
import com.drarara.sql.reports.ReportTableModels;
import com.drarara.ui.accounting.AccountingWorkArea;
import com.drarara.ui.accounting.categories.CategoryTabbedComponent;
import com.drarara.ui.accounting.colorcode.ColorCodeTabbedComponent;
import com.drarara.ui.accounting.components.CategoryComboBox;
import com.drarara.ui.accounting.scheduledAccountingEntries.ScheduledEntriesPanel;
import com.drarara.ui.accounting.suggestedAccountingEntries.SuggestedAccountingEntryTabs;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.listeners.TabHighlightListener;
import com.drarara.utils.AppLogger;
import com.drarara.utils.ReportPreviewer;
import com.drarara.utils.gui.GuiColors;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.TableModel;

public final class AccountingPanel extends JPanel {

    private EntryListPanel listPanel;
    private JTabbedPane tabbedPane;
    private CategoryTabbedComponent categoriesPanel;
    private ScheduledEntriesPanel scheduledPanel;
    private SuggestedAccountingEntryTabs suggestedPanel;
    private ColorCodeTabbedComponent colorCodePanel;

    private JComboBox dateRangeBox;
    private JComboBox typeBox;
    private CategoryComboBox categoryBox;

    private ActionListener dateRangeListener;
    private ActionListener typeListener;
    private ActionListener categoryListener;

    /**
     * Holds the last type applied to the list. typeListener compares against it to skip a
     * reselection of the same type, and categoryListener resets it when it forces the type back to
     * all entries.
     */
    private String selectedType = AccountingListOptions.allEntries;

    private ChangeListener suggestedTabListener;

    private static final int idleState = 0;
    private static final int busyState = 1;

    /**
     * Set to busyState while a listener or refresh is changing combo boxes.
     * JComboBox.setSelectedItem fires action events synchronously, and the type and category
     * listeners return at once while the state is busy.
     */
    private int state = idleState;

    public AccountingPanel(final AccountingWorkArea workArea) {
        tabbedPane = new JTabbedPane();
        categoryBox = new CategoryComboBox();

        dateRangeBox = new JComboBox<>(AccountingListOptions.dateRangeOptions);
        typeBox = new JComboBox<>(AccountingListOptions.typeOptions);

        listPanel = new EntryListPanel(workArea);
        colorCodePanel = new ColorCodeTabbedComponent(workArea);
        categoriesPanel = new CategoryTabbedComponent(workArea);
        suggestedPanel = new SuggestedAccountingEntryTabs(workArea);
        scheduledPanel = new ScheduledEntriesPanel(workArea);

        // add custom change listener
        tabbedPane.addChangeListener(new TabHighlightListener());

        tabbedPane.addTab("Suggested Entries", suggestedPanel);
        tabbedPane.addTab("Scheduled Entries", scheduledPanel);
        tabbedPane.addTab("Categories", categoriesPanel);

        tabbedPane.addTab("Accounting Color Codes", colorCodePanel);

        // The categories tab is reloaded every time it becomes the selected tab.
        tabbedPane.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                if (tabbedPane.getSelectedComponent() instanceof CategoryTabbedComponent) {
                    ((CategoryTabbedComponent) tabbedPane.getSelectedComponent()).refresh();
                }
            }
        });

        // Uses one column at least 700px wide. The list row grows from 40px and is followed by a
        // 10px gap and a 235px tab area.
        FormLayout layout = new FormLayout(
                "700px:grow",
                "fill:40px:grow, 10px, 235px");
        PanelBuilder builder = new PanelBuilder(layout);
        CellConstraints cc = new CellConstraints();

        builder.add(listPanel, cc.xy(1, 1));
        builder.add(tabbedPane, cc.xy(1, 3));

        setLayout(new BorderLayout(0, 0));
        JPanel builderPanel = builder.getPanel();
        builderPanel.setBackground(GuiColors.PANEL_BACKGROUND);
        add(builder.getPanel());

        JPanel filterPanel = new JPanel();
        filterPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        filterPanel.add(new JLabel("Filters: "));
        // These initial selections are made before any listener is attached, so they trigger no
        // filtering.
        dateRangeBox.setSelectedItem(AccountingListOptions.oneMonth);
        typeBox.setSelectedItem(AccountingListOptions.allEntries);

        // The prototype value sizes the box from a fixed string instead of measuring every item.
        typeBox.setPrototypeDisplayValue("mmmmmmmmmmm");
        categoryBox.setSelectedItem(AccountingListOptions.allCategories);

        dateRangeBox.setPrototypeDisplayValue("mmmmmmmmmmm");

        typeBox.setMaximumRowCount(15);
        dateRangeBox.setMaximumRowCount(15);

        filterPanel.add(new JLabel("Date range"));
        filterPanel.add(dateRangeBox);
        filterPanel.add(new JLabel("Accounting Type"));
        filterPanel.add(typeBox);
        filterPanel.add(new JLabel("Category"));

        filterPanel.add(createCategoryFilterPanel());

        filterPanel.setBackground(GuiColors.PANEL_BACKGROUND);
        add(filterPanel, BorderLayout.NORTH);

        dateRangeListener = new ActionListener() {
            private JPanel panel = AccountingPanel.this;

            @Override
            public void actionPerformed(ActionEvent e) {
                // The date range needs no combo reload, so this listener just applies the value
                // and refreshes, showing a wait cursor for the duration.
                panel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                listPanel.setDateRange(dateRangeBox.getSelectedItem().toString());
                listPanel.refresh();
                panel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }
        };

        typeListener = new ActionListener() {
            private JPanel panel = AccountingPanel.this;

            @Override
            public void actionPerformed(ActionEvent e) {
                // Ignores events fired while refresh or categoryListener holds the busy state.
                if (state == busyState) {
                    return;
                }
                if (selectedType.equals(typeBox.getSelectedItem().toString())) {
                    return;
                }
                panel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                state = busyState;
                selectedType = typeBox.getSelectedItem().toString();
                listPanel.setAccountingType(selectedType);
                // Changing the type clears the category filter to all categories, because the
                // category box is rebuilt below for the new type: predefined categories for
                // expense, custom ones for income, and all of them for all entries.
                listPanel.setCategory(AccountingListOptions.allCategories);
                if (AccountingListOptions.expense.equals(typeBox.getSelectedItem())) {
                    categoryBox.setModePredefined();
                } else if (AccountingListOptions.income.equals(typeBox.getSelectedItem())) {
                    categoryBox.setModeCustom();
                } else if (AccountingListOptions.allEntries.equals(typeBox.getSelectedItem())) {
                    categoryBox.setModeAll();
                }
                try {
                    categoryBox.loadCategories();
                    // This runs while state is busy, so the action event it fires is dropped by
                    // categoryListener.
                    categoryBox.setSelectedItem(AccountingListOptions.allCategories);
                } catch (AccessException ex) {
                    // On a load failure, the cursor is briefly reset for the error dialog and then
                    // set back to wait before the list still refreshes.
                    panel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                    MessageBox.showDatabaseError("Error refreshing filter comboboxes from database");
                    AppLogger.logException(ex);
                }
                panel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                listPanel.refresh();
                state = idleState;
                panel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }
        };

        categoryListener = new ActionListener() {
            private JPanel panel = AccountingPanel.this;
            private Category selectedCategory = AccountingListOptions.allCategories;

            @Override
            public void actionPerformed(ActionEvent e) {
                if (state == busyState) {
                    return;
                }
                if (selectedCategory.equals(categoryBox.getSelectedItem().toString())) {
                    return;
                }
                panel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                state = busyState;
                selectedCategory = (Category) categoryBox.getSelectedItem();
                // Both listeners are detached while the boxes are rebuilt and reselected, so
                // setSelectedItem below fires into neither. They are reattached before the list
                // refreshes.
                categoryBox.removeActionListener(categoryListener);
                typeBox.removeActionListener(typeListener);
                // Choosing all categories also resets the type filter to all entries. This keeps
                // selectedType in step with typeBox so the same-type check in typeListener stays
                // correct.
                if (selectedCategory.equals(AccountingListOptions.allCategories)) {
                    categoryBox.setModeAll();
                    typeBox.setSelectedItem(AccountingListOptions.allEntries);
                    selectedType = AccountingListOptions.allEntries;
                    listPanel.setAccountingType(AccountingListOptions.allEntries);
                }
                try {
                    categoryBox.loadCategories();
                } catch (AccessException ex) {
                    MessageBox.showDatabaseError("Error refreshing filter comboboxes from database");
                    AppLogger.logException(ex);
                }
                // Reselects the chosen category after loadCategories rebuilds the box contents.
                categoryBox.setSelectedItem(selectedCategory);
                categoryBox.addActionListener(categoryListener);
                typeBox.addActionListener(typeListener);
                listPanel.setCategory(selectedCategory);
                listPanel.refresh();
                panel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                state = idleState;
            }
        };

        dateRangeBox.addActionListener(dateRangeListener);
        typeBox.addActionListener(typeListener);
        categoryBox.addActionListener(categoryListener);

        suggestedTabListener = new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                // only refresh on tab focus gained
                if (tabbedPane.getSelectedComponent() instanceof SuggestedAccountingEntryTabs) {
                    suggestedPanel.refresh();
                }
            }
        };

        tabbedPane.addChangeListener(suggestedTabListener);
    }

    private JPanel createCategoryFilterPanel() {
        // Gives the category box a single fixed 150px column, with no rows declared up front.
        FormLayout categoryFilterLayout = new FormLayout("150px", "");
        com.jgoodies.forms.extras.b categoryFilterBuilder = new com.jgoodies.forms.extras.b(categoryFilterLayout);
        categoryFilterBuilder.a(categoryBox);
        return categoryFilterBuilder.getPanel();
    }

    public EntryListPanel getListPanel() {
        return listPanel;
    }

    @Override
    public void setVisible(boolean visible) {
        // Visibility is forwarded to the list panel as well as to this panel.
        super.setVisible(visible);
        listPanel.setVisible(visible);
    }

    public void refresh() {
        // The busy state covers the category reload, so any action events it fires are ignored by
        // the type and category listeners.
        state = busyState;
        // load category combo boxes
        try {
            categoryBox.loadCategories();
        } catch (final AccessException exception) {
            AppLogger.logException(exception);
            MessageBox.showDatabaseError("Error refreshing filter comboboxes from database");
        }

        // Filters are pushed from the current combo selections before the list refreshes, so the
        // list matches what the boxes show even after a failed category load.
        listPanel.setDateRange(dateRangeBox.getSelectedItem().toString());
        listPanel.setAccountingType(typeBox.getSelectedItem().toString());
        listPanel.setCategory((Category) categoryBox.getSelectedItem());

        listPanel.refresh();
        // The panel of every tab is reloaded as well, not just the visible one.
        categoriesPanel.refresh();
        scheduledPanel.refreshTable();
        suggestedPanel.refresh();
        colorCodePanel.refresh();
        state = idleState;
    }

    /**
     * Shows a print preview of the account entries.
     */
    public void printReport() {
        // The report layout is loaded from the classpath resource
        // /reports/AccountingEntriesPrint.xml and filled from the rows currently in the list
        // panel.
        ReportPreviewer.showPrintPreview(this, this.getClass().getResource("/reports/AccountingEntriesPrint.xml"), buildReportModel());
    }

    private TableModel buildReportModel() {
        TableModel tableModel = listPanel.getTableModel();
        // Copies the AccountEntry held in column 8 of each row and leaves out the last row. For
        // example, with 11 rows in the list, 10 entries go to the report.
        AccountEntry[] reportData = new AccountEntry[tableModel.getRowCount() - 1];
        for (int i = 0; i < tableModel.getRowCount() - 1; i++) {
            reportData[i] = (AccountEntry) tableModel.getValueAt(i, 8);
        }
        return ReportTableModels.accountArrayTableModel(reportData);
    }
}
