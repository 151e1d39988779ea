package com.drarara.ui.components.tabbedComponents;

import com.jgoodies.forms.layout.FormLayout;
import com.drarara.data.Record;

/**
 * 002's table tab (its TabbedButtonPanel, a table with view, accept or new, and delete buttons; the
 * built TabbedButtonPanel is the data card, another class): the built TabbedTableComponent under
 * 002's names: createTablePanel (createDataView), getTablePanel, getFilter (getData),
 * viewSelected (onView), acceptSelected (onNew), deleteSelected (onDelete), getFormLayout
 * (createLayout), getViewCommand, getAcceptCommand, getDeleteCommand (the button keys).
 */
public abstract class TabbedButtonPanel2 extends TabbedTableComponent {

	private AbstractTablePanel tablePanel;

	public abstract AbstractTablePanel createTablePanel();

	public TabbedButtonPanel2(Record filter) {
		setData(filter);
	}

	public TabbedDataComponent createDataView() {
		tablePanel = createTablePanel();
		return tablePanel;
	}

	public AbstractTablePanel getTablePanel() {
		return tablePanel;
	}

	public Record getFilter() {
		return getData();
	}

	public void onView() {
		viewSelected();
	}

	public void viewSelected() {
	}

	public void onNew() {
		acceptSelected();
	}

	public void acceptSelected() {
	}

	public void onDelete() {
		deleteSelected();
	}

	public void deleteSelected() {
	}

	public FormLayout createLayout() {
		return getFormLayout();
	}

	public FormLayout getFormLayout() {
		return super.createLayout();
	}

	public String getViewButtonKey() {
		return getViewCommand();
	}

	public String getViewCommand() {
		return super.getViewButtonKey();
	}

	public String getNewButtonKey() {
		return getAcceptCommand();
	}

	public String getAcceptCommand() {
		return super.getNewButtonKey();
	}

	public String getDeleteButtonKey() {
		return getDeleteCommand();
	}

	public String getDeleteCommand() {
		return super.getDeleteButtonKey();
	}
}
