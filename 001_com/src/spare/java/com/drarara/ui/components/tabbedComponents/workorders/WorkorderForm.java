/*
 * Edits one WorkOrder through a Swing form: setWorkorder copies the record's values into the
 * fields, and buildWorkorder writes the field values back into that same object and returns it.
 * buildLayout creates the two listeners, so it must run before setController or setWorkorder,
 * which both use them. One DocumentChangeListener watches the four text documents and one
 * ComboBoxActionListener watches six combo sources, and both are aimed at the CardPanel
 * controller.
 */
package com.drarara.ui.components.tabbedComponents.workorders;

import com.drarara.data.Tenant;
import com.drarara.data.Vendor;
import com.drarara.data.WorkOrder;
import com.drarara.data.workorderdata.WorkOrderStatus;
import com.drarara.exception.AccessException;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.common.BuildingUnitComboPanel;
import com.drarara.ui.components.common.renderers.TenantNameRenderer;
import com.drarara.ui.components.common.renderers.VendorNameRenderer;
import com.drarara.ui.components.simpleComponents.DatePickerField;
import com.drarara.ui.components.simpleComponents.EditTextField;
import com.drarara.ui.components.simpleComponents.ScrollableTextPanel;
import com.drarara.ui.components.simpleComponents.comboBox.ComboBoxPanel;
import com.drarara.ui.listeners.ComboBoxActionListener;
import com.drarara.ui.listeners.DocumentChangeListener;

import javax.swing.JComboBox;

public class WorkorderForm extends FormPanel
{

	/**
	 * The record being edited. It is null until setWorkorder runs, and buildWorkorder writes into
	 * it in place, so any holder of this object sees the edits.
	 */
	private WorkOrder workorder;
	private EditTextField workorderNumberField;
	private DatePickerField dateField;
	private EditTextField descriptionField;
	private ScrollableTextPanel commentField;

	private JComboBox tenantBox;
	private JComboBox vendorBox;
	private BuildingUnitComboPanel lookupPanel;
	private JComboBox statusBox;
	private ComboBoxPanel priorityBox;

	/**
	 * This is the target handed to both listeners. setController replaces it in this field and in
	 * each listener.
	 */
	private CardPanel controller;

	/**
	 * Both listeners are created in buildLayout and are null before it runs.
	 */
	private DocumentChangeListener documentListener;
	private ComboBoxActionListener actionListener;

	private VendorNameRenderer listRenderer = new VendorNameRenderer();
	private TenantNameRenderer itemRenderer = new TenantNameRenderer();

	public WorkorderForm(CardPanel cardPanel)
	{
	    super(true);
		workorderNumberField = new EditTextField(false, false, false, false);
		dateField = new DatePickerField();
		descriptionField = new EditTextField();
		// The status choices come from WorkOrderStatus.getStatusNames(). buildWorkorder stores the
		// selected index as the type code, so picking index 2 here stores type code 2.
		statusBox = new JComboBox(WorkOrderStatus.getStatusNames());
		vendorBox = new JComboBox();
		tenantBox = new JComboBox();
		lookupPanel = new BuildingUnitComboPanel();
		commentField = new ScrollableTextPanel();
		priorityBox = new ComboBoxPanel();

		controller = cardPanel;
	}

