/*
 * Builds a Swing form for one WorkOrder and moves values between its fields and that object.
 * setWorkorder stores the object and readFromWorkorder fills every field from it, while
 * initBuilder copies the field values back; the two use the same field-to-property mapping. Each
 * field gets two sets of listeners: one reports to the owning CardPanel and one is bound to the
 * work order. readFromWorkorder holds both sets in mode 1 while it loads the fields. Two more
 * listeners query the database to autofill the tenant from the chosen building or unit, and the
 * building and unit from the chosen tenant; they are detached whenever the form itself writes the
 * fields.
 */
package com.drarara.ui.workorders.workorders;

import com.drarara.data.Building;
import com.drarara.data.BuildingUnit;
import com.drarara.data.Tenant;
import com.drarara.data.Vendor;
import com.drarara.data.WorkOrder;
import com.drarara.data.workorderdata.WorkorderStatus;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.BuildingUnitDao;
import com.drarara.sql.data.DocumentSql;
import com.drarara.sql.data.TenantSql;
import com.drarara.ui.CardPanel;
import com.drarara.ui.accounting.components.CategoryPicker;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.common.BuildingUnitSelector;
import com.drarara.ui.components.common.renderers.VendorNameRenderer;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.simpleComponents.ContextMenuTextField;
import com.drarara.ui.components.simpleComponents.DateField;
import com.drarara.ui.components.simpleComponents.TextAreaPanel;
import com.drarara.ui.components.simpleComponents.comboBox.PriorityComboBox;
import com.drarara.ui.components.simpleComponents.comboBox.TenantNameComboBox;
import com.drarara.ui.components.simpleComponents.jtextfieldValidators.DoubleTextField;
import com.drarara.ui.listeners.ComboSelectionListener;
import com.drarara.ui.listeners.DataComboListener;
import com.drarara.ui.listeners.DataFieldListener;
import com.drarara.ui.listeners.FormFieldListener;
import com.drarara.utils.AppLogger;
import com.drarara.utils.TenantOccupancyValidator;
import com.drarara.utils.gui.ComboBoxUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.event.DocumentListener;

public final class WorkorderForm extends FormPanel {

	private ContextMenuTextField numberField = new ContextMenuTextField(
			false, false, false, false);
	private DateField dateField = new DateField();
	private ContextMenuTextField descriptionField = new ContextMenuTextField();
	private JComboBox statusComboBox = new JComboBox(WorkorderStatus.labels());
	private DoubleTextField costField = new DoubleTextField();
	private TextAreaPanel notesArea = new TextAreaPanel(2);
	private CategoryPicker paymentPanel;
	private DateField paymentDueDateField = new DateField();
	private TenantNameComboBox tenantComboBox = new TenantNameComboBox();
	private JComboBox vendorComboBox = new JComboBox();
	private BuildingUnitSelector buildingUnitSelector = new BuildingUnitSelector();
	private PriorityComboBox priorityComboBox = new PriorityComboBox();

	/**
	 * Starts as a fresh WorkOrder so the data listeners created in buildFields have a model before
	 * setWorkorder replaces it.
	 */
	private WorkOrder workorder = new WorkOrder();

	public WorkorderForm() {

		buildFields();
		// Must follow buildFields, because it uses paymentPanel, which buildFields creates.
		configureFields();
	}

