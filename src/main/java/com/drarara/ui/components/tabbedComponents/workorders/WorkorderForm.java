/*
 * Shows one WorkOrder in a form and copies edits back into the same object. initBuilder lays out
 * the widgets and creates four listeners, two bound to the context and two to the workorder model.
 * It must run before setParent or setWorkorder, because both use those listeners. setWorkorder
 * fills the widgets with tracking suspended, then moves the data listeners onto the new model.
 * collectWorkorder goes the other way and writes widget values into the held workorder.
 */
package com.drarara.ui.components.tabbedComponents.workorders;

import com.drarara.data.Tenant;
import com.drarara.data.Vendor;
import com.drarara.data.WorkOrder;
import com.drarara.data.workorderdata.WorkOrderStatus;
import com.drarara.exception.AccessException;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.common.BuildingUnitSelector;
import com.drarara.ui.components.common.renderers.TenantNameRenderer;
import com.drarara.ui.components.common.renderers.VendorNameRenderer;
import com.drarara.ui.components.simpleComponents.ContextMenuTextField;
import com.drarara.ui.components.simpleComponents.DateField;
import com.drarara.ui.components.simpleComponents.TextAreaPanel;
import com.drarara.ui.components.simpleComponents.comboBox.PriorityComboBox;
import com.drarara.ui.listeners.ComboSelectionListener;
import com.drarara.ui.listeners.DataComboListener;
import com.drarara.ui.listeners.DataFieldListener;
import com.drarara.ui.listeners.FormFieldListener;

import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.event.DocumentListener;

public final class WorkorderForm extends FormPanel {
	
	/**
	 * The context that the first two listeners target; setParent keeps both in step.
	 */
	private CardPanel parent;
	
	/**
	 * The model on display; collectWorkorder writes into it, so setWorkorder must have run first.
	 */
	private WorkOrder workorder;
	
	private ContextMenuTextField workorderNumberField =
			new ContextMenuTextField(false, false, false, false);
	private DateField dateField = new DateField();
	private ContextMenuTextField descriptionField =
			new ContextMenuTextField();
	private JComboBox statusBox =
			new JComboBox(WorkOrderStatus.labels());
	private JComboBox vendorBox = new JComboBox();
	private JComboBox tenantBox = new JComboBox();
	private BuildingUnitSelector selectorPanel = new BuildingUnitSelector();
	private TextAreaPanel commentField = new TextAreaPanel();
	private PriorityComboBox priorityBox = new PriorityComboBox();
	
	/**
	 * The first two track the context and the last two the workorder model; setWorkorder switches
	 * the mode of all four.
	 */
	private FormFieldListener firstListener;
	private ComboSelectionListener secondListener;
	private DataFieldListener thirdListener;
	private DataComboListener fourthListener;
	
	public WorkorderForm(CardPanel parent)
	{
		super(true);
		
		new VendorNameRenderer();
		new TenantNameRenderer();
		
		this.parent = parent;
	}
	
	public final void initBuilder()
	{
		// Each of these popups shows up to 15 rows before it scrolls.
		statusBox.setMaximumRowCount(15);
		vendorBox.setMaximumRowCount(15);
		tenantBox.setMaximumRowCount(15);
		
		addLabeled("Workorder #", workorderNumberField);
		newLine();
		addLabeled("Date", dateField);
		newLine();
		addFieldAndNewLine("Description", descriptionField);
		addWideField("Status", statusBox);
		
		addWideField("Priority",priorityBox);
		newLine();
		addComments(commentField);
		build();
		
		firstListener = new FormFieldListener(parent);
		secondListener = new ComboSelectionListener(parent);
		// The data listeners start with whatever workorder is held now; setWorkorder later
		// re-points them with setModel.
		thirdListener = new DataFieldListener(workorder);
		fourthListener = new DataComboListener(workorder);
		// Called twice so that every widget carries both a context listener and a data listener.
		addListeners(firstListener, secondListener);
		addListeners(thirdListener, fourthListener);
		
		// The number shows the workorder id, so the user can neither focus nor edit it.
		workorderNumberField.setEnabled(false);
		workorderNumberField.setEditable(false);
			
		makeReadOnly();
	}
	
