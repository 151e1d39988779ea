/*
 * Coordinates the mortgage list (MortgageManager) and the single-mortgage form (MortgageFormTab)
 * and hands both the same mortgage Vector and selected index. showData passes the Payment on to
 * the form. setMortgages loads the list and calls showTable, while reloadMortgages loads it
 * without calling showTable.
 */
package com.drarara.ui.components.tabbedComponents.mortgages;

import com.drarara.data.Payment;
import com.drarara.data.Record;
import com.drarara.exception.BaseRuntimeException;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.tabbedComponents.TabbedContainerPanel;
import com.drarara.ui.components.tabbedComponents.TabbedEntryPanel;
import com.drarara.ui.components.tabbedComponents.TabbedTablePanel;

import java.util.Vector;

/**
 * This class is the container for the mortgage tabs: a list of the existing
 * mortgages and an editing/entry panel for a single mortgage.
 */
public final class MortgageController extends TabbedContainerPanel {
	private Vector mortgages;
	private MortgageManager table;
	private MortgageFormTab formTab;
	/**
	 * Starts at -1, and the constructor pushes that value to both sub-tabs.
	 */
	private int selectedIndex = -1;

	/**
	 * formTab and table are assigned only in createDataPanel and createTablePanel, so both must
	 * have run by the time super returns, or these calls throw.
	 */
	public MortgageController(CardPanel context) {
		super(context);
		formTab.setContext(context);
		formTab.setSelectedRow(selectedIndex);
		table.setSelectedIndex(selectedIndex);
	}

	/**
	 * Forwards the row to both sub-tabs without changing the selectedIndex field.
	 */
	public void setSelectedIndex(int row) {
		formTab.setSelectedRow(row);
		table.setSelectedIndex(row);
	}

	@Override
	public void setData(Record data) {
		throw new BaseRuntimeException("2107030623pm");
	}

	@Override
	public void showData(Object data) {
		super.showData(data);
		formTab.showMortgage((Payment)data);
	}

	public void setMortgages(Vector mortgages) {
		this.mortgages = mortgages;
		table.setMortgages(mortgages);
		formTab.setEntries(mortgages);
		showTable();
	}

	public void reloadMortgages(Vector mortgages) {
		this.mortgages = mortgages;
		table.setMortgages(mortgages);
		formTab.setEntries(mortgages);
	}

	private Vector getMortgages() {
		return mortgages;
	}

	/**
	 * A null array yields an empty Vector rather than null, so the table never receives null from
	 * this method.
	 */
	private void setMortgageArray(Payment[] mortgagesArray) {
		if (mortgagesArray == null) {
			setMortgages(new Vector());
			return;
		}
		Vector contacts = new Vector();
		for (int index = 0; index < mortgagesArray.length; index++) {
			contacts.add(mortgagesArray[index]);
		}
		setMortgages(contacts);
	}

	@Override
	public TabbedEntryPanel createDataPanel() {
		formTab = new MortgageFormTab(this, getContext());
		return formTab;
	}

	@Override
	public TabbedTablePanel createTablePanel() {
		table = new MortgageManager(formTab, this, getContext().getName());
		return table;
	}
}