	private void buildFields() {

		numberField.setEnabled(false);
		numberField.setEditable(false);

		paymentPanel = new CategoryPicker(this);

		addLabeled("Workorder #", numberField);
		newLine();
		addSeparator("Information");
		addLabeled("Date", dateField);
		newLine();
		addFieldAndNewLine("Description", descriptionField);
		addWideField("Status", statusComboBox);
		addWideField("Priority", priorityComboBox);
		addSeparator("Accounting");
		addLabeled("Cost", costField);
		newLine();
		addCategory(paymentPanel);
		newLine();
		addLabeled("Payment due date", paymentDueDateField);
		newLine();
		addSeparator("Associations");
		addWideField("Vendor", vendorComboBox);
		newLine();
		addFieldAndNewLine("Tenant", tenantComboBox);
		addWideField("Building", buildingUnitSelector.getBuildingBox());
		addWideField("Unit", buildingUnitSelector.getUnitBox());
		addSeparator("Comments");
		addLargeSection("Notes", notesArea);
		build();

		// owner is still null here because the constructor runs before setOwner; setOwner later
		// passes the real owner to these two listeners through setTarget.
		documentListener = new FormFieldListener(owner);
		actionListener = new ComboSelectionListener(owner);
		// Bound to the initial work order; readFromWorkorder rebinds both with setModel each time
		// a work order is loaded.
		fieldListener = new DataFieldListener(workorder);
		fieldActionListener = new DataComboListener(workorder);

		// Every field gets both pairs, so one edit reaches the owner listeners and the work order
		// listeners alike.
		addListeners(documentListener, actionListener);
		addListeners(fieldListener, fieldActionListener);

		// Fires on building or unit changes and fills in the tenant for that building or unit.
		tenantListener = new ActionListener() {

			public void actionPerformed(ActionEvent e) {

				final JComboBox combo = (JComboBox) e.getSource();

				final Object selection = combo.getSelectedItem();

				if (selection == null) {
					return;
				}

				// lastTenantSelection is shared by the building box and the unit box, so the
				// comparison is with the last non-null selection from either; choosing the same
				// building twice in a row does nothing the second time.
				boolean isSame = (selection.equals(lastTenantSelection));
				lastTenantSelection = selection;

				if (!isSame && tenantComboBox != null) {

					// Autofills only while no tenant is selected (id -1), so a tenant already
					// chosen is never replaced.
					if (tenantComboBox.getSelectedTenantId() == -1) {

						try {
							autofillTenant();
						} catch (AccessException e1) {
							AppLogger.logException(e1);
							MessageBox.showDatabaseError(
									"Error connecting to the database to autofill the tenant information");
						}
					}
				}
			}
		};

		buildingUnitSelector.getBuildingBox().addActionListener(tenantListener);
		buildingUnitSelector.getUnitBox().addActionListener(tenantListener);

		// Fires on tenant changes and fills in that tenant's building and unit.
		buildingListener = new ActionListener() {

			public void actionPerformed(ActionEvent e) {

				final JComboBox combo = (JComboBox) e.getSource();

				final Object selection = combo.getSelectedItem();

				if (selection == null) {
					return;
				}

				boolean isSame = (selection.equals(lastBuildingSelection));
				lastBuildingSelection = selection;

				if (!isSame && buildingUnitSelector != null) {

					// Autofills only while no building is selected (-1), so a building already
					// chosen is kept.
					if (buildingUnitSelector.getSelectedBuildingNumber() == -1) {

						try {
							autofillBuildingUnit();
						} catch (AccessException e1) {
							AppLogger.logException(e1);
							MessageBox.showDatabaseError(
									"Error connecting to the database to autofill the building and/or unit information");
						}
					}
				}
			}
		};

		tenantComboBox.addActionListener(buildingListener);
	}

	private void configureFields() {
		vendorComboBox.setRenderer(new VendorNameRenderer());

		tenantComboBox.setEditable(false);
		statusComboBox.setEditable(false);
		paymentPanel.getComboBox().setEditable(false);
		tenantComboBox.setMaximumRowCount(15);
		vendorComboBox.setMaximumRowCount(15);
		statusComboBox.setMaximumRowCount(15);
	}

	/**
	 * Puts a blank Vendor at index 0 ahead of the rows from DocumentSql.getAll. The combo
	 * therefore has a "no vendor" entry, and initBuilder's cast of the selected item has an object
	 * to read an id from.
	 */
	private static Vendor[] loadVendors() throws AccessException {

		Vector v = DocumentSql.getAll();

		// empty entry for "no vendor"
		v.add(0, new Vendor());

		Vendor[] vendors = (Vendor[]) v.toArray(new Vendor[v.size()]);

		return vendors;
	}

	private void selectStatus() throws AccessException {
		statusComboBox.setSelectedIndex(workorder.getWorkOrderDataCount());
	}

	private void loadTenants() throws AccessException {

		tenantComboBox.loadTenants();

	}

	/**
	 * Clears and refills the vendor list on each load, so the list reflects the current database
	 * rows, then selects the work order's vendor.
	 */
	private void populateVendors() throws AccessException {

		ComboBoxUtils.clear(vendorComboBox);

		Vendor[] vendors = loadVendors();

		for (int i = 0; i < vendors.length; i++) {
			vendorComboBox.addItem(vendors[i]);
		}

		selectVendor(vendors);
	}

	private void selectVendor(Vendor[] vendors) {

		// A sequence of -1 means no vendor is stored, and the combo keeps its current selection;
		// the same happens when no vendor id matches.
		if (workorder.getSequence() == -1) {
			return;
		}

		for (int i = 0; i < vendors.length; i++) {
			// The sequence property holds the vendor id, as written by initBuilder.
			if (vendors[i].getId() == workorder.getSequence()) {
				vendorComboBox.setSelectedIndex(i);

				return;
			}
		}
	}

