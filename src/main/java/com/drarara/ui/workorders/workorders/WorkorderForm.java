package com.drarara.ui.workorders.workorders;

import com.drarara.data.Building;
import com.drarara.data.BuildingUnit;
import com.drarara.data.WorkOrder;
import com.drarara.data.Tenant;
import com.drarara.data.Vendor;
import com.drarara.data.workorderdata.WorkOrderStatus;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.BuildingUnitTable;
import com.drarara.sql.data.TenantDao;
import com.drarara.sql.data.VendorDao;
import com.drarara.ui.CardPanel;
import com.drarara.ui.accounting.components.CategoryPicker;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.common.BuildingSelector;
import com.drarara.ui.components.common.renderers.VendorNameRenderer;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.simpleComponents.DateField;
import com.drarara.ui.components.simpleComponents.ContextMenuTextField;
import com.drarara.ui.components.simpleComponents.TextAreaPanel;
import com.drarara.ui.components.simpleComponents.comboBox.PriorityComboBox;
import com.drarara.ui.components.simpleComponents.comboBox.TenantNameComboBox;
import com.drarara.ui.components.simpleComponents.jtextfieldValidators.DoubleTextField;
import com.drarara.ui.listeners.ComboSelectionListener;
import com.drarara.ui.listeners.DataComboListener;
import com.drarara.ui.listeners.DataFieldListener;
import com.drarara.ui.listeners.FormFieldListener;
import com.drarara.utils.GlobalFlags;
import com.drarara.utils.TenantOccupancyValidator;
import com.drarara.utils.gui.ComboBoxUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.event.DocumentListener;

/**
 * Presents the form for data entry for all of the work order fields than can be
 * saved
 */
public final class WorkorderForm extends FormPanel {

	// custom field components
	private CardPanel owner;
	private FormFieldListener dirtyListener;
	private ComboSelectionListener actionListener;
	private DataFieldListener textListener;
	private DataComboListener comboListener;

	// components
	private ContextMenuTextField idField = new ContextMenuTextField(false, false,
			false, false);
	private DateField dateField = new DateField();
	private ContextMenuTextField descriptionField = new ContextMenuTextField();
	private JComboBox statusBox = new JComboBox(WorkOrderStatus.getLabels());
	private DoubleTextField costField = new DoubleTextField();
	private TextAreaPanel notesField = new TextAreaPanel(2);
	private CategoryPicker paymentPanel;
	private DateField paymentDueField = new DateField();
	private TenantNameComboBox tenantBox = new TenantNameComboBox();
	private JComboBox vendorBox = new JComboBox();
	private BuildingSelector buildingPicker = new BuildingSelector();
	private PriorityComboBox priorityBox = new PriorityComboBox();

	// model
	private WorkOrder workorder = new WorkOrder();

	// listener
	private ActionListener buildingUnitListener, tenantListener;

	// auto fill objects
	private Object lastTenant;
	private Object lastBuildingUnit;

	/**
	 * Default constructor
	 */
	public WorkorderForm() {
		buildLayout();
		configureComponents();
	}