	private void addListeners(DocumentListener textListener,
	                          ActionListener comboListener)
	{
		// Text widgets report changes through their documents and combo boxes through action
		// events, so each group gets the matching listener type.
		workorderNumberField.getDocument().addDocumentListener(textListener);
		dateField.getDateDocument().addDocumentListener(textListener);
		descriptionField.getDocument().addDocumentListener(textListener);
		commentField.getDocument().addDocumentListener(textListener);
		
		statusBox.addActionListener(comboListener);
		priorityBox.addActionListener(comboListener);
		vendorBox.addActionListener(comboListener);
		tenantBox.addActionListener(comboListener);
		selectorPanel.getBuildingBox().addActionListener(comboListener);
		selectorPanel.getUnitBox().addActionListener(comboListener);
	}
	
	public final void setParent(CardPanel parent)
	{
		this.parent = parent;
		// Only the context listeners follow the new parent; the data listeners follow the model
		// through setModel.
		firstListener.setTarget(parent);
		secondListener.setTarget(parent);
	}
	
	private void makeReadOnly()
	{
		tenantBox.setEditable(false);
		tenantBox.setEditable(false);
		statusBox.setEditable(false);
		priorityBox.setEditable(false);
	}
	
	public final WorkOrder getWorkorder()
	{
		// Same result as collectWorkorder: the held instance, updated from the fields.
		return collectWorkorder();
	}
	
	public final WorkOrder collectWorkorder()
	{
		workorder.setDate(dateField.getDate());
		workorder.setTitle(descriptionField.getText());
		// The status box index goes through addWorkOrderData and the priority index through
		// setLevel.
		workorder.addWorkOrderData(statusBox.getSelectedIndex());
		workorder.setCode(commentField.getText());
		workorder.setLevel(priorityBox.getSelectedIndex());
		return workorder;
	}
	
	private void selectTenant()
	{
		// -1 means no tenant is linked; otherwise the first tenant with a matching id is selected,
		// e.g. ids 4 and 7 with typeId 7 select index 1, and no match leaves the selection as it
		// was.
		if(workorder.getTypeId() == -1)
			return;
		
		for(int n = 0; n < tenantBox.getItemCount(); ++n)
		{
			Tenant tenant =(Tenant) tenantBox.getItemAt(n);
			if(tenant.getId() == workorder.getTypeId())
			{
				tenantBox.setSelectedIndex(n);
				return;
			}
		}
	}
	
	private void selectVendor()
	{
		// Same search as selectTenant, matching vendor ids against getSequence, with -1 meaning
		// none.
		if(workorder.getSequence() == -1)
			return;
		
		for(int n = 0; n < vendorBox.getItemCount(); ++n)
		{
			Vendor vendor = (Vendor) vendorBox.getItemAt(n);
			if(vendor.getId() == workorder.getSequence())
			{
				vendorBox.setSelectedIndex(n);
				return;
			}
		}
	}
	
	public final void setWorkorder(WorkOrder workorder)
			throws AccessException
	{
		this.workorder = workorder;
		
		// suspend change tracking while the fields are filled in
		firstListener.setMode(1);
		// setText and setSelectedIndex below fire document and action events, so all four
		// listeners are switched before any widget is touched.
		secondListener.setMode(1);
		thirdListener.setMode(1);
		fourthListener.setMode(1);
		
		workorderNumberField.setText(
				Integer.toString(workorder.getId()));
		dateField.setDate(workorder.getDate());
		descriptionField.setText(workorder.getTitle());
		// getWorkOrderDataCount is used as the status index; a value outside the box's range makes
		// JComboBox throw IllegalArgumentException.
		statusBox.setSelectedIndex(workorder.getWorkOrderDataCount());
		commentField.setText(workorder.getCode());
		priorityBox.setSelectedIndex(workorder.getLevel());
		
		// The data listeners move to the new model before tracking resumes, so later edits reach
		// this workorder and not the previous one.
		thirdListener.setModel(workorder);
		fourthListener.setModel(workorder);
		
		// Tracking is restored only after the model swap and after every field is filled.
		thirdListener.setMode(0);
		fourthListener.setMode(0);
		firstListener.setMode(0);
		secondListener.setMode(0);
	}
}
