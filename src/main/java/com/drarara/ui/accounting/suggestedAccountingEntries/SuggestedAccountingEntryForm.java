/*
 * Form for one LockedTransaction with date, amount, description, category, vendor, tenant,
 * building and unit fields; every combo box is made non-editable. Two listeners fill fields from
 * each other. Choosing a building or unit fills in the tenant when none is selected, and choosing
 * a tenant fills in the building and unit when no building is selected. setEntry loads a
 * transaction with these listeners detached so loading does not trigger autofill. fillEntry writes
 * the fields back into that same object, so setEntry must run before fillEntry or readEntry.
 */
package com.drarara.ui.accounting.suggestedAccountingEntries;

import com.drarara.data.Building;
import com.drarara.data.BuildingUnit;
import com.drarara.data.Tenant;
import com.drarara.data.accountdata.LockedTransaction;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.BuildingUnitDao;
import com.drarara.sql.data.TenantSql;
import com.drarara.ui.accounting.components.CategoryPicker;
import com.drarara.ui.components.common.BuildingUnitSelector;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.simpleComponents.ContextMenuTextField;
import com.drarara.ui.components.simpleComponents.DateField;
import com.drarara.ui.components.simpleComponents.comboBox.TenantNameComboBox;
import com.drarara.ui.components.simpleComponents.comboBox.VendorComboBox;
import com.drarara.ui.components.simpleComponents.jtextfieldValidators.DoubleTextField;
import com.drarara.ui.components.simpleComponents.jtextfieldValidators.SentinelTextField;
import com.drarara.utils.AppLogger;
import com.drarara.utils.TenantOccupancyValidator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

public final class SuggestedAccountingEntryForm extends com.drarara.ui.components.FormPanel
{
    private DateField dateDue;
    private DateField datePaid;
    private DoubleTextField amountDue;
    private SentinelTextField amountPaid;
    private ContextMenuTextField description;
    private CategoryPicker paymentPanel;
    private TenantNameComboBox tenantBox;
    private VendorComboBox vendorBox;
    /**
     * Listener on the building and unit boxes that fills in the tenant.
     */
    private ActionListener al;
    /**
     * Last non-null item seen by the building/unit listener, which is a building or unit item.
     */
    private Object lastTenantSelected;
    /**
     * Listener on the tenant box that fills in the building and unit.
     */
    private ActionListener tenantListener;
    /**
     * Last non-null item seen by the tenant box listener.
     */
    private Object lastBuildingSelected;
    /**
     * The transaction being edited; fillEntry writes into it and returns it.
     */
    private LockedTransaction entry;
    private BuildingUnitSelector unitSelector;