	private void selectTenant(Tenant[] tenants) {

		if (workorder.getTypeId() == -1) {
			return;
		}

		for (int i = 0; i < tenants.length; i++) {
			if (tenants[i].getId() == workorder.getTypeId()) {
				tenantComboBox.setSelectedIndex(i);

				return;
			}
		}
	}

	/**
	 * Document listeners go on the text and date fields, action listeners on the combos;
	 * buildFields calls this twice with different pairs.
	 */
	private void addListeners(
			final DocumentListener documentListener,
			final ActionListener actionListener) {

		dateField.getDateDocument().addDocumentListener(documentListener);
		descriptionField.getDocument().addDocumentListener(documentListener);
		costField.getDocument().addDocumentListener(documentListener);
		paymentDueDateField.getDateDocument().addDocumentListener(documentListener);
		notesArea.getDocument().addDocumentListener(documentListener);

		tenantComboBox.addActionListener(actionListener);
		vendorComboBox.addActionListener(actionListener);
		priorityComboBox.addActionListener(actionListener);
		paymentPanel.getComboBox().addActionListener(actionListener);
		statusComboBox.addActionListener(actionListener);
		buildingUnitSelector.getBuildingBox().addActionListener(actionListener);
		buildingUnitSelector.getUnitBox().addActionListener(actionListener);
	}

	/**
	 * Copies the current field values into the work order; checkUnit calls this before validating.
	 */
	public final void initBuilder() {

		// autofill listeners are detached while the fields are read
		tenantComboBox.removeActionListener(buildingListener);
		buildingUnitSelector.getBuildingBox().removeActionListener(tenantListener);
		buildingUnitSelector.getUnitBox().removeActionListener(tenantListener);

		// Mapping: status index to addWorkOrderData, cost text to subject, category id to
		// priority, payment due date to completion date, vendor id to sequence, tenant id to
		// typeId, notes to code, building id to kind, unit id to stage, priority index to level.
		// readFromWorkorder reads back through the same properties.
		workorder.setDate(dateField.getDate());
		workorder.setTitle(descriptionField.getText());
		workorder.addWorkOrderData(statusComboBox.getSelectedIndex());
		workorder.setSubject(costField.getText());
		workorder.setPriority(paymentPanel.getSelectedId());
		workorder.setCompletionDate(paymentDueDateField.getDate());
		workorder.setSequence(((Vendor) vendorComboBox.getSelectedItem()).getId());
		workorder.setTypeId(tenantComboBox.getSelectedTenantId());
		workorder.setCode(notesArea.getText());
		workorder.setKind(((Building) buildingUnitSelector.getBuildingBox().getSelectedItem()).getId());
		workorder.setStage(buildingUnitSelector.getSelectedUnit().getId());
		workorder.setLevel(priorityComboBox.getSelectedIndex());

		// Each autofill listener is added back once after being removed once, so none ends up
		// registered twice.
		tenantComboBox.addActionListener(buildingListener);
		buildingUnitSelector.getBuildingBox().addActionListener(tenantListener);
		buildingUnitSelector.getUnitBox().addActionListener(tenantListener);
	}

	private void commitFields() {
		initBuilder();
	}

	private void showNumber() {
		// An id of -1 shows placeholder text instead of a number.
		if (workorder.getId() == -1) {
			numberField.setText("Number not yet available");
		} else {
			numberField.setText(Integer.toString(workorder.getId()));
		}
	}

