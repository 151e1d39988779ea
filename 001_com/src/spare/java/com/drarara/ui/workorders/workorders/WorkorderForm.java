/*
 * Edits one WorkOrder through text, date and combo fields, copying values in with refreshFields
 * and out with updateData. Several fields are stored in WorkOrder properties with other names, and
 * refreshFields reads them back from the same properties. Two listeners fill one side of the
 * tenant and building/unit pair from the other when that side is empty. Both are detached while
 * fields are filled or read, so programmatic changes do not trigger lookups. Other listeners
 * forward edits to the parent card panel set through setParentPanel.
 */
package com.drarara.ui.workorders.workorders;

import com.drarara.data.Building;
import com.drarara.data.BuildingUnit;
import com.drarara.data.Tenant;
import com.drarara.data.Vendor;
import com.drarara.data.WorkOrder;
import com.drarara.data.workorderdata.WorkOrderStatus;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.BuildingUnitDao;
import com.drarara.sql.data.TenantDao;
import com.drarara.sql.data.VendorDao;
import com.drarara.ui.CardPanel;
import com.drarara.ui.accounting.components.CategoryPanel;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.common.BuildingUnitComboPanel;
import com.drarara.ui.components.common.renderers.VendorNameRenderer;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.simpleComponents.DatePickerField;
import com.drarara.ui.components.simpleComponents.EditTextField;
import com.drarara.ui.components.simpleComponents.ScrollableTextPanel;
import com.drarara.ui.components.simpleComponents.comboBox.PriorityComboBox;
import com.drarara.ui.components.simpleComponents.comboBox.TenantComboBox2;
import com.drarara.ui.components.simpleComponents.jtextfieldValidators.DecimalField;
import com.drarara.ui.listeners.ComboBoxActionListener;
import com.drarara.ui.listeners.DocumentChangeListener;
import com.drarara.utils.DebugLog;
import com.drarara.utils.OccupancyValidator;
import com.drarara.utils.gui.ComboBoxUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JComboBox;

public class WorkorderForm extends FormPanel
{
	private CardPanel						parentPanel;
	private DocumentChangeListener			documentListener;
	private ComboBoxActionListener			actionListener;

	/**
	 * Read-only; its text is set only by updateNumberLabel from the workorder's rowId.
	 */
	private EditTextField					workorderNumberField = new EditTextField(false, false, false, false);
	private DatePickerField 				dateField = new DatePickerField();
	private EditTextField 					descriptionField = new EditTextField();
	private JComboBox 						statusCombo = new JComboBox(WorkOrderStatus.getStatusNames());
	private DecimalField	 				costField = new DecimalField();
	private ScrollableTextPanel				notesField = new ScrollableTextPanel(2);

	private CategoryPanel 					accountingPanel ;
	private DatePickerField 				paymentDueField = new DatePickerField();
	private TenantComboBox2		 			tenantCombo = new TenantComboBox2();
	private JComboBox 						vendorCombo = new JComboBox();
	private BuildingUnitComboPanel 			buildingUnitPanel = new BuildingUnitComboPanel();

	private PriorityComboBox 					priorityCombo = new PriorityComboBox();

	/**
	 * Replaced by setData; the entry panel passes its own workorder, so both share this object.
	 */
	private WorkOrder 							data = new WorkOrder();
    /**
     * These hold the last non-null selections the two autofill listeners saw, and are used to
     * ignore events that repeat the current choice.
     */
    private Object                              lastTenantSelection;
	private Object                              lastBuildingSelection;

	private ActionListener						buildingListener;
	private ActionListener						tenantListener;

	public WorkorderForm()
	{
		initLayout2();
		configureComponents();
	}

