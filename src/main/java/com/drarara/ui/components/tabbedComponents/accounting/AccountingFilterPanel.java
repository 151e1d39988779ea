/*
 * Builds the filter bar above the accounting table, with combos for date range, accounting type
 * and category, and pushes each choice into AccountingTableModel before asking it to refresh. The
 * three ActionListeners share updateState: while one of them reloads combos it sets
 * UPDATING_STATE, so events fired by that reload are ignored or only noted. createNorthPanel
 * creates the combos and listeners, and createDataView creates tableModel, which setEntries and
 * the listeners use. onView turns the selected row into a Transaction and hands it to the tab.
 */
package com.drarara.ui.components.tabbedComponents.accounting;

import com.jgoodies.forms.extras.DefaultFormBuilder;
import com.jgoodies.forms.layout.FormLayout;
import com.drarara.data.accountdata.Category;
import com.drarara.data.accountdata.Transaction;
import com.drarara.exception.AccessException;
import com.drarara.sql.reports.tablemodels.CellValue;
import com.drarara.ui.accounting.accountingList.AccountingListConstants;
import com.drarara.ui.accounting.components.CategoryComboBox;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.tabbedComponents.TabbedDataComponent;
import com.drarara.ui.components.tabbedComponents.TabbedTableComponent;
import com.drarara.utils.DebugLog;

