/*
 * Holds the insurance tab's data panel and table panel and hands both the same Vector of
 * Assignment items. setItems switches to the table, while updateItems only swaps the data. setData
 * always throws, so records come in through the item setters or showData.
 */
package com.drarara.ui.components.tabbedComponents.insurances;

import com.drarara.data.Assignment;
import com.drarara.data.Record;
import com.drarara.exception.AppRuntimeBaseException;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.tabbedComponents.CardTabbedPanel;
import com.drarara.ui.components.tabbedComponents.TabbedButtonPanel;
import com.drarara.ui.components.tabbedComponents.TabbedTableComponent;

import java.util.Vector;

public class InsuranceTabbedPanel extends CardTabbedPanel {
	private InsuranceDataPanel dataJPanel;
	private InsuranceTablePanel tableJPanel;
	private Vector items;

	public InsuranceTabbedPanel(CardPanel parent) {
		super(parent);
		// dataJPanel is assigned only in createDataPanel and has no field initializer, so a value
		// set while super runs is kept. It must be non-null here.
		dataJPanel.setHandler(parent);
	}

	public void setData(Record data) {
		throw new AppRuntimeBaseException("1207030521pm");
	}

	public void showData(Object data) {
		super.showData(data);
		dataJPanel.showEntry((Assignment) data);
	}

	public void setItems(Vector items) {
		this.items = items;
		tableJPanel.setItems(items);
		dataJPanel.setItems(items);
		showTable();
	}

	public void updateItems(Vector items) {
		this.items = items;
		tableJPanel.setItems(items);
		dataJPanel.setItems(items);
	}

	public Vector getItems() {
		return items;
	}

	/**
	 * A null array becomes an empty Vector. Otherwise the elements are copied in order, so three
	 * assignments give a three-element Vector indexed 0 to 2.
	 */
	public void setItems(Assignment[] list) {
		if (list == null) {
			setItems(new Vector());
			return;
		}
		Vector ret = new Vector();
		for (int i = 0; i < list.length; i++)
			ret.add(list[i]);
		setItems(ret);
	}

	public TabbedButtonPanel createDataPanel() {
		dataJPanel = new InsuranceDataPanel(this, getHandler());
		return dataJPanel;
	}

	public TabbedTableComponent createTablePanel() {
		tableJPanel = new InsuranceTablePanel(dataJPanel, this);
		return tableJPanel;
	}
}