	/**
	 * builds the form layout
	 */
	private void buildLayout() {

		// id field
		idField.setEnabled(false);
		idField.setEditable(false);

		// create the payment method panel
		paymentPanel = new CategoryPicker(this);

		// info section
		addField("Workorder #", idField);
		newLine();
		addSeparator("Information");
		addField("Date", dateField);
		newLine();
		addFieldAndNewLine("Description", descriptionField);
		addWideField("Status", statusBox);
		addWideField("Priority", priorityBox);

		// accounting
		addSeparator("Accounting");
		addField("Cost", costField);
		newLine();
		addCategory(paymentPanel);
		newLine();
		addField("Payment due date", paymentDueField);

		// associations
		newLine();
		addSeparator("Associations");
		addWideField("Vendor", vendorBox);
		newLine();
		addFieldAndNewLine("Tenant", tenantBox);
		addWideField("Building", buildingPicker.getBuildingCombo());
		addWideField("Unit", buildingPicker.getUnitCombo());

		// comments section
		addSeparator("Comments");
		addLargeSection("Notes", notesField);
		build();

		// create listener
		dirtyListener = new FormFieldListener(owner);
		// owner is still null here, because buildLayout runs in the constructor before setOwner.
		// setOwner later passes the real owner to both flag listeners.
		actionListener = new ComboSelectionListener(owner);
		// These two start on the initial blank record. populateFields points them at the current
		// record with setRecord.
		textListener = new DataFieldListener(workorder);
		comboListener = new DataComboListener(workorder);

		// Each component gets both pairs: document listeners on the text fields and action
		// listeners on the combo boxes.
		addChangeListeners(dirtyListener, actionListener);
		addChangeListeners(textListener, comboListener);

		// create listeners
		buildingUnitListener = new ActionListener() {

			/**
			 * whenever a the building/unit chnages reverse auto fill the tenant
			 * box
			 */
			public void actionPerformed(ActionEvent e) {

				JComboBox box = (JComboBox) e.getSource();
				Object item = box.getSelectedItem();
				// A cleared selection is ignored.
				if (item == null)
					return;

				// Only a change from the last seen item acts. The building and unit boxes share
				// lastBuildingUnit, and it is updated even when the method returns early.
				boolean isSame = (item.equals(lastBuildingUnit));
				lastBuildingUnit = item;
				if (isSame)
					return;

				// reverse auto fill the tenant if I can
				if (tenantBox != null) {

					// only reverse auto fill the tenant
					// if no tenant has been selected yet
					if (tenantBox.getSelectedTenantId() != -1) {
						// A tenant that is already chosen is never overwritten.
						return;
					}

					try {
						autoFillTenant();
					} catch (AccessException e1) {
						MessageDialogs.showError("Error connecting to the database to autofill the tenant information");
					}

				}

			}

		};

		// register listeners
		buildingPicker.getBuildingCombo().addActionListener(
				buildingUnitListener);
		buildingPicker.getUnitCombo().addActionListener(buildingUnitListener);

		tenantListener = new ActionListener() {

			/**
			 * whenever the tenant chnages I will auto fill the building/unit if
			 * it has not already been touched
			 */
			public void actionPerformed(ActionEvent e) {

				JComboBox box = (JComboBox) e.getSource();
				Object item = box.getSelectedItem();
				if (item == null)
					return;

				// Same guard as for building and unit: repeated events for the same tenant do
				// nothing.
				boolean isSame = (item.equals(lastTenant));
				lastTenant = item;
				if (isSame)
					return;

				if (buildingPicker != null) {

					// only auto fill if there is no selected building
					if ((buildingPicker.getSelectedBuildingId() != -1)) {
						// A building that is already chosen is never overwritten.
						return;
					}

					try {
						autoFillBuilding();
					} catch (AccessException e1) {
						MessageDialogs.showError("Error connecting to the database to autofill the building and/or unit information");
					}

				}

			}

		};

		// add auto fill listeners
		tenantBox.addActionListener(tenantListener);

	}

	/**
	 * configures the components
	 */
	private void configureComponents() {

		// set the vendor renderer
		vendorBox.setRenderer(new VendorNameRenderer());

		// uneditable boxes
		tenantBox.setEditable(false);
		// These boxes are not editable, so only listed items can be chosen.
		statusBox.setEditable(false);
		paymentPanel.getComboBox().setEditable(false);

		// max row attributes
		tenantBox.setMaximumRowCount(15);
		// Up to 15 rows show in the drop-down before it scrolls.
		vendorBox.setMaximumRowCount(15);
		statusBox.setMaximumRowCount(15);

	}

	/**
	 * loads my vendors for population into the vendor box
	 * 
	 * @throws AccessException
	 */
	private static Vendor[] loadVendors() throws AccessException {

		Vector vendorList = VendorDao.loadVendors();
		// Index 0 holds a blank Vendor, so the box always has an entry for no vendor.
		// selectVendor's indexes count this entry.
		vendorList.add(0, new Vendor()); // <-- make space for blank

		Vendor array[] = (Vendor[]) vendorList.toArray(new Vendor[vendorList
				.size()]);
		return array;
	}

	/**
	 * selects the correct status
	 * 
	 * @throws AccessException
	 */
	private void selectStatus() throws AccessException {
		// The status box is filled from WorkOrderStatus.getLabels, so the stored index must follow
		// that label order.
		statusBox.setSelectedIndex(workorder.getTypeCode());
	}

	/**
	 * loads the tenants into the global tenant box
	 * 
	 * @throws AccessException
	 */
	private void loadTenants() throws AccessException {
		tenantBox.loadTenants();
	}

	/**
	 * populate the vendor box
	 * 
	 * @throws AccessException
	 */
	private void populateVendors() throws AccessException {
		// While updates are suspended, the box keeps its previous items and selection.
		if (GlobalFlags.enabled)
			return;

		// clear the box
		ComboBoxUtils.clearComboBox(vendorBox);

		// add in the vendors
		Vendor[] array = loadVendors();
		for (int i = 0; i < array.length; i++) {
			vendorBox.addItem(array[i]);
		}

		// select the array
		selectVendor(array);
	}