	public void buildLayout()
	{
		addSpanComponent("Workorder #", workorderNumberField);
		newLine();
		addField("Date", dateField);
		newLine();
		addFieldNewLine("Description", descriptionField);
		addField("Status", statusBox);
		addField("Priority", priorityBox);
		newLine();
		addComments(commentField);
		attachPanel();

		// A single listener instance serves all four documents, so the one setTarget call in
		// setController retargets every text field.
		documentListener = new DocumentChangeListener(controller);
		workorderNumberField.getDocument().addDocumentListener(documentListener);
		dateField.getDocument().addDocumentListener(documentListener);
		descriptionField.getDocument().addDocumentListener(documentListener);
		commentField.getDocument().addDocumentListener(documentListener);

		actionListener = new ComboBoxActionListener(controller);
		statusBox.addActionListener(actionListener);
		priorityBox.addActionListener(actionListener);
		vendorBox.addActionListener(actionListener);
		tenantBox.addActionListener(actionListener);
		lookupPanel.getBuildingCombo().addActionListener(actionListener);
		lookupPanel.getUnitCombo().addActionListener(actionListener);

		// The number is filled from getRowId in setWorkorder and is never read back by
		// buildWorkorder, so it is display only.
		workorderNumberField.setEnabled(false);
		workorderNumberField.setEditable(false);


		// disable the fields that cannot be edited
		lockFields();
	}

	/**
	 * Needs buildLayout to have run first, because both listeners are created there.
	 */
	public void setController(CardPanel cardPanel)
	{
		controller = cardPanel;
		documentListener.setTarget(controller);
		actionListener.setTarget(controller);
	}

	private void lockFields()
	{
		// these fields should not be editable
		tenantBox.setEditable(false);
		tenantBox.setEditable(false);
		statusBox.setEditable(false);
		priorityBox.setEditable(false);
	}

	public WorkOrder getWorkorder()
	{
		return buildWorkorder();
	}

	/**
	 * Needs setWorkorder to have run first. It returns the same object it was given: the
	 * description text becomes the customer name, the comment text the location, the status index
	 * the type code and the priority index the visit count.
	 */
	public WorkOrder buildWorkorder()
	{
		workorder.setScheduledDate(dateField.getDate());
		workorder.setCustomerName(descriptionField.getText());
		workorder.setTypeCode(statusBox.getSelectedIndex());
		workorder.setLocation(commentField.getText());
		workorder.setVisitCount(priorityBox.getSelectedIndex());
		return workorder;
	}

	private void selectTenant()
	{
		// A value of -1 means no tenant is linked. Otherwise the first tenant whose row id equals
		// getEstimatedHours() is selected, and with no match the selection is left unchanged.
		if (workorder.getEstimatedHours() == -1)
			return;
		for (int i = 0; i < tenantBox.getItemCount(); i++)
		{
			Tenant tenant = (Tenant) tenantBox.getItemAt(i);
			if (tenant.getRowId() != workorder.getEstimatedHours())
				continue;
			tenantBox.setSelectedIndex(i);
			break;
		}

	}

	private void selectVendor()
	{
		// Same pattern as selectTenant, but it matches vendor row ids against getActualHours(). A
		// value of -1 skips the search.
		if (workorder.getActualHours() == -1)
			return;
		for (int i = 0; i < vendorBox.getItemCount(); i++)
		{
			Vendor vendor = (Vendor) vendorBox.getItemAt(i);
			if (vendor.getRowId() != workorder.getActualHours())
				continue;
			vendorBox.setSelectedIndex(i);
			break;
		}

	}

	public void setWorkorder(WorkOrder workorder) throws AccessException
	{
		this.workorder = workorder;
		// Both listeners are switched to mode 1 while the fields are filled and back to 0 at the
		// end, so the changes made by loading reach them under mode 1.
		documentListener.setMode(1);
		actionListener.setMode(1);

		workorderNumberField.setText(Integer.toString(workorder.getRowId()));
		dateField.setDate(workorder.getScheduledDate());
		descriptionField.setText(workorder.getCustomerName());
		// typeCode must be -1 or a valid index into the status list. Otherwise
		// JComboBox.setSelectedIndex throws IllegalArgumentException, and both listeners are then
		// left in mode 1.
		statusBox.setSelectedIndex(workorder.getTypeCode());
		commentField.setText(workorder.getLocation());
		priorityBox.setSelectedIndex(workorder.getVisitCount());
		documentListener.setMode(0);
		actionListener.setMode(0);
	}

}
