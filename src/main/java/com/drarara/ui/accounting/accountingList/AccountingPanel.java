/*
 * Builds the main accounting screen: filter combo boxes for date range, entry type and category
 * across the top, the entry list below them, and tabs for suggested entries, scheduled entries,
 * categories and color codes. Each combo listener copies its choice into the EntryListPanel and
 * refreshes it, and the type and category listeners also reshape the category combo. The
 * refreshing field is set to BUSY while a listener or refreshPanel changes the combos, so the type
 * and category listeners ignore the events those changes fire. refreshPanel reloads the category
 * list and every tab, and printEntries previews a report built from the same three filter values.
 */
package com.drarara.ui.accounting.accountingList;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.drarara.data.accountdata.Category;
import com.drarara.exception.AccessException;
import com.drarara.sql.reports.AccountingReportTables;
import com.drarara.ui.accounting.AccountingWorkArea;
import com.drarara.ui.accounting.categories.CategoryTabbedComponent;
import com.drarara.ui.accounting.colorcode.ColorCodeTabs;
import com.drarara.ui.accounting.components.CategoryComboBox;
import com.drarara.ui.accounting.scheduledAccountingEntries.ScheduledEntriesTab;
import com.drarara.ui.accounting.suggestedAccountingEntries.EntryTabbedPanel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.listeners.TabHighlightListener;
import com.drarara.utils.DebugLog;
import com.drarara.utils.ReportPreviewer;
import com.drarara.utils.gui.GuiColors;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class AccountingPanel extends JPanel
{
    /**
     * The entry list takes the top row, which grows, and the tabs sit in the fixed 230px row
     * below.
     */
    private EntryListPanel entryListPanel;
    private JTabbedPane tabbedPane = new JTabbedPane();
    private CategoryTabbedComponent categoriesPanel;
    private ScheduledEntriesTab scheduledPanel;
    private EntryTabbedPanel suggestedPanel;
    private ColorCodeTabs colorCodesPanel;

    private JComboBox dateRangeCombo = new JComboBox(AccountingListConstants.dateRangeOptions);
    private JComboBox typeCombo = new JComboBox(AccountingListConstants.typeOptions);
    private CategoryComboBox categoryCombo = new CategoryComboBox();

    private ActionListener dateRangeListener;
    private ActionListener typeListener;
    private ActionListener categoryListener;
    private ChangeListener tabChangeListener;

    /**
     * The last type acted on; the type listener returns early when the selection equals it, so
     * selecting the current type again does not reload.
     */
    private String previousType = AccountingListConstants.allEntries;

    /**
     * While refreshing is BUSY, the type and category listeners return at once.
     */
    private static final int IDLE = 0;
    private static final int BUSY = 1;
    private int refreshing = IDLE;

    public AccountingPanel(AccountingWorkArea controller)
    {
        entryListPanel = new EntryListPanel(controller);
        colorCodesPanel = new ColorCodeTabs(controller);
        categoriesPanel = new CategoryTabbedComponent(controller);
        suggestedPanel = new EntryTabbedPanel(controller);
        scheduledPanel = new ScheduledEntriesTab(controller);

        // Besides tabChangeListener, this anonymous listener refreshes the categories table each
        // time its tab is selected.
        tabbedPane.addChangeListener(new TabHighlightListener());
        tabbedPane.addTab("Suggested Entries", suggestedPanel);
        tabbedPane.addTab("Scheduled Entries", scheduledPanel);
        tabbedPane.addTab("Categories", categoriesPanel);
        tabbedPane.addTab("Accounting Color Codes", colorCodesPanel);
        tabbedPane.addChangeListener(new ChangeListener(){
            public void stateChanged(ChangeEvent e)
            {
                if(tabbedPane.getSelectedComponent() instanceof CategoryTabbedComponent)
                {
                    ((CategoryTabbedComponent)tabbedPane.getSelectedComponent()).refreshTable();
                }
            }
        });

        // The top row grows from 40px and holds the entry list, a 10px gap follows, and the 230px
        // bottom row holds the tabs.
        FormLayout layout = new FormLayout("700px:grow", "top:40px:grow, 10px, 230px");
        PanelBuilder builder = new PanelBuilder(layout);
        CellConstraints cc = new CellConstraints();

        builder.add(entryListPanel, cc.xy(1, 1));
        builder.add(tabbedPane, cc.xy(1, 3));
        setLayout(new BorderLayout(0, 0));
        builder.getPanel().setBackground(GuiColors.panelBackground);
        add(builder.getPanel());
        JPanel filterPanel = new JPanel();
        filterPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        filterPanel.add(new JLabel("Filters: "));

        // These starting selections are set before this panel's combo listeners are attached, so
        // they trigger no reloads; they match EntryListPanel's starting filters.
        dateRangeCombo.setSelectedItem(AccountingListConstants.oneMonth);
        typeCombo.setSelectedItem(AccountingListConstants.allEntries);
        // The prototype value sizes the combo from eleven wide characters rather than from its
        // longest option.
        typeCombo.setPrototypeDisplayValue("mmmmmmmmmmm");
        categoryCombo.setSelectedItem(AccountingListConstants.allCategories);
        dateRangeCombo.setPrototypeDisplayValue("mmmmmmmmmmm");

        filterPanel.add(new JLabel("Date range"));
        filterPanel.add(dateRangeCombo);
        filterPanel.add(new JLabel("Accounting Type"));
        filterPanel.add(typeCombo);
        filterPanel.add(new JLabel("Category"));
        filterPanel.add(createCategoryFilter());
        filterPanel.setBackground(GuiColors.panelBackground);

        add(filterPanel, BorderLayout.NORTH);

        // The date-range listener has no busy check; it stores the range and reloads the list,
        // showing a wait cursor meanwhile.
        dateRangeListener = new ActionListener()
        {
            private JPanel owner = AccountingPanel.this;
            public void actionPerformed(ActionEvent e)
            {
                owner.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                // The selected option is a label string, and that label is what EntryListPanel
                // receives as the range.
                entryListPanel.setDateRange(dateRangeCombo.getSelectedItem().toString());
                entryListPanel.refresh();
                owner.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }
        };

        // Changing the type resets the category filter to all categories and limits the category
        // combo to that type's categories.
        typeListener = new ActionListener()
        {
            private JPanel owner = AccountingPanel.this;

            public void actionPerformed(ActionEvent e)
            {
                // Ignores events while another update is running and when the type has not
                // changed, for example when "Income" is selected while "Income" is already
                // current.
                if(refreshing == BUSY) return;
                if(previousType.equals(typeCombo.getSelectedItem().toString()))
                    return;

                owner.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                refreshing = BUSY;

                previousType = typeCombo.getSelectedItem().toString();
                entryListPanel.setAccountingType(previousType);
                entryListPanel.setCategory(AccountingListConstants.allCategories);

                // Each branch sets the combo's filter before loadCategories runs, so the reload
                // lists only categories of the chosen type; All entries clears the filter.
                if(AccountingListConstants.expenseType.equals(typeCombo.getSelectedItem()))
                    categoryCombo.showExpenseCategories();
                else if(AccountingListConstants.incomeType.equals(typeCombo.getSelectedItem()))
                    categoryCombo.showIncomeCategories();
                else if(AccountingListConstants.allEntries.equals(typeCombo.getSelectedItem()))
                    categoryCombo.resetFilter();

                try
                {
                    // Reloading and reselecting in the category combo can fire its action events;
                    // the BUSY flag set above makes categoryListener return early on them.
                    categoryCombo.loadCategories();
                    categoryCombo.setSelectedItem(AccountingListConstants.allCategories);
                }
                catch(AccessException ae)
                {
                    owner.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                    MessageDialogs.showDatabaseError("Error refreshing filter comboboxes from database");
                    DebugLog.logException(ae);
                }
                // The list reloads even if the category reload failed, using the type and the
                // all-categories filter set above.
                owner.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                entryListPanel.refresh();

                refreshing = IDLE;
                owner.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }
        };

        // Selecting a category filters the list by it; choosing All Categories also resets the
        // type to all entries.
        categoryListener = new ActionListener()
        {
            // The category last applied, kept inside this listener.
            private Category previousCategory = AccountingListConstants.allCategories;
            private JPanel owner = AccountingPanel.this;

            public void actionPerformed(ActionEvent e)
            {
                if(refreshing == BUSY) return;
                if(previousCategory.equals(categoryCombo.getSelectedItem().toString()))
                    return;

                owner.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                refreshing = BUSY;

                previousCategory = (Category)categoryCombo.getSelectedItem();
                // Both combo listeners are detached while the combos change below, so
                // setSelectedItem calls do not re-enter them; they are attached again before the
                // list reloads.
                categoryCombo.removeActionListener(categoryListener);
                typeCombo.removeActionListener(typeListener);

                // Choosing All Categories clears the combo's type filter, sets the type combo to
                // All entries and keeps previousType in step with it.
                if(previousCategory.equals(AccountingListConstants.allCategories))
                {
                    categoryCombo.resetFilter();
                    typeCombo.setSelectedItem(AccountingListConstants.allEntries);
                    previousType = AccountingListConstants.allEntries;
                    entryListPanel.setAccountingType(AccountingListConstants.allEntries);
                }
                try
                {
                    categoryCombo.loadCategories();
                }
                catch(AccessException ae)
                {
                    MessageDialogs.showDatabaseError("Error refreshing filter comboboxes from database");
                    DebugLog.logException(ae);
                }
                // Selects the chosen category again after loadCategories so the combo still shows
                // it.
                categoryCombo.setSelectedItem(previousCategory);
                categoryCombo.addActionListener(categoryListener);
                typeCombo.addActionListener(typeListener);

                entryListPanel.setCategory(previousCategory);
                entryListPanel.refresh();
                owner.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                refreshing = IDLE;
            }
        };

        dateRangeCombo.addActionListener(dateRangeListener);
        typeCombo.addActionListener(typeListener);
        categoryCombo.addActionListener(categoryListener);

        // Reloads the suggested-entries table each time its tab is selected.
        tabChangeListener = new ChangeListener()
        {
            public void stateChanged(ChangeEvent e)
            {
                if(tabbedPane.getSelectedComponent() instanceof EntryTabbedPanel)
                    suggestedPanel.reloadTable();
            }
        };

        tabbedPane.addChangeListener(tabChangeListener);
    }

    /**
     * Puts the category combo in a 150px form column so it keeps a fixed width inside the flow
     * layout.
     */
    private JPanel createCategoryFilter()
    {
        FormLayout layout = new FormLayout("150px", "");
        com.jgoodies.forms.extras.DefaultFormBuilder builder = new com.jgoodies.forms.extras.DefaultFormBuilder(layout);
        builder.append(categoryCombo);
        return builder.getPanel();
    }

    public EntryListPanel getEntryListPanel()
    {
        return entryListPanel;
    }

    /**
     * Passes visibility on to the entry list, whose own setVisible reloads its table.
     */
    public void setVisible(boolean isVisible)
    {
        super.setVisible(isVisible);
        entryListPanel.setVisible(isVisible);
    }

    /**
     * Reloads the category list, then the entry list from the combos' current selections, then
     * each tab's table. BUSY is held the whole time so combo events are ignored; a database error
     * on the categories is reported and the rest still runs.
     */
    public void refreshPanel()
    {
        refreshing = BUSY;
        try{
            categoryCombo.loadCategories();
        }
        catch(AccessException ae)
        {
            DebugLog.logException(ae);
            MessageDialogs.showDatabaseError("Error refreshing filter comboboxes from database");
        }

        entryListPanel.setDateRange(dateRangeCombo.getSelectedItem().toString());
        entryListPanel.setAccountingType(typeCombo.getSelectedItem().toString());
        entryListPanel.setCategory((Category)categoryCombo.getSelectedItem());
        entryListPanel.refresh();
        categoriesPanel.refreshTable();
        scheduledPanel.reloadTable();
        suggestedPanel.reloadTable();
        colorCodesPanel.reloadTable();
        refreshing = IDLE;
    }

    /**
     * Opens a print preview of the /reports/AccountingEntriesPrint.xml report definition, filled
     * from AccountingReportTables.categoryReport with the current date range, type and category.
     */
    public void printEntries()
    {
        try
        {
            URL u = getClass().getResource("/reports/AccountingEntriesPrint.xml");
            Category category = (Category)categoryCombo.getSelectedItem();
            String type = typeCombo.getSelectedItem().toString();

            ReportPreviewer.showPrintPreview(this, u, AccountingReportTables.categoryReport(
                    dateRangeCombo.getSelectedItem().toString(), type, category));
        }
        catch(AccessException ae)
        {
            DebugLog.logException(ae);
            MessageDialogs.showDatabaseError("Error loading information from the database");
        }
    }
}