	/**
	 * Fills every field from the work order. The autofill listeners are detached for the load, so
	 * loading a tenant does not overwrite the stored building, or the reverse.
	 */
	private void readFromWorkorder() throws AccessException {

		// The four listeners stay in mode 1 for the whole load and are returned to mode 0 in the
		// finally block.
		documentListener.setMode(1);
		actionListener.setMode(1);
		fieldListener.setMode(1);
		fieldActionListener.setMode(1);
		try {

		// keep the autofill listeners from firing while the fields are loaded
		tenantComboBox.removeActionListener(buildingListener);
		buildingUnitSelector.getBuildingBox().removeActionListener(tenantListener);
		buildingUnitSelector.getUnitBox().removeActionListener(tenantListener);

		// Each list is loaded before its selection is made: categories before selectById, vendors
		// inside populateVendors, tenants before selectTenantById.
		showNumber();
		dateField.setDate(workorder.getDate());
		descriptionField.setText(workorder.getTitle());
		selectStatus();
		costField.setText(workorder.getSubject());
		paymentPanel.loadCategories();
		paymentPanel.selectById(workorder.getPriority());
		paymentDueDateField.setDate(workorder.getCompletionDateValue());
		populateVendors();
		loadTenants();
		tenantComboBox.selectTenantById(workorder.getTypeId());
		buildingUnitSelector.selectBuildingAndUnit(workorder.getKind(), workorder.getStage());
		notesArea.setText(workorder.getCode());
		priorityComboBox.setSelectedIndex(workorder.getLevel());
		} finally {

		// Runs even when a load step throws AccessException, so the autofill listeners are
		// attached again and the four listeners leave mode 1.
		tenantComboBox.addActionListener(buildingListener);
		buildingUnitSelector.getBuildingBox().addActionListener(tenantListener);
		buildingUnitSelector.getUnitBox().addActionListener(tenantListener);

		// Points the data listeners at the work order just loaded, so later edits go to it and not
		// to the previous one.
		fieldListener.setModel(workorder);
		fieldActionListener.setModel(workorder);

		documentListener.setMode(0);
		actionListener.setMode(0);
		fieldListener.setMode(0);
		fieldActionListener.setMode(0);
		}
	}

	private void reset() throws AccessException {
		setWorkorder(new WorkOrder());
	}

	/**
	 * Refreshes the work order from the fields first. It then returns TenantOccupancyValidator's
	 * verdict on the selected tenant id with the selected building and unit.
	 */
	public final boolean checkUnit() {
		initBuilder();

		int tenantId = ((Tenant) tenantComboBox.getSelectedItem()).getId();

		return TenantOccupancyValidator.validate(
				tenantId, buildingUnitSelector.getSelectedBuilding(),
				buildingUnitSelector.getSelectedUnit());
	}

	/**
	 * Call after construction: the owner listeners are created with a null owner and only get
	 * their target here.
	 */
	public final void setOwner(CardPanel owner) {
		this.owner = owner;
		documentListener.setTarget(owner);
		actionListener.setTarget(owner);
	}

	/**
	 * Replaces the model and reloads every field from it; passing a new WorkOrder clears the form,
	 * as reset does.
	 */
	public final void setWorkorder(WorkOrder workorder) throws AccessException {
		this.workorder = workorder;
		readFromWorkorder();
	}

	private WorkOrder getWorkorder() {
		return workorder;
	}

	/**
	 * Does nothing when no tenant is selected (id -1).
	 */
	final void autofillBuildingUnit() throws AccessException {

		Tenant tenant = tenantComboBox.getSelectedTenant();

		if (tenant.getId() == -1) {
			return;
		}

		try {
			// Looks up the BuildingUnit whose id is the tenant's getPriority value. It then
			// selects that unit together with the building given by the unit's getFloorArea value.
			BuildingUnit unit = BuildingUnitDao.getById(tenant.getPriority());
			buildingUnitSelector.selectBuildingAndUnit(unit.getFloorArea(), unit.getId());
		} catch (Exception e) {
			// autofill is best effort; failures are ignored
		}
	}

	/**
	 * In a single-unit building the tenant is found from the building; otherwise from the selected
	 * unit. Either way, a null result leaves the tenant combo unchanged.
	 */
	final void autofillTenant() throws AccessException {

		Tenant tenant;

		if (buildingUnitSelector.getSelectedBuilding().isSingleUnit()) {
			tenant = TenantSql.getByBuilding(buildingUnitSelector.getSelectedBuilding());

			if (tenant == null) {
				return;
			}

			tenantComboBox.selectTenantById(tenant.getId());
		} else {

			// No unit selected (-1) means there is nothing to look up.
			if (buildingUnitSelector.getSelectedUnit().getId() == -1) {
				return;
			}

			tenant = TenantSql.getByUnitId(buildingUnitSelector.getSelectedUnit().getId());

			if (tenant == null) {
				return;
			}

			tenantComboBox.selectTenantById(tenant.getId());
		}
	}

	/**
	 * All four are created in buildFields; readFromWorkorder switches them between mode 0 and mode
	 * 1.
	 */
	private FormFieldListener documentListener;
	private ComboSelectionListener actionListener;
	private DataFieldListener fieldListener;
	private DataComboListener fieldActionListener;

	private CardPanel owner;
	private ActionListener tenantListener;
	private ActionListener buildingListener;
	/**
	 * Start null, so the first non-null selection always counts as a change, since equals(null) is
	 * false.
	 */
	private Object lastBuildingSelection;
	private Object lastTenantSelection;
}