	/**
	 * selects the correct vendor item
	 * 
	 * @param array
	 *            - array of vendors
	 */
	private void selectVendor(Vendor[] array) {

		// -1 means no vendor, and the box's current selection is left as it is.
		if (workorder.getVendorId() == -1) {
			return;
		}

		for (int i = 0; i < array.length; i++) {

			// Box indexes equal array indexes because the box was cleared and then filled from
			// this same array.
			if (array[i].getId() == workorder.getVendorId()) {
				vendorBox.setSelectedIndex(i);
				return;
			}

		}

	}

	/**
	 * selects the correct tenant
	 * 
	 * @param tenants
	 *            - the array of current tenants
	 */
	private void selectTenant(Tenant[] tenants) {

		if (workorder.getTenantId() == -1) {
			return;
		}

		for (int i = 0; i < tenants.length; i++) {
			if (tenants[i].getId() == workorder.getTenantId()) {
				tenantBox.setSelectedIndex(i);
				return;
			}
		}

	}

	/**
	 * adds my listeners to the components
	 * 
	 * @param dl
	 *            - document listener
	 * @param dsel
	 *            - raw selection document listener
	 */
	private void addChangeListeners(DocumentListener dl, ActionListener dsel) {

		// listen to processed changes
		dateField.getTextDocument().addDocumentListener(dl);
		descriptionField.getDocument().addDocumentListener(dl);
		costField.getDocument().addDocumentListener(dl);
		paymentDueField.getTextDocument().addDocumentListener(dl);
		notesField.getDocument().addDocumentListener(dl);

		// listen to raw changes
		tenantBox.addActionListener(dsel);
		vendorBox.addActionListener(dsel);
		priorityBox.addActionListener(dsel);
		paymentPanel.getComboBox().addActionListener(dsel);
		statusBox.addActionListener(dsel);
		buildingPicker.getBuildingCombo().addActionListener(dsel);
		buildingPicker.getUnitCombo().addActionListener(dsel);
	}

	/**
	 * Saves the current values to the current workorder object
	 */
	public final void saveToWorkorder() {

		// uninstall auto fill when save occurs
		tenantBox.removeActionListener(tenantListener);
		// Auto fill is detached while values are read and attached again afterwards. Removing
		// before each add keeps every listener registered only once.
		buildingPicker.getBuildingCombo().removeActionListener(
				buildingUnitListener);
		buildingPicker.getUnitCombo()
				.removeActionListener(buildingUnitListener);

		workorder.setDate(dateField.getDate());
		workorder.setDescription(descriptionField.getText());
		// The status is stored as the box index, in WorkOrderStatus label order.
		workorder.setTypeCode(statusBox.getSelectedIndex());
		workorder.setSubject(costField.getText());
		workorder.setCategoryId(paymentPanel.getSelectedId());
		workorder.setPaymentDueDate(paymentDueField.getDate());
		// A null selection here throws NullPointerException, and so does a null building or unit
		// below.
		workorder.setVendorId(((Vendor) vendorBox.getSelectedItem()).getId());
		workorder.setTenantId(tenantBox.getSelectedTenantId());
		workorder.setComment(notesField.getText());
		Building selectedBuilding = (Building) buildingPicker
				.getBuildingCombo().getSelectedItem();
		workorder.setBuildingId(selectedBuilding
				.getId());
		BuildingUnit selectedUnit = buildingPicker
				.getSelectedUnit();
		workorder.setUnitId(selectedUnit.getId());
		// Priority is stored as the box index and restored the same way in populateFields.
		workorder.setVisitCount(priorityBox.getSelectedIndex());

		// install auto fill when save completes
		tenantBox.addActionListener(tenantListener);
		buildingPicker.getBuildingCombo().addActionListener(buildingUnitListener);
		buildingPicker.getUnitCombo().addActionListener(buildingUnitListener);
	}

	/**
	 * saves the current data into the current workorder
	 */
	private void saveNow() {
		saveToWorkorder();
	}

	/**
	 * shows the workorder number
	 */
	private void refreshNumber() {
		// An id of -1 marks a record that has not been stored yet.
		idField.setText((workorder.getId() == -1) ? "Number not yet available"
				: Integer.toString(workorder.getId()));
	}