    public SuggestedAccountingEntryForm()
    {
        super(2);
        dateDue = new DateField();
        datePaid = new DateField();
        amountDue = new DoubleTextField();
        amountPaid = new SentinelTextField();
        description = new ContextMenuTextField();
        paymentPanel = new CategoryPicker(this);
        tenantBox = new TenantNameComboBox();
        vendorBox = new VendorComboBox();
        unitSelector = new BuildingUnitSelector();
        addLabeled("Date Due", dateDue);
        addLabeled("Date Paid", datePaid);
        newLine();
        addFieldAndNewLine("Description", description);
        addLabeled("Amount Due", amountDue);
        addLabeled("Amount Paid", amountPaid);
        newLine();
        addCategory(paymentPanel);
        newLine();
        addWideField("Vendor", vendorBox);
        newLine();
        addFieldAndNewLine("Tenant", tenantBox);
        addWideField("Building", unitSelector.getBuildingBox());
        addWideField("Unit", unitSelector.getUnitBox());
        build();

        paymentPanel.getComboBox().setEditable(false);
        tenantBox.setEditable(false);
        vendorBox.setEditable(false);
        unitSelector.getBuildingBox().setEditable(false);
        unitSelector.getUnitBox().setEditable(false);

        al = new ActionListener()
        {
            @Override public void actionPerformed(final ActionEvent e)
            {
                JComboBox box;
                box = (JComboBox) e.getSource();
                Object selected;
                selected = box.getSelectedItem();
                if(selected == null) return;
                boolean same;
                // The first event after setEntry always counts as a change, because setEntry
                // resets the remembered item to null.
                same = selected.equals(lastTenantSelected);
                lastTenantSelected = selected;
                if(same) return;
                if(tenantBox == null) return;
                // Autofill runs only when no tenant is chosen (id -1), so this listener does not
                // replace a tenant already picked.
                if(tenantBox.getSelectedTenantId() != -1) return;

                try
                {
                    autofillTenant();
                }
                catch(AccessException err)
                {
                    AppLogger.logException(err);
                    MessageBox.showDatabaseError("Error connecting to the database to autofill the tenant information");
                }
            }
        };
        unitSelector.getBuildingBox().addActionListener(al);
        unitSelector.getUnitBox().addActionListener(al);

        tenantListener = new ActionListener()
        {
            @Override public void actionPerformed(final ActionEvent e)
            {
                JComboBox box;
                box = (JComboBox) e.getSource();
                Object buildingSelected;
                buildingSelected = box.getSelectedItem();
                if(buildingSelected == null) return;
                boolean sameBuilding;
                sameBuilding = buildingSelected.equals(lastBuildingSelected);
                lastBuildingSelected = buildingSelected;
                if(sameBuilding) return;
                if(unitSelector == null) return;
                // Building and unit are filled only when no building is selected (number -1).
                if(unitSelector.getSelectedBuildingNumber() != -1) return;

                try
                {
                    autofillBuildingAndUnit();
                }
                catch(AccessException err)
                {
                    AppLogger.logException(err);
                    MessageBox.showDatabaseError("Error connecting to the database to autofill the building and/or unit information");
                }
            }
        };
        tenantBox.addActionListener(tenantListener);
    }


    public final void setEntry(final LockedTransaction splitEntry)
    {
        entry = splitEntry;
        // The listeners are removed first so that setting the boxes below neither triggers
        // autofill nor changes the remembered items.
        tenantBox.removeActionListener(tenantListener);
        unitSelector.getBuildingBox().removeActionListener(al);
        unitSelector.getUnitBox().removeActionListener(al);

        dateDue.setDate(entry.getDateDue());
        datePaid.setDate(entry.getDatePaid());
        amountDue.setText(entry.getBilledAmountText());
        amountPaid.setText(entry.getAmountCurrencyText());
        description.setText(entry.getDescription());
        try
        {
            tenantBox.loadTenants();
            tenantBox.selectTenantById(entry.getTenantId());
            vendorBox.loadVendors();
            vendorBox.selectVendorById(entry.getVendorId());
            paymentPanel.loadCategories();
            // The category box is selected by the entry's check number.
            paymentPanel.selectById(entry.getCheckNumber());
            // If one load fails, the rest of this block is skipped, but the listeners are still
            // re-attached below.
            unitSelector.selectBuildingAndUnit(entry.getBuildingId(), entry.getUnitId());
        }
        catch(AccessException err)
        {
            AppLogger.logException(err);
            MessageBox.showDatabaseLoadError();
        }
        // Both remembered items are reset, so the next selection in either box is treated as a
        // change.
        lastTenantSelected = null;
        lastBuildingSelected = null;
        tenantBox.addActionListener(tenantListener);
        unitSelector.getBuildingBox().addActionListener(al);
        unitSelector.getUnitBox().addActionListener(al);
    }


