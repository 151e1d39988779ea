/*
 * A panel that shows EntryTable beside a column of view, new and delete buttons. It holds the
 * filter state (date range, category, type), and its setters only store values. refresh pushes
 * that state into the table and reloads it while the panel is visible. View and new prepare the
 * work area's entry panel, then switch to the "AccountEntryEntry" card. Delete removes the
 * selected rows through AccountEntryDao and then refreshes. View and delete refuse any row whose
 * marker cell holds a CellValue, which is how the totals row is recognised.
 */
package com.drarara.ui.accounting.accountingList;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.drarara.data.accountdata.Transaction;
import com.drarara.data.accountdata.Category;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.accounting.AccountEntryDao;
import com.drarara.sql.reports.tablemodels.CellValue;
import com.drarara.ui.accounting.AccountingWorkArea;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.dialogs.WarningDialog;
import com.drarara.ui.utils.ButtonIcons;
import com.drarara.ui.utils.LayoutUtils;
import com.drarara.utils.AppLogger;
import com.drarara.utils.gui.GuiColors;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.table.TableModel;

public final class EntryListPanel extends JPanel {

    /**
     * Created with a back-reference to this panel, so a double-click in the table calls
     * viewSelected here.
     */
    private EntryTable entryTable;

    // buttons
    private JButton viewButton = new JButton();
    private JButton newButton = new JButton();
    private JButton deleteButton = new JButton();
    /**
     * The work area that owns the entry editor panel and switches between cards.
     */
    private AccountingWorkArea accounting;
    /**
     * These starting values match EntryTable's own defaults, so the first load filters the same
     * way before any setter runs.
     */
    private String dateRange = AccountingListOptions.oneMonth;
    private Category category = AccountingListOptions.allCategories;
    private String accountingType = AccountingListOptions.allEntries;