	/**
	 * populates the form fields from the current workorder
	 */
	private void populateFields() throws AccessException {

		// disable all processors
		dirtyListener.setMode(1);
		// Setting fields in code fires the same document and action events as user input, so the
		// listeners are switched off before anything is filled in.
		actionListener.setMode(1);
		textListener.setMode(1);
		comboListener.setMode(1);
		try {

		// uninstall auto fill while populating
		tenantBox.removeActionListener(tenantListener);
		// Auto fill is detached too, so loading the stored tenant cannot overwrite the stored
		// building and unit, and loading those cannot overwrite the tenant.
		buildingPicker.getBuildingCombo().removeActionListener(
				buildingUnitListener);
		buildingPicker.getUnitCombo()
				.removeActionListener(buildingUnitListener);

		// populate the fields fist
		refreshNumber();
		dateField.setDate(workorder.getDate());
		descriptionField.setText(workorder.getDescription());
		selectStatus();
		costField.setText(workorder.getSubject());
		// Categories are reloaded before one is selected, so the selection is made against current
		// data.
		paymentPanel.loadCategories();
		paymentPanel.selectById(workorder.getCategoryId());
		paymentDueField.setDate(workorder.getPaymentDueDate());

		// populate and select vendor
		populateVendors();

		// populate and select the tenants
		loadTenants();
		tenantBox.selectTenant(workorder.getTenantId());

		buildingPicker.selectBuildingAndUnit(workorder.getBuildingId(), workorder.getUnitId());
		notesField.setText(workorder.getComment());
		priorityBox.setSelectedIndex(workorder.getVisitCount());
		} finally {

		// re-install auto fill when form completes
		tenantBox.addActionListener(tenantListener);
		buildingPicker.getBuildingCombo().addActionListener(buildingUnitListener);
		buildingPicker.getUnitCombo().addActionListener(buildingUnitListener);

		// re enable all processors
		textListener.setModel(workorder);
		comboListener.setModel(workorder);
		// Modes go back to 0 only after the data listeners point at the new record, so later edits
		// land in this record.
		dirtyListener.setMode(0);
		actionListener.setMode(0);
		textListener.setMode(0);
		comboListener.setMode(0);
		}
	}

	/**
	 * resets the form and sets up the values, if any
	 * 
	 * @throws AccessException
	 */
	private void resetForm() throws AccessException {
		setWorkorder(new WorkOrder());
	}

	/**
	 * validates the form making sure that everything required is fine. Pops up
	 * a warning message to give feedback to the user
	 * 
	 * @return true only if the date is valid and false otherwise
	 */
	public final boolean validateForm() {

		// Validation copies every field into the record first, even when the check then fails.
		saveNow();

		// Needs a selected Tenant; a null selection throws NullPointerException.
		int tid = ((Tenant) tenantBox.getSelectedItem()).getId();

		return TenantOccupancyValidator.validateAssociations(tid, buildingPicker.getSelectedBuilding(),
				buildingPicker.getSelectedUnit());
	}

	/**
	 * sets the owner
	 * 
	 * @param owner
	 *            - CardPanel
	 */
	public final void setOwner(CardPanel owner) {
		this.owner = owner;
		// Passes the owner on to the flag listeners, which were built in buildLayout before any
		// owner was known.
		dirtyListener.setTarget(owner);
		actionListener.setTarget(owner);
	}

	/**
	 * loads and populates the current data of the given workorder
	 * 
	 * @param workorder
	 *            - ContactRecord
	 */
	public final void setWorkorder(WorkOrder workorder)
			throws AccessException {
		// Assigned before populateFields, which reads this.workorder.
		this.workorder = workorder;
		populateFields();
	}

	/**
	 * getter method accessing the workorder object
	 * 
	 * @return Returns the workorder.
	 */
	private WorkOrder getWorkorder() {
		return workorder;
	}

	/**
	 * autofills the building and unit based on the tenant selected
	 * 
	 * @throws AccessException
	 */
	final void autoFillBuilding() throws AccessException {

		Tenant ren = tenantBox.getSelectedTenant();
		// -1 means no tenant is selected, so there is nothing to fill from.
		if (ren.getId() == -1) {
		
			return;
			
		}
		
		// Any failure in the lookup, including a database error, is swallowed and leaves the
		// building and unit as they were.
		try {
		
			BuildingUnit unit = BuildingUnitTable
				.getUnitById(ren.getUnitId());
			buildingPicker.selectBuildingAndUnit(unit.getBuildingId(),
					unit.getId());
			
		} catch (Exception e) {
			
			return;
			
		}

	}

	/**
	 * autofills the tenant based on the selected building
	 * 
	 * @throws AccessException
	 * */
	final void autoFillTenant() throws AccessException {

		// A single-unit building is matched by building. Otherwise a unit must be selected, and
		// its tenant is looked up.
		if (buildingPicker.getSelectedBuilding()
				.isSingleUnit()) {
			
			// auto select a tenant of this building
			Tenant r = TenantDao
					.findByBuilding(buildingPicker.getSelectedBuilding());
			// If no tenant is found, the tenant box is left unchanged.
			if (r == null)
				return;

			tenantBox.selectTenant(r.getId());
			
		} else {
			
			// -1 means no unit is selected yet.
			if (buildingPicker.getSelectedUnit().getId() == -1)
				return;

			Tenant r = TenantDao
					.findByUnitId(buildingPicker.getSelectedUnit().getId());
			if (r == null)
				return;

			tenantBox.selectTenant(r.getId());
			
		}
	}

}
