/*
 * Tab that pairs an AccountingFilterPanel table view with an AccountingDataPanel entry view and
 * keeps the Vector of Transactions they share. setAccounts hands the same Vector to both panels
 * and switches to the table; showData switches to the entry view and loads the chosen entry into
 * the form.
 */
package com.drarara.ui.components.tabbedComponents.accounting;

import com.drarara.data.Record;
import com.drarara.data.accountdata.Transaction;
import com.drarara.exception.AppRuntimeBaseException;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.tabbedComponents.CardTabbedPanel;
import com.drarara.ui.components.tabbedComponents.TabbedButtonPanel;
import com.drarara.ui.components.tabbedComponents.TabbedTableComponent;

import java.util.Vector;

public class AccountingTab extends CardTabbedPanel {
	private AccountingDataPanel dataPanel;
	private AccountingFilterPanel tablePanel;

	private Vector /*<Transaction>*/ accountEntries;

	public AccountingTab(CardPanel cardPanel) { //createDataPanel creates the dataPanel
		super(cardPanel);
		// Gives the data panel's form the CardPanel that its edit listeners report to.
		dataPanel.setHandler(cardPanel); //inject the cardtab into the button panel
		}

    public void setData(Record data) {
	    throw new AppRuntimeBaseException("2207030557pm");
    }

	/**
	 * After the superclass shows the entry view, the entry is loaded into the form through
	 * getDeleteButton.
	 */
	public void showData(Object data) {
		super.showData(data);
		dataPanel.getDeleteButton((Transaction)data);
		}

    /**
     * The same Vector object goes to both panels, so an entry removed by the data panel's onList
     * is gone from the table's list too.
     */
    public void setAccounts(Vector entries) {
	    this.accountEntries = entries;
		tablePanel.setEntries(entries);   //tells the table to show the items
		dataPanel.setEntries(entries);    //tells the dataPanel to show items as well
	    showTable();                      //shows the table when the data is refreshed
    	}

	public Vector /* <Transaction> */ getAccounts() {
	    return accountEntries;
	    }

    /**
     * A null array becomes an empty Vector, so the panels always receive a Vector.
     */
    public void setAccountArray(Transaction[] entries) {
	    if (entries == null) {
		    setAccounts(new Vector());
	    } else {
		    Vector vector = new Vector();
		    for (int x=0;x<entries.length;x++) {
			    vector.add(entries[x]);
			    }
		    setAccounts(vector);
	    }
	}


    public TabbedButtonPanel createDataPanel() {
    	dataPanel = new AccountingDataPanel(this, getHandler());
    	return dataPanel;
     	}

    /**
     * Passes dataPanel, which is null here unless createDataPanel has already run.
     */
    public TabbedTableComponent createTablePanel() {
	    tablePanel = new AccountingFilterPanel(dataPanel, this);
	    return tablePanel;
    }
}