    public final void initBuilder()
    {
        /* If we are not visible do not preserve selection, nor re-rebuild combo-boxes */
        if(!isVisible()) return;

        /* Save selected items */
        final int cust;
        final int ven;
        final int pmt;
        final int building;
        final int unit;

        cust = tenantBox.getSelectedTenantId();
        ven = vendorBox.getSelectedVendorId();
        pmt = paymentPanel.getSelectedId();
        building = unitSelector.getSelectedBuildingNumber();
        unit = unitSelector.getSelectedUnit().getId();

        /* Rebuild */
        try
        {
            tenantBox.loadTenants();
            vendorBox.loadVendors();
            paymentPanel.loadCategories();
            // Building and unit are restored inside the try, while tenant, vendor and category are
            // restored after it, so those three are reselected even if a load fails.
            unitSelector.selectBuildingAndUnit(building, unit);

        }
        catch(AccessException err)
        {
            AppLogger.logException(err);
            MessageBox.showDatabaseLoadError();
        }
        /* Restore selection */
        tenantBox.selectTenantById(cust);
        vendorBox.selectVendorById(ven);
        paymentPanel.selectById(pmt);
    }


    public final boolean isEntryValid()
    {
        // The result comes from TenantOccupancyValidator, given the chosen tenant id, building and
        // unit.
        return TenantOccupancyValidator.validate(tenantBox.getSelectedTenantId(),
                                                 unitSelector.getSelectedBuilding(),
                                                 unitSelector.getSelectedUnit());
    }


    public final LockedTransaction readEntry()
    {
        // Same result as fillEntry.
        return fillEntry();
    }


    public final LockedTransaction fillEntry()
    {
        Building selectedBuilding;
        BuildingUnit selectedUnit;
        // The fields are written into the object given to setEntry, so the returned transaction is
        // that same object.
        entry.setDateDue(dateDue.getDate());
        entry.setDatePaid(datePaid.getDate());
        entry.setDescription(description.getText());
        entry.setPaidAmount(amountPaid.getText());
        entry.setBilledAmount(amountDue.getText());
        entry.setTenantId(tenantBox.getSelectedTenantId());
        entry.setVendorId(vendorBox.getSelectedVendorId());

        // The building is read straight from the box, while the unit comes from the selector.
        selectedBuilding = (Building) unitSelector.getBuildingBox().getSelectedItem();
        entry.setBuildingId(selectedBuilding.getId());

        selectedUnit = unitSelector.getSelectedUnit();
        entry.setUnitId(selectedUnit.getId());
        // The category id is stored as the check number, matching how setEntry selects it.
        entry.setCheckNumber(paymentPanel.getSelectedId());
        return entry;
    }


    final void autofillBuildingAndUnit() throws AccessException
    {
        final Tenant tenant;
        tenant = tenantBox.getSelectedTenant();
        // A tenant id of -1 means no tenant is chosen, so nothing is filled.
        if(tenant.getId() == -1) return;
        try
        {
            final BuildingUnit building;
            // The unit is looked up by the tenant's priority value, and that unit's floor area and
            // id are passed as building and unit. If either call throws, the exception is caught
            // here and the boxes keep their current values.
            building = BuildingUnitDao.getUnit(tenant.getPriority());
            unitSelector.selectBuildingAndUnit(building.getFloorArea(), building.getId());
        }
        catch(Exception err)
        {
        }
    }


    final void autofillTenant() throws AccessException
    {
        final BuildingUnit buildingUnit;
        Tenant tenant;
        buildingUnit = (BuildingUnit) unitSelector.getUnitBox().getSelectedItem();
        // For a single-unit building the tenant is found by building, without looking at the unit
        // box.
        if(unitSelector.getSelectedBuilding().isSingleUnit())
        {
            tenant = TenantSql.getByBuilding(unitSelector.getSelectedBuilding());
            // When no tenant is found, the tenant box is left unchanged.
            if(tenant == null) return;
            tenantBox.selectTenantById(tenant.getId());
            return;
        }
        // Otherwise a unit must be chosen (non-null, id not -1) before the tenant is looked up by
        // unit id.
        if(buildingUnit == null) return;
        if(buildingUnit.getId() == -1) return;
        tenant = TenantSql.getByUnitId(buildingUnit.getId());
        if(tenant == null) return;
        tenantBox.selectTenantById(tenant.getId());
    }
}