	/**
	 * The autofill listeners are added after the layout so all components exist. addListeners runs
	 * while parentPanel is still null, so setParentPanel must later retarget its listeners.
	 */
	private void initLayout2()
	{
		workorderNumberField.setEnabled(false);
		workorderNumberField.setEditable(false);

		accountingPanel = new CategoryPanel(this);

		addFieldSpaced("Workorder #", workorderNumberField);
		newLine();
		addSectionTitle("Information");
		addLabeledPair("Date", dateField);
		newLine();
		addFieldNewLine("Description", descriptionField);	//Customer Name
		addField("Status", statusCombo);	//Type Code
		addField("Priority", priorityCombo);

		addSectionTitle("Accounting");
		addFieldSpaced("Cost", costField);	//Technician
		newLine();
		addCategory(accountingPanel);
		newLine();
		addLabeledPair("Payment due date", paymentDueField);	//CompletedDate

		newLine();
		addSectionTitle("Associations");
		addField("Vendor", vendorCombo);	//ActualHours
		newLine();
		addFieldNewLine("Tenant", tenantCombo);
		addField("Building", buildingUnitPanel.getBuildingCombo());
		addField("Unit", buildingUnitPanel.getUnitCombo());
		addSectionTitle("Comments");
		addGroup("Notes", notesField);	//Location

		attachPanel();

		addListeners();

        // Attached to both the building and unit combos, so a change to either compares against
        // the same last value. For example, picking building B stores B, and then choosing unit U
        // counts as a change because U is not B.
        buildingListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Object source = ((JComboBox) e.getSource()).getSelectedItem();

                if (source == null) return;

                boolean changed = !source.equals(getLastBuilding(WorkorderForm.this));
                setLastBuilding(WorkorderForm.this, source);

                if (!changed) return;

                // The tenant is only autofilled while the selected tenant id is -1, so a tenant
                // already chosen is not overwritten.
                if (getTenantCombo(WorkorderForm.this) == null || getTenantCombo(WorkorderForm.this).getSelectedTenantId() != -1 )
                    return;

                try {
                    autofillTenant();
                } catch (AccessException ex) {
                    DebugLog.logException(ex);
                    MessageDialogs.showDatabaseError(
                        "Error connecting to the database to autofill the tenant information"
                    );
                }
            }
        };

		buildingUnitPanel.getBuildingCombo().addActionListener(buildingListener);
		buildingUnitPanel.getUnitCombo().addActionListener(buildingListener);

        tenantListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Object source = ((JComboBox) e.getSource()).getSelectedItem();

                if (source == null) return;

                boolean changed = !source.equals(getLastTenant(WorkorderForm.this));
                setLastTenant(WorkorderForm.this, source);

                if (!changed) return;

                // This mirrors the building rule: the building and unit are filled only while the
                // selected building id is -1.
                if (getBuildingUnitPanel(WorkorderForm.this) == null || getBuildingUnitPanel(WorkorderForm.this).getSelectedBuildingId() != -1 )
                    return;

                try {
                    autofillBuildingUnit();
                } catch (AccessException ex) {
                    DebugLog.logException(ex);
                    MessageDialogs.showDatabaseError(
                        "Error connecting to the database to autofill the building and/or unit information"
                    );
                }
            }
        };

		tenantCombo.addActionListener(tenantListener);
	}

	private void configureComponents() {
        vendorCombo.setRenderer(new VendorNameRenderer());
        tenantCombo.setEditable(false);
		statusCombo.setEditable(false);
		accountingPanel.getCategoryCombo().setEditable(false);
	}

	private Vendor[] fetchVendors() throws AccessException
	{
        // A new, empty Vendor is put in front, so the combo offers a blank entry at index 0 and
        // array indexes line up with combo indexes for selectVendor.
        Vector allVendors = VendorDao.loadAllSorted();
        allVendors.add(0, new Vendor());
        return (Vendor[]) allVendors.toArray(new Vendor[allVendors.size()]);
	}

	private void selectStatus() throws AccessException
	{
		// The status index is the stored typeCode, so typeCode must lie within the list from
		// WorkOrderStatus.getStatusNames. JComboBox rejects an index outside -1 to size-1 with
		// IllegalArgumentException.
		statusCombo.setSelectedIndex(data.getTypeCode());
	}

	private void loadTenants() throws AccessException {
	    tenantCombo.reload();
	}

	private void populateVendors() throws AccessException
	{
		ComboBoxUtils.clearItems(vendorCombo);

		Vendor[] vendors = fetchVendors();

		for (int i=0; i<vendors.length; i++)
			vendorCombo.addItem(vendors[i]);

		selectVendor(vendors);
	}

	private void selectVendor(Vendor[] vendors)
	{
		// A value of -1 in actualHours means no vendor is stored; then, as when no id matches, the
		// selection is left as it is.
		if (data.getActualHours() == -1) {
            return;
        }

		for (int i=0; i<vendors.length; i++) {
			if (vendors[i].getRowId() == data.getActualHours()) {
				vendorCombo.setSelectedIndex(i);
				return;
			}
		}
	}

    /**
     * This only picks the right row when tenants is in the same order as the entries of
     * tenantCombo, because the array index is used as the combo index.
     */
    private void selectTenant(Tenant[] tenants) {
        if (data.getEstimatedHours() == -1) {
            return;
        }

        for (int i=0; i<tenants.length; i++) {
            if (tenants[i].getRowId() == data.getEstimatedHours()) {
                tenantCombo.setSelectedIndex(i);
                return;
            }
        }
    }

	/**
	 * Every text edit and combo action is routed to one DocumentChangeListener or one
	 * ComboBoxActionListener. Both are built with parentPanel, which is still null when the
	 * constructor gets here.
	 */
	private void addListeners()
	{
		// Document Change Listeners
		documentListener = new DocumentChangeListener(parentPanel);
		dateField.getDocument().addDocumentListener(documentListener);
		descriptionField.getDocument().addDocumentListener(documentListener);
		costField.getDocument().addDocumentListener(documentListener);
        paymentDueField.getDocument().addDocumentListener(documentListener);
		notesField.getDocument().addDocumentListener(documentListener);

		//Combo Box Listeners
		actionListener = new ComboBoxActionListener(parentPanel);
		tenantCombo.addActionListener(actionListener);
		vendorCombo.addActionListener(actionListener);
        priorityCombo.addActionListener(actionListener);
		accountingPanel.getCategoryCombo().addActionListener(actionListener);
		statusCombo.addActionListener(actionListener);
		buildingUnitPanel.getBuildingCombo().addActionListener(actionListener);
		buildingUnitPanel.getUnitCombo().addActionListener(actionListener);
	}

	/**
	 * Writes every field into data while the autofill listeners are detached. The vendor, building
	 * and unit combos must each hold a selection, because their items are cast and dereferenced.
	 */
	public void updateData()
	{
		// Remove listener
		tenantCombo.removeActionListener(tenantListener);
		buildingUnitPanel.getBuildingCombo().removeActionListener(buildingListener);
		buildingUnitPanel.getUnitCombo().removeActionListener(buildingListener);

		// Field-to-property mapping: description goes to customerName, status index to typeCode,
		// cost text to technician, category id to workStatus, payment due date to completedDate,
		// vendor id to actualHours, tenant id to estimatedHours, notes to location, building id to
		// mileage, unit id to cost and priority index to visitCount.
		data.setScheduledDate(dateField.getDate());
		data.setCustomerName(descriptionField.getText());
		data.setTypeCode(statusCombo.getSelectedIndex());
		data.setTechnician(costField.getText());
		data.setWorkStatus(accountingPanel.getSelectedCategoryId());
		data.setCompletedDate(paymentDueField.getDate());
		data.setActualHours(((Vendor)vendorCombo.getSelectedItem()).getRowId());
		data.setEstimatedHours(tenantCombo.getSelectedTenantId());
		data.setLocation(notesField.getText());

		Building building = (Building) buildingUnitPanel.getBuildingCombo().getSelectedItem();
		data.setMileage(building.getRowId());
		BuildingUnit unit = buildingUnitPanel.getSelectedUnit();
		data.setCost(unit.getRowId());
		data.setVisitCount(priorityCombo.getSelectedIndex());
		// Put listener
		tenantCombo.addActionListener(tenantListener);
		buildingUnitPanel.getBuildingCombo().addActionListener(buildingListener);
		buildingUnitPanel.getUnitCombo().addActionListener(buildingListener);
	}

	public void commit()
	{
		updateData();
	}

    private void updateNumberLabel()
	{
		// -1 is the rowId of a workorder that has not been saved yet.
		if (data.getRowId() == -1)
			workorderNumberField.setText("Number not yet available");
		else
			workorderNumberField.setText(Integer.toString(data.getRowId()));
	}

	/**
	 * Fills every field from data while the autofill listeners are detached. The finally block
	 * reattaches them even if a database load throws partway, which leaves the later fields
	 * unchanged.
	 */
	public void refreshFields() throws AccessException
	{
        // Remove listener
		tenantCombo.removeActionListener(tenantListener);
		buildingUnitPanel.getBuildingCombo().removeActionListener(buildingListener);
		buildingUnitPanel.getUnitCombo().removeActionListener(buildingListener);
		try {

		updateNumberLabel();
		dateField.setDate(data.getScheduledDate());
		descriptionField.setText(data.getCustomerName());
		selectStatus();
		costField.setText(data.getTechnician());
		// Categories, vendors and tenants are each reloaded from the database before their stored
		// id is selected, since the selection needs the current list.
		accountingPanel.loadCategories();
		accountingPanel.selectCategoryById(data.getWorkStatus());
		paymentDueField.setDate(data.getCompletedDate());
		populateVendors();
		loadTenants();
		tenantCombo.selectTenant(data.getEstimatedHours());
		buildingUnitPanel.selectBuildingAndUnit(data.getMileage(), data.getCost());
		notesField.setText(data.getLocation());
        priorityCombo.setSelectedIndex(data.getVisitCount());
		} finally {

        tenantCombo.addActionListener(tenantListener);
		buildingUnitPanel.getBuildingCombo().addActionListener(buildingListener);
		buildingUnitPanel.getUnitCombo().addActionListener(buildingListener);
		}
	}

	public void newEntry() throws AccessException
	{
		setData(new WorkOrder());
	}

	/**
	 * Copies the fields into data through updateData as a side effect. It then passes the selected
	 * tenant id, building and unit to OccupancyValidator.
	 */
	public boolean isDataValid()
	{
		updateData();
		return OccupancyValidator.validateOccupancy(
            ((Tenant) tenantCombo.getSelectedItem()).getRowId(),
            buildingUnitPanel.getSelectedBuilding(),
            buildingUnitPanel.getSelectedUnit()
		);
    }

    /**
     * Must run after construction to give the listeners made in addListeners their real target.
     */
    public void setParentPanel(CardPanel cardPanel)
    {
        parentPanel = cardPanel;
        documentListener.setTarget(parentPanel);
        actionListener.setTarget(parentPanel);
    }

    /**
     * data is replaced before refreshFields, so a load error still leaves the new workorder in
     * place with some fields not yet refreshed.
     */
    public void setData(WorkOrder data) throws AccessException
    {
        this.data = data;
        refreshFields();
    }

    public WorkOrder getData() {
        return data;
    }

    //-------------------------------------------------------------------------

    /**
     * Based on the current building/unit combination, find out who
     * lives there according to the records.
     * @throws AccessException 
     */
    void autofillTenant() throws AccessException
    {
        Building building = (Building) buildingUnitPanel.getBuildingCombo().getSelectedItem();
        BuildingUnit unit = (BuildingUnit) buildingUnitPanel.getUnitCombo().getSelectedItem();

        // A single-unit building is looked up by building. Otherwise a unit must be chosen (rowId
        // -1 means none) and is looked up by unit. A null tenant from either lookup leaves the
        // tenant combo unchanged.
        if (buildingUnitPanel.getSelectedBuilding().isSingleUnit()) {
            Tenant tenant = TenantDao.getTenantByBuilding(buildingUnitPanel.getSelectedBuilding());
            if (tenant == null) return;
            tenantCombo.selectTenant(tenant.getRowId());
        } else {
            if (buildingUnitPanel.getSelectedUnit().getRowId() == -1) return;
            Tenant tenant = TenantDao.getTenantByUnit(buildingUnitPanel.getSelectedUnit().getRowId());
            if (tenant == null) return;
            tenantCombo.selectTenant(tenant.getRowId());
        }
    }

    /**
     * Based on the selected tenant, select the building and unit
     * recorded for that tenant.
     */
    void autofillBuildingUnit() throws AccessException {
        Tenant tenant = tenantCombo.getSelectedTenant();
        // -1 is the id of the empty tenant selection, so nothing is looked up.
        if (tenant.getRowId() == -1) return;

        try {
            // The tenant's creditScore is used as the unit id and the unit's floor as the building
            // id; a failed lookup leaves both combos as they were.
            BuildingUnit unit = BuildingUnitDao.getUnitById(tenant.getCreditScore());
            buildingUnitPanel.selectBuildingAndUnit(unit.getFloor(), unit.getRowId());
        } catch (Exception e) {
        }
    }

    /**
     * Static accessors used by the anonymous listeners, which pass WorkorderForm.this.
     */
    static Object getLastTenant(WorkorderForm form) {
        return form.lastTenantSelection;
    }

    static void setLastTenant(WorkorderForm form, Object value) {
        form.lastTenantSelection = value;
    }

    static BuildingUnitComboPanel getBuildingUnitPanel(WorkorderForm form) {
        return form.buildingUnitPanel;
    }

    static Object getLastBuilding(WorkorderForm form) {
        return form.lastBuildingSelection;
    }

    static void setLastBuilding(WorkorderForm form, Object value) {
        form.lastBuildingSelection = value;
    }

    static TenantComboBox2 getTenantCombo(WorkorderForm form) {
        return form.tenantCombo;
    }

}
