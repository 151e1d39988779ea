package com.drarara.ui.components.tabbedComponents;

import com.jgoodies.forms.layout.FormLayout;
import com.drarara.data.Record;

/**
 * 002's table tab (its TabbedButtonPanel, a table with view, accept or new, and delete buttons; the
 * built TabbedButtonPanel is the data card, another class): the built TabbedTableComponent under
 * two sets of 002's names: createTablePanel or a (createDataView), getTablePanel or g,
 * getFilter or i (getData), viewSelected or d (onView), acceptSelected or e (onNew),
 * deleteSelected or f (onDelete), getFormLayout or l (createLayout), getViewCommand,
 * getAcceptCommand, getDeleteCommand (the button keys).
 */
public abstract class TabbedButtonPanel2 extends TabbedTableComponent {

	private AbstractTablePanel tablePanel;

	public TabbedButtonPanel2(Record filter) {
		setData(filter);
	}

	public TabbedDataComponent createDataView() {
		tablePanel = createTablePanel();
		return tablePanel;
	}

	public AbstractTablePanel createTablePanel() {
		return a();
	}

	public AbstractTablePanel a() {
		return null;
	}

	public AbstractTablePanel getTablePanel() {
		return tablePanel;
	}

	public AbstractTablePanel g() {
		return getTablePanel();
	}

	public Record getFilter() {
		return getData();
	}

	public Record i() {
		return getFilter();
	}

	public void onView() {
		viewSelected();
	}

	public void viewSelected() {
		d();
	}

	public void d() {
	}

	public void onNew() {
		acceptSelected();
	}

	public void acceptSelected() {
		e();
	}

	public void e() {
	}

	public void onDelete() {
		deleteSelected();
	}

	public void deleteSelected() {
		f();
	}

	public void f() {
	}

	public FormLayout createLayout() {
		return getFormLayout();
	}

	public FormLayout getFormLayout() {
		return l();
	}

	public FormLayout l() {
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