import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class AccountingFilterPanel extends TabbedTableComponent {
	/**
	 * The two values of updateState; UPDATING_STATE means a listener is reloading combos right
	 * now.
	 */
	private static final int IDLE_STATE = 0;
	private static final int UPDATING_STATE = 1;

	private AccountingDataPanel dataPanel;
	private AccountingTableModel tableModel;
	private AccountingTab accountingTab;

	/**
	 * Same Vector the tab gives to the data panel and the table model; onView reads entries from
	 * it by row index.
	 */
	private Vector /*<Transaction>*/ entries;

	private JComboBox dateRangeCombo;
	private JComboBox accountingTypeCombo;
	private CategoryComboBox categoryCombo;
	private ActionListener dateRangeListener;
	private ActionListener accountingTypeListener;
	private ActionListener categoryListener;
	private int updateState = IDLE_STATE;

	public AccountingFilterPanel(AccountingDataPanel dataPanel, AccountingTab accountingTab) {
		this.accountingTab = accountingTab;
		this.dataPanel = dataPanel;
	}

	/**
	 * On a load failure the error is logged and shown, and the combo keeps whatever items it had.
	 */
	private void refreshCategories() {
		try {
			categoryCombo.loadCategories();
		} catch (AccessException e1) {
			DebugLog.logException(e1);
			MessageDialogs.showDatabaseError("Error refreshing filter comboboxes from database");
		}
	}

	/**
	 * The combos are created here and not in the constructor, so categoryCombo is null until this
	 * runs; refresh and categoryListener check for that.
	 */
	public JPanel createNorthPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		panel.add(new JLabel("Filters: "));
		dateRangeCombo = new JComboBox(AccountingListConstants.dateRangeOptions);
		accountingTypeCombo = new JComboBox(AccountingListConstants.typeOptions);
		categoryCombo = new CategoryComboBox();
		refreshCategories();

		//set defaults
		dateRangeCombo.setSelectedItem("+/- 1 month");
		accountingTypeCombo.setSelectedItem("All entries");
		// The prototype value sizes the combo from that sample string, so its width does not
		// follow the selected item.
		accountingTypeCombo.setPrototypeDisplayValue("mmmmmmmmmmm");
		categoryCombo.setSelectedItem(AccountingListConstants.allCategories);
		dateRangeCombo.setPrototypeDisplayValue("mmmmmmmmmmm");

		panel.add(new JLabel("Date range"));
		panel.add(dateRangeCombo);
		panel.add(new JLabel("Accounting Type"));
		panel.add(accountingTypeCombo);

		panel.add(new JLabel("Category"));
		panel.add(createCategoryPanel());

		panel.setBackground(getPanelColor());

		// A date range change reloads no combos, so this listener leaves updateState alone.
		dateRangeListener = new ActionListener() {
			private JPanel owner = AccountingFilterPanel.this;

			public void actionPerformed(ActionEvent e) {
				owner.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				tableModel.setDateRange(dateRangeCombo.getSelectedItem().toString());
				tableModel.refresh();
				owner.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}
		};

		accountingTypeListener = new ActionListener() {
			// Starts at "All entries" to match the default selected above, so choosing the current
			// type again does nothing.
			private String lastType = "All entries";
			private JPanel owner = AccountingFilterPanel.this;

			public void actionPerformed(ActionEvent e) {
				//while the combos are being updated, only note the type that was set
				if (updateState == UPDATING_STATE) {
					lastType = accountingTypeCombo.getSelectedItem().toString();
					return;
				}
				// JComboBox fires actionPerformed even when the same item is chosen again; this
				// check turns that into a no-op.
				if (lastType.equals(accountingTypeCombo.getSelectedItem().toString())) {
					return;
				}

				owner.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				// Set before the category combo is reloaded, so categoryListener returns at once
				// for events from loadCategories and setSelectedItem.
				updateState = UPDATING_STATE;
				lastType = accountingTypeCombo.getSelectedItem().toString();
				tableModel.setAccountingType(lastType);
				// A new type always clears the category filter, both in the model and in the combo
				// below.
				tableModel.setCategory(AccountingListConstants.allCategories);

				// "Expense" selects useFilterOne and "Income" selects useFilterTwo; "All entries"
				// resets the filter, and any other type leaves the last filter in place.
				if ("Expense".equals(accountingTypeCombo.getSelectedItem())) {
					categoryCombo.useFilterOne();
				} else if ("Income".equals(accountingTypeCombo.getSelectedItem())) {
					categoryCombo.useFilterTwo();
				} else if ("All entries".equals(accountingTypeCombo.getSelectedItem())) {
					categoryCombo.resetFilter();
				}

				try {
					categoryCombo.loadCategories();
					categoryCombo.setSelectedItem(AccountingListConstants.allCategories);
				} catch (AccessException e1) {
					MessageDialogs.showDatabaseError("Error refreshing filter comboboxes from database");
					DebugLog.logException(e1);
				}

				// One refresh after both filters are set, so the table is rebuilt only once per
				// change.
				tableModel.refresh();
				updateState = IDLE_STATE;
				owner.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}
		};

		categoryListener = new ActionListener() {
			private Category selectedCategory = AccountingListConstants.allCategories;
			private JPanel owner = AccountingFilterPanel.this;

			public void actionPerformed(ActionEvent e) {
				if (categoryCombo == null) return;
				if (updateState == UPDATING_STATE) return;
				if (selectedCategory.equals(categoryCombo.getSelectedItem().toString())) {
					return;
				}

				owner.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				updateState = UPDATING_STATE;
				selectedCategory = (Category)categoryCombo.getSelectedItem();

				//detach listeners so reloading the combos does not re-trigger them
				categoryCombo.removeActionListener(categoryListener);
				accountingTypeCombo.removeActionListener(accountingTypeListener);

				// Choosing all categories also clears the type: the type combo is set to "All
				// entries" while its listener is detached, then that listener is called directly;
				// since updateState is UPDATING_STATE at that moment, the call only records "All
				// entries" as lastType, and the model's type is set on the next line.
				if (selectedCategory.equals(AccountingListConstants.allCategories)) {
					categoryCombo.resetFilter();
					accountingTypeCombo.setSelectedItem("All entries");
					accountingTypeListener.actionPerformed(e);
					tableModel.setAccountingType("All entries");
				}

				try {
					categoryCombo.loadCategories();
				} catch (AccessException e1) {
					MessageDialogs.showDatabaseError("Error refreshing filter comboboxes from database");
					DebugLog.logException(e1);
				}

				// Puts the chosen category back after the reload replaced the combo's items.
				categoryCombo.setSelectedItem(selectedCategory);

				// Listeners are attached again before the model refresh, once all programmatic
				// combo changes are done.
				categoryCombo.addActionListener(categoryListener);
				accountingTypeCombo.addActionListener(accountingTypeListener);
				tableModel.setCategory(selectedCategory);
				tableModel.refresh();
				owner.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				updateState = IDLE_STATE;
			}
		};

		//add listeners
		dateRangeCombo.addActionListener(dateRangeListener);
		accountingTypeCombo.addActionListener(accountingTypeListener);
		categoryCombo.addActionListener(categoryListener);

		return panel;
	}

	/**
	 * A single 150px column keeps the category combo at a fixed width.
	 */
	private JPanel createCategoryPanel() {
		FormLayout layout = new FormLayout("150px","");
		DefaultFormBuilder builder = new DefaultFormBuilder(layout);
		builder.append(categoryCombo);
		return builder.getPanel();
		}

	/**
	 * Reloads the category list each time visibility is set, whether shown or hidden.
	 */
	public void setVisible(boolean visible) {
		refresh();
		super.setVisible(visible);
	}

	public void reload() {
		refresh();
		super.reload();
	}

	/**
	 * Reloads the category list while keeping the current selection, with categoryListener
	 * detached so the reload does not change the table filter. Before createNorthPanel has run,
	 * only the superclass refresh is done.
	 */
	public void refresh() {
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		if (categoryCombo==null) {
			super.refresh();
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			return;
			}
		categoryCombo.removeActionListener(categoryListener);

		try {
			Category selection = (Category)categoryCombo.getSelectedItem();
			categoryCombo.loadCategories();
			categoryCombo.setSelectedItem(selection);
		} catch (AccessException e1) {
			DebugLog.logException(e1);
			MessageDialogs.showDatabaseError("Error refreshing filter comboboxes from database");
		}
		categoryCombo.addActionListener(categoryListener);
		super.refresh();
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

    /**
     * Creates the model that the filter listeners and setEntries use; it starts with the data from
     * getData.
     */
    public TabbedDataComponent createDataView() {
    	tableModel = new AccountingTableModel(this);
    	tableModel.setData(getData());
        return tableModel;
	}

    public boolean hasNewButton() {
   	    return false;
	}

	public boolean hasDeleteButton() {
  		  return false;
    }

	/**
	 * Passes the Vector on to tableModel, so createDataView must already have run.
	 */
	public void setEntries(Vector entries) {
		this.entries = entries;
		tableModel.setEntries(entries);
		}

	public Vector getEntries() {
		return entries;
		}

	public void onView() {
		// A negative row means nothing is selected in the table.
		int row = tableModel.getSelectedRow();
		if (row < 0) {
			MessageDialogs.showErrorDialog("You must first select which entry to view", "No AccountEntry Selected");
			return;
			}
		//the totals row holds CellValue objects instead of entry data
		if (tableModel.getValueAt(row,0) instanceof CellValue) {
			MessageDialogs.showErrorDialog("You have selected the totals row. This is not a valid account entry.", "Invalid AccountEntry Selected");
			return;
			}
		Transaction entry = (Transaction)getEntries().elementAt(row);
		accountingTab.showData((Object)entry);
	}

	public void onNew() {
		//not used in this class.
	}

	public void onDelete() {
		//not used in this class.
	}
}