    /**
     * Creates a new instance of this class.
     */
    public EntryListPanel(final AccountingWorkArea accounting) {
        this.accounting = accounting;
        entryTable = new EntryTable(this);

        // Column 1 holds the table and takes extra width; column 3 is a fixed 72px strip for the
        // buttons, with 1px and 8px gaps around it.
        FormLayout layout = new FormLayout("615px:grow, 1px, center:72px, 8px",
                "fill:default:grow");
        PanelBuilder builder = new PanelBuilder(layout);
        CellConstraints cc = new CellConstraints();

        // Only stores the paid-date column; the table applies the sort when it configures itself
        // after a load.
        entryTable.sortByColumn(EntryTable.columnPaidDate);
        // Only the date range is pushed here; category and type stay at the table's defaults.
        entryTable.setDateRange(dateRange);

        Vector<JButton> listButtonVector = new Vector<JButton>();
        listButtonVector.add(viewButton);
        listButtonVector.add(newButton);
        listButtonVector.add(deleteButton);

        // set button icons
        ButtonIcons.setupButton(viewButton, "tabbedPanel/viewTabbedButton");
        ButtonIcons.setupButton(newButton, "tabbedPanel/newTabbedButton");
        ButtonIcons.setupButton(deleteButton, "tabbedPanel/deleteTabbedButton");

        builder.add(entryTable, cc.xy(1, 1));
        builder.add(LayoutUtils.createButtonPanel(listButtonVector), cc.xy(3, 1));

        setLayout(new BorderLayout(0, 0));
        JPanel builderPanel = builder.getPanel();
        builderPanel.setBackground(GuiColors.LIST_BACKGROUND);
        add(builderPanel);

        // One listener serves all three buttons and picks the action by comparing the event source
        // by reference.
        ActionListener buttonListener = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                Object source;
                if ((source = ae.getSource()) == viewButton) {
                    viewSelected();
                } else if (source == newButton) {
                    createEntry();
                } else if (source == deleteButton) {
                    deleteSelected();
                }
            }
        };

        viewButton.addActionListener(buttonListener);
        newButton.addActionListener(buttonListener);
        deleteButton.addActionListener(buttonListener);
    }

    /**
     * Sets the date range.
     */
    public void setDateRange(final String range) {
        // Stores the value only; the table sees it on the next refresh or setVisible call.
        dateRange = range;
    }

    /**
     * Gets the date range.
     */
    private String getDateRange() {
        return dateRange;
    }

    /**
     * {@inheritDoc }
     */
    @Override
    public void setVisible(final boolean isVisible) {
        // Reloads on every call, including when the panel is hidden. It pushes only the date
        // range, so category and type keep whatever the table last received.
        super.setVisible(isVisible);
        entryTable.setDateRange(dateRange);
        entryTable.reload();
    }

    /**
     * Refreshes the table.
     */
    public void refresh() {
        // Does nothing while the panel is hidden; a later setVisible call reloads the table
        // anyway.
        if (isVisible()) {
            entryTable.setDateRange(dateRange);
            entryTable.setAccountingType(accountingType);
            entryTable.setCategory(category);
            entryTable.reload();
        }
    }

    /**
     * Opens the Transaction editor panel.
     */
    private void openEntryEditor() {
        // Both view and create prepare the entry panel first and then call this to move the work
        // area to the editor card.
        accounting.navigateTo("AccountEntryEntry");
        accounting.clearControls();
        accounting.resetControls();
        accounting.showCard("AccountEntryEntry");
    }

    /**
     * Deletes the selected Transaction from the database.
     */
    void deleteSelected() {
        // A count of zero means nothing is selected, so nothing is deleted.
        if (entryTable.getSelectedRowCount() <= 0) {
            // no item selected
            MessageBox.showTitledMessage("You must first select which item to delete", "No Item Selected");
            return;
        }

        int[] selectedRows = entryTable.getSelectedRows();

        // Every selected row is checked before anything is deleted. A selection that includes the
        // totals row therefore deletes nothing at all.
        for (int i = 0; i < selectedRows.length; i++) {
            Object value;
            // loadRows puts a CellValue in the marker column only for the totals row; ordinary
            // rows hold the transaction's days text there.
            if ((value = entryTable.getValueAt(selectedRows[i], EntryTable.columnMarker)) instanceof CellValue) {
                MessageBox.showTitledMessage("One of the rows selected is the totals row.\nThis row cannot be deleted.",
                        "Invalid Transaction Selected");
                return;
            }
        }

        String confirmMessage;
        if (entryTable.getSelectedRowCount() == 1) {
            confirmMessage = "Are you sure you want to delete this entry ?";
        } else {
            confirmMessage = "Are you sure you want to delete these entries ?";
        }
        final int warningChoice = WarningDialog.showWarning(confirmMessage);
        // A choice of 1 cancels; any other value goes ahead with the delete.
        if (warningChoice == 1) {
            return;
        }
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        try {
            // Rows are deleted one at a time. If one delete throws, the rows already deleted stay
            // deleted and refresh is skipped. getEntryAt casts the hidden column to Transaction,
            // which holds because the totals row was ruled out above.
            for (int i = 0; i < selectedRows.length; i++) {
                AccountEntryDao.deleteEntry(entryTable.getEntryAt(selectedRows[i]).getId());
            }
            // Reloads so the deleted rows and the new totals show; this only takes effect while
            // the panel is visible.
            refresh();
        } catch (final AccessException exception) {
            AppLogger.logException(exception);
            MessageBox.showDatabaseError("Error could not delete item from the database");
        } finally {
            // Runs after both success and failure, so the wait cursor never stays after a delete
            // attempt.
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }

    /**
     * Displays the selected entry for viewing.
     *
     * @return whether an entry was opened
     */
    public boolean viewSelected() {
        // A negative selected row means nothing is selected.
        int selectedRow;

        // check for a selected row of data to edit
        if ((selectedRow = entryTable.getSelectedRow()) < 0) {
            // row not selected
            MessageBox.showTitledMessage("You must first select which entry to view", "No Transaction Selected");
            return false;
        }

        Object value;
        // Same totals-row test as in deleteSelected. Without it, getSelectedEntry would return
        // null for that row.
        if ((value = entryTable.getValueAt(selectedRow, EntryTable.columnMarker)) instanceof CellValue) {
            MessageBox.showTitledMessage("You have selected the totals row. This is not a valid account entry.", "Invalid Transaction Selected");
            return false;
        }

        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        Transaction entry = entryTable.getSelectedEntry();
        com.drarara.ui.accounting.accounting.AccountingPanel account = accounting.getEntryPanel();
        // Fills the editor with the chosen transaction before the card is shown.
        account.loadAccountData(entry);
        openEntryEditor();

        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        // A true result tells callers the editor is now showing; the table's double-click handler
        // ignores it.
        return true;
    }

    /**
     * Creates a new account entry
     */
    void createEntry() {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        com.drarara.ui.accounting.accounting.AccountingPanel account = accounting.getEntryPanel();
        // Clears the editor so it opens blank for a new transaction.
        account.reset();
        openEntryEditor();
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Gets the category.
     */
    private Category getCategory() {
        return category;
    }

    /**
     * Gets the account type
     */
    private String getAccountingType() {
        return accountingType;
    }

    /**
     * Gives other code the data currently loaded in the table.
     */
    public TableModel getTableModel() {
        return entryTable.getTableModel();
    }

    /**
     * Sets the category
     */
    public void setCategory(final Category category) {
        // Stores the value only; it takes effect on the next refresh.
        this.category = category;
    }

    /**
     * Sets the accounting type
     */
    public void setAccountingType(final String accountingType) {
        // Stores the value only; it takes effect on the next refresh.
        this.accountingType = accountingType;
    }
}
